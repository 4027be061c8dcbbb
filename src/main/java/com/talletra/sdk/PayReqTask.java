/*
 * Sends a payment request as an HTTP GET off the main thread. The constructor fixes the channel,
 * target URL and game user ID, and execute supplies the per-order values. doInBackground combines
 * both into one query map for SdkHttpUtils.httpGet.
 */
package com.talletra.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.http.sdk.SdkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PayReqTask extends AsyncTask<String, Void, String> {
    private String channel;
    private String payUrl;
    private String gameUserId;

    public PayReqTask(String channel, String payUrl, String gameUserId) {
        this.channel = channel;
        this.payUrl = payUrl;
        this.gameUserId = gameUserId;
    }

    @Override
    protected String doInBackground(String... strings) {
        // execute must pass at least six strings in this order. Fewer throws
        // ArrayIndexOutOfBoundsException here, outside reqCharge's try.
        String _transitionId = strings[0];
        String _userid = strings[1];
        String _goodsId = strings[2];
        String _amount = strings[3];
        String _cpOrderid = strings[4];
        String _cpExt = strings[5];
        return reqCharge(channel, gameUserId, _transitionId, _userid, _goodsId, _amount, _cpOrderid, _cpExt);
    }

    /**
     * Returns null when no URL is set, an empty string when building or sending the request
     * throws, and otherwise whatever httpGet returns, so a caller can tell these cases apart.
     */
    private String reqCharge(String channelID, String gameUserID, String _transitionId, String _userid,
                             String _goodsId, String _amount,
                             String _cpOrderid,
                             String _cpExt
    ) {
        if (payUrl == null || TextUtils.isEmpty(payUrl)) {
            Log.e(PlugnSdk.TAG, "the PayReqTask url is null");
            return null;
        }

        try {

            // Keys are the names the server receives; for example, _transitionId is sent as oid
            // and _cpOrderid as cp_oid.
            Map<String, String> params = new HashMap<>();
            params.put("oid", _transitionId);
            params.put("userid", _userid);
            params.put("goods_id", _goodsId);
            params.put("amount", _amount);
            params.put("cp_oid", _cpOrderid);
            params.put("cp_ext", _cpExt);
            params.put("channelID", channelID);
            params.put("gameUserID", gameUserID);

            return SdkHttpUtils.httpGet(payUrl, params);
        } catch (Exception e) {
            Log.e(PlugnSdk.TAG, "the PayReqTask Exception : " + e);
            e.printStackTrace();
        }
        return "";
    }
}
