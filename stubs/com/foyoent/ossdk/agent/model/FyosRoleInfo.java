// Stand-in for the channel SDK's (FoyoOSSDK) role data.
package com.foyoent.ossdk.agent.model;

public class FyosRoleInfo {
    public int type;
    public String roleId;
    public String roleLevel;
    public String roleName;
    public String roleCreateTime;
    public String roleVipLevel;
    public String serverId;
    public String serverName;

    @Override
    public String toString() {
        return "type=" + type + " roleId=" + roleId + " roleLevel=" + roleLevel + " roleName=" + roleName
                + " roleCreateTime=" + roleCreateTime + " roleVipLevel=" + roleVipLevel
                + " serverId=" + serverId + " serverName=" + serverName;
    }
}
