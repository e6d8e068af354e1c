/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk, which no reachable registry serves: it
 * serves ads that no network sends, so that the app's ad code runs. Not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTAdDislike {

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    // A long press on the ad's view chooses the dislike option.
    static void onLongPress(View adView, DislikeInteractionCallback callback) {
        adView.setOnLongClickListener(v -> {
            callback.onShow();
            callback.onSelected(0, "dislike", false);
            return true;
        });
    }
}
