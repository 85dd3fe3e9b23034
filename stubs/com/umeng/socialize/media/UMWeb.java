// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core), which no registry here serves: only the
// members the app calls, handed on to Android's ACTION_SEND chooser.
package com.umeng.socialize.media;

/**
 * A web page to share: its link, title and description.
 */
public class UMWeb {
    public final String url;
    public String title;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
