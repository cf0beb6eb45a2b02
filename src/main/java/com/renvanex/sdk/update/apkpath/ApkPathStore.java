package com.renvanex.sdk.update.apkpath;

import android.content.Context;

/**
 * Records the path of the apk being installed in the app's SharedPreferences.
 */
public final class ApkPathStore {
    public static final String PREFS_NAME = "update_apk";
    public static final String KEY_APK_PATH = "apk_path";

    public static void save(Context context, String apkPath) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_APK_PATH, apkPath).apply();
    }
}
