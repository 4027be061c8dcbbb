// Stand-in for the Yunva voice SDK: records and prints what it is given; nothing is sent.
package com.yunva.im.sdk.lib;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YvLoginInit {
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    public static void initApplicationOnCreate(Context context, String appId) {
        String call = "initApplicationOnCreate " + context.getPackageName() + " " + appId;
        CALLS.add(call);
        System.out.println("[Yunva] " + call);
    }
}
