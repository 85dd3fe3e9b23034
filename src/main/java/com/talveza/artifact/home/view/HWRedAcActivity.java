/*
 * Shows one fixed web page in an activity, with JavaScript and DOM storage turned on, and keeps
 * every link the page opens inside the same WebView. The title bar's back button walks the
 * WebView's history first and closes the activity only when there is no earlier page.
 */
package com.talveza.artifact.home.view;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;

/**
 * 领取ac
 */
public class HWRedAcActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void initView() {
        super.initView();


        // Pages opened from links build up history here, so back steps through them before the
        // screen is finished.
        titleManager.setLeftLayout(0, R.mipmap.back_left_img, v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("http://www.app.example/h5/#/pages/hongbao88/hongbao88");
        //设置默认为utf-8
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
        //特别注意：5.0以上 allow mixed content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//如果API级别>=21,即5.0以上
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Loading each requested URL into the same view and returning true stops links from leaving
     * the activity, which is what gives the back button a history to walk.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    @Override
    protected int getLayoutRes() {
        // The layout must contain the webView id, because the bound field is required when the
        // view is bound.
        return R.layout.activity_user_agreement;
    }

}
