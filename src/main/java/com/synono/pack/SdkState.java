package com.synono.pack;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 配置与会话状态存储
 */
public class SdkState {

    // 持久化存储的名称与键名
    public static final String storeName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String currentRecord       = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String storageData         = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String storageMode         = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ballX               = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String ballY               = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String ballShown           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ballEnabled         = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String downloadSignature   = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String downloadedApkPath   = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultAccount      = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultPassword     = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String deviceInfoPending   = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String privacyConsent      = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String orderRecords        = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 运行时持久化存储实例
    public static PreferenceStore store = null;

    public static String ballConfig    = null;
    public static String sdkAppId      = null;
    public static String signKey       = null;
    public static String sdkAppKey     = null;
    public static String channel       = null;
    public static String platform      = null;

    public static String secretKey     = null;
    public static String loginUserName = null;
    public static String loginAccount  = null;
    public static String loginToken    = null;

    public static boolean openIdBound  = false;
    public static boolean loggedOut    = false;
    public static boolean debugMode    = false;

    public static String agreementUrl   = null;
    public static String privacyUrl     = null;
    public static String userToken      = null;
    public static String refreshToken   = null;
    public static String appSecret      = null;
    public static String appSignature   = null;
    public static String roleName       = null;

    public static String roleId         = null;
    public static String roleLevel      = null;
    public static String serverId       = null;
    public static String serverName     = null;

    public static String roleGender     = null;
    public static String roleVip        = null;
    public static String roleCreateTime = null;
    public static String fightValue     = null;
    public static String roleProfession = null;
    public static String openId         = null;
    public static String region         = null;
    public static String roleBalance    = null;
    public static String partyName      = null;
    public static String roleExt        = null;
    public static String boundPhone     = null;
    public static String accountName    = null;
    public static String mismatchReport = null;
    public static String appId          = null;
    public static String serviceNumber  = null;
    public static String payload        = null;
    public static String extraInfo      = null;
    public static String bindPhoneUrl   = null;
    public static String serviceUrl     = null;
    public static String menuBrowserUrl = null;
    public static String menuWebUrl     = null;

    public static boolean isBallEnabled() {
        return store.getBooleanOrDefault(ballEnabled, true);
    }

    public static void initStore(Context context) {
        store = PreferenceStore.getInstance(context, storeName);
    }

    public static void setBallY(int value) {
        store.putInt(ballY, value);
    }

    public static void setPrivacyConsent(int value) {
        store.putInt(privacyConsent, value);
    }

    public static void setStorageMode(int value) {
        store.putInt(storageMode, value);
    }

    public static int getBallX() {
        return store.getInt(ballX);
    }

    public static void setDeviceInfoPending(boolean value) {
        store.putBoolean(deviceInfoPending, value);
    }

    public static int getBallY() {
        return store.getInt(ballY);
    }

    public static void setRoleCreateTime(String value) {
        roleCreateTime = value;
    }

    public static boolean isBallShown() {
        return store.getBoolean(ballShown);
    }

    public static void setRoleName(String value) {
        roleName = value;
    }

    public static void setRoleLevel(String value) {
        roleLevel = value;
    }

    public static void setRoleExt(String value) {
        roleExt = value;
    }

    public static void setRoleId(String value) {
        roleId = value;
    }

    public static void setServerId(String value) {
        serverId = value;
    }

    public static void setServerName(String value) {
        serverName = value;
    }

    public static String getRoleName() {
        return roleName;
    }

    public static void setOpenId(String value) {
        openId = value;
    }

    public static String getRoleLevel() {
        return roleLevel;
    }

    public static void setSignKey(String value) {
        signKey = value;
    }

    public static String getRoleExt() {
        return roleExt;
    }

    public static String getRoleId() {
        return roleId;
    }

    public static void setDefaultAccount(String value) {
        store.putString(defaultAccount, BlockCipherUtils.encrypt(value));
    }

    public static void setDefaultPassword(String value) {
        store.putString(defaultPassword, BlockCipherUtils.encrypt(value));
    }

    public static void setPlatform(String value) {
        platform = value;
    }

    public static void setSdkAppId(String value) {
        sdkAppId = value;
    }

    public static int getPrivacyConsent() {
        return store.getIntOrDefault(privacyConsent, 0);
    }

