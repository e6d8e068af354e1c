/*
 * Puts one object into the application's ObjectBox store, inserting it or overwriting the object
 * with the same id.
 */
package com.quamebex.hjreader.utils;

import com.quamebex.hjreader.base.BWNApplication;

public class ObjectBoxUtils {

    public static <T> void addData(T data, Class<T> tClass) {
        BWNApplication.applicationContext.getBoxStore().boxFor(tClass).put(data);
    }
}
