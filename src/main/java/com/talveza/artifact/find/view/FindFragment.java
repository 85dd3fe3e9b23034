/*
 * Shows the find tab as one WebView that loads the find page, with JavaScript turned on.
 */
package com.talveza.artifact.find.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;

/**
 * The find tab: shows the find page served at UrlConfig.FIND.
 */
public class FindFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must itself be a WebView, or this cast throws.
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_find, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links on the page load inside this view instead of going to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(UrlConfig.FIND);
        return webView;
    }
}
