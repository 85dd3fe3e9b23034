/*
 * Order-creation answer whose only content is the new order's id, reached as
 * getJysqMallOrder().getId().
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * A created shop order.
 */
public class MallOrderModel extends BaseModel {
    private JysqMallOrder jysqMallOrder;

    public JysqMallOrder getJysqMallOrder() {
        return jysqMallOrder;
    }

    /** The order's id. */
    public static class JysqMallOrder {
        private String id;

        public String getId() {
            return id;
        }
    }
}
