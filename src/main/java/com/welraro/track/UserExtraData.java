/*
 * Holds one event's role, server and event fields as unchecked getters and setters. A String that
 * is never set stays null, and a number stays 0.
 */
package com.welraro.track;

/**
 * One game event as Unity's upload call gives it.
 */
public class UserExtraData {
    private String type;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * An int, while serverName and every role field are text.
     */
    private int serverID;
    private String serverName;
    /**
     * A long that stays 0 when unset; like task_id and task_name, it has only a setter here.
     */
    private long roleCreateTime;
    /**
     * Kept as raw text. JsonTool.jsonEventData can read a key from it and gives null when the text
     * is not JSON.
     */
    private String eventData;
    private int task_id;
    private String task_name;
    private String vipLevel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
