/*
 * Lets the user pick a coupon for a recharge. The intent supplies the amount, plan name, months,
 * goods id and the currently chosen coupon id; amount, plan name and months go to the adapter,
 * while amount, goods id and months also go into the request. When the list arrives, the row whose
 * id matches the current choice is marked through clearStates, and a tap on a usable coupon
 * returns its id and money as result 101.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.widget.ListView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.adapter.CouponsSelectListAdapter;
import com.talveza.artifact.mine.model.CouponsListModel;

import java.util.List;
import java.util.Map;

/**
 * Coupon picker of the plan recharge: lists the user's coupons for the amount (`inputMoney`), plan (`limitPacketName`,
 * `goodsId`) and `months` it is given, marks the current one (`id`) and returns the picked usable one as `redId` and
 * `redMoney` with result 101.
 */
public class CouponsSelectListActivity extends BaseActivity {
    private CouponsSelectListAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupons_select_list;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("选择优惠券");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent it = getIntent();
        // Defaults to 0 when the caller passes no amount; used both as the minAmount filter and by
        // the adapter.
        double inputMoney = it.getDoubleExtra("inputMoney", 0);
        adapter = new CouponsSelectListAdapter(context, inputMoney, it.getStringExtra("limitPacketName"), it.getStringExtra("months"));
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CouponsListModel.CouponsListData coupon = adapter.getItem(position);
            // Rows whose getNoUse() is false are refused with a toast and the screen stays open.
            if (!coupon.getNoUse()) {
                ToastManager.showToast(context, "该优惠券不可用");
                return;
            }
            setResult(101, new Intent().putExtra("redId", coupon.getId()).putExtra("redMoney", coupon.getMoney()));
            finish();
        });
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("redType", "0");
        // String.valueOf of a double always has a decimal part, e.g. 100 is sent as "100.0".
        map.put("minAmount", String.valueOf(inputMoney));
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("goodsId", it.getStringExtra("goodsId"));
        map.put("months", it.getStringExtra("months"));
        // Read before the request so the callback can compare; null when no coupon was chosen.
        String redId = it.getStringExtra("id");
        NetWorks.getInstance().getUseCoupons(context, map, new MyObserver<CouponsListModel>() {
            @Override
            public void onNext(CouponsListModel model) {
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                    return;
                }
                List<CouponsListModel.CouponsListData> list = model.getList();
                adapter.setDataList(list);
                for (int i = 0; list != null && i < list.size(); i++) {
                    // equals is called on the row's id, so a null redId simply matches no row.
                    if (list.get(i).getId().equals(redId)) {
                        adapter.clearStates(i);
                    }
                }
                // One refresh once both the new data and the marked row are in place.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }
}
