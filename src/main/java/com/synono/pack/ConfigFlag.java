/*
 * Reads a properties file from a fixed decoded path when constructed, and sets enabled only when
 * one decoded property equals one decoded value.
 */
package com.synono.pack;

import android.content.Context;

import java.io.File;
import java.util.Properties;

public class ConfigFlag {
    public static final String CONFIG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{})
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public boolean enabled = false;

    public ConfigFlag(Context context) {
        Properties p = SystemUtils.loadProperties(context, CONFIG_PATH);
        // A null result from loadProperties leaves enabled at its false default instead of
        // failing.
        if (p == null) {
            return;
        }
        String flag = p.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing property gives null, which also keeps the flag false.
        if (flag != null && flag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            enabled = true;
        }
    }

    public static ConfigFlag create(Context context) {
        return new ConfigFlag(context);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
