// Stand-in for the channel's login and billing SDK (FoyoOSSDK), which is not to be had here.
// Each call is printed and kept. The game sets a listener after the call that it answers, so
// answers are posted to the main looper: login answers success for a guest account (one uid for
// the run, a new token each login); pay always answers unpaid (onCancel).
package com.foyoent.ossdk.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.foyoent.ossdk.agent.listener.OSBindingListener;
import com.foyoent.ossdk.agent.listener.OSInitStatusListener;
import com.foyoent.ossdk.agent.listener.OSLoginListener;
import com.foyoent.ossdk.agent.listener.OSLogoutListener;
import com.foyoent.ossdk.agent.listener.OSPayListener;
import com.foyoent.ossdk.agent.listener.OSSwitchAccountListener;
import com.foyoent.ossdk.agent.model.FyosRoleInfo;
import com.foyoent.ossdk.agent.model.LoginRequest;
import com.foyoent.ossdk.agent.model.OSOrderParam;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FoyoOSSDK {
    private static final FoyoOSSDK instance = new FoyoOSSDK();
    /** Each call as printed, e.g. "pay goodsId=... ext={...}". */
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    private final String guestUid = "guest" + UUID.randomUUID().toString().substring(0, 8);
    private OSInitStatusListener initStatusListener;
    private OSLoginListener loginListener;
    private OSSwitchAccountListener switchAccountListener;
    private OSPayListener payListener;
    private OSLogoutListener logoutListener;
    private OSBindingListener bindingListener;

    public static FoyoOSSDK getInstance() {
        return instance;
    }

    private void record(String call) {
        CALLS.add(call);
        System.out.println("[FoyoOSSDK] " + call);
    }

    private void answer(String what, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("[FoyoOSSDK] answers " + what);
            runnable.run();
        });
    }

    public void init(Activity activity) {
        record("init " + activity.getClass().getSimpleName());
        answer("init 1", () -> {
            if (initStatusListener != null) initStatusListener.callbackStatus(1, "init success");
        });
    }

    public void setInitStatusListener(OSInitStatusListener listener) {
        initStatusListener = listener;
    }

    public void onResume(Activity activity) {
        record("onResume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity) {
        record("onPause " + activity.getClass().getSimpleName());
    }

    public void onDestory() {
        record("onDestory");
    }

    /** Returns whether the SDK handled the result: it starts no screen of its own, so never. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
        return false;
    }

    public void login(Activity activity) {
        record("login");
        final LoginRequest request = new LoginRequest();
        request.uid = guestUid;
        request.token = UUID.randomUUID().toString();
        request.extra = "guest";
        answer("login success " + request.uid, () -> {
            if (loginListener != null) loginListener.osLoginSuccess(request);
        });
    }

    public void setLoginListener(OSLoginListener listener) {
        loginListener = listener;
    }

    public void setSwitchAccountListener(OSSwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public void pay(OSOrderParam order) {
        record("pay " + order);
        answer("pay unpaid (onCancel)", () -> {
            if (payListener != null) payListener.onCancel();
        });
    }

    public void setPayListener(OSPayListener listener) {
        payListener = listener;
    }

    public void logout() {
        record("logout");
        answer("logout success", () -> {
            if (logoutListener != null) logoutListener.LogoutSuccess();
        });
    }

    public void setLogoutListener(OSLogoutListener listener) {
        logoutListener = listener;
    }

    public void upgrade() {
        record("upgrade " + guestUid);
        answer("bind success", () -> {
            if (bindingListener != null) bindingListener.bindSuccess();
        });
    }

    public void setBindingListener(OSBindingListener listener) {
        bindingListener = listener;
    }

    public void submitData(FyosRoleInfo roleInfo) {
        record("submitData " + roleInfo);
    }

    public void switchLanguage(int language) {
        record("switchLanguage " + language);
    }
}
