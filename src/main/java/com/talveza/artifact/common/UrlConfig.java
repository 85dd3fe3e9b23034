package com.talveza.artifact.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every request sends and the addresses of the server's web pages, which follow
 * {@link ServiceConfig#getRootUrl()}.
 */
public class UrlConfig {
    /** Notice page; the caller appends the notice id. */
    public static String NOTICE_ID;
    public static String REGISTER_AGREEMENT;
    public static String ADD_OIL_PLAN;
    public static String INTEGRAL_RULE;
    public static String FIND;
    public static String ACTIVITIES_CENTER;
    /** Oil-card application page. */
    public static String OIL_CARD_FOR;

    static {
        setPages(ServiceConfig.getRootUrl());
    }

    static void setPages(String root) {
        NOTICE_ID = root + "/hykweb/notice/";
        REGISTER_AGREEMENT = root + "/hykweb/index/zcxy.html";
        ADD_OIL_PLAN = root + "/hykweb/page/addOilPlan.html";
        INTEGRAL_RULE = root + "/hykweb/page/integralRule.html";
        FIND = root + "/hykweb/page/find.html";
        ACTIVITIES_CENTER = root + "/hykweb/page/activities.html";
        OIL_CARD_FOR = root + "/hykweb/page/oilCardFor.html";
    }

    /** A fresh map with what every request sends. */
    public static Map<String, String> getCommonMap() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version", "2.0.0");
        return map;
    }
}
