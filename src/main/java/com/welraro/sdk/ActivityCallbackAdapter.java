/*
 * Each method does nothing, so an event that a subclass leaves alone is ignored when it is
 * forwarded. A method added to InActivityCallback needs an empty body here too, or this class no
 * longer compiles.
 */
package com.welraro.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Empty InActivityCallback, so a user overrides only the events it needs.
 */
public class ActivityCallbackAdapter implements InActivityCallback {

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    /**
     * Nothing is handled here, so a subclass that starts activities for results must override this
     * to receive them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
