/*
 * Holds the home menu answer, a list of buttons that each give a title, an image, a target URL and
 * a versioncontrol string.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The home menu buttons.
 */
public class HomeCardViewModel extends BaseModel {
    private List<Button> jysqButtons;

    /**
     * Returns the stored list itself, so it may be null and a caller's changes affect this model.
     */
    public List<Button> getJysqButtons() {
        return jysqButtons;
    }

    /** A menu button; versioncontrol "2.0" opens its url as a web page. */
    public static class Button {
        private String title;
        private String img;
        private String url;
        /**
         * Kept as a string, so any check against a value such as "2.0" compares text.
         */
        private String versioncontrol;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getVersioncontrol() {
            return versioncontrol;
        }
    }
}
