/*
 * Bridges the game's FkSdk layer to the FoyoOSSDK channel SDK, AppsFlyer and other trackers, and
 * handles runtime permissions. initStage must run first: it takes the Activity from FkSdk, then
 * initialises the channel SDK, creates the permission checker and installs lifecycle callbacks,
 * and finally registers this object so FkAction can dispatch init, permission, getpic and logout
 * here. Login stores the channel uid in sdkUserId, which the later AppsFlyer customer-id step
 * reads. Pay caches order data in fields that createOrder reads. Role events are converted to
 * FyosRoleInfo records with a numeric type.
 */
package com.talletra.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.appsflyer.AppsFlyerLib;
import com.foyoent.ossdk.agent.FoyoOSSDK;
import com.foyoent.ossdk.agent.listener.OSBindingListener;
import com.foyoent.ossdk.agent.listener.OSInitStatusListener;
import com.foyoent.ossdk.agent.listener.OSLoginListener;
import com.foyoent.ossdk.agent.listener.OSLogoutListener;
import com.foyoent.ossdk.agent.listener.OSPayListener;
import com.foyoent.ossdk.agent.listener.OSSwitchAccountListener;
import com.foyoent.ossdk.agent.model.FyosRoleInfo;
import com.foyoent.ossdk.agent.model.LoginRequest;
import com.foyoent.ossdk.agent.model.OSOrderParam;
import com.foyoent.ossdk.agent.model.a;
import com.calsato.activity.PermissionsActivity;
import com.calsato.activity.PermissionsChecker;
import com.calsato.activity.TitleActivity;
import com.evlevik.tool.PicPhotoViewActivity;
import com.welraro.configuration.GameConfiguration;
import com.welraro.sdk.ActivityCallbackAdapter;
import com.welraro.sdk.FkAction;
import com.welraro.sdk.FkActionMethod;
import com.welraro.sdk.FkSdk;
import com.welraro.sdk.PayParams;
import com.welraro.track.UserExtraData;

import org.json.JSONObject;

public class PlugnSdk implements FkActionMethod {

