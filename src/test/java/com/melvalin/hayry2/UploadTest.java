/*
 * Checks game.upload, which takes an event JSON with a numeric type, role data, a vipLevel and an
 * eventData string. The tests expect the type and eventData's "xl" value to become tracking posts
 * to the game server, and eventData's "tw" value to become an AppsFlyer event. Other types reach
 * the channel SDK as submitData or as AppsFlyer events. Results are read from server.tracked,
 * FoyoOSSDK.CALLS and AppsFlyerLib.CALLS. The last test calls PlugnSdk's level-up, account upgrade
 * and language calls directly.
 */
package com.melvalin.hayry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.foyoent.ossdk.agent.FoyoOSSDK;
import com.talletra.sdk.PlugnSdk;
import com.welraro.sdk.FkSdk;
import com.welraro.track.UserExtraData;

import org.junit.Test;

import java.util.Arrays;

public class UploadTest extends GameTestBase {
    /**
     * GameServer.track keeps each post as "deviceId typeKey", so the expected device ID carries
     * the separating space.
     */
    static final String DEVICE = "a1b2c3d4e5f60718 ";

    /**
     * eventData is nested as a JSON string, so its quotes are escaped. For example, eventData
     * {"tw":"af_mount"} is written as "{\"tw\":\"af_mount\"}".
     */
    static String event(String type, String eventData, String vipLevel) {
        return "{\"type\":\"" + type + "\",\"roleID\":\"r7\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverID\":3,"
                + "\"serverName\":\"S3\",\"eventData\":\"" + eventData.replace("\"", "\\\"") + "\",\"task_id\":1,"
                + "\"task_name\":\"t\",\"vipLevel\":\"" + vipLevel + "\"}";
    }

    @Test
    public void uploadTracksToServerAndAppsFlyer() throws Exception {
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        game.upload(event("4", "{\"xl\":\"xl_task_1_1_complete\",\"tw\":\"af_guild\"}", "0"));
        settle();

        // Type 4 is expected to post xl_startgame first, then the xl key from eventData.
        assertEquals(Arrays.asList(DEVICE + "xl_startgame", DEVICE + "xl_task_1_1_complete"), server.tracked);
        assertTrue(called(AppsFlyerLib.CALLS, "trackEvent af_login {af_content_id=r7}"));
        assertTrue(called(AppsFlyerLib.CALLS, "trackEvent af_guild {af_content_id=r7}"));
    }

    @Test
    public void typesReachTheChannelAndAppsFlyer() throws Exception {
        UnityAndroidSever game = LoginTest.loggedIn();
        game.upload(event("7", "{}", "0"));
        settle();
        game.upload(event("11", "{}", "0"));
        settle();
        game.upload(event("6", "{}", "0"));
        settle();
        game.upload(event("12", "{\"tw\":\"af_mount\"}", "4"));
        settle();

        // containsAll is used because only these posts are checked, not their order or anything
        // else the login posted.
        assertTrue(server.tracked.containsAll(Arrays.asList(DEVICE + "xl_entergame2", DEVICE + "xl_select_role",
                DEVICE + "xl_select_server")));
        assertTrue(called(FoyoOSSDK.CALLS, "submitData type=11 roleId=r7 roleLevel=12 roleName=Hero roleCreateTime=null"));
        assertTrue(called(FoyoOSSDK.CALLS, "submitData type=10 roleId=r7 roleLevel=12 roleName=Hero roleCreateTime=1"));
        assertTrue(called(AppsFlyerLib.CALLS, "trackEvent af_createrole"));
        // The customer user ID given to AppsFlyer must equal the SDK user ID from login.
        assertTrue(called(AppsFlyerLib.CALLS, "setCustomerUserId " + FkSdk.getInstance().getSDKUserID()));
        // vipLevel "4" is expected to name the event af_VIP_4.
        assertTrue(called(AppsFlyerLib.CALLS, "trackEvent af_VIP_4"));
        assertTrue(called(AppsFlyerLib.CALLS, "trackEvent af_mount"));
    }

    @Test
    public void badTypeOrEventDataIsLoggedAndSkipped() throws Exception {
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        // Calls recorded during launch are cleared, so the check below sees only what the bad
        // upload adds.
        AppsFlyerLib.CALLS.clear();
        // A type that is not a number must skip the whole event, including its xl and tw values.
        game.upload(event("first", "{\"xl\":\"xl_task_2_4_complete\",\"tw\":\"af_pet\"}", "0"));
        settle();
        assertTrue(server.tracked.isEmpty());
        assertTrue(AppsFlyerLib.CALLS.isEmpty());

        // Unparsable eventData still lets type 1's own key, xl_check_version, be posted.
        game.upload(event("1", "not json", "0"));
        settle();
        assertEquals(Arrays.asList(DEVICE + "xl_check_version"), server.tracked);
    }

    @Test
    public void roleLevelUpgradeAndLanguageReachTheChannel() throws Exception {
        launch();
        UserExtraData role = new UserExtraData();
        role.setRoleID("r7");
        PlugnSdk.getInstance().roleLevelUpTracking(role);
        PlugnSdk.getInstance().accountUpgradeTracking();
        PlugnSdk.getInstance().switchLanguage();
        settle();

        assertTrue(called(FoyoOSSDK.CALLS, "submitData type=12 roleId=r7"));
        assertTrue(called(FoyoOSSDK.CALLS, "upgrade"));
        // The test expects switchLanguage to pass language code 3 to the channel.
        assertTrue(called(FoyoOSSDK.CALLS, "switchLanguage 3"));
    }
}
