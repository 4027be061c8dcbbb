package com.talletra.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.welraro.track.UserExtraData;

/**
 * Runs PlugnSdk.upTrackFunction off the main thread. A type that is not a number is logged, so it
 * cannot end the app from the background thread.
 */
public class TrackTask extends AsyncTask<Void, Void, Void> {
    private UserExtraData plugData;

    public TrackTask(UserExtraData plugData) {
        this.plugData = plugData;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            PlugnSdk.getInstance().upTrackFunction(plugData);
        } catch (Exception e) {
            Log.e(TAGCode.TAG, "TrackTask e=" + e);
        }
        return null;
    }
}
