/*
 * Drives the recharge screen: each public method builds a parameter map from UrlConfig's common
 * map plus request fields, sends it through NetWorks and passes a code-200 reply to the
 * RechargeView set by setRechargeView. Every request except getOilPlanTime adds the current user
 * token. The recharge list is the only request that reports loading state, sending
 * onGetDataLoading(true) on success and onNetLoadingFail on errors or other codes; initLoadingView
 * resets the flag to false. getRecharge and getRechargePackage build their requests from different
 * fields but both deliver a RechargeOrderModel to onGetRecharge.
 */
package com.talveza.artifact.home.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.impl.RechargeView;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;

import java.util.Map;

public class RechargePresenter extends BasePresenter {

    /**
     * Shared target of every reply; it must be set with setRechargeView before replies arrive and
     * is null after detachView.
     */
    private RechargeView rechargeView;

    public void setRechargeView(RechargeView rechargeView) {
        this.rechargeView = rechargeView;
    }

    public RechargePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * After this, a reply reaching rechargeView throws NullPointerException. Every onNext catches
     * it, and so does the error path of getRechargeListData, but initLoadingView does not.
     */
    protected void detachView() {
        rechargeView = null;
    }

    /**
     * Sends the token-bearing common map to NetWorks.getMine and delivers the MineModel to
     * onGetOilListData.
     */
    public void getOilListData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // The token sent to the server is taken from getToken at call time, so it reflects
        // whichever user is current when the request is made.
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMine(context, map, new MyObserver<MineModel>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(MineModel model) {
                try {
                    if (200 == model.getCode()) {
                        rechargeView.onGetOilListData(model);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getRechargeListData(final Context context, String type) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // type is passed through unchanged; nothing here checks its value.
        map.put("type", type);
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getRechargeList(context, map, new MyObserver<HomeModel>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // Wrapped so that an error arriving while rechargeView is null does not throw out
                // of onError; the toast above is still shown.
                try {
                    rechargeView.onNetLoadingFail();
                } catch (Exception e1) {
                }
            }

            @Override
            public void onNext(HomeModel model) {
                try {
                    if (200 == model.getCode()) {
                        rechargeView.onGetRechargeList(model);
                        // Loading is reported finished only after a successful list; failures and
                        // other codes go through onNetLoadingFail.
                        rechargeView.onGetDataLoading(true);
                    } else {
                        if (model.getMsg() != null) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                        // A non-200 reply counts as a loading failure even when there is no
                        // message to toast.
                        rechargeView.onNetLoadingFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Argument order is cardId, cardNo, usedAmt, goodsId, while getRechargePackage takes goodsId
     * before usedAmt, so moving a call between the two needs the arguments reordered.
     */
    public void getRecharge(final Context context, String cardId, String cardNo, String usedAmt, String goodsId) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("cardId", cardId);
        map.put("cardNo", cardNo);
        // This method always sends isCustom as "0"; no other value can be passed through it.
        map.put("isCustom", "0");
        map.put("amt", usedAmt);
        map.put("goodsId",goodsId);
        NetWorks.getInstance().getRecharge(context, map, new MyObserver<RechargeOrderModel>() {
            // Order errors are only toasted; the view gets no failure callback.
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(RechargeOrderModel model) {
                try {
                    if (200 == model.getCode()) {
                        rechargeView.onGetRecharge(model);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same reply handling as getRecharge, but usedAmt travels under "stagesAmt", redPackageId goes
     * under the key "redpackageId", and no isCustom or amt key is sent.
     */
    public void getRechargePackage(final Context context, String cardId, String cardNo, String goodsId, String usedAmt, String redPackageId) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("cardId", cardId);
        map.put("cardNo", cardNo);
        map.put("goodsId", goodsId);
        map.put("stagesAmt", usedAmt);
        map.put("redpackageId", redPackageId);
        NetWorks.getInstance().getRechargePackage(context, map, new MyObserver<RechargeOrderModel>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(RechargeOrderModel model) {
                try {
                    if (200 == model.getCode()) {
                        // Both order requests land in onGetRecharge, so the view cannot tell from
                        // the callback which one produced the model.
                        rechargeView.onGetRecharge(model);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivers the CouponsListModel to onGetCouponsListData. On a non-200 code the message is
     * toasted without the null check most other methods use.
     */
    public void getCouponsListData(final Context context, int redType, String minAmount, String goodsId, String months) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // Integer arguments are turned into strings by concatenation, e.g. redType 2 becomes "2".
        map.put("redType", redType + "");
        map.put("minAmount", minAmount);
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("goodsId", goodsId);
        map.put("months", months);
        NetWorks.getInstance().getUseCoupons(context, map, new MyObserver<CouponsListModel>() {
            @Override
            public void onError(Throwable e) {

                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(CouponsListModel model) {
                try {
                    if (200 == model.getCode()) {
                        rechargeView.onGetCouponsListData(model);
                    } else {
                        ToastManager.showToast(context,model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends no token, unlike every other request here. cycle goes under the key "cycel", and
     * stagesAmt is converted like redType, so 300 becomes "300".
     */
    public void getOilPlanTime(final Context context, String cycle, int stagesAmt) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("cycel", cycle);
        map.put("stagesAmt", stagesAmt + "");
        NetWorks.getInstance().getOilPlanTime(context, map, new MyObserver<DialogOilPlanTime>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(DialogOilPlanTime model) {
                try {
                    if (200 == model.getCode()) {
                        rechargeView.onOilPlanTime(model);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only a successful getRechargeListData reply sets loading back to true after this. With
     * rechargeView null, this call throws NullPointerException.
     */
    public void initLoadingView(){
        rechargeView.onGetDataLoading(false);
    }

}
