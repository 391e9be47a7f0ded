package com.evberen.ottsdk.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device facts sent with sign-in and session requests. app_version is the host app's version
 * name, filled by init(context) when the preference manager is made.
 */
public class DeviceUtils {

    public static String os_version = Build.VERSION.RELEASE;
    public static String deviceManufacturer = Build.MANUFACTURER;
    public static String app_version = "";

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                app_version = name;
            }
        } catch (Exception e) {
            OttLog.error("DeviceUtils", "app version not found: " + e);
        }
    }
}
