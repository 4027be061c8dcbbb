package com.melvalin.hayry2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.foyoent.ossdk.agent.FoyoOSSDK;
import com.talletra.sdk.PlugnSdk;
import com.unity3d.player.UnityPlayer;
import com.welraro.sdk.FkAction;
import com.welraro.sdk.FkSdk;
import com.yunva.im.sdk.lib.YvLoginInit;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Starts the game-server stand-in once and points game.server at it; launches the app as Android
 * does; after each test drops the singletons and the stand-ins' records, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected static final GameServer server;

    static {
        try {
            server = GameServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("game.server", server.address());
    }

    /** The manifest's launcher activity, created, started and resumed, on a device with an Android ID. */
    protected static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup();
    }

    /** Lets the main looper and background tasks finish. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The data of the last message to Unity with this func, or null. */
    protected static String unity(String func) throws Exception {
        String data = null;
        for (String message : UnityPlayer.MESSAGES) {
            JSONObject json = new JSONObject(message.substring(message.indexOf(' ') + 1));
            if (func.equals(json.getString("func"))) {
                data = json.getString("data");
            }
        }
        return data;
    }

    protected static boolean called(java.util.List<String> calls, String start) {
        for (String call : calls) {
            if (call.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    @After
    public void newProcess() throws Exception {
        for (Class<?> singleton : new Class<?>[]{FkSdk.class, PlugnSdk.class, FkAction.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        UnityPlayer.MESSAGES.clear();
        FoyoOSSDK.CALLS.clear();
        AppsFlyerLib.CALLS.clear();
        YvLoginInit.CALLS.clear();
        server.tracked.clear();
    }
}
