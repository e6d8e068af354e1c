/*
 * Eager singleton: the instance is created when the class loads, and getInstance always returns
 * it.
 */
package com.quamebex.hjreader.ui.bwad;

public class AdReadCachePool {
    private static final AdReadCachePool adReadCachePool = new AdReadCachePool();

    public static AdReadCachePool getInstance() {
        return adReadCachePool;
    }
}
