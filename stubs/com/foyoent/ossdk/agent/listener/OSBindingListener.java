// Stand-in for the channel SDK's (FoyoOSSDK) account binding listener.
package com.foyoent.ossdk.agent.listener;

public interface OSBindingListener {
    void bindSuccess();

    void bindFailed(String msg);
}
