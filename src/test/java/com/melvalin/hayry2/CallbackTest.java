/*
 * Checks the message format that sendCallback gives Unity, and that an FkAction login goes through
 * PlugnSdk to the channel and back to Unity.
 */
package com.melvalin.hayry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.foyoent.ossdk.agent.FoyoOSSDK;
import com.unity3d.player.UnityPlayer;
import com.welraro.sdk.FkAction;

import org.junit.Test;

public class CallbackTest extends GameTestBase {

    @Test
    public void sendCallbackWrapsFuncAndData() throws Exception {
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        UnityPlayer.MESSAGES.clear();
        // A null data becomes an empty string in the message, as the first assertion shows.
        game.sendCallback("share", null);
        game.sendCallback("share", "done");
        assertEquals("SDK_CALL_BACK.CallUnity {\"func\":\"share\",\"data\":\"\"}", UnityPlayer.MESSAGES.get(0));
        assertEquals("done", unity("share"));
        assertEquals("02:00:00:00:00:00", game.getLocalMacAddress());
    }

    @Test
    public void fkActionRunsThroughPlugnSdk() throws Exception {
        launch();
        FkAction.getInstance().login();
        // Login finishes asynchronously, so settle runs the looper and the background tasks before
        // anything is checked.
        settle();
        assertTrue(called(FoyoOSSDK.CALLS, "login"));
        assertEquals("success", unity("sdkloginend"));
    }
}
