/*
 * Gathers a feedback's system info as a flat string map. It holds the device maker and model, the
 * Android release and API level, the app's package name and version, and the screen size in
 * pixels, all read from Build and the given activity.
 */
package com.talralio.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the device and app details sent along with a feedback
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static Map<String, String> getSystemInfo(Activity activity) {
        // LinkedHashMap keeps insertion order, so the keys come out in the order they are put
        // here.
        Map<String, String> info = new LinkedHashMap<>();

        info.put("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("android_version", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        info.put("app_package", activity.getPackageName());

        try {
            // If the package lookup fails, app_version is left out of the map rather than set to
            // an empty value.
            info.put("app_version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Written as width x height, for example 1080x1920.
        info.put("screen_size", metrics.widthPixels + "x" + metrics.heightPixels);

        return info;
    }
}
