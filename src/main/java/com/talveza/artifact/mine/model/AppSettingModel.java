/*
 * Carries the version-check answer: the common code and message plus one App record.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The latest app version.
 */
public class AppSettingModel extends BaseModel {
    private App app;

    public App getApp() {
        return app;
    }

    /** Versions like "2.1.0"; updateSign "0" optional, "1" forced. */
    public static class App {
        /**
         * version and minVersion are strings. Plain string order puts "2.10.0" before "2.9.0", so
         * comparing them needs each dotted part parsed as a number.
         */
        private String version;
        private String minVersion;
        private String updateSign;
        private String url;
        private String msg;

        public String getVersion() {
            return version;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public String getUpdateSign() {
            return updateSign;
        }

        public String getUrl() {
            return url;
        }

        public String getMsg() {
            return msg;
        }
    }
}