    /**
     * Lazily created by getInstance; not set by either constructor.
     */
    private static PlugnSdk instance;
    /**
     * Taken from FkSdk in initStage and used by every SDK, permission and settings call, so it
     * must be set before them.
     */
    public Activity sdkActivity;
    public static String TAG = "TestOut";
    private String sdkUserId;
    /**
     * Read once at construction and sent as gameChannelID in each order's ext JSON.
     */
    private String gameChannel = GameConfiguration.INCHANNELID;//渠道号
    private String gameRoleId,gameRoleName,gameServerId,gameServerName,gameOrderId,gameUserId;//游戏内玩家信息
    public String gameProductId,gameProductName,gameAmount;
    private static final String PACKAGE_URL_SCHEME = "package:";
    // 权限检查类
    private PermissionsChecker mChecker;
    private static final int REQUEST_CODE = 0; // 请求码
    /**
     * The same four permissions checkNeverShow tests one by one.
     */
    private String[] sdkGamepermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    }; //需要在手动设置里面的权限

    /**
     * Sticky flags: checkNeverShow only ever sets them true and nothing resets them, so once a
     * permission is marked it stays marked for this instance.
     */
    private boolean myWRITE_EXTERNAL_STORAGE = false,myREAD_PHONE_STATE = false,myRECORD_AUDIO=false,myCAMERA=false;

    public PlugnSdk(){

    }

    public PlugnSdk(Activity activity){

    }

    /**
     * Single shared instance created on first call.
     */
    public  static PlugnSdk getInstance(){
        if (instance == null) {
            instance = new PlugnSdk();
        }
        return instance;
    }

    /**
     * Order matters: sdkActivity must be assigned before sdkActivityCallBack, because initSdk and
     * PermissionsChecker both use it.
     */
    public void initStage(){
        sdkActivity = FkSdk.getInstance().getContext();
        sdkActivityCallBack();
        FkAction.getInstance().setFkActionMethod(this);
    }

    @Override
    public void init() {
        initSdk();
    }

    @Override
    public void permission() {
        checkEdition();
    }

    @Override
    public void getpic() {
        gamePicPhoto("");
    }

    @Override
    public void logout() {
        sdkLogout();
    }

    public void sdkActivityCallBack(){
        initSdk();
        try {
            mChecker = new PermissionsChecker(sdkActivity);
            FkSdk.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onCreate() {
                    super.onCreate();
                }

                @Override
                public void onResume() {
                    /** 必须要执行的方法 */
                    FoyoOSSDK.getInstance().onResume(sdkActivity);
                    super.onResume();
                }

                @Override
                public void onPause() {
                    /** 必须要执行的方法 */
                    FoyoOSSDK.getInstance().onPause(sdkActivity);
                    super.onPause();
                }

                @Override
                public void onDestroy() {
                    /** 必须要执行的方法 */
                    FoyoOSSDK.getInstance().onDestory();
                    super.onDestroy();
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // PicPhotoViewActivity receives every result below, whatever the request code.
                    super.onActivityResult(requestCode, resultCode, data);
                    // REQUEST_CODE 0 is shared by TitleActivity and PermissionsActivity. Only
                    // PERMISSIONS_GRANTED is reported as success; a cancel reports nothing.
                    if(requestCode == REQUEST_CODE ){
                        if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                            //权限被拒绝
                            checkNeverShow();
                        }else if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                            FkSdk.getInstance().sendCallback("permission", "success");
                        }
                    }
                    /** 必须要执行的方法 */
                    if (!FoyoOSSDK.getInstance().onActivityResult(requestCode, resultCode, data)) {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    //选择图片获取返回
                    PicPhotoViewActivity.getInstance().onActivityPicPhotoResult(sdkActivity,requestCode,resultCode,data);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Also called from init and from sdkActivityCallBack; each call repeats the channel init and
     * logs the AppsFlyer "af_open" event again.
     */
    public void initSdk(){
        /** 初始化sdk */
        FoyoOSSDK.getInstance().init(sdkActivity);
        /** 初始化状态回调监听 */
        FoyoOSSDK.getInstance().setInitStatusListener(new OSInitStatusListener() {
            @Override
            public void callbackStatus(int status, String desc) {
                // Status is only logged; nothing else waits on it.
                Log.e(TAG, "initSdk callbackStatus "+status+"&desc"+desc);
            }
        });

        AppflyFuntion.getInstance().afInit(sdkActivity);
        AppflyFuntion.getInstance().stageAppFly("af_open");
    }

    //登录渠道
    public void login(){
        try {
            FoyoOSSDK.getInstance().login(sdkActivity);
            FoyoOSSDK.getInstance().setLoginListener(new OSLoginListener() {
                @Override
                public void osLoginSuccess(LoginRequest loginRequest) {
                    // Success builds {"userid","token","ext"} from the LoginRequest for FkSdk;
                    // cancel and failure are only logged and send nothing upstream.
                    JSONObject logininfo = new JSONObject();
                    try {
                        logininfo.put("userid", loginRequest.uid);
                        logininfo.put("token", loginRequest.token);
                        logininfo.put("ext", loginRequest.extra);
                        // Kept for upTrackFunction type 6, which passes it to AppsFlyer; it stays
                        // null until a login succeeds.
                        sdkUserId = loginRequest.uid;
                        // Unity is told first, then FkSdk receives the JSON; an exception in
                        // between is logged and stops the rest.
                        FkSdk.getInstance().CallUnity("sdkloginend", "success");
                        FkSdk.getInstance().onLoginResult(logininfo.toString());
                    } catch ( Exception e) {
                        Log.e(TAG, "logingSuccess msg e=" + e);
                    }
                }
                @Override
                public void osLoginCancel() {
                    Log.e(TAG, "osLoginCancel");
                }

                @Override
                public void osLoginFail(String msg) {
                    Log.e(TAG, "osLoginFail"+msg);
                }
            });
        }catch (Exception e){
            Log.e(TAG, "login e "+e);
        }

    }

    /**
     * Reports the logout to FkSdk at once, then installs a switch-account listener whose callbacks
     * do nothing.
     */
    public void switchAccounts(){
        FkSdk.getInstance().onLogout();
        sdkSwitchLogin();
    }
    //sdk切换用户事件
    public void sdkSwitchLogin(){
        FoyoOSSDK.getInstance().setSwitchAccountListener(new OSSwitchAccountListener() {
            @Override
            public void osLoginSuccess(LoginRequest loginRequest) {

            }
            @Override
            public void osLoginCancel() {

            }
            @Override
            public void osLoginFail(String msg) {

            }
        });
    }

    //渠道支付信息
    public void pay(PayParams payParams){
        // Cached in fields because createOrder reads gameUserId and gameOrderId from here, not
        // from payParams. These must be assigned before the order is built.
        gameAmount = payParams.getPrice();
        gameRoleId = payParams.getRoleId();
        gameRoleName = payParams.getRoleName();
        gameServerId = payParams.getServerId();
        gameServerName = payParams.getServerName();
        gameOrderId = payParams.getOrderID();
        gameProductId = payParams.getProductId();
        gameProductName = payParams.getProductName();
        // The user id comes from FkSdk's plug token, not from payParams.
        gameUserId = String.valueOf(FkSdk.getInstance().getPlugToken().getUserID());

        FoyoOSSDK.getInstance().pay(createOrder(payParams));
        FoyoOSSDK.getInstance().setPayListener(new OSPayListener() {
            @Override
            public void onSuccess(a aVar) {
                Log.e(TAG, "Pay Success");
                // Only a success triggers the AppsFlyer purchase report; GP status and cancel are
                // logged.
                AppflyFuntion.getInstance().upRolePay();
            }

            @Override
            public void onGpStatus(String s) {
                Log.e(TAG, "onGpStatus msg:" + s);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel");
            }
        });
    }

    /**
     * Role, server, goods and CP order id come from payParams, while the ext JSON takes gameUserID
     * and gameOrderID from the cached fields plus the channel id; if a put fails the error is
     * logged and the order is still built with the keys added so far.
     */
    public OSOrderParam createOrder(PayParams payParams){
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("gameUserID", gameUserId);
            extraData.put("gameChannelID", gameChannel);
            extraData.put("gameOrderID", gameOrderId);
        } catch ( Exception e) {
            Log.e(TAG, "pay gamedata error:" + e);
        }

        OSOrderParam order = new OSOrderParam();
        order.setExt(extraData.toString());
        order.setGoodsId(payParams.getProductId()); //道具id
        order.setRoleId(payParams.getRoleId()); //角色id
        order.setRoleName(payParams.getRoleName()); //角色名
        order.setsId(payParams.getServerId()); //区服id
        order.setCpOrderId(payParams.getOrderID()); //cp自己生成的订单号
        return order;
    }


    /**
     * FkSdk.onLogout runs straight after the logout request, without waiting for the listener,
     * whose callbacks are empty.
     */
    public void sdkLogout(){
        FoyoOSSDK.getInstance().logout();
        FoyoOSSDK.getInstance().setLogoutListener(new OSLogoutListener() {
            @Override
            public void LogoutSuccess() {

            }

            @Override
            public void LogoutFailed() {

            }
        });
        FkSdk.getInstance().onLogout();
    }

    /**
     * Bind results are only logged.
     */
    public void accountUpgradeTracking(){
        FoyoOSSDK.getInstance().upgrade();
        FoyoOSSDK.getInstance().setBindingListener(new OSBindingListener() {
            @Override
            public void bindSuccess() {
                Log.e(TAG, "BIND SUCCESS");
                //绑定成功
            }

            @Override
            public void bindFailed(String msg) {
                Log.e(TAG, "BIND Failed :"+msg);
                //绑定失败
            }
        });
    }

    /**
     * Sends record type 10, the only type that gets a creation time.
     */
    public void roleCreateTracking(UserExtraData plugData){
        FoyoOSSDK.getInstance().submitData(RoleTrack( plugData,10));
    }

    /**
     * Sends record type 11.
     */
    public void enterGameTracking(UserExtraData plugData){
        FoyoOSSDK.getInstance().submitData(RoleTrack( plugData,11));
    }


    /**
     * Sends record type 12.
     */
    public void roleLevelUpTracking(UserExtraData plugData){

        FoyoOSSDK.getInstance().submitData(RoleTrack( plugData,12));
    }

    /**
     * vip level is always "0" and serverId is turned into a string; for type 10 roleCreateTime is
     * the current epoch milliseconds as a string, e.g. "1700000000000", and for other types it is
     * left unset.
     */
    private FyosRoleInfo RoleTrack(UserExtraData plugData,int type){
        FyosRoleInfo roleData = new FyosRoleInfo();
        roleData.type = type; /** 数据提交类型 */
        roleData.roleId = plugData.getRoleID(); /** 角色id */
        roleData.roleLevel = plugData.getRoleLevel(); /** 角色的级别 */
        roleData.roleName = plugData.getRoleName(); /** 角色名称 */
        if( type == 10 ) {
            roleData.roleCreateTime = "" + System.currentTimeMillis(); /** 角色创建时间，毫秒时间戳 */
        }
        roleData.roleVipLevel = "0"; /** 角色vip等级 */
        roleData.serverId = String.valueOf(plugData.getServerID()); /** 角色所在服务器id */
        roleData.serverName = plugData.getServerName(); /** 角色所在服务器的名称 */
        return roleData;
    }

    /**
     * Calls switchLanguage with 0, 1, 2 and 3 in that order, one after another.
     */
    public void switchLanguage(){
        FoyoOSSDK.getInstance().switchLanguage(0);
        FoyoOSSDK.getInstance().switchLanguage(1);
        FoyoOSSDK.getInstance().switchLanguage(2);
        FoyoOSSDK.getInstance().switchLanguage(3);
    }

    public void ExtraData(UserExtraData plugData){
        new TrackTask(plugData).execute();
    }

    /**
     * Both trackers get every event first; then type 6 sets the AppsFlyer customer id, type 7
     * sends an enter-game record (type 11) and type 11 sends a role-create record (type 10). For
     * example, type 11 goes to the "xl" and "tw" trackers, then submits a FyosRoleInfo with type
     * 10 and a creation time; any other type stops after the two trackers.
     */
    public void upTrackFunction(UserExtraData plugData){
        //星鉴
        GameTrackApply.getInstance().TrackRun(plugData, "xl");
        //AF
        AppflyFuntion.getInstance().appFlyTrack(plugData, "tw");
        switch (Integer.valueOf(plugData.getType())){
            case 6:

                AppsFlyerLib.getInstance().setCustomerUserId(sdkUserId); //游戏登录成功
                break;
            case 7:
                enterGameTracking(plugData);
                break;
            case 11://创角完全成功
                roleCreateTracking(plugData);
                break;
        }
    }

    /**
     * Uses the same request code 0 as TitleActivity, so both results arrive in the same
     * onActivityResult branch.
     */
    public void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(sdkActivity, REQUEST_CODE, sdkGamepermission);
    }

    /**
     * Reports success without checking any permission.
     */
    public void checkEdition_(){
        FkSdk.getInstance().sendCallback("permission", "success");
    }
    /**
     * If any of the four permissions is missing, TitleActivity is opened and the answer comes back
     * through onActivityResult; otherwise success is reported at once.
     */
    public void checkEdition(){

        if (mChecker.lacksPermissions(sdkGamepermission)) {
            TitleActivity.startActivityForResult(sdkActivity,REQUEST_CODE);
        }else {
            FkSdk.getInstance().sendCallback("permission", "success");
        }
    }

    /**
     * shouldShowRequestPermissionRationale returns false both for granted permissions and for ones
     * the user blocked from being asked again, so a false marks the permission. App settings open
     * only when all four flags are true; otherwise "2" is sent. For example, if only CAMERA is
     * blocked while the other three still show a rationale, the result is "2".
     */
    public void checkNeverShow(){
        if(!ActivityCompat.shouldShowRequestPermissionRationale(sdkActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            myWRITE_EXTERNAL_STORAGE = true;
        }
        if(!ActivityCompat.shouldShowRequestPermissionRationale(sdkActivity,Manifest.permission.READ_PHONE_STATE)){
            myREAD_PHONE_STATE = true;
        }

        if(!ActivityCompat.shouldShowRequestPermissionRationale(sdkActivity,Manifest.permission.RECORD_AUDIO)){
            myRECORD_AUDIO = true;
        }

        if(!ActivityCompat.shouldShowRequestPermissionRationale(sdkActivity,Manifest.permission.CAMERA)){
            myCAMERA = true;
        }

        if( myWRITE_EXTERNAL_STORAGE && myREAD_PHONE_STATE && myRECORD_AUDIO && myCAMERA ){
            startAppSettings();
        }else {
            FkSdk.getInstance().sendCallback("permission", "2");
        }

    }


    // 启动应用的设置
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:<package name>" URI so the system opens this app's details screen.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + sdkActivity.getPackageName()));
        sdkActivity.startActivity(intent);
    }

    //唤醒系统图片库
    public void gamePicPhoto(String gameName){
        // The name passed in is forwarded as is; getpic passes an empty string.
        PicPhotoViewActivity.getInstance().getPickIntentWithDocuments(sdkActivity,gameName);
    }

}
