/*
 * Holds the points answer: the current total as an int and the list of usage records.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The user's points and their records.
 */
public class MineIntegralModel extends BaseModel {
    /**
     * The total is numeric while each record's point is a string, so records are shown as sent and
     * never summed here.
     */
    private int point;
    private List<ListBean> list;

    public int getPoint() {
        return point;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One record; point is signed, e.g. "-300". */
    public static class ListBean {
        private String title;
        private String point;
        private String createDateStr;

        public String getTitle() {
            return title;
        }

        public String getPoint() {
            return point;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }
    }
}
