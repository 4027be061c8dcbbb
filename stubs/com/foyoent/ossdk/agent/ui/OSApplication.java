// Stand-in for the channel SDK's (FoyoOSSDK) Application: a plain Application.
package com.foyoent.ossdk.agent.ui;

import android.app.Application;

public class OSApplication extends Application {
}
