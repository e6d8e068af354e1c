/*
 * Shows a server-supplied image ad in a FrameLayout with Glide and opens its link when tapped.
 * webAdShow prepares an ImageView, picks a placeholder by positionFlag and dark mode, starts
 * loadImage and attaches a click handler that goes through ClickWebAd. loadImage's listener
 * reports slot 0 to the caller on both success and failure, and on failure trims or resizes the
 * layout for other slots. One static click time is shared by every ad this class shows.
 */
package com.quamebex.hjreader.ui.bwad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quamebex.hjreader.R;
import com.quamebex.hjreader.ui.activity.WebViewActivity;
import com.quamebex.hjreader.ui.utils.ImageUtil;
import com.quamebex.hjreader.ui.utils.MyToast;
import com.quamebex.hjreader.utils.SystemUtil;
import com.quamebex.hjreader.utils.webUtils.WebJsEvent;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WebAdShow {

    /**
     * Starts at 0, so the first click always passes; being static, a click on one ad also blocks
     * quick clicks on any other.
     */
    private static long clickTime;

    /**
     * ad_url_type 2 opens the link outside the app; any other value opens WebViewActivity with the
     * link, title, advert id and link type as extras.
     */
    public static void ClickWebAd(Activity activity, BaseAd baseAd, int positionFlag) {
        Intent intent = new Intent();
        if (baseAd.ad_url_type != 2) {
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("url", baseAd.ad_skip_url);
            intent.putExtra("title", baseAd.ad_title);
            intent.putExtra("advert_id", baseAd.advert_id);
            intent.putExtra("ad_url_type", baseAd.ad_url_type);

            activity.startActivity(intent);
        } else {// 跳转外部浏览器
            WebJsEvent.openOutWeb(activity, baseAd.ad_skip_url);
        }
    }

    /**
     * def_img_id serves as both the placeholder and the error image; it is 0 for slot 0.
     */
    private static void loadImage(Activity activity, FrameLayout showAdLayout, BaseAd baseAd,
                                  int positionFlag, SdkAdLoadResult sdkAdLoadResultOut, ImageView adImageView, int def_img_id) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(def_img_id)
                .error(def_img_id)
                .skipMemoryCache(false) // 不能跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存所有版本的图像

        // Corners are rounded by 8 dp except in slot 3, which stays square; the second argument is
        // a margin of 0.
        RequestOptions myOptions = requestOptions.transform(new RoundedCornersTransformation(positionFlag == 3 ? 0 : ImageUtil.dp2px(activity, 8.0F), 0));
        Glide.with(activity)
                .load(baseAd.ad_image)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .apply(myOptions)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Slot 0 with a caller reports the failure as a render success using the
                        // ad's size.
                        if (positionFlag == 0 && sdkAdLoadResultOut != null) {
                            sdkAdLoadResultOut.onRenderSuccess(adImageView, baseAd.ad_width, baseAd.ad_height);
                            return true;
                        }
                        // The banner keeps its first child and drops the rest.
                        if (positionFlag == 3) {
                            int childCount = showAdLayout.getChildCount();
                            if (childCount > 1) {
                                showAdLayout.removeViews(1, childCount - 1);
                            }
                        } else if (positionFlag != -1) {
                            // Other slots except -1 get a height of one third of the image width
                            // in integer math, so 900 px wide gives 300 px.
                            ViewGroup.LayoutParams layoutParams = showAdLayout.getLayoutParams();
                            layoutParams.height = adImageView.getWidth() * 500 / 1500;
                            showAdLayout.setLayoutParams(layoutParams);
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable; slot 0 also tells the
                        // caller.
                        if (positionFlag == 0) {
                            if (sdkAdLoadResultOut != null) {
                                sdkAdLoadResultOut.onRenderSuccess(adImageView, baseAd.ad_width, baseAd.ad_height);
                            }
                            return false;
                        }
                        if (positionFlag == 3) {
                            // The banner image is stretched to fill its parent once it loads.
                            ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            adImageView.setLayoutParams(layoutParams);
                        }
                        return false;
                    }
                })
                .into(adImageView);
    }

    @SuppressLint("CheckResult")
    public static void webAdShow(Activity activity, FrameLayout showAdLayout, BaseAd baseAd,
                                 int positionFlag, SdkAdLoadResult sdkAdLoadResultOut) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // An existing ImageView with id list_ad_view_img is reused. Otherwise the layout is
        // cleared and a new one is sized from ad_width and ad_height in pixels, falling back to
        // MATCH_PARENT when a value is 0.
        ImageView adImageView = showAdLayout.findViewById(R.id.list_ad_view_img);
        if (adImageView == null) {
            showAdLayout.removeAllViews();
            adImageView = new ImageView(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (baseAd.ad_width != 0) {
                layoutParams.width = baseAd.ad_width;
            }
            if (baseAd.ad_height != 0) {
                layoutParams.height = baseAd.ad_height;
            }
            showAdLayout.addView(adImageView, layoutParams);
        }

        // 默认占位图
        int def_img_id = 0;
        // Slot 0 keeps 0 and shows no placeholder; slots 3 and -1 always use the white image on a
        // white_ad background; the others follow dark mode.
        if (positionFlag == 0) {
            // 不使用占位图
        } else if (positionFlag == 3 || positionFlag == -1) {
            showAdLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_ad));
            adImageView.setImageResource(R.mipmap.icon_def_ad_white_bg);
            def_img_id = R.mipmap.icon_def_ad_white_bg;
        } else {
            if (SystemUtil.isAppDarkMode(activity)) {
                adImageView.setImageResource(R.mipmap.icon_def_ad_black_bg);
                def_img_id = R.mipmap.icon_def_ad_black_bg;
            } else {
                adImageView.setImageResource(R.mipmap.icon_def_ad_white_bg);
                def_img_id = R.mipmap.icon_def_ad_white_bg;
            }
        }

        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        adImageView.setVisibility(View.VISIBLE);

        // The placeholder is set before loading starts, so it shows until the image arrives.
        loadImage(activity, showAdLayout, baseAd, positionFlag, sdkAdLoadResultOut, adImageView, def_img_id);

        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link shows an error toast and does not count as a click.
                if (TextUtils.isEmpty(baseAd.ad_skip_url)) {
                    MyToast.ToastError(activity, R.string.web_ad_url_error);
                    return;
                }

                // 防止短时间内重复点击
                long currentTime = System.currentTimeMillis();
                // Only a click more than 700 ms after the last accepted one opens the ad: 500 ms
                // later is ignored, 800 ms later goes through.
                if (currentTime - clickTime > 700) {
                    clickTime = currentTime;
                    ClickWebAd(activity, baseAd, positionFlag);
                }
            }
        });
    }
}
