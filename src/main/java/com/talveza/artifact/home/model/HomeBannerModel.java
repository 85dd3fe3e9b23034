/*
 * Holds the parsed home banner answer, a list of banners that each carry an image, a title and the
 * page it opens, plus fields for sharing.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * Home banners.
 */
public class HomeBannerModel extends BaseModel {
    private List<Banner> list;

    /**
     * Returns the list as stored, so callers get null when the answer held no list, and their
     * changes reach this model.
     */
    public List<Banner> getList() {
        return list;
    }

    /** One banner: image, the page it opens and optional share data. */
    public static class Banner {
        private String bannerImg;
        private String title;
        private String url;
        /**
         * The four share fields are separate values, and each getter returns its value unchanged,
         * null included.
         */
        private String shareUrl;
        private String shareTitle;
        private String shareSonTitle;
        private String shareImg;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareSonTitle() {
            return shareSonTitle;
        }

        public String getShareImg() {
            return shareImg;
        }
    }
}
