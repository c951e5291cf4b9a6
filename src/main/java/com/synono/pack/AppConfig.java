package com.synono.pack;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppConfig {

    public static final String CONFIG_FILE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    public String appId     = null;
    public String channel   = null;
    public String deviceId  = null;
    public String packageName = null;
    public String secretKey  = null;
    public String iv        = null;
    public String token      = null;
    public String salt  = null;

    public String osVersion  = null;
    public String model   = null;

    public String brand  = null;
    public String manufacturer = null;
    public String sdkVersion = null;
    public String screenSize = null;
    public String resolution = null;
    public String networkType = null;
    public String carrier = null;
    public String language = null;
    public String timezone = null;
    public String userAgent = null;

    public String extraId = null;
    public Map<String, String> extraParams = new HashMap<String, String>();

    public String extraKey = null;
    public Map<String, String> headers = new HashMap<String, String>();

    public AppConfig(Context context) {
        Properties ps = SystemUtils.loadProperties(context, CONFIG_FILE_PATH);
        if (ps != null) {
            appId = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel  = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceId = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            packageName = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secretKey = CipherUtils2.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
            token = CipherUtils2.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));

            salt = CipherUtils2.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
            iv = CipherUtils2.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));

            osVersion  = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            model   = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));

            brand  = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            manufacturer = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            screenSize = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            resolution = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sdkVersion = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            networkType = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            carrier   = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            language  = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            timezone = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            userAgent = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                 if (ps.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    extraId = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                for (String key : ps.stringPropertyNames()) {
                    if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String param = ps.getProperty(key);
                        if (!TextUtils.isEmpty(param)) {
                            extraParams.put(key, param);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                if (ps.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    extraKey = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (ps.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String cookie = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(appId)) {
            appId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static AppConfig fromContext(Context context) {
        return new AppConfig(context);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getAppId() {
        return appId;
    }

    public String getLanguage() {
        return language;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getCarrierInfo() {
        return carrier;
    }

    public String getSdkClass() {
        return deviceId;
    }

    public String getChannelName() { return packageName; }

    public String getToken() {
        return manufacturer;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getIv() {
        return iv;
    }

    public String getSalt() {
        return salt;
    }

    public String getSecret() { return token; }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getExtraId() { return extraId; }

    public Map<String, String> getExtraParams() { return extraParams; }


    public String getExtraKey() {
        return extraKey;
    }

}
