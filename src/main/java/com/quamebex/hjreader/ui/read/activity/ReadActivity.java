/*
 * The reading screen; its shown ads and ad loaders follow its lifetime through BaseActivity.
 */
package com.quamebex.hjreader.ui.read.activity;

import com.quamebex.hjreader.base.BaseActivity;

public class ReadActivity extends BaseActivity {
}
