/*
 * Runs a runtime permission request in an activity of its own and reports the outcome as an
 * activity result. A caller starts it with startActivityForResult, which packs the permission
 * names into an extra; onCreate asks the system for them, and onRequestPermissionsResult folds the
 * grant array into one result code and finishes.
 */
package com.calsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Asks Android for the permissions it is started with, then finishes with PERMISSIONS_DENIED when
 * one is denied, else PERMISSIONS_GRANTED.
 */
public class PermissionsActivity extends Activity {
    /**
     * RESULT_OK is -1, so a caller can test for success the usual way; denial uses 1, which
     * differs from RESULT_CANCELED's 0.
     */
    public static final int PERMISSIONS_GRANTED = RESULT_OK;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "com.calsato.activity.permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks only on a first creation, so a recreated activity does not raise the request again.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS),
                    PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request gives no results, and counts as denied.
        int result = grantResults.length == 0 ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED;
        // One denial decides it: for example, results [GRANTED, DENIED] give PERMISSIONS_DENIED.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        setResult(result);
        finish();
    }
}
