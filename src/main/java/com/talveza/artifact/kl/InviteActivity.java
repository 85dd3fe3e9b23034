/*
 * Invite screen that loads the signed-in user's account info using the stored token. It then sums
 * the referral orders into count and amount labels, draws a QR code of the share link and wires
 * the button to a three-target share dialog. The network callback runs both steps in order,
 * onGetMineInfo then initShare, only when the response code is 200; any other code shows the
 * response message as a toast. The status bar is made transparent so the layout draws beneath it.
 */
package com.talveza.artifact.kl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseFragActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UMengShareManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.model.MineInfoModel;

import java.util.Map;

public class InviteActivity extends BaseFragActivity {
    /**
     * These four views are looked up in initView and later used from the network callback, so
     * initView must run before the response arrives.
     */
    TextView tv_amount;
    TextView tv_count;
    View erweima;
    View bt;

    @Override
    protected void initView() {
        setTransparentStatusBar(true);
        tv_amount=findViewById(R.id.tv_amount);
        tv_count=findViewById(R.id.tv_count);
        erweima=findViewById(R.id.erweima);
        bt=findViewById(R.id.bt);
        getMineInfo(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public  void initShare(MineInfoModel model){
        if (model!=null&&!TextUtils.isEmpty(model.getShareReg())) {
             // Uses the view's measured size, which is 0 by 0 if no layout pass has happened yet
             // when the response arrives.
             Bitmap bitmap = ZXingUtils.createQRImage(model.getShareReg(), erweima.getMeasuredWidth(),erweima.getMeasuredHeight());
            erweima.setBackground(new BitmapDrawable(bitmap));
            // The listener is attached only once a non-empty share link arrives, so before that
            // the button does nothing.
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(model.getShareReg());
                }
            });
        }
    }
    /**
     * The three dialog listeners send the same URL, title and text and differ only in the
     * SHARE_MEDIA target: WEIXIN, WEIXIN_CIRCLE and QQ.
     */
    public void share(final String url){ DialogManager.getShareDialog(context, v -> {
        UMengShareManager.shareWeb(context,url ,
                "注册享受超低折扣充值","中石化中石油合作充值平台，注册即送大量新手红包！", "", SHARE_MEDIA.WEIXIN);
    }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UMengShareManager.shareWeb(context,url ,
                    "注册享受超低折扣充值","中石化中石油合作充值平台，注册即送大量新手红包！", "", SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }, v->{ UMengShareManager.shareWeb(context,url ,
            "注册享受超低折扣充值","中石化中石油合作充值平台，注册即送大量新手红包！", "", SHARE_MEDIA.QQ); }).show(); }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite;
    }
    public void getMineInfo(Context context){
        Map<String,String> map= UrlConfig.getCommonMap();
        // The request carries the common parameters plus the session token held by
        // BaseApplication.
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMineInfo(context,map,new MyObserver<MineInfoModel>(){
            @Override
            public void onNext(MineInfoModel model) {
                // Any exception here, including one from a null model or from the UI updates, is
                // only printed, so the user sees nothing.
                try {
                if (200== model.getCode()){
                    onGetMineInfo(model);
                        initShare(model);

                }else {
                    ToastManager.showToast(context,model.getMsg());
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures go straight to a toast, and the labels and button stay
                // unset.
                ToastManager.showToast(context,e);
            }
        });
    }
    /**
     * Counts orders whose uderphone differs from the logged-in account and sums their addbalance.
     * Example: account A with orders from A (5.0), B (10.0) and C (2.5) gives count 2 and amount
     * 12.5. A null or empty list leaves the labels untouched, while a null account skips every
     * order and shows 0 and 0.0.
     */
    public void onGetMineInfo(MineInfoModel result){
        if (result!=null&&result.jysqShareOrderList!=null&&result.jysqShareOrderList.size()>0){
            int count=0;
            float amount=0.0f;
            for (int i=0;i<result.jysqShareOrderList.size();i++){
                MineInfoModel.JysqShareOrder model=result.jysqShareOrderList.get(i);
                String phone=BaseApplication.getInstance().getAccount();
                if(phone!=null&&!phone.equals(model.uderphone)) {
                    count++;
                    amount +=model.addbalance;
                }
            }

            tv_count.setText(""+count);
            // Float concatenation prints with no fixed decimals, for example 12.5 or 0.0.
            tv_amount.setText(""+amount);
        }
    }
    /**
     * true gives dark icons over a transparent bar with content extending under it; false gives a
     * white bar with content below it.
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
