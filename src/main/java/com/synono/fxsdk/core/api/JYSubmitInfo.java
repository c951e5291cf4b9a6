package com.synono.fxsdk.core.api;

import java.util.HashMap;

/** 角色信息 */
public class JYSubmitInfo {
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String gender;
    public String vip;
    public String createTime;
    public String fightValue;
    public String roleProfession;
    public String balance;
    public String partyName;
    public String ext;
    public String type;

    public HashMap<String, String> toHash() {
        HashMap<String, String> map = new HashMap<>();
        map.put(JYConstants.SUBMIT_ROLE_ID, roleId);
        map.put(JYConstants.SUBMIT_ROLE_NAME, roleName);
        map.put(JYConstants.SUBMIT_ROLE_LEVEL, roleLevel);
        map.put(JYConstants.SUBMIT_SERVER_ID, serverId);
        map.put(JYConstants.SUBMIT_SERVER_NAME, serverName);
        map.put(JYConstants.SUBMIT_GENDER, gender);
        map.put(JYConstants.SUBMIT_VIP, vip);
        map.put(JYConstants.SUBMIT_CREATE_TIME, createTime);
        map.put(JYConstants.SUBMIT_FIGHT_VALUE, fightValue);
        map.put(JYConstants.SUBMIT_ROLE_PROFESSION, roleProfession);
        map.put(JYConstants.SUBMIT_BALANCE, balance);
        map.put(JYConstants.SUBMIT_PARTY_NAME, partyName);
        map.put(JYConstants.SUBMIT_EXT, ext);
        map.put(JYConstants.SUBMIT_TYPE, type);
        return map;
    }
}
