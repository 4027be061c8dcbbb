/*
 * Forwards game progress reports to AppsFlyer as in-app events. One lazily created instance is
 * shared. afInit registers the SDK with the dev key and a conversion listener, then starts
 * tracking. After that, appFlyTrack maps each UserExtraData record to event names in two ways: by
 * its numeric type, and by a value pulled from its event data. Each match goes through roleAppFly,
 * which tags the event with the role ID. stageAppFly and upRolePay instead build events from a
 * bare name or from purchase fields held on PlugnSdk, and every event is sent with FkSdk's
 * context.
 */
package com.talletra.sdk;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.json.tool.JsonTool;
import com.welraro.sdk.FkSdk;
import com.welraro.track.UserExtraData;

import java.util.HashMap;
import java.util.Map;

public class AppflyFuntion {
    /**
     * Created on the first getInstance call and then reused by every caller for as long as the
     * class stays loaded.
     */
    private static AppflyFuntion instance;
    private static final String  AF_DEV_KEY="YOUR_APPSFLYER_DEV_KEY";


    public static AppflyFuntion getInstance(){
        if(instance==null){
            instance= new AppflyFuntion();
        }
        return instance;
    }

    /**
     * init is called before startTracking so the key and listener are registered when tracking
     * begins; both calls take their contexts from FkSdk, not from the activity argument.
     */
    public void afInit(Activity activity){
        AppsFlyerConversionListener conversionListener=new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {

            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        AppsFlyerLib.getInstance().init(AF_DEV_KEY,conversionListener,FkSdk.getInstance().getContext().getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(FkSdk.getInstance().getApplication());
    }

    /**
     * Both switches run on every call, so one record can send two events: one chosen by its
     * numeric type, and one by the string found in its event data under key. Types other than 3,
     * 4, 11 and 12, and strings outside the list, send nothing. Example: type "4" whose event data
     * yields "af_guild" sends af_login and then af_guild.
     */
    public void appFlyTrack(UserExtraData data,String key){

        try {
            // A null or non-numeric type throws NumberFormatException, which skips both switches
            // and is logged by the catch.
            switch (Integer.valueOf(data.getType())){
                case 3:
                    roleAppFly(data,"af_patch_complete");
                    break;
                case 4:
                    roleAppFly(data,"af_login");
                    break;
                case 11:
                    roleAppFly(data,"af_createrole");
                    break;
                case 12:
                    // Type 12 sends an event only when the VIP level is 2, 4, 7 or 9.
                    vipTrack(data);
                    break;
            }

            if(data.getEventData()!=null){
                // If the extracted value is null, switching on it throws NullPointerException,
                // which the catch logs.
                switch (JsonTool.jsonEventData(data.getEventData(),key)){

                    case "af_active_player":
                        roleAppFly(data,"af_active_player");
                        break;
                    case "af_mount":
                        roleAppFly(data,"af_mount");
                        break;
                    case "af_guild":
                        roleAppFly(data,"af_guild");
                        break;
                    case "af_level_55":
                        roleAppFly(data,"af_level_55");
                        break;
                    case "af_pet":
                        roleAppFly(data,"af_pet");
                        break;
                    case "af_level_180":
                        roleAppFly(data,"af_level_180");
                        break;
                    case "af_task_6_17_complete":
                        roleAppFly(data,"af_task_6_17_complete");
                        break;
                    case "af_wing":
                        roleAppFly(data,"af_wing");
                        break;
                    case "af_level_280":
                        roleAppFly(data,"af_level_280");
                        break;
                    case "af_task_8_11_complete":
                        roleAppFly(data,"af_task_8_11_complete");
                        break;
                    case "af_casting":
                        roleAppFly(data,"af_casting");
                        break;

                }
            }

        }catch (Exception e){
            // Failures are logged and swallowed so the caller never sees them; an event already
            // sent by the first switch stays sent.
            Log.e(TAGCode.TAG,"  AF e= "+e);
            e.printStackTrace();
        }

    }

    /**
     * When this is called directly rather than through appFlyTrack, a non-numeric VIP level throws
     * NumberFormatException to the caller instead of being logged. A null level sends nothing.
     */
    public void vipTrack(UserExtraData data){
        int vipLevel=0;
        if(data.getVipLevel()!=null){
            vipLevel=Integer.parseInt(data.getVipLevel());
            switch (vipLevel){
                case 2:
                    roleAppFly(data,"af_VIP_2");
                    break;
                case 4:
                    roleAppFly(data,"af_VIP_4");
                    break;
                case 7:
                    roleAppFly(data,"af_VIP_7");
                    break;
                case 9:
                    roleAppFly(data,"af_VIP_9");
                    break;
            }
        }

    }

    /**
     * The role ID goes in af_content_id.
     */
    public void roleAppFly(UserExtraData data, String eventName){
        // Every role event carries a one-entry map; for example, role ID "1001" with af_login
        // sends {af_content_id=1001}.
        Map<String,Object> af_content=new HashMap<>();
        af_content.put("af_content_id",data.getRoleID());
        AppsFlyerLib.getInstance().trackEvent(FkSdk.getInstance().getContext(),eventName,af_content);
    }

    /**
     * Unlike roleAppFly, the content ID is the event name itself, so no UserExtraData is needed.
     */
    public void stageAppFly(String eventName){
        Map<String,Object> af_content=new HashMap<>();
        af_content.put("af_content_id",eventName);
        AppsFlyerLib.getInstance().trackEvent(FkSdk.getInstance().getContext(),eventName,af_content);
    }

    /**
     * Reads the amount, product name and product ID last stored on PlugnSdk, so those fields must
     * be set before this call. The amount is sent under af_revenue as the string it was stored as.
     */
    public void upRolePay(){
        String money= PlugnSdk.getInstance().gameAmount;
        String productName=PlugnSdk.getInstance().gameProductName;
        String productId=PlugnSdk.getInstance().gameProductId;
        Map<String,Object> af_pay=new HashMap<>();
        af_pay.put("af_revenue",money);
        af_pay.put("af_content_type",productName);
        af_pay.put("af_content_id",productId);
        AppsFlyerLib.getInstance().trackEvent(FkSdk.getInstance().getContext(),"af_purchase",af_pay);
    }

}
