/*
 * Stand-in for Umeng share's platform settings (share-core is not served): it keeps the keys and
 * shares nothing. Not the real SDK.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    /**
     * Nothing here reads these values back, while the real SDK uses them when sharing.
     */
    private static final Map<String, String> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("weixin.appId", appId);
        configs.put("weixin.appSecret", appSecret);
    }

    public static void setWXFileProvider(String fileProvider) {
        configs.put("weixin.fileProvider", fileProvider);
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qq.appId", appId);
        configs.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String fileProvider) {
        configs.put("qq.fileProvider", fileProvider);
    }
}
