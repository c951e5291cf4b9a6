/*
 * Static lookups of environment facts: bitmaps and properties loaded from assets, the OS name, the
 * default time zone id, a channel label chosen from the current network type, and a language tag.
 * Each method stands alone, and asset failures are printed and give null instead of being thrown.
 */
package com.synono.pack;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class SystemUtils {
    public static Bitmap loadBitmap(Context context, String path) {
        AssetManager assets = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = assets.open(path);
            // Returns null when the asset cannot be opened; decodeStream can also return null for
            // data it cannot decode.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Properties loadProperties(Context context, String path) {
        Properties props = null;
        try {
            AssetManager assets = context.getResources().getAssets();
            InputStream is = assets.open(path);
            // props stays null if opening fails, but if load fails after this line a partly
            // filled, non-null object is returned.
            props = new Properties();
            props.load(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return props;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getChannelName() {
        String channel = "";
        NetworkUtils.Channel networkType = NetworkUtils.getNetworkType();
        // Each of the six channels maps to its own decoded label, and any other network type gives
        // an empty string.
        switch (networkType) {
            case CHANNEL_1: {
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case CHANNEL_2: {
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case CHANNEL_3: {
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case CHANNEL_4: {
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case CHANNEL_5: {
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case CHANNEL_6: {
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            default:
                channel = "";
                break;
        }
        return channel;
    }


    public static String getLanguage() {
        // For Chinese, an exact match with zh_CN returns one decoded tag and any other Chinese
        // locale, such as zh_TW, returns another; all other languages return the bare code, such
        // as en.
        if (Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            if (Locale.getDefault().toString().equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return Locale.getDefault().getLanguage();
    }
}
