package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.InvitationListModel;

/**
 * Callback of the promotion screen: the users the current user invited.
 */
public interface InvitationListView {

    /**
     * The model's count is a String, not a number.
     */
    void onGetInvitationList(InvitationListModel model);
}
