/*
 * Stores boolean switches in one private SharedPreferences file, so a value saved with put is what
 * get returns on later launches; both methods reopen the same file by name on every call.
 */
package com.tordaro.sdk.permission;

import android.content.Context;

/**
 * @packageName com.tordaro.sdk.permission
 * @class name：SPUtils
 * @describe 应用 SharedPreferences 中的开关，在各次启动之间保留
 */
public class SPUtils {

    private static final String FILE_NAME = "mzma_sdk_config";

    /**
     * 读取开关，未保存过时返回默认值
     */
    public static Object get(Context context, String key, boolean defaultValue) {
        // The boolean comes back boxed as Object, so callers must cast it; a key that was never
        // written yields defaultValue.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * 保存开关
     */
    public static void put(Context context, String key, boolean value) {
        // apply writes to disk in the background, but get sees the new value at once.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
