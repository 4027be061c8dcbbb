package com.calsato.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.talletra.sdk.PlugnSdk;
import com.welraro.sdk.FkSdk;

/**
 * Screen that explains why permissions are needed before the real request. Cancel closes the game
 * activity and this screen; confirm hands off to the permission flow.
 */
public class TitleActivity extends FragmentActivity {


    public static void startActivityForResult(Activity activity, int requestCode) {

        Intent intent = new Intent(activity, TitleActivity.class);
        intent.putExtra("", "");

        // The result comes back to the caller's onActivityResult with the given requestCode. No
        // launch options are passed.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, including recreation, so the dialog can appear again after a
        // rotation.
        showMissingPermissionDialog();
    }// end of onCreate


    /**
     * 如果没有权限时，显示说明
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("為了保證您能更愉快的體驗遊戲，將向您尋求以下許可權的同意。");
        // 取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes the activity stored by FkSdk.init as well as this one, so FkSdk.init
                // must have been called before this screen opens.
                FkSdk.getInstance().getContext().finish();
                finish();
            }
        });

        // 確定
        builder.setPositiveButton("確定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This screen closes before the permission flow starts, so it is not left on the
                // back stack.
                finish();
                PlugnSdk.getInstance().startPermissionsActivity();
            }
        });

        builder.show();
    }


}
