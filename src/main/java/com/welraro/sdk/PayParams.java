/*
 * Carries a purchase's fields as plain getters and setters with no checks, so any String field
 * that is never set stays null and any int field stays 0.
 */
package com.welraro.sdk;

/**
 * One purchase as Unity's pay call gives it.
 */
public class PayParams {
    private String productId;
    /**
     * Kept as the text it is given; nothing here checks that it is set or unique.
     */
    private String orderID;
    private String roleId;
    private String roleName;
    private String serverId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text with no number parsing, so a value such as "6.00" passes through unchanged.
     */
    private String price;
    /**
     * Counts default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int buyNum;
    private int coinNum;
    private String serverName;
    /**
     * An int here, while UserExtraData keeps roleLevel as text, so copying between the two needs a
     * conversion.
     */
    private int roleLevel;
    private String vip;
    private String payNotifyUrl;
    private String extension;
    /**
     * Also 0 when never set, so an unset type reads the same as type 0.
     */
    private int rechargetype;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setRechargetype(int rechargetype) {
        this.rechargetype = rechargetype;
    }
}
