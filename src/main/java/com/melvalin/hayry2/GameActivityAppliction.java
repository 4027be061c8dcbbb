/*
 * At application start, after the parent's setup, it stores itself in FkSdk through onAppCreate
 * and then calls YvLoginInit with an app id.
 */
package com.melvalin.hayry2;

import com.foyoent.ossdk.agent.ui.OSApplication;
import com.welraro.sdk.FkSdk;
import com.yunva.im.sdk.lib.YvLoginInit;

public class GameActivityAppliction extends OSApplication {


    @Override
    public void onCreate() {
        super.onCreate();

        FkSdk.getInstance().onAppCreate(this);

        YvLoginInit.initApplicationOnCreate(getApplicationContext(), "YOUR_YUNVA_APP_ID");
    }
}
