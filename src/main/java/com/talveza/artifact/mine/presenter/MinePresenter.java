/*
 * Drives the mine tab through one MineView with three token-authenticated requests. getMineData is
 * the main one: on success it delivers the cards and then reveals the content via
 * onGetDataLoading(true), and on network failure it signals onNetLoadingFail. getMineInfo and
 * getNewMessage deliver only on code 200 and ignore every failure. initLoadingView hides the
 * content before the requests start, while setLoadingView shows it directly for the logged-out
 * case; neither checks for a detached view, so both must be called while the view is set.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.MineView;
import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineModel;

import java.util.Map;

/**
 * Presenter of the mine tab: cards and red packets, user info and new messages of the logged-in
 * user; the content shows once the cards have loaded (or at once when logged out).
 */
public class MinePresenter extends BasePresenter {

    /**
     * Null before setMineView and after detachView; the response callbacks check it, the two
     * loading methods do not.
     */
    private MineView mineView;

    public MinePresenter(Context context) {
        super(context);
    }

    public void setMineView(MineView mineView) {
        this.mineView = mineView;
    }

    @Override
    protected void detachView() {
        mineView = null;
    }

    /** Hides the content while the first requests run. */
    public void initLoadingView() {
        mineView.onGetDataLoading(false);
    }

    /** Shows the content without loading (logged out). */
    public void setLoadingView() {
        mineView.onGetDataLoading(true);
    }

    /**
     * Reads the token on each call, so every request uses the token current at that moment.
     */
    private static Map<String, String> tokenMap() {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        return map;
    }

    public void getMineData(final Context context) {
        NetWorks.getInstance().getMine(context, tokenMap(), new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                } else if (null != mineView) {
                    // The cards are set before the content is made visible.
                    mineView.onGetMineData(model);
                    mineView.onGetDataLoading(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The content stays hidden on this path; only onNetLoadingFail is signalled.
                ToastManager.showToast(context, e);
                if (null != mineView) {
                    mineView.onNetLoadingFail();
                }
            }
        });
    }

    /** User info and new messages are extras: a failure only leaves them out. */
    public void getMineInfo(final Context context) {
        NetWorks.getInstance().getMineInfo(context, tokenMap(), new MyObserver<MineInfoModel>() {
            @Override
            public void onNext(MineInfoModel model) {
                // Non-200 codes are dropped silently here, unlike in getMineData.
                if (200 == model.getCode() && null != mineView) {
                    mineView.onGetMineInfo(model);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void getNewMessage(final Context context) {
        NetWorks.getInstance().getNewMessage(context, tokenMap(), new MyObserver<MessageNewModel>() {
            @Override
            public void onNext(MessageNewModel model) {
                if (200 == model.getCode() && null != mineView) {
                    mineView.onGetNewMessage(model);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
