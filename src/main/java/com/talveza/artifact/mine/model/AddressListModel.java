package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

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
    public static class Address {
        private String id;
        private String name;
        private String phone;
        private String address;
        private String isDefault;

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

        public String getIsDefault() {
            return isDefault;
        }
    }
}
