package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The user's information: share link, QR code path, balance and the rewards for invited users.
 */
public class MineInfoModel extends BaseModel {
    private String shareReg;
    private JysqUser jysqUser;
    /**
     * Public and without a getter, so it is read directly.
     */
    public List<JysqShareOrder> jysqShareOrderList;

    public String getShareReg() {
        return shareReg;
    }

    public JysqUser getJysqUser() {
        return jysqUser;
    }

    /** A reward for an invited user's sign-up. */
    public static class JysqShareOrder {
        /**
         * The spelling uderphone is the field's real name.
         */
        public String uderphone;
        /**
         * A float, while accountBalance is a double.
         */
        public float addbalance;
    }

    /** The user: qrcode is a path under the server's "/hykweb"; inviterId is the user's invitation code. */
    public static class JysqUser {
        private String qrcode;
        private double accountBalance;
        private String inviterId;

        public String getQrcode() {
            return qrcode;
        }

        public double getAccountBalance() {
            return accountBalance;
        }

        public String getInviterId() {
            return inviterId;
        }
    }
}
