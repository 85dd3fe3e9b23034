/*
 * Shows the privacy page in a WebView, set up the same way as the agreement screen. initView wires
 * the title-bar back button to the WebView history, enables JavaScript and DOM storage, and loads
 * a fixed page under the configured root URL. The nested client keeps every followed link inside
 * the same view.
 */
package com.talveza.artifact.login.view;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseActivity;

/**
 * 隐私协议
 */
public class UserPrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_privacy;
    }
    @Override
    protected void initView() {
        super.initView();

        // Back first unwinds pages opened inside the WebView. The activity closes only when
        // canGoBack() is false.
        titleManager.setLeftLayout(0, R.mipmap.back_left_img, view -> {
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        //设定默认的文本编码，当然，你也可以动态设定
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(ServiceConfig.getRootUrl() + "/hykweb/index/ysxy.html");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient());
        // The mixed-content setting is only available from API 21, hence the version guard around
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
//      自己写的WebViewClient
    private class MyWebViewClient extends WebViewClient {
        /**
         * Reloads the tapped URL into the current view and returns true, so navigation never
         * leaves this screen for a browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
