package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The home pop-up ad.
 */
public class HomeAppPop extends BaseModel {
    /**
     * This is filled only by parsing. Check it for null before reading appImg or url.
     */
    private JysqAd jysqAd;

    public JysqAd getJysqAd() {
        return jysqAd;
    }

    /** The ad's image and the page it opens. */
    public static class JysqAd {
        private String appImg;
        private String url;
        private String title;

        public String getAppImg() {
            return appImg;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
