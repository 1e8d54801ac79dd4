/*
 * Runs ChooseCommuity unchanged, including how it saves the pick, and only replaces the title set
 * there.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;

/**
 * Community search: ChooseCommuity's list under its own title.
 */
public class SearchActivity extends ChooseCommuity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索社区");
    }
}
