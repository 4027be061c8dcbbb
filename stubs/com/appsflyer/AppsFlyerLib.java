// Stand-in for AppsFlyer's SDK: records and prints what it is given; nothing is sent.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    /** Each call as printed, e.g. "trackEvent af_login {af_content_id=r1}". */
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    private void record(String call) {
        CALLS.add(call);
        System.out.println("[AppsFlyer] " + call);
    }

    /**
     * The listener and context are ignored here, so no conversion callback arrives, unlike the
     * real AppsFlyer library.
     */
    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        record("init " + devKey);
    }

    public void startTracking(Application application) {
        record("startTracking " + application.getPackageName());
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        record("trackEvent " + eventName + " " + new TreeMap<>(eventValues));
    }

    public void setCustomerUserId(String id) {
        record("setCustomerUserId " + id);
    }
}
