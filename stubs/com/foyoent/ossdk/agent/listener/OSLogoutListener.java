// Stand-in for the channel SDK's (FoyoOSSDK) logout listener.
package com.foyoent.ossdk.agent.listener;

public interface OSLogoutListener {
    void LogoutSuccess();

    void LogoutFailed();
}
