// Stand-in for the channel SDK's (FoyoOSSDK) pay listener.
package com.foyoent.ossdk.agent.listener;

import com.foyoent.ossdk.agent.model.a;

public interface OSPayListener {
    void onSuccess(a aVar);

    void onGpStatus(String s);

    void onCancel();
}
