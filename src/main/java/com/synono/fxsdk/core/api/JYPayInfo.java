package com.synono.fxsdk.core.api;

import java.util.HashMap;

/** 充值信息 */
public class JYPayInfo {
    public String money;
    public String orderId;
    public String orderName;
    public String rate;
    public String ext;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String roleVip;
    public String roleBalance;

    public HashMap<String, String> toHash() {
        HashMap<String, String> map = new HashMap<>();
        map.put(JYConstants.PAY_MONEY, money);
        map.put(JYConstants.PAY_ORDER_ID, orderId);
        map.put(JYConstants.PAY_ORDER_NAME, orderName);
        map.put(JYConstants.PAY_RATE, rate);
        map.put(JYConstants.PAY_EXT, ext);
        map.put(JYConstants.PAY_ROLE_ID, roleId);
        map.put(JYConstants.PAY_ROLE_NAME, roleName);
        map.put(JYConstants.PAY_ROLE_LEVEL, roleLevel);
        map.put(JYConstants.PAY_SERVER_ID, serverId);
        map.put(JYConstants.PAY_SERVER_NAME, serverName);
        map.put(JYConstants.PAY_ROLE_VIP, roleVip);
        map.put(JYConstants.PAY_ROLE_BALANCE, roleBalance);
        return map;
    }
}
