package com.synono.pack;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The installed app's package name and signing certificate.
 */
public final class AppSignUtil {

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    /**
     * The MD5 fingerprint (upper-case hex) of the package's first signing certificate, or "" if it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(String packageName) {
        try {
            Signature[] signatures = AppContext.get().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            return ConvertUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
