// Stand-in for the channel SDK's (FoyoOSSDK) init listener.
package com.foyoent.ossdk.agent.listener;

public interface OSInitStatusListener {
    void callbackStatus(int status, String desc);
}
