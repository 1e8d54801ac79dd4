package com.zaltatia.community.activity;

import com.zaltatia.community.base.BaseActivity;

/**
 * 联系方式
 */
public class PhoneBookActivity extends BaseActivity {
}
