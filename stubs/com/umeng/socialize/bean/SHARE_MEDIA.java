// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no registry here serves: only the
// members the app calls, handed on to Android's ACTION_SEND chooser.
package com.umeng.socialize.bean;

/**
 * The share targets the app offers.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
