/*
 * Stand-in for Glide 4, whose AAR needs androidx AARs that are not served: it fetches the image
 * with OkHttp off the main thread and decodes it with BitmapFactory. Not the real library.
 */
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Nothing is cached: skipMemoryCache and diskCacheStrategy are taken and left unused.
 */
public class RequestOptions {
    public int placeholderId;
    public int errorId;
    public BitmapTransformation transformation;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions transform(BitmapTransformation transformation) {
        this.transformation = transformation;
        return this;
    }
}
