/*
 * Loads the list of users the current user invited and hands it to an attached InvitationListView.
 * The view is set with setInvitationListView and cleared by detachView, and the success path
 * checks for it, so a reply that arrives after detach is dropped instead of reaching a closed
 * screen.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.InvitationListView;
import com.talveza.artifact.mine.model.InvitationListModel;

import java.util.Map;

/**
 * Presenter of the promotion screen: the users the current user invited.
 */
public class InvitationPresenter extends BasePresenter {

    /**
     * Null until set and again after detachView, so callbacks test it before use.
     */
    private InvitationListView invitationListView;

    public InvitationPresenter(Context context) {
        super(context);
    }

    public void setInvitationListView(InvitationListView invitationListView) {
        this.invitationListView = invitationListView;
    }

    @Override
    protected void detachView() {
        invitationListView = null;
    }

    public void getInvitationListData(final Context context) {
        // The request carries the shared common parameters plus the user's current token.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getInvitationList(context, map, new MyObserver<InvitationListModel>() {
            @Override
            public void onNext(InvitationListModel model) {
                // Any code other than 200 shows the server's message as a toast and leaves the
                // view untouched.
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                } else if (null != invitationListView) {
                    invitationListView.onGetInvitationList(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures only toast; the view gets no callback.
                ToastManager.showToast(context, e);
            }
        });
    }
}
