/*
 * Checks that launching the launcher activity hands the application and the activity to FkSdk and
 * starts each SDK. It also checks that lifecycle calls and activity results reach the channel.
 * Both tests use GameTestBase.launch and look up the SDK classes' recorded calls by prefix.
 */
package com.melvalin.hayry2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.foyoent.ossdk.agent.FoyoOSSDK;
import com.welraro.sdk.FkSdk;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends GameTestBase {

    @Test
    public void startHandsTheAppAndActivityToTheSdks() throws Exception {
        // launch runs create, start and resume, so every startup call is recorded before the
        // asserts.
        Activity game = launch().get();

        assertSame(RuntimeEnvironment.getApplication(), FkSdk.getInstance().getApplication());
        assertSame(game, FkSdk.getInstance().getContext());
        assertTrue(called(YvLoginInit.CALLS, "initApplicationOnCreate"));
        assertTrue(called(FoyoOSSDK.CALLS, "init UnityAndroidSever"));
        assertTrue(called(AppsFlyerLib.CALLS, "init"));
        assertTrue(called(AppsFlyerLib.CALLS, "startTracking"));
        assertTrue(called(AppsFlyerLib.CALLS, "trackEvent af_open"));
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        ActivityController<? extends Activity> app = launch();
        assertTrue(called(FoyoOSSDK.CALLS, "onResume UnityAndroidSever"));

        ((UnityAndroidSever) app.get()).onActivityResult(7, Activity.RESULT_OK, null);
        app.pause().stop().destroy();

        assertTrue(called(FoyoOSSDK.CALLS, "onActivityResult 7 -1"));
        assertTrue(called(FoyoOSSDK.CALLS, "onPause UnityAndroidSever"));
        assertTrue(called(FoyoOSSDK.CALLS, "onDestory"));
    }
}
