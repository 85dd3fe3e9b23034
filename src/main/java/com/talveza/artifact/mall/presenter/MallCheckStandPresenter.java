/*
 * Backs the checkout screen: it loads an order by id, pays it by one of three channel requests, or
 * redeems a goods item with points. Loading state runs in order: initLoadingView reports false,
 * getMallOrderInfo reports true after any server reply, and onNetLoadingFail is called on a
 * network error. Each pay call sends the token and the order id, and a 200 reply is passed to the
 * matching view callback; other codes show msg as a toast. The view must be set before any call,
 * and detachView clears it.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.impl.MallCheckStandView;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;

import java.util.Map;

public class MallCheckStandPresenter extends BasePresenter {

    private MallCheckStandView mallCheckStandView;

    public MallCheckStandPresenter(Context context) {
        super(context);
    }

    public void setMallCheckStandView(MallCheckStandView mallCheckStandView) {
        this.mallCheckStandView = mallCheckStandView;
    }

    //查看订单
    public void getMallOrderInfo(Context context, String id) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("id", id);
        NetWorks.getInstance().getLookMallOrder(context, map, new MyObserver<MallOrderCheckStandModel>() {
            @Override
            public void onNext(MallOrderCheckStandModel request) {
                try {
                    if (200 == request.getCode()) {
                        mallCheckStandView.onMallOrderData(request);
                    } else {
                        ToastManager.showToast(context, request.getMsg());
                    }
                    // Runs for success and error codes alike, so loading ends whenever the server
                    // answers.
                    mallCheckStandView.onGetDataLoading(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // A failure that arrives after detachView has no view to show it on.
                if (null != mallCheckStandView) mallCheckStandView.onNetLoadingFail();
            }
        });
    }


    //连连支付 支付订单
    public void getPayMallOrder(Context context, String id) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("chnl", "0");
        // Concatenation turns a null id into the text "null" instead of leaving the value null.
        map.put("id", "" + id);
        NetWorks.getInstance().getPayMallOrder(context, map, new MyObserver<GarleVelPayModel>() {
            @Override
            public void onNext(GarleVelPayModel request) {
                try {
                    if (200 == request.getCode()) {
                        mallCheckStandView.onPayMallOrderData(request);
                    } else {
                        ToastManager.showToast(context, request.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    //支付宝充值
    public void getRechargeZFBPay(Context context, String id) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("chnl", "0");
        map.put("id", "" + id);
        NetWorks.getInstance().getRechargeZFBPay(context, map, new MyObserver<ZFBPayModel>() {
            @Override
            public void onNext(ZFBPayModel request) {
                try {
                    if (200 == request.getCode()) {
                        mallCheckStandView.onPayMallOrderZFBData(request);
                    } else {
                        ToastManager.showToast(context, request.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    //微信充值
    public void getRechargeWxPay(Context context, String id) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("chnl", "0");
        map.put("id", "" + id);
        // Only the WeChat request adds platformType "2" next to chnl "0".
        map.put("platformType", "2");
        NetWorks.getInstance().getRechargeWXPay(context, map, new MyObserver<WXPayModel>() {
            @Override
            public void onNext(WXPayModel request) {
                // A reply that arrives after detachView has no view to pay from.
                if (200 == request.getCode()) {
                    if (null != mallCheckStandView) mallCheckStandView.onPayMallOrderWXData(request);
                } else {
                    ToastManager.showToast(context, request.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    //积分兑换
    public void getPointPay(Context context, String mallGoodsId) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // This request spells its channel key channal, unlike the chnl key used by the pay calls.
        map.put("channal", "0");
        map.put("mallGoodsId", "" + mallGoodsId);
        // The points reply is parsed as a WXPayModel and passed to onPayPoint.
        NetWorks.getInstance().getPointPay(context, map, new MyObserver<WXPayModel>() {
            @Override
            public void onNext(WXPayModel request) {
                try {
                    if (200 == request.getCode()) {
                        mallCheckStandView.onPayPoint(request);
                    } else {
                        ToastManager.showToast(context, request.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        // Later replies check for a null view only in getMallOrderInfo's onError and in the WeChat
        // success path.
        mallCheckStandView = null;
    }

    /**
     * Calls the view with no null check, so it has to come after setMallCheckStandView and before
     * detachView.
     */
    public void initLoadingView() {
        mallCheckStandView.onGetDataLoading(false);
    }
}
