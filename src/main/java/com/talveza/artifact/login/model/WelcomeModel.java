package com.talveza.artifact.login.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The opening image of the welcome screen.
 */
public class WelcomeModel extends BaseModel {
    /**
     * This is filled only by parsing; either field may be null when the answer omits it.
     */
    private JysqAd jysqAd;
    private String mapLogo;

    public JysqAd getJysqAd() {
        return jysqAd;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    /** The image and the page it opens. */
    public static class JysqAd {
        /**
         * Any of these three fields may be null when the answer omits it.
         */
        private String openImg;
        private String title;
        private String url;

        public String getOpenImg() {
            return openImg;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
