/*
 * Builds an app settings object from a properties file, which SystemUtils.loadProperties reads at
 * a path built from two decoded segments. The constructor copies most values straight into public
 * fields, passes four of them through BlockCipherUtils.decrypt first, and gathers ad-related
 * entries into two maps. After loading, four fields that are still empty fall back to decoded
 * defaults, so they hold values even when the file is missing. The getters return the fields
 * directly, and the two map getters hand out the live maps that this instance keeps.
 */
package com.synono.pack;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppConfig {

    /**
     * Two decoded segments joined with the platform file separator, computed once when the class
     * is initialised and shared by every instance.
     */
    public static final String CONFIG_FILE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The fields are public and mutable and stay null unless the constructor finds a value for
     * them or applies a default.
     */
    public String appId     = null;
    public String delegateClass = null;
    public String sdkClass  = null;
    public String channelName = null;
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

    public String adsClass = null;
    /**
     * Filled with every property whose key starts with a decoded prefix and whose value is not
     * empty, keyed by the full property name.
     */
    public Map<String, String> adsParams = new HashMap<String, String>();

    public String reyunAdsClass = null;
    /**
     * Holds at most one entry, the cookie value stored under a fixed decoded key.
     */
    public Map<String, String> reyunParams = new HashMap<String, String>();

    public AppConfig(Context context) {
        // When loading yields null, the whole parsing block is skipped and only the defaults at
        // the end apply, so all other fields stay null and both maps stay empty.
        Properties ps = SystemUtils.loadProperties(context, CONFIG_FILE_PATH);
        if (ps != null) {
            appId = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            delegateClass  = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sdkClass = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channelName = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A key that is absent from the file reaches decrypt as null, and what comes back then
            // depends on BlockCipherUtils.
            secretKey = BlockCipherUtils.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
            token = BlockCipherUtils.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));

            salt = BlockCipherUtils.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
            iv = BlockCipherUtils.decrypt(ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));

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

            // The ad entries sit in their own try block, so an exception here is only printed and
            // does not stop the Reyun section or the defaults below.
            try {
                 // Only the key's presence is checked, so a key that is present with an empty
                 // value sets adsClass to an empty string.
                 if (ps.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adsClass = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                for (String key : ps.stringPropertyNames()) {
                    // For example, with prefix P, the entries Pa=1 and Pb= give one map entry, Pa
                    // mapped to 1, because empty values are dropped.
                    if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String param = ps.getProperty(key);
                        if (!TextUtils.isEmpty(param)) {
                            adsParams.put(key, param);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                if (ps.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reyunAdsClass = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Unlike adsParams, the cookie is stored even when its value is empty, since only
                // the key's presence is tested.
                if (ps.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String cookie = ps.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reyunParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // TextUtils.isEmpty treats both a missing key and an empty value as absent, and these
        // defaults run whether or not the file loaded.
        if (TextUtils.isEmpty(sdkClass)) {
            sdkClass = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(appId)) {
            appId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(delegateClass)) {
            delegateClass = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Each call builds a new instance and so reads and parses the properties file again.
     */
    public static AppConfig fromContext(Context context) {
        return new AppConfig(context);
    }

    /**
     * Returns the live map, so changes made by a caller show up in this instance.
     */
    public Map<String, String> getReyunParams() {
        return reyunParams;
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

    public String getDelegateClass() {
        return delegateClass;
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
        return sdkClass;
    }

    public String getChannelName() { return channelName; }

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

    public String getAdsClass() { return adsClass; }

    public Map<String, String> getAdsParams() { return adsParams; }


    public String getReyunAdsClass() {
        return reyunAdsClass;
    }

}
