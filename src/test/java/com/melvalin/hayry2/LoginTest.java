/*
 * Checks login from end to end: the channel login, the token exchange with the game server, and
 * the messages Unity hears. loggedIn launches the game, calls login and waits, and each test
 * builds on that state. GameTestBase drops the singletons only after each test.
 */
package com.melvalin.hayry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.foyoent.ossdk.agent.FoyoOSSDK;
import com.http.sdk.PlugToken;
import com.welraro.sdk.FkSdk;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends GameTestBase {

    static UnityAndroidSever loggedIn() throws Exception {
        UnityAndroidSever game = (UnityAndroidSever) launch().get();
        // Login and the exchange finish in the background, so settle must follow before any result
        // is read.
        game.login("");
        settle();
        return game;
    }

    @Test
    public void loginExchangesTheChannelLoginForTheGameToken() throws Exception {
        loggedIn();

        assertEquals("success", unity("sdkloginend"));
        JSONObject login = new JSONObject(unity("login"));
        PlugToken token = FkSdk.getInstance().getPlugToken();
        // Unity's login JSON must match, field by field, the token that FkSdk keeps.
        assertEquals(token.getUserID(), login.getInt("userID"));
        assertEquals(token.getToken(), login.getString("token"));
        assertTrue(login.getString("sdkUserID").startsWith("guest"));
        assertEquals(login.getString("sdkUserID"), FkSdk.getInstance().getSDKUserID());
    }

    @Test
    public void refusedExchangeKeepsTheUserAndTellsUnity() throws Exception {
        loggedIn();
        PlugToken before = FkSdk.getInstance().getPlugToken();
        String userBefore = FkSdk.getInstance().getSDKUserID();

        // A payload the exchange refuses gives a token that is not suc, so Unity hears "fail".
        FkSdk.getInstance().onLoginResult("{\"ext\":\"no user\"}");
        settle();

        assertEquals("fail", unity("login"));
        // The same object, not an equal one: a refused exchange must not replace the stored token.
        assertSame(before, FkSdk.getInstance().getPlugToken());
        assertEquals(userBefore, FkSdk.getInstance().getSDKUserID());
    }

    @Test
    public void logoutAndSwitchAccountsTellUnity() throws Exception {
        UnityAndroidSever game = loggedIn();

        game.logout("");
        settle();
        assertEquals("", unity("logout"));
        assertTrue(called(FoyoOSSDK.CALLS, "logout"));

        // Cleared so that the next logout check sees only the message from switchAccounts.
        com.unity3d.player.UnityPlayer.MESSAGES.clear();
        game.switchAccounts("");
        settle();
        assertEquals("", unity("logout"));
    }
}
