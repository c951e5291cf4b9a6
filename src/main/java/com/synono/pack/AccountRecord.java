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

    public static JSONObject toJsonObject(AccountRecord record) {
        try {
            JSONObject json = new JSONObject();
            json.put("account", record.account);
            json.put("token", record.token);
            json.put("channel", record.channel);
            json.put("userName", record.userName);
            json.put("secret", record.secret);
            json.put("type", record.type);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String serialize(AccountRecord record) {
        JSONObject json = toJsonObject(record);
        return json == null ? null : json.toString();
    }

    // 解析保存的账号记录，为空时返回 null
    public static AccountRecord parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            AccountRecord record = new AccountRecord();
            record.account = json.optString("account", null);
            record.token = json.optString("token", null);
            record.channel = json.optString("channel", null);
            record.userName = json.optString("userName", null);
            record.secret = json.optString("secret", null);
            record.type = json.optInt("type");
            return record;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
