/*
 * Reports game progress through GameTrack, keyed by the device's Android ID. TrackRun reads that
 * ID from FkSdk once. It posts an event name chosen by the record's numeric type, then another
 * chosen by the value JsonTool extracts from the record's event data under the given key. Values
 * that match no case post nothing, and one shared instance is created lazily by getInstance.
 */
package com.talletra.sdk;

import android.util.Log;

import com.json.tool.JsonTool;
import com.welraro.sdk.FkSdk;
import com.welraro.track.UserExtraData;
import com.welraro.tracktask.GameTrack;

public class GameTrackApply {
    private static GameTrackApply instance;

    /**
     * Package-private, so code outside this package must go through getInstance.
     */
    GameTrackApply(){}

    public static GameTrackApply getInstance(){
        if(instance==null){
            instance=new GameTrackApply();
        }
        return instance;
    }

    /**
     * One record can post twice. For example, type "5" whose event data yields
     * "xl_task_2_4_complete" posts xl_login_success and then that task event. Types 8 to 10, and
     * any type above 11, post nothing from the first switch.
     */
    public void TrackRun(UserExtraData data,String key){

        try {

            // Read once before the switches so both posts in a call carry the same ID.
            String android_id=FkSdk.getInstance().getAndroidID();
            // A null or non-numeric type throws NumberFormatException and skips both switches.
            switch (Integer.valueOf(data.getType())){
                case 1:
                    GameTrack.getInstance().Post(android_id,"xl_check_version");
                    break;
                case 2:
                    GameTrack.getInstance().Post(android_id,"xl_patch_download");
                    break;
                case 3:
                    GameTrack.getInstance().Post(android_id,"xl_patch_complete");
                    break;
                case 4:
                    GameTrack.getInstance().Post(android_id,"xl_startgame");
                    break;
                case 5:
                    GameTrack.getInstance().Post(android_id,"xl_login_success");
                    break;
                case 6:
                    GameTrack.getInstance().Post(android_id,"xl_select_server");
                    break;
                case 7:
                    GameTrack.getInstance().Post(android_id,"xl_entergame2");
                    break;
                case 11:
                    GameTrack.getInstance().Post(android_id,"xl_select_role");
                    break;
            }

            if(data.getEventData()!=null){
                // A null extracted value makes this string switch throw NullPointerException,
                // which the catch below handles.
                switch (JsonTool.jsonEventData(data.getEventData(),key)){
                    case "xl_task_1_1_complete":
                        GameTrack.getInstance().Post(android_id,"xl_task_1_1_complete");
                        break;
                    case "xl_task_2_4_complete":
                        GameTrack.getInstance().Post(android_id,"xl_task_2_4_complete");
                        break;
                    case "xl_task_53_1_complete":
                        GameTrack.getInstance().Post(android_id,"xl_task_53_1_complete");
                        break;

                    case "xl_task_3_11_complete":
                        GameTrack.getInstance().Post(android_id,"xl_task_3_11_complete");
                        break;
                    case "xl_task_3_16_complete":
                        GameTrack.getInstance().Post(android_id,"xl_task_3_16_complete");
                        break;
                    case "xl_task_3_18_complete":
                        GameTrack.getInstance().Post(android_id,"xl_task_3_18_complete");
                        break;
                    case "xl_task_4_12_complete":
                        GameTrack.getInstance().Post(android_id,"xl_task_4_12_complete");
                        break;

                }
            }

        }catch (Exception e){
            // Errors are only logged; a post already made by the first switch is not undone.
            Log.e(TAGCode.TAG,"GameTrack  e="+e.toString());
            e.printStackTrace();
        }

    }
}