    public static String getOrderRecords() {
        return store.getString(orderRecords);
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setLoginUserName(String value) {
        loginUserName = value;
    }

    public static String getDefaultAccount() {
        String cipher = store.getString(defaultAccount);
        return BlockCipherUtils.decrypt(cipher);
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static void setDownloadSignature(String value) {
        store.putString(downloadSignature, BlockCipherUtils.encrypt(value));
    }

    public static String getDefaultPassword() {
        String cipher = store.getString(defaultPassword);
        return BlockCipherUtils.decrypt(cipher);
    }

    public static String getSignKey() {
        return signKey;
    }

    public static void setDownloadedApkPath(String value) {
        store.putString(downloadedApkPath, BlockCipherUtils.encrypt(value));
    }

    public static String getPlatform() {
        return platform;
    }

    public static String getSdkAppKey() {
        return sdkAppKey;
    }

    public static void setStorageData(String value) {
        store.putString(storageData, value);
    }

    public static void setCurrentRecord(String value) {
        store.putString(currentRecord, BlockCipherUtils.encrypt(value));
    }

    public static String getLoginUserName() {
        return loginUserName;
    }

    public static String getLoginToken() {
        return loginToken;
    }

    public static String getAgreementUrl() {
        if (!TextUtils.isEmpty(SdkManager.getSdkConfig().getAgreementUrl())) {
            return SdkManager.getSdkConfig().getAgreementUrl();
        }
        return TextUtils.isEmpty(agreementUrl)
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : agreementUrl;
    }

    public static String getDownloadedApkPath() {
        String cipher = store.getString(downloadedApkPath);
        return BlockCipherUtils.decrypt(cipher);
    }

    public static void setAppSecret(String value) {
        appSecret = value;
    }

    public static String getDownloadSignature() {
        String cipher = store.getString(downloadSignature);
        return BlockCipherUtils.decrypt(cipher);
    }

    public static String getUserToken() {
        return userToken;
    }

    public static String getStorageData() {
        return store.getString(storageData);
    }

    public static int getStorageMode() {
        return store.getIntOrDefault(storageMode, 0);
    }

    public static String getMenuBrowserUrl() {
        return menuBrowserUrl;
    }

    public static String getAppSignature() {
        return appSignature;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static String getAccountName() {
        return accountName;
    }

    public static String getBoundPhone() {
        return boundPhone;
    }

    public static boolean isLoggedOut() {
        return loggedOut;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isOpenIdBound() {
        return openIdBound;
    }

    public static String getCurrentRecord() {
        String cipher = store.getString(currentRecord);
        return BlockCipherUtils.decrypt(cipher);
    }

    public static void setPartyName(String value) {
        partyName = value;
    }

    public static void setBallX(int value) {
        store.putInt(ballX, value);
    }

    public static void setBallShown(boolean value) {
        store.putBoolean(ballShown, value);
    }

    public static void setBallConfig(String value) {
        ballConfig = value;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static void setFightValue(String value) {
        fightValue = value;
    }

    public static void setRoleProfession(String value) {
        roleProfession = value;
    }

    public static void setRegion(String value) {
        region = value;
    }

    public static String getBallConfig() {
        return ballConfig;
    }

    public static void setRoleBalance(String value) {
        roleBalance = value;
    }

    public static String getRoleGender() {
        return roleGender;
    }

    public static String getRoleProfession() {
        return roleProfession;
    }

    public static String getRegion() {
        return region;
    }

    public static String getFightValue() {
        return fightValue;
    }

    public static String getRoleCreateTime() {
        return roleCreateTime;
    }

    public static String getPartyName() {
        return partyName;
    }

    public static void setRoleVip(String value) {
        roleVip = value;
    }

    public static String getRoleBalance() {
        return roleBalance;
    }

    public static void setMenuWebUrl(String value) {
        menuWebUrl = value;
    }

    public static String getOpenId() {
        return openId;
    }

    public static void setPrivacyUrl(String value) {
        privacyUrl = value;
    }

    public static void setServiceNumber(String value) {
        serviceNumber = value;
    }

    public static String getServerId() {
        return serverId;
    }

    public static String getServerName() {
        return serverName;
    }

    public static String getMenuWebUrl() {
        return menuWebUrl;
    }

    public static String getRoleVip() {
        return roleVip;
    }

    public static void setSdkAppKey(String value) {
        sdkAppKey = value;
    }

    public static void setLoginAccount(String value) {
        loginAccount = value;
    }

    public static String getServiceNumber() {
        return !TextUtils.isEmpty(serviceNumber)
                ? serviceNumber
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static String getPrivacyUrl() {
        if (!TextUtils.isEmpty(SdkManager.getSdkConfig().getPrivacyUrl())) {
            return SdkManager.getSdkConfig().getPrivacyUrl();
        }
        return TextUtils.isEmpty(privacyUrl)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : privacyUrl;
    }

    public static void setLoginToken(String value) {
        loginToken = value;
    }

    public static void setRefreshToken(String value) {
        refreshToken = value;
    }

    public static String getSdkAppId() {
        return sdkAppId;
    }

    public static void setSecretKey(String value) {
        secretKey = value;
    }

    public static void setServiceUrl(String value) {
        serviceUrl = value;
    }

    public static boolean isDeviceInfoPending() {
        return store.getBooleanOrDefault(deviceInfoPending, true);
    }

    public static void setAgreementUrl(String value) {
        agreementUrl = value;
    }

    public static void setUserToken(String value) {
        userToken = value;
    }

    public static String getLoginAccount() {
        return loginAccount;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setMenuBrowserUrl(String value) {
        menuBrowserUrl = value;
    }

    public static void setAppSignature(String value) {
        appSignature = value;
    }

    public static void setAccountName(String value) {
        accountName = value;
    }

    public static String getServiceUrl() {
        return serviceUrl;
    }

    public static void setBoundPhone(String value) {
        boundPhone = value;
    }

    public static void setBallEnabled(boolean value) {
        store.putBoolean(ballEnabled, value);
    }

    public static void resetSession() {
        loginAccount = null;
        loginUserName = null;
        loginToken = null;
        openIdBound = false;
        accountName = null;
        boundPhone = null;
        bindPhoneUrl = null;
        serviceUrl = null;
        menuBrowserUrl = null;
        menuWebUrl = null;
    }

    public static String getBindPhoneUrl() {
        return bindPhoneUrl;
    }

    public static void setRoleGender(String value) {
        roleGender = value;
    }

    public static void setOpenIdBound(boolean value) {
        openIdBound = value;
    }

    public static String getPayload() {
        return payload;
    }

    public static void saveRecord(JSONObject object) {
        // 存储数据为空或无效时，初始化记录数组
        if (store.getStringOrDefault(orderRecords, (String) null) == null
                || StringDecoder.decode(new byte[]{},
                new byte[]{})
                .equals(store.getStringOrDefault(orderRecords, (String) null))) {
            JSONArray records = new JSONArray();
            records.put(object);
            store.putString(orderRecords, records.toString());
            return;
        }

        // 已有相同记录时累加计数，计数达到 2 则移除；否则追加
        try {
            JSONArray records = new JSONArray(store.getStringOrDefault(orderRecords, (String) null));
            boolean replace = false;
            int index = -1;

            for (int i = 0; i < records.length(); i++) {
                String name = records.getJSONObject(i)
                        .getString(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (name.equals(object.getString(StringDecoder.decode(new byte[]{},
                        new byte[]{})))) {
                    replace = true;
                    index = i;
                }
            }

            if (replace) {
                int count = records.getJSONObject(index)
                        .getInt(StringDecoder.decode(new byte[]{},
                                new byte[]{})) + 1;
                if (count >= 2) {
                    records.remove(index);
                } else {
                    records.getJSONObject(index)
                            .put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), count);
                }
            } else {
                records.put(object);
            }

            store.putString(orderRecords, records.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setLoggedOut(boolean value) {
        loggedOut = value;
    }

    public static String getMismatchReport() {
        return mismatchReport;
    }

    public static void setPayload(String value) {
        payload = value;
    }

    public static void clearSession() {
        sdkAppId = null;
        signKey = null;
        sdkAppKey = null;
        channel = null;
        platform = null;
        secretKey = null;
        loginUserName = null;
        loginAccount = null;
        loginToken = null;
        openIdBound = false;
        accountName = null;
        boundPhone = null;
        roleName = null;
        roleId = null;
        roleLevel = null;
        serverId = null;
        serverName = null;
        roleGender = null;
        roleVip = null;
        roleCreateTime = null;
        fightValue = null;
        roleProfession = null;
        openId = null;
        region = null;
        userToken = null;
        ballConfig = null;
    }

    public static void setBindPhoneUrl(String value) {
        bindPhoneUrl = value;
    }
}
