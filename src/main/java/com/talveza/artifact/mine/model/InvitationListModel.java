/*
 * Holds the invitation list answer: the invited users and a count.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The users the user invited.
 */
public class InvitationListModel extends BaseModel {
    private List<Invitation> list;
    /**
     * count comes from the server as a string and is not derived from list in this class.
     */
    private String count;

    public List<Invitation> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    /** An invited user. */
    public static class Invitation {
        private String phone;
        private String createDateStr;

        public String getPhone() {
            return phone;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }
    }
}
