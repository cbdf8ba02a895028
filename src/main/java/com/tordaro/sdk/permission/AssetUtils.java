/*
 * Loads a properties file from the app's assets into a map of strings, trimming each key and
 * value. If opening, parsing or converting throws, it returns null instead of a map.
 */
package com.tordaro.sdk.permission;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * @packageName com.tordaro.sdk.permission
 * @class name：AssetUtils
 * @describe 配置参数工具类
 */
public class AssetUtils {

    /**
     * 获取asset 目录下指定配置文件的参数
     * @param context 上下文
     * @param prop asset 目录下的配置文件名
     * @return 参数表，读取失败时为 null
     */
    public static Map<String, String> getAssetPropConfig(Context context,String prop) {
        // Try-with-resources closes the asset stream on both the success path and the null return.
        try (InputStream is = context.getAssets().open(prop)) {
            Properties p = new Properties();
            p.load(is);
            Map<String, String> result = new HashMap<>();
            for (Object key : p.keySet()) {
                String trimmedKey = key.toString().trim();
                String trimmedValue = p.get(key).toString().trim();
                // Trimming can make two keys equal, such as "a" and "a ". Only the first one in
                // the key set's iteration order is kept, and Properties does not fix that order.
                if (!result.containsKey(trimmedKey)) {
                    result.put(trimmedKey, trimmedValue);
                }
            }
            return result;
        } catch (Exception ignored) {
            // Callers must check for null. ProtocolGuideline treats null as having no config.
            return null;
        }
    }
}
