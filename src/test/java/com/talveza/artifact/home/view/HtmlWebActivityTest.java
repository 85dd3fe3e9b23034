/*
 * Checks the web screens: the URL they load with wap and token parameters, the JS bridge
 * registered as android, sharing, which page starts keep the token, and how pageAct links are
 * routed. It also covers the find tab and two screens built on HtmlWebActivity. open builds an
 * HtmlWebActivity from an intent, served fetches a page body over HTTP to prove the loaded URL
 * exists, and follow hands a link to the screen's WebViewClient as a WebResourceRequest.
 * Robolectric's shadow WebView records the loaded URLs, the client and the JS interfaces without
 * rendering anything.
 */
package com.talveza.artifact.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.find.view.ActivitiesCenterActivity;
import com.talveza.artifact.find.view.FindFragment;
import com.talveza.artifact.login.MainActivityTest;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.view.OilCardForActivity;
import com.talveza.artifact.mine.view.SuggestActivity;
import com.talveza.artifact.widget.FragmentIndicator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Jobs 9 and 10: the web pages, their JS bridge and pageAct links; the find tab and information screens. */
@RunWith(RobolectricTestRunner.class)
public class HtmlWebActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static HtmlWebActivity open(Intent intent) {
        // setup() runs the screen through to resumed, so the WebView has already been given its
        // URL.
        return Robolectric.buildActivity(HtmlWebActivity.class, intent).setup().get();
    }

    /** What the stand-in server answers at the URL. */
    private static String served(String url) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token; an empty body would throw NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static boolean follow(WebView webView, String url) {
        // The proxy answers every WebResourceRequest method with the parsed Uri, which serves
        // getUrl; a method with another return type would throw ClassCastException.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returns whether the client took over the link instead of letting the WebView load it.
        return client.shouldOverrideUrlLoading(webView, request);
    }

    @Test
    public void webPageWithTokenBridgeAndShare() throws Exception {
        String token = TestSupport.login("13900000009");
        HtmlWebActivity page = open(new Intent().putExtra("title", "加油套餐").putExtra("htmlUrl", UrlConfig.ADD_OIL_PLAN)
                .putExtra("shareTitle", "t").putExtra("shareSonTitle", "s").putExtra("shareUrl", "http://127.0.0.1/s"));
        assertEquals("加油套餐", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // The token follows wap=android; when logged out, the same URL ends in an empty token=.
        assertEquals(UrlConfig.ADD_OIL_PLAN + "?wap=android&token=" + token, loaded);
        assertTrue(served(loaded).contains("加油套餐"));

        HtmlWebActivity.JavaMethod bridge = (HtmlWebActivity.JavaMethod) shadowOf(page.webView).getJavascriptInterface("android");
        JSONObject json = new JSONObject(bridge.getToken());
        assertEquals(token, json.getString("token"));
        assertEquals("13900000009", json.getString("phone"));
        // Mixed content must be refused by the page settings.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A page start on another host empties what getToken returns, and starting the find page
        // restores the token.
        client.onPageStarted(page.webView, "http://other.example/page.html", null);
        assertEquals(0, new JSONObject(bridge.getToken()).length());
        client.onPageStarted(page.webView, UrlConfig.FIND, null);
        assertEquals(token, new JSONObject(bridge.getToken()).getString("token"));
        bridge.toastMsg("网页提示");
        assertEquals("网页提示", ShadowToast.getTextOfLatestToast());

        // With share extras the right title button opens the share dialog; without them its image
        // is not shown.
        page.findViewById(R.id.title_right_ll).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        HtmlWebActivity plain = open(new Intent().putExtra("htmlUrl", UrlConfig.ADD_OIL_PLAN));
        assertFalse(plain.findViewById(R.id.title_right_img).isShown());

        HWRedAcActivity red = Robolectric.buildActivity(HWRedAcActivity.class).setup().get();
        // HWRedAcActivity loads an http URL by itself, and its client loads a followed link in the
        // same WebView.
        assertTrue(shadowOf(red.webView).getLastLoadedUrl().startsWith("http"));
        shadowOf(red.webView).getWebViewClient().shouldOverrideUrlLoading(red.webView, UrlConfig.FIND);
        assertEquals(UrlConfig.FIND, shadowOf(red.webView).getLastLoadedUrl());
    }

    /**
     * When logged out, the token parameter is empty, the bridge returns an empty object, and a
     * recharge link opens sign-in without closing the page.
     */
    @Test
    public void bridgeAndLinksWhenLoggedOut() throws Exception {
        HtmlWebActivity page = open(new Intent().putExtra("htmlUrl", UrlConfig.FIND));
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("token="));
        HtmlWebActivity.JavaMethod bridge = (HtmlWebActivity.JavaMethod) shadowOf(page.webView).getJavascriptInterface("android");
        assertEquals(0, new JSONObject(bridge.getToken()).length());
        assertTrue(follow(page.webView, "http://h5/x?pageAct=3"));
        assertEquals(RegisterOrLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(page.isFinishing());
    }

    @Test
    public void pageActRouting() {
        TestSupport.login("13900000009");
        // Each row holds the link parameter, the expected screen or null, and whether the web page
        // closes: recharge closes it, the others keep it, and 6 starts nothing yet is still taken
        // over.
        Object[][] cases = {
                {"pageAct=3", RechargeActivity.class, true},
                {"pageAct=5", SuggestActivity.class, false},
                {"pageAct=8", RechargePackageActivity.class, false},
                {"pageAct=6", null, false},
        };
        for (Object[] c : cases) {
            HtmlWebActivity page = open(new Intent().putExtra("htmlUrl", UrlConfig.FIND));
            assertTrue(follow(page.webView, "http://h5/x?" + c[0]));
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(c[0].toString(), c[1] == null ? null : ((Class<?>) c[1]).getName(), next == null ? null : next.getComponent().getClassName());
            assertEquals(c[0].toString(), c[2], page.isFinishing());
            if (c[1] == RechargePackageActivity.class) {
                // The plan screen must receive an advised amount of 500.
                assertEquals(500, next.getIntExtra("adviceMoney", 0));
            }
        }
        HtmlWebActivity page = open(new Intent().putExtra("htmlUrl", UrlConfig.FIND));
        // A link without pageAct is not taken over and starts nothing.
        assertFalse(follow(page.webView, "http://h5/other.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void findTabAndInformationScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentIndicator) main.findViewById(R.id.indicator)).clickBottomLy(2);
        // clickBottomLy(2) selects the find tab, which then sits second in the tab list.
        Fragment find = MainActivityTest.tabs(main).get(1);
        assertTrue(find instanceof FindFragment);
        // The find tab's view is itself the WebView, loading the find URL.
        assertEquals(UrlConfig.FIND, shadowOf((WebView) find.getView()).getLastLoadedUrl());
        assertTrue(served(UrlConfig.FIND).contains("发现"));

        Object[][] screens = {{ActivitiesCenterActivity.class, "活动中心", UrlConfig.ACTIVITIES_CENTER},
                {OilCardForActivity.class, "油卡申请", UrlConfig.OIL_CARD_FOR}};
        for (Object[] s : screens) {
            // The unchecked cast relies on both classes being HtmlWebActivity subclasses, since
            // the assignment would otherwise throw at runtime. Each screen must set its own title
            // and load its URL with a query string.
            @SuppressWarnings("unchecked")
            HtmlWebActivity screen = Robolectric.buildActivity((Class<HtmlWebActivity>) s[0]).setup().get();
            assertEquals(s[1], ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
            String url = shadowOf(screen.webView).getLastLoadedUrl();
            assertTrue(url.startsWith((String) s[2] + "?"));
            assertTrue(served(url).contains("<h3>"));
        }
    }
}
