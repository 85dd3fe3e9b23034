/*
 * Shows the user's QR code image, and adds a share button to the title bar when a share link was
 * passed in. initView reads the qrcode path and shareUrl from the launching intent. It then loads
 * the image through Glide from the service root URL plus "/hykweb" plus that path, with a
 * placeholder shown until it arrives.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.UMengShareManager;
import com.talveza.artifact.common.utils.StringUtils;

public class MineImgCodeActivity extends BaseActivity {

    @BindView(R.id.mine_code_img)
    ImageView mineCodeImg;

    /**
     * Starts empty, but is replaced by the intent extra whenever an intent is present.
     */
    private String qrcode = "";
    String shareTitle;
    String shareUrl;
    String shareSonTitle;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("我的二维码");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        Intent intent = getIntent();
        if (intent != null) {
            qrcode = intent.getStringExtra("qrcode");
            shareUrl = intent.getStringExtra("shareUrl");
        }

        // The title and subtitle are fixed, non-empty literals, so the check below depends only on
        // shareUrl from the intent.
        shareTitle = "注册享受超低折扣充值";
        shareSonTitle = "中石化中石油合作充值平台，注册即送大量新手红包！";
        //分享内容齐全时才显示分享按钮
        if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareSonTitle) && !StringUtils.isEmpty(shareUrl)) {
            titleManager.setRightLayout(0, R.mipmap.icon_share, () -> {
                // The dialog's three listeners share the same link, title and subtitle. They
                // differ only in the share target: WeChat chat, WeChat Moments or QQ.
                DialogManager.getShareDialog(context, view -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.WEIXIN),
                        view -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.WEIXIN_CIRCLE),
                        view -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.QQ)).show();
            });
        }
        // The placeholder stays visible until Glide finishes loading, or if the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        GlideApp.with(context).asDrawable().load(ServiceConfig.getRootUrl() + "/hykweb" + qrcode).apply(options).into(mineCodeImg);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_img_code;
    }
}
