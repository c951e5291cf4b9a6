package com.synono.pack;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 保存的账号记录 */
public class AccountRecord {
    public String account;
    public String token;
    public String channel;
    public String userName;
    public String secret;
    public int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return account;
    }

    public String getId() {
        return account;
    }

    public void setId(String id) {
        account = id;
    }

    public String getUid() {
        return account;
    }

    public void setUid(String uid) {
        account = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getPassword() {
        return secret;
    }

    public String getValue() {
        return secret;
    }

    public void setValue(String value) {
        secret = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static JSONObject toJsonObject(AccountRecord config) {
        try {
            JSONObject json = new JSONObject();
            json.put("account", config.account);
            json.put("token", config.token);
            json.put("channel", config.channel);
            json.put("userName", config.userName);
            json.put("secret", config.secret);
            json.put("type", config.type);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String serialize(AccountRecord config) {
        JSONObject json = toJsonObject(config);
        return json == null ? null : json.toString();
    }

    // 解析保存的账号记录，为空时返回 null
    public static AccountRecord parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            AccountRecord config = new AccountRecord();
            config.account = json.optString("account", null);
            config.token = json.optString("token", null);
            config.channel = json.optString("channel", null);
            config.userName = json.optString("userName", null);
            config.secret = json.optString("secret", null);
            config.type = json.optInt("type");
            return config;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
