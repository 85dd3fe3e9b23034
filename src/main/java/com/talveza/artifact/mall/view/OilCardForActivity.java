/*
 * Opens the oil-card application page in the shared web screen by putting a title and the page
 * address into this activity's own intent.
 */
package com.talveza.artifact.mall.view;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.home.view.HtmlWebActivity;

/**
 * The oil-card application: the web page served at UrlConfig.OIL_CARD_FOR.
 */
public class OilCardForActivity extends HtmlWebActivity {

    @Override
    protected void initView() {
        // Both extras are placed on the intent before super.initView() runs, so they are already
        // present during the parent's set-up.
        getIntent().putExtra("title", getString(R.string.home_oil_card_for)).putExtra("htmlUrl", UrlConfig.OIL_CARD_FOR);
        super.initView();
    }
}
