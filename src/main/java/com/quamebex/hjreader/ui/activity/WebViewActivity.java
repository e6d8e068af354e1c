/*
 * Shows one page in a WebView that fills the screen. The URL and the title come from the intent's
 * "url" and "title" extras.
 */
package com.quamebex.hjreader.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.quamebex.hjreader.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
