/*
 * Stand-in for Glide 4, whose AAR needs androidx AARs that are not served: it fetches the image
 * with OkHttp off the main thread and decodes it with BitmapFactory. Not the real library.
 */
package com.bumptech.glide.request.target;

/**
 * Has no methods here, while Glide's Target carries size and lifecycle callbacks.
 */
public interface Target<R> {
}
