package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The home notice ticker: the top notice, further notices and recent recharges.
 */
public class HomeLoopModel extends BaseModel {
    /**
     * All three fields are filled only by parsing. Any of them may be null when the answer leaves
     * it out.
     */
    private NoticeListBean jysqNotice;
    private List<NoticeListBean> jysqNoticeList;
    private List<Recharge> list;

    public NoticeListBean getJysqNotice() {
        return jysqNotice;
    }

    public List<NoticeListBean> getJysqNoticeList() {
        return jysqNoticeList;
    }

    public List<Recharge> getList() {
        return list;
    }

    /** A notice: its id opens the notice page. */
    public static class NoticeListBean {
        /**
         * The id is a string, even though it names a notice page.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A recent recharge: masked phone and what was recharged. */
    public static class Recharge {
        private String userPhone;
        private String goodsId;

        public String getUserPhone() {
            return userPhone;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}
