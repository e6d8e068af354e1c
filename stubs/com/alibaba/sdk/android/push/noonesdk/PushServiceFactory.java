/*
 * Stand-in for Alibaba cloud push, which no reachable registry serves: registering gives this
 * install a device id of its own, with no push server behind it. Not the real SDK.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static CloudPushService cloudPushService;

    public static void init(Context context) {
        if (cloudPushService == null) {
            cloudPushService = new CloudPushService();
        }
    }

    // Before init the service cannot register.
    public static CloudPushService getCloudPushService() {
        return cloudPushService != null ? cloudPushService : new CloudPushService();
    }

    public static class CloudPushService {
        private String deviceId;

        public void register(Context context, CommonCallback callback) {
            if (this != cloudPushService) {
                callback.onFailed("NOT_INIT", "PushServiceFactory.init was not called");
                return;
            }
            if (deviceId == null) {
                // The id lives only in this object, so each new process gets a new one, while the
                // real SDK gets a lasting id from its push server.
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            callback.onSuccess("success");
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
