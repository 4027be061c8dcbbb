/*
 * Mirrors Activity's lifecycle and event methods without passing the Activity itself, so an
 * implementer gets only the event and its arguments.
 */
package com.welraro.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity events that FkSdk forwards to what registered with setActivityCallback.
 */
public interface InActivityCallback {

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onRestart();

    /**
     * Takes the same arguments as Activity.onActivityResult, where intent can be null, as it is
     * after a cancelled pick.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);
}
