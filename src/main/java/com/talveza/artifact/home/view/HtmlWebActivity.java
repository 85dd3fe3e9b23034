/*
 * Shows a web page inside a WebView, driven by intent extras. initView reads the page URL, title
 * and share fields, then sets up the title bar's back and optional share buttons. It then
 * configures the WebView, attaches the page and browser clients, exposes JavaMethod to scripts,
 * appends a query with the login token and loads the page. pageUrl is written by
 * MyWebViewClient.onPageStarted and read by JavaMethod.getToken, so token handover follows
 * whatever page is currently loading. Links containing "pageAct=" open native screens instead of
 * loading, and both back paths walk the web history before leaving the activity.
 */
package com.talveza.artifact.home.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.manager.UMengShareManager;
import com.talveza.artifact.common.utils.LogUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.login.view.LoginPwdActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.view.MallActivity;
import com.talveza.artifact.mine.view.SuggestActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载html
 */

public class HtmlWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Title for the title bar; null or empty falls back to the app name.
     */
    private String title = null;
    /**
     * Starts as the raw extra; initView then replaces it with the URL that has the query appended,
     * and getToken compares hosts against that final value.
     */
    private String htmlUrl = null;
    private String shareTitle = null;//分享标题
    private String shareSonTitle = null;//分享内容
    private String shareUrl = null;//分享链接
    private String shareImg = null;//分享图
    /**
     * Volatile because it is written by the page client on the UI thread and read by getToken on
     * the script bridge thread; stays null if no URL was given.
     */
    private volatile String pageUrl = null;//当前页面地址

    @Override
    protected void initView() {
        super.initView();
        // Without an intent every extra stays null, so the title falls back and nothing is loaded.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            htmlUrl = intent.getStringExtra("htmlUrl");
            shareTitle = intent.getStringExtra("shareTitle");
            shareSonTitle = intent.getStringExtra("shareSonTitle");
            shareUrl = intent.getStringExtra("shareUrl");
            shareImg = intent.getStringExtra("shareImg");
        }
        if (!StringUtils.isEmpty(title)) {
            titleManager.setTitleTxt(title);
        } else {
            titleManager.setTitleTxt(getString(R.string.app_name));
        }
        // The title-bar arrow steps back through web history first and finishes the activity only
        // when there is no page left to return to.
        titleManager.setLeftLayout(0, R.mipmap.back_left_img, v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        //点击顶部分享
        if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(shareSonTitle) && !StringUtils.isEmpty(shareUrl)) {
            // The share button is added only when title, subtitle and link are all non-empty; the
            // image may still be null. The three dialog entries share the same content and differ
            // only in the SHARE_MEDIA target passed to shareWeb.
            titleManager.setRightLayout(0, R.mipmap.icon_share, () -> {
                DialogManager.getShareDialog(context,
                        v -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg, SHARE_MEDIA.WEIXIN), //分享到微信好友
                        v -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg, SHARE_MEDIA.WEIXIN_CIRCLE), //分享到微信朋友圈
                        v -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg, SHARE_MEDIA.QQ)) //分享到QQ
                        .show();
            });
        }
        //允许js自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕，两者合用
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        // Needed both for the page's own scripts and for the "android" bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        //设置WebView是否使用其内置的变焦机制
        webView.getSettings().setBuiltInZoomControls(true);
        //设置WebView是否应该支持使用屏幕控件或手势进行缩放
        webView.getSettings().setSupportZoom(true);
        //设置WebView是否应该使用其屏幕缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        //不使用缓存:
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置默认的文本编码名称使用解码页面时,HTML的自己
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置布局算法为单列
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Combined with the wide viewport, the page first opens zoomed out to fit the screen
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        //当一个页面加载时发生各种通知的事件
        webView.setWebViewClient(new MyWebViewClient());
        //主要处理javascript的对话框、网站图标、网站标题
        webView.setWebChromeClient(new MyWebChromeClient());
        //设置水平滚动条是否存在
        webView.setHorizontalScrollBarEnabled(true);
        //关闭垂直方向的边缘渐隐效果
        webView.setVerticalFadingEdgeEnabled(false);
        //设置垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        //将java代码类（JavaMethod）公布到js环境中
        JavaMethod method = new JavaMethod();
        // Page scripts reach the bridge as window.android; only methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(method, "android");
        webView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MB.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Mixed content mode exists only from API 21; with NEVER_ALLOW an HTTPS page will not load
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // With no URL the WebView is configured but left blank.
        if (!StringUtils.isEmpty(htmlUrl)) {
            String token = "";
            try {
                // Falls back to "" both when no token is stored and when reading it throws, so the
                // query below is always built.
                token = TextUtils.isEmpty(BaseApplication.getInstance().getToken()) ? "" : BaseApplication.getInstance().getToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
            htmlUrl = htmlUrl + "?wap=android&token=" + token;
            // Seeded here so that getToken can answer even before onPageStarted has fired for the
            // first load.
            pageUrl = htmlUrl;
            webView.loadUrl(htmlUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same history-first rule as the title-bar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * js和java互调
     */
    class JavaMethod {

        /**
         * 获取token，只给本页面所在站点的页面
         */
        @JavascriptInterface
        public String getToken() {
            // Returns "{}" when there is no token, pageUrl is null, or the current host differs
            // from the loaded URL's host. Example: the loaded URL is on a.com and the user follows
            // a link to b.com, so getToken on b.com returns "{}".
            JSONObject jsonObject = new JSONObject();
            try {
                // TextUtils.equals counts two null hosts as equal.
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getToken()) && pageUrl != null
                        && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(htmlUrl).getHost())) {
                    jsonObject.put("token", BaseApplication.getInstance().getToken());
                    jsonObject.put("phone", BaseApplication.getInstance().getAccount());
                }
                // Logged whether or not a token was returned.
                LogUtils.i("getToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        /**
         * 显示提示信息
         */
        @JavascriptInterface
        public void toastMsg(String msg) {
            // Shows whatever text the page passes in.
            ToastManager.showToast(context, msg);
        }
    }

    /**
     * 处理网页标题、弹框及加载进度
     */
    private class MyWebChromeClient extends WebChromeClient {
        //接收网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only delegates, so the title bar keeps the intent title or the app name rather than
            // the page title.
            super.onReceivedTitle(view, title);
        }

        //javascript会调用这个方法
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Default alert handling.
            return super.onJsAlert(view, url, message, result);
        }

        //网页加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                //设置进度
                progressBar.setProgress(newProgress);
                // Hidden once progress reaches 99 or more; nothing here makes it visible again, so
                // later navigations show no bar.
                if (newProgress >= 99) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 添加跳转
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Tracks the page now loading so getToken checks the host of the current page, not the
            // first one.
            pageUrl = url;
        }

        /**
         * Older string-based callback; the WebResourceRequest overload below does the same
         * dispatch on API 24 and up.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //判断是否包含跳转链接的字符串
            if (!StringUtils.isEmpty(url) && url.contains("pageAct=")) {
                // Takes everything from "pageAct=" to the end, so the switch needs an exact match.
                // "x?pageAct=3" gives "pageAct=3" and opens the recharge screen, but
                // "x?pageAct=3&a=1" matches no case and falls through to return false.
                String pageAct = url.substring(url.indexOf("pageAct="), url.length());
                // Any pageAct link while logged out opens login instead, keeps this activity, and
                // blocks the link.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return true;
                }
                // Most cases finish this activity after launching the target; 5 and 8 keep it on
                // the back stack, and 6 swallows the link without navigating.
                switch (pageAct) {
                    case "pageAct=1": //密码登录页
                        UIManager.switcher(context, LoginPwdActivity.class);
                        finish();
                        return true;
                    case "pageAct=2": //注册或登录页
                        UIManager.switcher(context, RegisterOrLoginActivity.class);
                        finish();
                        return true;
                    case "pageAct=3": //油卡充值页
                        UIManager.switcher(context, RechargeActivity.class);
                        finish();
                        return true;
                    case "pageAct=4": //充值套餐页
                        UIManager.switcher(context, RechargePackageActivity.class);
                        finish();
                        return true;
                    case "pageAct=5": //问题反馈
                        UIManager.switcher(context, SuggestActivity.class);
                        return true;
                    case "pageAct=6": //不做跳转
                        return true;
                    case "pageAct=7": //进入商城
                        UIManager.switcher(context, MallActivity.class);
                        finish();
                        return true;
                    case "pageAct=8": //进入500元充值页
                        // The suggested amount is passed to the package screen as the
                        // "adviceMoney" extra.
                        Map<String, Object> map = new HashMap<>();
                        map.put("adviceMoney", 500);
                        UIManager.switcher(context, map, RechargePackageActivity.class);
                        return true;
                }
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!StringUtils.isEmpty(request.getUrl().toString()) && request.getUrl().toString().contains("pageAct=")) {
                String pageAct = request.getUrl().toString().substring(request.getUrl().toString().indexOf("pageAct="), request.getUrl().toString().length());
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return true;
                }
                switch (pageAct) {
                    case "pageAct=1": //密码登录页
                        UIManager.switcher(context, LoginPwdActivity.class);
                        finish();
                        return true;
                    case "pageAct=2": //注册或登录页
                        UIManager.switcher(context, RegisterOrLoginActivity.class);
                        finish();
                        return true;
                    case "pageAct=3": //油卡充值页
                        UIManager.switcher(context, RechargeActivity.class);
                        finish();
                        return true;
                    case "pageAct=4": //充值套餐页
                        UIManager.switcher(context, RechargePackageActivity.class);
                        finish();
                        return true;
                    case "pageAct=5": //问题反馈
                        UIManager.switcher(context, SuggestActivity.class);
                        return true;
                    case "pageAct=6": //不做跳转
                        return true;
                    case "pageAct=7": //进入商城
                        UIManager.switcher(context, MallActivity.class);
                        finish();
                        return true;
                    case "pageAct=8": //进入500元充值页
                        Map<String, Object> map = new HashMap<>();
                        map.put("adviceMoney", 500);
                        UIManager.switcher(context, map, RechargePackageActivity.class);
                        return true;
                }
            }
            // Non-pageAct URLs use the default handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Cancels on every SSL error, so a page with an invalid certificate fails to load.
            if (handler != null) {
                //证书无效时不继续加载
                handler.cancel();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so its share flows receive their results.
        UMShareAPI.get(HtmlWebActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutRes() {
        // Must contain the webView and progress_bar ids bound above.
        return R.layout.activity_html_web;
    }
}
