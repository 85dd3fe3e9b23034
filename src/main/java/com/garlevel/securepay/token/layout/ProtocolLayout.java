package com.garlevel.securepay.token.layout;

import android.content.Context;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garlevel.securepay.token.model.ViewIds;

/**
 * Agreement page built in code: a full-size WebView with a close image in its top right corner.
 */
public class ProtocolLayout extends FrameLayout {

    public ProtocolLayout(Context context) {
        super(context);
        WebView webView = new WebView(context);
        webView.setId(ViewIds.WEB_VIEW);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView closeImage = new ImageView(context);
        closeImage.setId(ViewIds.CLOSE_IMAGE);
        closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(closeImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
