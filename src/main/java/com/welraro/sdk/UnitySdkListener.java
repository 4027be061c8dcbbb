package com.welraro.sdk;

import android.util.Log;

import com.http.sdk.PlugToken;
import com.melvalin.hayry2.UnityAndroidSever;
import com.talletra.sdk.PlugnSdk;

import org.json.JSONObject;

/**
 * Passes FkSdk's results to Unity through the game activity's sendCallback.
 */
public class UnitySdkListener implements PlugSdkListener {
    private UnityAndroidSever activity;

    public UnitySdkListener(UnityAndroidSever activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(String payload) {
        // Unity already heard "sdkloginend"; it hears "login" once the token exchange ends.
        Log.e(PlugnSdk.TAG, "onLoginResult " + payload);
    }

    /**
     * "login" with {"userID":..,"sdkUserID":..,"token":..}, or "fail" when the exchange was refused.
     */
    @Override
    public void onAuthResult(PlugToken tokenData) {
        if (!tokenData.isSuc()) {
            activity.sendCallback("login", "fail");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userID", tokenData.getUserID());
            json.put("sdkUserID", tokenData.getSdkUserID());
            json.put("token", tokenData.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.sendCallback("login", json.toString());
    }

    @Override
    public void onCallUnity(String func, String data) {
        activity.sendCallback(func, data);
    }

    @Override
    public void onLogout() {
        activity.sendCallback("logout", "");
    }
}
