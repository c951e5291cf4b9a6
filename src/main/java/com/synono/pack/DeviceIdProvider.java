package com.synono.pack;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;

import java.util.UUID;

public class DeviceIdProvider {
    public static final String KEY_RESERVED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECURE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DEVICE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_CACHED_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_OAID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final PreferenceStore storage = PreferenceStore.open(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public Context context;

    public DeviceIdProvider() {}

    public static class SingletonHolder {
        public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

        public static DeviceIdProvider getInstance() {
            return INSTANCE;
        }
    }

    public static DeviceIdProvider obtain() {
        return SingletonHolder.getInstance();
    }

    public void init(Application application) {
        context = application.getApplicationContext();
        DeviceIdentifier.register(application);
        if (TextUtils.isEmpty(loadOaid())) {
            DeviceID.getOAID(application, new IGetter() {
                @Override
                public void onOAIDGetComplete(String result) {
                    logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    if (TextUtils.isEmpty(result) || !isValidId(result)) {
                        return;
                    }
                    saveOaid(result);
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                }
            });
        }
    }

    public final void logDebug(String message) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
    }

    public String getLegacyDeviceId() {
        if (!TextUtils.isEmpty(loadDeviceId())) {
            if (!SdkState.isDeviceInfoPending()) {
                return loadDeviceId();
            } else {
                if (!TextUtils.isEmpty(loadOaid()) && loadDeviceId().equals(loadOaid())) {
                    return loadDeviceId();
                }
            }
        }
        if (!TextUtils.isEmpty(loadOaid())) {
            String oaid = loadOaid();
            saveDeviceId(oaid);
            return oaid;
        }
        String oaid = DeviceIdentifier.getOAID(context);
        if (!TextUtils.isEmpty(oaid) && isValidId(oaid)) {
            saveOaid(oaid);
            saveDeviceId(oaid);
            return oaid;
        }
        try {
            String imei = DeviceIdentifier.getIMEI(context);
            if (!TextUtils.isEmpty(imei) && !imei.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                saveDeviceId(imei);
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String androidId = DeviceIdentifier.getAndroidID(context);
        if (!TextUtils.isEmpty(androidId)) {
            saveDeviceId(androidId);
            return androidId;
        }
        String uid = encodeSalted(UUID.randomUUID().toString());
        saveDeviceId(uid);
        return uid;
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(loadSecureId())) {
            if (!SdkState.isDeviceInfoPending()) {
                return loadSecureId();
            } else {
                if (!TextUtils.isEmpty(loadOaid())) {
                    String secureId = TextCipher.md5Hex(loadOaid()).toLowerCase();
                    if (loadSecureId().equals(secureId)) {
                        return loadSecureId();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(loadOaid())) {
            String secureId = TextCipher.md5Hex(loadOaid()).toLowerCase();
            saveSecureId(secureId);
            return secureId;
        }
        String oaid = DeviceIdentifier.getOAID(context);
        if (!TextUtils.isEmpty(oaid) && isValidId(oaid)) {
            saveOaid(oaid);
            String secureId = TextCipher.md5Hex(loadOaid()).toLowerCase();
            saveSecureId(secureId);
            return secureId;
        }
        try {
            String imei = DeviceIdentifier.getIMEI(context);
            if (!TextUtils.isEmpty(imei) && !imei.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String secureId = TextCipher.md5Hex(imei).toLowerCase();
                saveSecureId(secureId);
                return secureId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String androidId = DeviceIdentifier.getAndroidID(context);
        if (!TextUtils.isEmpty(androidId)) {
            String secureId = TextCipher.md5Hex(androidId).toLowerCase();
            saveSecureId(secureId);
            return secureId;
        }
        String uid = encodeSalted(UUID.randomUUID().toString());
        String secureId = TextCipher.md5Hex(uid).toLowerCase();
        saveSecureId(secureId);
        return secureId;
    }

    public String getFallbackDeviceId() {
        if (!TextUtils.isEmpty(loadCachedId())) {
            return loadCachedId();
        }
        String mac = DeviceUtils.getBestMacAddress();
        if (matchesIdFormat(mac)) {
            saveCachedId(mac);
            return mac;
        }
        String androidId = DeviceIdentifier.getAndroidID(context);
        if (!TextUtils.isEmpty(androidId)) {
            saveCachedId(androidId);
            return androidId;
        }
        String uid = encodeSalted(UUID.randomUUID().toString());
        saveCachedId(uid);
        return uid;
    }

    // Hashes the reversed value-plus-suffix string
    public static String encodeSalted(String raw) {
        return TextCipher.md5Hex(new StringBuilder().append(raw)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).reverse().toString()).toLowerCase();
    }

    public static boolean matchesIdFormat(String value) {
        return value != null && !value.equals("") && value.matches(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isValidId(String id) {
        return id != null && !id.equals("") && !id.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !id.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void saveOaid(String value) {
        storage.put(KEY_OAID, BlockCipherUtils.encrypt(value));
    }

    public static String loadOaid() {
        return BlockCipherUtils.decrypt(storage.get(KEY_OAID));
    }

    public final void saveSecureId(String value) {
        storage.put(KEY_SECURE_ID, BlockCipherUtils.encrypt(value));
    }

    public final String loadSecureId() {
        return BlockCipherUtils.decrypt(storage.get(KEY_SECURE_ID));
    }

    public final void saveDeviceId(String value) {
        storage.put(KEY_DEVICE_ID, BlockCipherUtils.encrypt(value));
    }

    public final String loadDeviceId() {
        return BlockCipherUtils.decrypt(storage.get(KEY_DEVICE_ID));
    }

    public final void saveCachedId(String value) {
        storage.put(KEY_CACHED_ID, BlockCipherUtils.encrypt(value));
    }

    public final String loadCachedId() {
        return BlockCipherUtils.decrypt(storage.get(KEY_CACHED_ID));
    }
}
