/*
 * Default delivery address answer for the order form. MallActualView receives it through
 * onMallActualData, and all of its address fields are plain strings.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * The user's default address (none when the user has no address).
 */
public class MallOneAddress extends BaseModel {
    /**
     * A reader must null-check this before calling the JysqAddress getters.
     */
    private JysqAddress jysqAddress;

    public JysqAddress getJysqAddress() {
        return jysqAddress;
    }

    /** A delivery address. */
    public static class JysqAddress {
        private String id;
        private String name;
        private String phone;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
