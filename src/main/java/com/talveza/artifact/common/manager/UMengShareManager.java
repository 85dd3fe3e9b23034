package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page through UMeng share to the given platform.
 */
public class UMengShareManager {

    /** context must be an Activity; the share is text, so imgUrl (the thumbnail) is not sent. */
    public static void shareWeb(Context context, String url, String title, String desc, String imgUrl, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // Throws ClassCastException when context is not an Activity. No share callback is set, so
        // the caller is not told the outcome.
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).share();
    }
}
