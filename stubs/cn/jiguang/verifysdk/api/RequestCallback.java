/*
 * Stand-in for JiGuang verification's callback type, which no reachable registry serves.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
