/*
 * Holds the server's list of the user's delivery addresses.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mall.model.MallOneAddress;

import java.util.List;

/**
 * The user's addresses.
 */
public class AddressListModel extends BaseModel {
    private List<Address> list;

    public List<Address> getList() {
        return list;
    }

    /** A delivery address; isDefault "1" or "0". */
    public static class Address extends MallOneAddress.JysqAddress {
        /**
         * Kept as a string, so callers compare it with "1" rather than treating it as a boolean.
         * All other address fields come from the parent class.
         */
        private String isDefault;

        public String getIsDefault() {
            return isDefault;
        }
    }
}
