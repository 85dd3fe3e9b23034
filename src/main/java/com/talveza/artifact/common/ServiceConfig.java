package com.talveza.artifact.common;

/**
 * The server's root address (no trailing slash): the production address unless the system property
 * {@code artifact.rootUrl} or {@link #setRootUrl(String)} points it elsewhere.
 */
public class ServiceConfig {
    private static String rootUrl = System.getProperty("artifact.rootUrl", "http://wap.vendor.example");

    public static String getRootUrl() {
        return rootUrl;
    }

    public static void setRootUrl(String url) {
        rootUrl = url;
        UrlConfig.setPages(url);
    }
}
