/*
 * Shows a static layout under a transparent status bar; initView only configures the bar, and the
 * layout resource supplies all content.
 */
package com.talveza.artifact.kl;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseFragActivity;

public class NewRegistActivity extends BaseFragActivity {

    @Override
    protected void initView() {
        setTransparentStatusBar(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_regist;
    }

    /**
     * With true, dark icons sit over a transparent bar and, because fitsSystemWindows is false,
     * the layout extends beneath it; this class only passes true.
     */
    private void setTransparentStatusBar(boolean transparent) {
        if (transparent) {
            mImmersionBar.statusBarDarkFont(true, 0f)//状态栏字体是深色，不写默认为亮色
                    .fitsSystemWindows(false)//false加了后不占用状态栏地方
                    .statusBarColor(R.color.transparent)
                    .supportActionBar(false)
                    .init();
        } else {
            mImmersionBar.statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .supportActionBar(false)
                    .init();
        }
    }

}
