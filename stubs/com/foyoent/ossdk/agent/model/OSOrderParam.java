// Stand-in for the channel SDK's (FoyoOSSDK) order.
package com.foyoent.ossdk.agent.model;

public class OSOrderParam {
    private String ext, goodsId, roleId, roleName, sId, cpOrderId;

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "goodsId=" + goodsId + " roleId=" + roleId + " roleName=" + roleName + " sId=" + sId
                + " cpOrderId=" + cpOrderId + " ext=" + ext;
    }
}
