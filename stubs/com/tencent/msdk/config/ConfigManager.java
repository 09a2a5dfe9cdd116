// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.config;

import android.content.Context;

import com.tencent.msdk.tools.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Settings come from the asset msdkconfig.ini; a system property msdk.KEY overrides KEY. */
public class ConfigManager {
    private static Properties settings;

    public static String readValueByKey(Context context, String key) {
        String value = System.getProperty("msdk." + key);
        if (value == null) {
            value = load(context).getProperty(key);
        }
        return value == null ? null : value.trim();
    }

    /** 0: no real-name check, 1: the SDK UI, 2: the game UI. */
    public static int isRealNameAuth(Context context) {
        try {
            return Integer.parseInt(String.valueOf(readValueByKey(context, "MSDK_REAL_NAME_AUTH")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static synchronized Properties load(Context context) {
        if (settings != null) {
            return settings;
        }
        Properties p = new Properties();
        if (context == null) {
            return p;
        }
        try (InputStream in = context.getAssets().open("msdkconfig.ini")) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.e("msdkconfig.ini not read: " + e);
        }
        settings = p;
        return p;
    }
}
