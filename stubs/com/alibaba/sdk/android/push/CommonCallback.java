/*
 * Stand-in for Alibaba cloud push's callback type, which no reachable registry serves.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
