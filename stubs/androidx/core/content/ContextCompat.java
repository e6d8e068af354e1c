/*
 * Stand-in for androidx.core's ContextCompat (androidx.core is not served): the one call the app
 * makes, on the platform's own API.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    /**
     * Always calls Context.getColor, which needs API 23, while the library also serves older APIs.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
