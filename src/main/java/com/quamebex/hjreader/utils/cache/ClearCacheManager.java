/*
 * Deletes the ObjectBox files in the default directory; null as the name selects the default.
 */
package com.quamebex.hjreader.utils.cache;

import android.content.Context;

import io.objectbox.BoxStore;

public class ClearCacheManager {

    // Deletes the default ObjectBox database files.
    public static void clearObjectBoxAllCache(Context context) {
        BoxStore.deleteAllFiles(context, null);
    }
}
