package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page through UMeng share to the given platform.
 */
public class UMengShareManager {

    /** context must be an Activity; imgUrl may be empty (no thumbnail). */
    public static void shareWeb(Context context, String url, String title, String desc, String imgUrl, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(context, imgUrl));
        }
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).share();
    }
}
