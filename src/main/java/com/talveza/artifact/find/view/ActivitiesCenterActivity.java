/*
 * Opens the activities centre web page by putting a title and URL into this screen's intent
 * extras, then letting the inherited web screen set itself up from them.
 */
package com.talveza.artifact.find.view;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.home.view.HtmlWebActivity;

/**
 * The activities centre: the web page served at UrlConfig.ACTIVITIES_CENTER.
 */
public class ActivitiesCenterActivity extends HtmlWebActivity {

    @Override
    protected void initView() {
        // The extras have to be in place before super.initView() runs.
        getIntent().putExtra("title", getString(R.string.home_activities_center)).putExtra("htmlUrl", UrlConfig.ACTIVITIES_CENTER);
        super.initView();
    }
}
