package com.http.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.talletra.sdk.PlugnSdk;
import com.welraro.configuration.GameConfiguration;
import com.welraro.sdk.FkSdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges the channel's login payload for the game's token at FORMAL_URL off the main thread,
 * then hands the token, never null, to FkSdk.onAuthResult on the main thread.
 */
public class AuthTasks extends AsyncTask<String, Void, PlugToken> {

    @Override
    protected PlugToken doInBackground(String... params) {
        try {
            Map<String, String> form = new HashMap<String, String>();
            form.put("channelID", GameConfiguration.INCHANNELID);
            form.put("extension", params[0]);
            String result = SdkHttpUtils.httpPost(GameConfiguration.FORMAL_URL, form);
            Log.e(PlugnSdk.TAG, "AuthTasks result " + result);

            // {"state":1,"data":{"userID":..,"sdkUserID":..,"token":..}}; any other state is a refusal.
            JSONObject json = new JSONObject(result);
            if (json.optInt("state") == 1) {
                JSONObject data = json.getJSONObject("data");
                return new PlugToken(data.getInt("userID"), data.getString("sdkUserID"), data.getString("token"));
            }
        } catch (Exception e) {
            Log.e(PlugnSdk.TAG, "AuthTasks e " + e);
        }
        return new PlugToken();
    }

    @Override
    protected void onPostExecute(PlugToken tokenData) {
        FkSdk.getInstance().onAuthResult(tokenData);
    }
}
