/*
 * Process-wide singleton that holds the current game Activity (set by init), the Application (set
 * by onAppCreate), the logged-in user's id and token, and two registries. Lifecycle methods fan
 * out to every registered InActivityCallback in registration order. Login, auth, logout and
 * CallUnity events fan out to every PlugSdkListener. A login payload first reaches the listeners
 * through onLoginResult and then starts AuthTasks. onAuthResult stores the user id and token only
 * when the token reports success. runOnMainThread lets callers on any thread queue work on the
 * main looper.
 */
package com.welraro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.talletra.sdk.PlugnSdk;
import com.http.sdk.AuthTasks;
import com.http.sdk.PlugToken;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FkSdk {
    /**
     * Null until init is called. getAndroidID reads the content resolver through this field and
     * throws a NullPointerException if called earlier. getContext returns the activity last passed
     * to init.
     */
    private Activity context;
    private Application application;

    public void init(Activity activity) {
        this.context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public void onAppCreate(Application application) {
        this.application = application;
    }

    private static FkSdk instance;

    /**
     * Both stay null until the first successful onAuthResult, then hold the values from the latest
     * successful one.
     */
    private String sdkUserID = null;
    private PlugToken tokenData = null;

    public static FkSdk getInstance() {
        if (instance == null) {
            instance = new FkSdk();
        }

        return instance;
    }

    public String getAndroidID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private Bundle metaData;

    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * Bound to the main looper when the singleton is built, so posted work runs on the UI thread
     * whichever thread calls runOnMainThread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private List<PlugSdkListener> listeners = new ArrayList<>();
    private List<InActivityCallback> activityCallbacks = new ArrayList<>(1);

    /**
     * Null and callbacks already present (by equals) are ignored, so registering the same callback
     * twice does not make lifecycle events fire twice.
     */
    public void setActivityCallback(InActivityCallback callback) {
        if (!activityCallbacks.contains(callback)
                && (callback != null)) {
            activityCallbacks.add(callback);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            // post queues the runnable even when called on the main thread, so it runs after the
            // current message instead of inline.
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    /**
     * Follows the same null and duplicate rules as setActivityCallback.
     */
    public void setSDKListener(PlugSdkListener listener) {
        if (!listeners.contains(listener)
                && (listener != null)) {
            listeners.add(listener);
        }
    }

    /**
     * Each lifecycle forward runs the callbacks on the caller's thread in registration order. An
     * exception from one callback stops the later ones and propagates to the activity.
     */
    public void onCreate() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onCreate();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onStart();
            }
        }
    }

    public void onPause() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onPause();
            }
        }
    }

    public void onResume() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onResume();
            }
        }
    }

    public void onStop() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onStop();
            }
        }
    }

    public void onDestroy() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onDestroy();
            }
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onRestart();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] pGrantResults) {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onRequestPermissionsResult(requestCode, permissions, pGrantResults);
            }
        }
    }

    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onBackPressed();
            }
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onNewIntent(intent);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (InActivityCallback listener : activityCallbacks) {
                listener.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * 登陆,兑换Token回调
     */
    public void onAuthResult(PlugToken tokenData) {
        // tokenData must not be null. A failed token leaves the earlier user id and token in
        // place, but listeners still receive the failed token.
        if (tokenData.isSuc()) {
            sdkUserID = tokenData.getSdkUserID();
            this.tokenData = tokenData;
        }

        for (PlugSdkListener listener : listeners) {
            listener.onAuthResult(tokenData);
        }
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    public PlugToken getPlugToken() {
        return this.tokenData;
    }

    /**
     * 授权回调，调用兑换token接口
     */
    public void onLoginResult(String payload) {

        Log.e(PlugnSdk.TAG, "onLoginResult 111111111");
        // Listeners see the raw payload before AuthTasks is started with it.
        for (PlugSdkListener listener : listeners) {
            Log.e(PlugnSdk.TAG, " listener.onLoginResult(result)");
            listener.onLoginResult(payload);
        }
        Log.e(PlugnSdk.TAG, "onLoginResult AuthTasks");
        new AuthTasks().execute(payload);
        Log.e(PlugnSdk.TAG, "onLoginResult AuthTasks finsh");
    }

    /**
     * Goes to the listeners' onCallUnity, whereas sendCallback sends straight to the game through
     * UnitySendMessage.
     */
    public void CallUnity(String func, String data) {
        for (PlugSdkListener listener : listeners) {
            listener.onCallUnity(func, data);
        }
    }

    /**
     * Uses the same message format as UnityAndroidSever.sendCallback. For example,
     * sendCallback("logout", null) sends {"func":"logout","data":""} to SDK_CALL_BACK.CallUnity.
     */
    public void sendCallback(String func, String data) {
        if (data == null) {
            data = "";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("func", func);
            json.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        UnityPlayer.UnitySendMessage("SDK_CALL_BACK", "CallUnity", json.toString());
    }

    /**
     * 登出
     */
    public void onLogout() {
        // Only notifies listeners. sdkUserID and the stored token are not reset here, so
        // getSDKUserID still returns the last user afterwards.
        for (PlugSdkListener listener : listeners) {
            listener.onLogout();
        }
    }
}
