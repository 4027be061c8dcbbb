// Stand-in for the channel SDK's (FoyoOSSDK) login answer.
package com.foyoent.ossdk.agent.model;

public class LoginRequest {
    public String uid;
    public String token;
    public String extra;
}
