// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no registry here serves: only the
// members the app calls, handed on to Android's ACTION_SEND chooser.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail by URL. A text share carries no image, so nothing of it is kept.
 */
public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
