/*
 * Field names match the JSON keys the server sends, such as ad_android_key and advert_id, so
 * renaming a field breaks parsing.
 */
package com.quamebex.hjreader.ui.bwad;

/**
 * An ad as the server describes it.
 */
public class BaseAd {
    public int ad_width;
    public int ad_height;
    public int ad_type;
    public int ad_url_type;
    public String ad_android_key;
    public String advert_id;
    public String ad_skip_url;
    public String ad_title;
    public String ad_image;
}
