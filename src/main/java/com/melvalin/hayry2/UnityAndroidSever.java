/*
 * Game activity that connects the game side to PlugnSdk and FkSdk. onCreate runs initSdk. The
 * overridden lifecycle steps and onActivityResult forward to FkSdk before calling the superclass,
 * so registered activity callbacks run first. login, switchAccounts and logout ignore their String
 * argument and post one PlugnSdk call to the main thread through FkSdk.runOnMainThread, while
 * permission and getpic call PlugnSdk directly. pay and upload first parse JSON into PayParams or
 * UserExtraData. sendCallback returns results as a JSON object with func and data to the CallUnity
 * method of the SDK_CALL_BACK object.
 */
package com.melvalin.hayry2;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import com.talletra.sdk.PlugnSdk;
import com.exileage.gugame.UnityPlayerActivity;
import com.welraro.sdk.FkSdk;
import com.welraro.sdk.PayParams;
import com.welraro.sdk.UnitySdkListener;
import com.welraro.track.UserExtraData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAndroidSever extends UnityPlayerActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSdk();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        FkSdk.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        FkSdk.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        FkSdk.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        FkSdk.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        FkSdk.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FkSdk.getInstance().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * init comes first so that FkSdk.getContext already returns this activity when the callbacks'
     * onCreate and PlugnSdk.initStage run. The listener is added after the onCreate fan-out, so it
     * takes no part in it.
     */
    private void initSdk() {
        FkSdk.getInstance().init(this);

        FkSdk.getInstance().onCreate();

        FkSdk.getInstance().setSDKListener(new UnitySdkListener(this));

        PlugnSdk.getInstance().initStage();
    }

    /**
     * ts is not read. The call is queued on the main looper instead of running on the calling
     * thread.
     */
    public void login(String ts) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().login();
            }
        });
    }

    public void switchAccounts(String ts) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().switchAccounts();
            }
        });
    }

    public void logout(String ts) {
        FkSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlugnSdk.getInstance().sdkLogout();
            }
        });
    }

    /**
     * Parsing happens on the calling thread, and only the PlugnSdk.pay call is queued on the main
     * thread. A null result from parsePayParams ends the purchase with nothing but the log entry.
     */
    public void pay(String productInfo) {

        final PayParams params = parsePayParams(productInfo);
        if (params == null) {
            return;
        }

        FkSdk.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                PlugnSdk.getInstance().pay(params);
            }
        });
    }

    //获取手机权限
    public void permission(String ts) {
        // Unlike login, checkEdition runs directly on whatever thread calls permission.
        PlugnSdk.getInstance().checkEdition();
    }

    //获取图片
    public void getpic(String ts) {
        // ts is passed to gamePicPhoto unchanged.
        PlugnSdk.getInstance().gamePicPhoto(ts);
    }

    /**
     * A null data becomes an empty string, so sendCallback("login", null) sends
     * {"func":"login","data":""}. A put failure is only printed, and whatever the object holds is
     * still sent.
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
     * Fields are read in order. The first missing or mistyped key stops parsing and returns null,
     * so no purchase starts. getInt accepts numeric strings, e.g. "buyNum":"2"
     * gives 2. Note the key "RechargeType" is capitalized.
     */
    private PayParams parsePayParams(String json) {
        PayParams params = new PayParams();
        try {
            // Text that is not a JSON object throws here as well, so the method returns null.
            JSONObject jsObject = new JSONObject(json);
            params.setProductId(jsObject.getString("productId"));
            params.setOrderID(jsObject.getString("orderID"));
            params.setRoleId(jsObject.getString("roleId"));
            params.setRoleName(jsObject.getString("roleName"));
            params.setServerId(jsObject.getString("serverId"));
            params.setProductName(jsObject.getString("productName"));
            params.setProductDesc(jsObject.getString("productDesc"));
            params.setPrice(jsObject.getString("price"));
            params.setBuyNum(jsObject.getInt("buyNum"));
            params.setCoinNum(jsObject.getInt("coinNum"));
            params.setServerName(jsObject.getString("serverName"));
            params.setRoleLevel(jsObject.getInt("roleLevel"));
            params.setVip(jsObject.getString("vip"));
            params.setPayNotifyUrl(jsObject.getString("payNotifyUrl"));
            params.setExtension(jsObject.getString("extension"));
            params.setRechargetype(jsObject.getInt("RechargeType"));
        } catch (Exception e) {
            Log.e(PlugnSdk.TAG, "//params  Exception =" + e);
            e.printStackTrace();
            return null;
        }

        return params;
    }

    /**
     * Reads the MAC address reported in the current connection info of the Wi-Fi service, obtained
     * through the application context.
     */
    public String getLocalMacAddress() {
        WifiManager macWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = macWifi.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }


    public void upload(String json) {

        // parseGameData never returns null, so the upload is posted even when the JSON was
        // incomplete.
        final UserExtraData extraData = parseGameData(json);

        FkSdk.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                PlugnSdk.getInstance().ExtraData(extraData);
            }
        });


    }

    /**
     * Only JSONException is caught. Fields before the first missing or mistyped key are kept, and
     * the rest stay at UserExtraData's defaults. roleLevel is read as a string here, while
     * parsePayParams reads it with getInt.
     */
    private UserExtraData parseGameData(String json) {
        UserExtraData data = new UserExtraData();
        try {
            JSONObject jsObject = new JSONObject(json);
            data.setType(jsObject.getString("type"));
            data.setRoleID(jsObject.getString("roleID"));
            data.setRoleName(jsObject.getString("roleName"));
            data.setRoleLevel(jsObject.getString("roleLevel"));
            data.setServerID(jsObject.getInt("serverID"));
            data.setServerName(jsObject.getString("serverName"));
            // The creation time comes from the device clock at parse time, not from the JSON.
            data.setRoleCreateTime(System.currentTimeMillis());
            data.setEventData(jsObject.getString("eventData"));
            data.setTask_id(jsObject.getInt("task_id"));
            data.setTask_name(jsObject.getString("task_name"));
            data.setVipLevel(jsObject.getString("vipLevel"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
