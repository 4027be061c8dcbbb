/*
 * Checks the pay path: a logged-in game activity turns the ORDER JSON into a channel order, tracks
 * the purchase with AppsFlyer only on a paid answer, and starts no purchase when a key is missing.
 * Each test reads the call strings that the stubs record in FoyoOSSDK.CALLS and
 * AppsFlyerLib.CALLS. The FoyoOSSDK stub always answers pay with onCancel, so the paid case is
 * forced by calling its private payListener by reflection. The last test drives PayReqTask
 * straight against the local game server's charge path.
 */
package com.melvalin.hayry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.foyoent.ossdk.agent.FoyoOSSDK;
import com.foyoent.ossdk.agent.listener.OSPayListener;
import com.foyoent.ossdk.agent.model.a;
import com.talletra.sdk.PayReqTask;
import com.welraro.sdk.FkSdk;

import gameserver.GameServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class PayTest extends GameTestBase {
    /**
     * The first test expects productId, roleId, roleName, serverId and orderID to reach the
     * channel order as goodsId, roleId, roleName, sId and cpOrderId. The second expects productId,
     * productName and price to reach AppsFlyer as af_content_id, af_content_type and af_revenue.
     */
    static final String ORDER = "{\"productId\":\"gem_60\",\"orderID\":\"A1001\",\"roleId\":\"r7\",\"roleName\":\"Hero\","
            + "\"serverId\":\"3\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"price\":\"0.99\",\"buyNum\":\"1\","
            + "\"coinNum\":60,\"serverName\":\"S3\",\"roleLevel\":12,\"vip\":\"1\",\"payNotifyUrl\":\"\",\"extension\":\"x\","
            + "\"RechargeType\":1}";

    @Test
    public void payReachesTheChannelAndIsUnpaid() throws Exception {
        LoginTest.loggedIn().pay(ORDER);
        settle();

        // The ext JSON carries the game user ID from the plug token, the channel ID and the order
        // ID, and the expected string fixes their key order and quoting exactly.
        int userID = FkSdk.getInstance().getPlugToken().getUserID();
        assertTrue(called(FoyoOSSDK.CALLS, "pay goodsId=gem_60 roleId=r7 roleName=Hero sId=3 cpOrderId=A1001 ext="
                + "{\"gameUserID\":\"" + userID + "\",\"gameChannelID\":\"1299002003\",\"gameOrderID\":\"A1001\"}"));
        // The stub answers this pay with onCancel, so no purchase event may be tracked.
        assertFalse(called(AppsFlyerLib.CALLS, "trackEvent af_purchase"));
    }

    @Test
    public void paidOrderTellsAppsFlyer() throws Exception {
        LoginTest.loggedIn().pay(ORDER);
        settle();

        // The channel answers paid: only a test does this.
        Field listener = FoyoOSSDK.class.getDeclaredField("payListener");
        // payListener is private in the stub, so it must be made accessible before it can be read.
        listener.setAccessible(true);
        ((OSPayListener) listener.get(FoyoOSSDK.getInstance())).onSuccess(new a());

        assertTrue(called(AppsFlyerLib.CALLS,
                "trackEvent af_purchase {af_content_id=gem_60, af_content_type=60 gems, af_revenue=0.99}"));
    }

    @Test
    public void missingKeyStartsNoPurchase() throws Exception {
        // Renaming the roleName key leaves the order without a key the game needs.
        LoginTest.loggedIn().pay(ORDER.replace("\"roleName\"", "\"name\""));
        settle();

        // Any pay record would begin with "pay ", as FoyoOSSDK.pay writes it.
        assertFalse(called(FoyoOSSDK.CALLS, "pay "));
    }

    @Test
    public void chargeRequestReturnsTheServersReply() throws Exception {
        // execute takes oid, userid, goods_id, amount, cp_oid and cp_ext in that order, as the
        // loop below matches them in the server's echoed order.
        String reply = new PayReqTask("1299002003", server.address() + GameServer.CHARGE_PATH, "1001")
                .execute("T9", "u1", "gem_60", "0.99", "A1001", "x").get(10, TimeUnit.SECONDS);

        assertTrue(reply, reply.contains("\"msg\":\"unpaid\""));
        for (String param : new String[]{"\"oid\":\"T9\"", "\"userid\":\"u1\"", "\"goods_id\":\"gem_60\"", "\"amount\":\"0.99\"",
                "\"cp_oid\":\"A1001\"", "\"cp_ext\":\"x\"", "\"channelID\":\"1299002003\"", "\"gameUserID\":\"1001\""}) {
            assertTrue(param, reply.contains(param));
        }
        // The test expects a null URL to give a null result.
        assertNull(new PayReqTask("1299002003", null, "1001").execute("T9", "u1", "g", "1", "A", "x").get(10, TimeUnit.SECONDS));
        // Nothing listens on port 1, so the request fails, and the test expects an empty string
        // for that.
        assertEquals("", new PayReqTask("1299002003", "http://127.0.0.1:1/none", "1001")
                .execute("T9", "u1", "g", "1", "A", "x").get(10, TimeUnit.SECONDS));
    }
}
