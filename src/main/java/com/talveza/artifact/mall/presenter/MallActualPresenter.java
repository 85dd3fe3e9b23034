/*
 * Drives the order confirmation screen: it fetches one address and creates either a normal mall
 * order or an oil-card order. Each call builds the common parameter map, adds the login token and
 * the order fields, then sends it through NetWorks. A reply with code 200 goes to the view, any
 * other code shows its msg as a toast, and a network error is toasted. The view must be set with
 * setMallActualView before calling; detachView clears it, and a successful reply arriving after
 * that throws inside the try and is only printed.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.impl.MallActualView;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;

import java.util.Map;

public class MallActualPresenter extends BasePresenter {

    /**
     * Receives results; null until set and again after detachView.
     */
    private MallActualView mallActualView;

    public void setMallActualView(MallActualView mallActualView) {
        this.mallActualView = mallActualView;
    }

    public MallActualPresenter(Context context) {
        super(context);
    }

    //获取一个地址
    public void getMallOneAddress(Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMallOneAddress(context, map, new MyObserver<MallOneAddress>() {
            @Override
            public void onNext(MallOneAddress request) {
                try {
                    // 200 is the only code treated as success; the response object is handed on
                    // unchanged.
                    if (200 == request.getCode()) {
                        mallActualView.onMallActualData(request);
                    } else {
                        ToastManager.showToast(context, request.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a toast is shown here; the view gets no callback on a network failure.
                ToastManager.showToast(context, e);
            }
        });
    }

    //创建商城普通订单
    public void getMallOrder(Context context, String goodsId, String num, String addressId,String remark,String payment,String mallAttrName) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("goodsId", goodsId);
        map.put("num", num);
        map.put("addressId", addressId);
        map.put("remark", remark);
        map.put("payment", payment);
        map.put("mall_attr_name", mallAttrName);
        NetWorks.getInstance().getMallOrder(context, map, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel request) {
                try {
                    if (200 == request.getCode()) {
                        // Both order calls report to onMallOrderData, so the view cannot tell a
                        // normal order from an oil-card order by the callback alone.
                        mallActualView.onMallOrderData(request);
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

    //创建商城油卡订单
    public void getMallOilOrder(Context context, String goodsId, String num, String addressId,String remark) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("goodsId", goodsId);
        map.put("num", num);
        map.put("addressId", addressId);
        map.put("remark", remark);
        NetWorks.getInstance().getMallOilOrder(context, map, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel request) {
                try {
                    if (200 == request.getCode()) {
                        mallActualView.onMallOrderData(request);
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
        // Dropping the view reference stops replies from updating a screen that has gone away.
        mallActualView = null;
    }
}
