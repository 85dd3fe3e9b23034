// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no registry here serves: only the
// members the app calls, handed on to Android's ACTION_SEND chooser.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Share SDK entry point. The chooser gives no result, so there is nothing to hand back.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
