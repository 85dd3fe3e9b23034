/*
 * Shows a screen with a title, a back icon in the left slot and one image that Glide loads from a
 * fixed remote address into the bound ImageView.
 */
package com.talveza.artifact.kl;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseFragActivity;

public class DialogReqistActivity  extends BaseFragActivity {
    @BindView(R.id.home_dialog_img)
    ImageView home_dialog_img;

    @Override
    protected void initView() {
        titleManager.setTitleTxt("新手送2888元加油红包");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);
        // home_dialog_img is set by the ButterKnife binding, so it must be bound before initView
        // runs.
        Glide.with(context).load("http://wap.sample-app.example/hykweb/upload/2888.jpg").into(home_dialog_img);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dialog_reqist;
    }
}
