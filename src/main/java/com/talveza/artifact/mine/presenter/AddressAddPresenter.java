/*
 * Sends the add, edit and delete requests of the address form and reports the results to
 * AddressAddView. Add and edit share addressMap for the token and form fields, edit also adds the
 * id, and delete sends only the token and id. All three answer through one observer factory whose
 * action number picks the view callback. The number each request passes must therefore stay in
 * step with the branches there.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.AddressAddView;

import java.util.Map;

/**
 * Adds, edits and deletes the user's addresses for AddressAddView.
 */
public class AddressAddPresenter extends BasePresenter {

    private AddressAddView addressAddView;

    public AddressAddPresenter(Context context) {
        super(context);
    }

    public void setAddressAddView(AddressAddView addressAddView) {
        this.addressAddView = addressAddView;
    }

    //添加地址
    public void getAddressAddData(Context context, String name, String phone, String address, String isDefault) {
        Map<String, String> map = addressMap(name, phone, address, isDefault);
        NetWorks.getInstance().addAddress(context, map, observer(context, 0));
    }

    //修改地址
    public void getAddressModifyData(Context context, String id, String name, String phone, String address, String isDefault) {
        // The same fields as an add plus the id of the address to change; the two requests differ
        // only by this id and the NetWorks call used.
        Map<String, String> map = addressMap(name, phone, address, isDefault);
        map.put("id", id);
        NetWorks.getInstance().modifyAddress(context, map, observer(context, 1));
    }

    //删除地址
    public void getAddressDelete(Context context, String id) {
        // A delete needs no form fields, so it builds its own map instead of using addressMap.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("id", id);
        NetWorks.getInstance().deleteAddress(context, map, observer(context, 2));
    }

    private Map<String, String> addressMap(String name, String phone, String address, String isDefault) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", address);
        // isDefault is sent as whatever string the caller passes, matching the "1"/"0" form read
        // back in AddressListModel.Address.
        map.put("isDefault", isDefault);
        return map;
    }

    /** Hands a success to the view's add (0), modify (1) or delete (2) callback; else toasts. */
    private MyObserver<BaseModel> observer(Context context, int action) {
        return new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                // Any exception thrown while handling the answer, including one from a view
                // callback, is caught and printed, so it never reaches the observer chain.
                try {
                    if (200 != model.getCode()) {
                        ToastManager.showToast(context, model.getMsg());
                    } else if (action == 0) {
                        addressAddView.onGetAddressAdd(model);
                    } else if (action == 1) {
                        addressAddView.onGetAddressModify(model);
                    } else {
                        // Every action other than 0 and 1 lands here, so 2 or any other number
                        // reports a delete.
                        addressAddView.onGetAddressDelete(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        };
    }

    @Override
    protected void detachView() {
        addressAddView = null;
    }
}
