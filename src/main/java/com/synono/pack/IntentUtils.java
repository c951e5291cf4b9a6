/*
 * Static factories for Android Intents: opening a URL, launching an installed app, sharing a file,
 * text or stream, calling or dialling a number, and starting an explicit component. Every factory
 * except getLaunchIntent puts FLAG_ACTIVITY_NEW_TASK on the intent it builds, so it can be started
 * from a non-Activity context. The file helpers chain newFileIntentFromPath to newFileShareIntent
 * to newShareFileIntent, and return null when the file is missing.
 */
package com.synono.pack;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class IntentUtils {
    /**
     * Throws on construction, so the class is used only through its static methods.
     */
    public IntentUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Intent newBrowserIntent(String url) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The url is concatenated onto a fixed prefix as is, without encoding, before parsing.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getLaunchIntent(String packageName) {
        // PackageManager returns null when the package is not installed or has no launcher
        // activity, so callers must check the result.
        return AppContext.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static Intent newViewIntent(String url) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newFileIntentFromPath(String provider, String file) {
        // The first argument is passed on as the chooser title, and the path is turned into a File
        // first.
        return newFileShareIntent(provider, FileUtils.getFileByPath(file));
    }

    public static Intent newUriExtraIntent(String action, String extra) {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newFileShareIntent(String chooserTitle, File file) {
        // Returns null when the file does not exist; otherwise the file is wrapped as a
        // file-scheme Uri through Uri.fromFile.
        if (!FileUtils.isFileExists(file)) {
            return null;
        } else {
            Uri uri = Uri.fromFile(file);
            return newShareFileIntent(chooserTitle, uri);
        }
    }

    public static Intent newCallIntent(String phone) {
        return new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newDialIntent(String phone) {
        return new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newShareFileIntent(String chooserTitle, Uri uriFile) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), chooserTitle);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), uriFile);
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setFlags replaces all flags rather than adding one, which gives the same result on this
        // fresh intent.
        return intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newShareTextIntent(String message) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        return intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newComponentIntent(String packageName, String callingActivity) {
        // Same as the three-argument form, with no extras.
        return newComponentIntent(packageName, callingActivity, null);
    }

    public static Intent newComponentIntent(String targetPkg, String targetCls, Bundle args) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Extras are copied only when a bundle is given. The ComponentName makes the intent
        // explicit.
        if (args != null) {
            intent.putExtras(args);
        }

        intent.setComponent(new ComponentName(targetPkg, targetCls));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newActionIntent() {
        return (new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent newStreamIntent(Uri uri) {
        Intent shareIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));

        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // Granting read permission lets the receiving app open the stream Uri.
        return shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
