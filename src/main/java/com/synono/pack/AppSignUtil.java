package com.synono.pack;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** 应用包名和签名 */
public final class AppSignUtil {

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    /** 获取签名的 MD5（大写十六进制） */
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
