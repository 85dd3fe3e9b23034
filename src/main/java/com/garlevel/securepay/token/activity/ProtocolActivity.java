/*
 * Shows an agreement page in a WebView. onCreate builds the layout and sets the title from the
 * "agreement_title" extra or a default. It hides the close icon, runs the base setup, and then
 * loads the "agreement_url" extra. When that extra is missing or empty, it loads a page chosen by
 * the current pay type instead. initViews must run after setContentView, because it looks up views
 * in that layout.
 */
package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garlevel.securepay.token.layout.ProtocolLayout;
import com.garlevel.securepay.token.model.PayTypeProvider;
import com.garlevel.securepay.token.model.StringDefaults;
import com.garlevel.securepay.token.model.ViewIds;

public class ProtocolActivity extends BaseActivity {
    private WebView webView;
    private ImageView closeImage;

    private void initViews() {
        setTitleStyle(0);

        initTitle();

        webView = findViewById(ViewIds.WEB_VIEW);
        // JavaScript is enabled for every page this view loads, both the passed URL and the
        // fallback pages.
        webView.getSettings().setJavaScriptEnabled(true);

        closeImage = findViewById(ViewIds.CLOSE_IMAGE);
        closeImage.setVisibility(View.GONE);
    }

    private void initTitle() {
        // The extra is read only when the intent has extras, and an absent or empty title falls
        // back to the default.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            String agreementTitle = this.getIntent().getStringExtra("agreement_title");
            if (TextUtils.isEmpty(agreementTitle)) {
                agreementTitle = StringDefaults.AGREEMENT_TITLE;
            }
            this.setTitle(agreementTitle);
        } else {
            this.setTitle(StringDefaults.AGREEMENT_TITLE);
        }
    }

    private void initBase() {
        this.setupBase();
    }

    private void loadAgreementUrl() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            String agreementUrl = this.getIntent().getStringExtra("agreement_url");
            if (!TextUtils.isEmpty(agreementUrl)) {
                this.webView.loadUrl(agreementUrl);
            } else {
                this.loadDefaultAgreement();
            }
        } else {
            this.loadDefaultAgreement();
        }
    }

    /**
     * The fallback page depends on PayTypeProvider's value. "1" or "5" load one page and "8" loads
     * another. "0" or any other value, including null, loads the general agreement page.
     */
    private void loadDefaultAgreement() {
        String payForm = PayTypeProvider.getPayType();
        if (!"0".equals(payForm)) {
            if ("1".equals(payForm) || "5".equals(payForm)) {
                this.webView.loadUrl("https://static.paysdk.example/agreement/agreement_vp.html");
            } else if ("8".equals(payForm)) {
                this.webView.loadUrl("https://static.paysdk.example/agreement/installment_agreement.html");
            } else {
                this.webView.loadUrl("https://static.paysdk.example/agreement/agreement.html");
            }
        } else {
            this.webView.loadUrl("https://static.paysdk.example/agreement/agreement.html");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(new ProtocolLayout(this));
        this.initViews();
        this.initBase();
        this.loadAgreementUrl();
    }
}
