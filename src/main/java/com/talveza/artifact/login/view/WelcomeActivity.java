/*
 * Splash screen that decides where the app goes at launch. When the first_enter preference is true
 * or unset, it opens the guide screen and closes. Otherwise the presenter requests an opening ad
 * and answers through onSuccessData or onFailData. Both paths call launch(), which runs a
 * four-second countdown that ends on the main screen. The countdown is cancelled in onPause and
 * started again in onResume. Tapping a complete ad or the skip area cancels it and leaves early.
 */
package com.talveza.artifact.login.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.login.impl.WelcomeView;
import com.talveza.artifact.login.model.WelcomeModel;
import com.talveza.artifact.login.presenter.WelcomePresenter;
import com.talveza.artifact.widget.CustomCountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BasePresenterActivity<WelcomePresenter> implements WelcomeView {

    @BindView(R.id.welcome_img)
    ImageView welcomeImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llWelcome)
    LinearLayout llWelcome;
    /**
     * Set only when the response carries a non-empty ad image. The image tap handler reads it, so
     * a tap before the data arrives, or with no image, does nothing.
     */
    private WelcomeModel model;

    @Override
    protected boolean enabledImmersionBar() {
        return false;

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    public WelcomePresenter setPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setWelcomeView(this);
        // The default is true, so a missing preference counts as a first launch and the ad request
        // is never made.
        boolean firstEnter = (boolean) SpUtils.get(this, "first_enter", true);
        if (firstEnter) {
            UIManager.switcher(this, GuideActivity.class);
            // finish() removes the splash from the back stack, so going back from the guide does
            // not return here.
            finish();
        } else {
            mPresenter.getWelcomeOpenImg(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one before the ad response arrives. The
        // countdown can therefore already be running when launch() is reached.
        if (null != customCountDownTimer) {
            customCountDownTimer.start();
        }
    }

    /**
     * Runs for 4000 ms with a 1000 ms tick. onTick shows whole seconds left: 3999 ms / 1000 gives
     * 3 and is shown as "3s". onFinish sets "0s" and opens the main screen.
     */
    private CustomCountDownTimer customCountDownTimer = new CustomCountDownTimer(4000L, 1000L, 0) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                int seconds = (int) (millisUntilFinished / 1000L);
                // tvTime is null-checked because unbind() clears it while the timer may still be
                // ticking.
                if (null != tvTime && seconds >= 0) {
                    tvTime.setText(seconds + "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            if (null != tvTime) {
                tvTime.setText("0s");
            }
            UIManager.switcher(context, MainActivity.class);
            finish();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps onFinish from opening the main screen while the splash is in the
        // background.
        if (null != customCountDownTimer) {
            customCountDownTimer.cancel();
        }
    }

    @Override
    public void onSuccessData(WelcomeModel welcomeModel) {
        // An ad is used only when the response is non-null, has code 200 and has a non-null ad
        // object. Anything else goes straight to the countdown.
        if (null != welcomeModel && welcomeModel.getCode() == 200 && null != welcomeModel.getJysqAd()) {
            if (StringUtils.isEmpty(welcomeModel.getJysqAd().getOpenImg())) {
                launch();
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.welcome_bg);
                GlideApp.with(context)
                        .asDrawable()
                        .load(welcomeModel.getJysqAd().getOpenImg())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // If the image fails to load, the fallback welcome layout is
                                // shown. Returning false lets Glide still run its normal failure
                                // handling on the target.
                                llWelcome.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                // A loaded image hides the fallback layout. Returning false lets
                                // Glide place the drawable into welcomeImg as usual.
                                llWelcome.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .apply(requestOptions)
                        .into(welcomeImg);
                // The model is stored so an image tap can open the ad link. The countdown starts
                // right away and does not wait for the image.
                this.model = welcomeModel;
                launch();
            }
        } else {
            launch();
        }
    }

    private void launch() {
        // A timer already started in onResume is cancelled before start() is called again.
        if (null != customCountDownTimer) {
            customCountDownTimer.cancel();
        }
        customCountDownTimer.start();
    }

    @Override
    public void onFailData() {
        launch();
    }

    @Override
    public void welcomeLogo(WelcomeModel welcomeModel) {
        if(null != welcomeModel){
            welcomeModel.getMapLogo();
        }
    }

    @OnClick({R.id.welcome_img, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welcome_img:
                // An image tap acts only when the stored ad has both a non-empty title and a
                // non-empty URL.
                if (null != model && model.getCode() == 200 && null != model.getJysqAd()) {
                    if (!StringUtils.isEmpty(model.getJysqAd().getTitle()) && !StringUtils.isEmpty(model.getJysqAd().getUrl())) {
                        // Cancelling first stops onFinish from opening the main screen a second
                        // time after this handler has already opened it.
                        if (null != customCountDownTimer) {
                            customCountDownTimer.cancel();
                        }
                        UIManager.switcher(context, MainActivity.class);
                        // The ad title and link are passed to the web page screen under the keys
                        // "title" and "htmlUrl".
                        Map<String, Object> param = new HashMap<>();
                        param.put("title", model.getJysqAd().getTitle());
                        param.put("htmlUrl", model.getJysqAd().getUrl());
                        UIManager.switcher(context, param, HtmlWebActivity.class);
                        finish();
                    }
                }
                break;
            case R.id.ll_time://跳过
                // Skip takes the same exit as the timer's onFinish, but immediately, after
                // stopping the countdown.
                if (null != customCountDownTimer) {
                    customCountDownTimer.cancel();
                }
                UIManager.switcher(context, MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
