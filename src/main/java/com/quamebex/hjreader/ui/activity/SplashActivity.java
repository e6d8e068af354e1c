/*
 * The launch activity; it adds nothing to BaseActivity's ad handling.
 */
package com.quamebex.hjreader.ui.activity;

import com.quamebex.hjreader.base.BaseActivity;

public class SplashActivity extends BaseActivity {
}
