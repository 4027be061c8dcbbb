package com.http.sdk;

/**
 * The game server's answer to a login: its user id for the channel account and its token.
 * A refused or failed exchange gives one that is not suc.
 */
public class PlugToken {
    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String token;

    public PlugToken() {
        this.suc = false;
    }

    public PlugToken(int userID, String sdkUserID, String token) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }
}
