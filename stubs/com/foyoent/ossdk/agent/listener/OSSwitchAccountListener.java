// Stand-in for the channel SDK's (FoyoOSSDK) account switch listener.
package com.foyoent.ossdk.agent.listener;

import com.foyoent.ossdk.agent.model.LoginRequest;

public interface OSSwitchAccountListener {
    void osLoginSuccess(LoginRequest loginRequest);

    void osLoginCancel();

    void osLoginFail(String msg);
}
