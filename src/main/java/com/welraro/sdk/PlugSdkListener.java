package com.welraro.sdk;

import com.http.sdk.PlugToken;

/**
 * Receives FkSdk's login, token, logout and Unity messages.
 */
public interface PlugSdkListener {

    void onLoginResult(String payload);

    void onAuthResult(PlugToken tokenData);

    void onCallUnity(String func, String data);

    void onLogout();
}
