/*
 * Background task that posts a deviceId and a typeKey as form fields to
 * GameConfiguration.TRACK_URL. execute must receive those two strings in that order.
 */
package com.welraro.tracktask;

import android.os.AsyncTask;

import com.http.sdk.SdkHttpUtils;
import com.welraro.configuration.GameConfiguration;

import java.util.HashMap;
import java.util.Map;

class GameTrackTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {

        // Fewer than two arguments throw ArrayIndexOutOfBoundsException on the worker thread.
        GameTrackPost(params[0], params[1]);

        return null;
    }

    private void GameTrackPost(String deviceId, String typeKey) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("deviceId", deviceId);
            params.put("typeKey", typeKey);
            SdkHttpUtils.httpPost(GameConfiguration.TRACK_URL, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
