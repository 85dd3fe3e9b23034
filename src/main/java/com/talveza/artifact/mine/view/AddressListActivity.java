/*
 * Shows the user's delivery addresses and routes to AddressAddActivity for adding or editing. The
 * list is fetched in onResume, so it refreshes every time the screen comes back from the add/edit
 * form. A row tap depends on the flag extra: with 1 it returns that address to the caller as
 * result 101 and finishes; otherwise it opens the edit form, like the edit button. Each successful
 * reload also sets result 102 with the current count, which stays the result unless a pick
 * replaces it.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.model.AddressListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址: lists the user's addresses and opens AddressAddActivity to add or edit one. Opened with
 * {@code flag} 1 (the order form), a tap picks the address (result 101 with addressId, name, phone,
 * address); leaving otherwise returns result 102 with addressSize.
 */
public class AddressListActivity extends BaseActivity {
    /**
     * Read once from the intent; 0 when absent, which means browse-and-edit mode.
     */
    private int flag;
    private BaseQuickAdapter<AddressListModel.Address, BaseViewHolder> adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("收货地址");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        flag = getIntent().getIntExtra("flag", 0);
        // Created with null data; rows appear only after setNewData on the first successful load.
        adapter = new BaseQuickAdapter<AddressListModel.Address, BaseViewHolder>(R.layout.item_address, null) {
            @Override
            protected void convert(BaseViewHolder helper, AddressListModel.Address item) {
                helper.setText(R.id.name_tv, item.getName()).setText(R.id.phone_tv, item.getPhone()).setText(R.id.address_tv, item.getAddress());
                // Only the string "1" counts as default; any other value, including null, hides
                // the badge.
                helper.getView(R.id.default_tv).setVisibility("1".equals(item.getIsDefault()) ? View.VISIBLE : View.GONE);
                // The edit button opens the form even in pick mode, where tapping the row itself
                // returns the address.
                helper.getView(R.id.edit_tv).setOnClickListener(v -> edit(item));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            AddressListModel.Address item = adapter.getItem(position);
            if (flag != 1) {
                edit(item);
                return;
            }
            Intent data = new Intent();
            data.putExtra("addressId", item.getId());
            data.putExtra("name", item.getName());
            data.putExtra("phone", item.getPhone());
            data.putExtra("address", item.getAddress());
            // Replaces any 102 result set by earlier reloads.
            setResult(101, data);
            finish();
        });
        RecyclerView rv = findViewById(R.id.address_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        findViewById(R.id.add_address_btn).setOnClickListener(v -> {
            Map<String, Object> m = new HashMap<>();
            // "0" tells the form it is adding; no address fields are passed.
            m.put("isModify", "0");
            UIManager.switcher(context, m, AddressAddActivity.class);
        });
    }

    /** Reloads on every return, so adds, edits and deletes show. */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getAddressList(context, map, new MyObserver<AddressListModel>() {
            @Override
            public void onNext(AddressListModel model) {
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                    return;
                }
                // A null list becomes empty, so the adapter clears and the count below is 0.
                List<AddressListModel.Address> list = model.getList() == null ? new ArrayList<>() : model.getList();
                adapter.setNewData(list);
                // Set on every successful load so the caller sees the latest count, e.g. 0 after
                // the last address was deleted in the form.
                setResult(102, new Intent().putExtra("addressSize", list.size()));
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    private void edit(AddressListModel.Address item) {
        Map<String, Object> m = new HashMap<>();
        // "1" marks edit mode; the id names the address being changed and is passed along with its
        // current values.
        m.put("isModify", "1");
        m.put("id", item.getId());
        m.put("name", item.getName());
        m.put("phone", item.getPhone());
        m.put("address", item.getAddress());
        m.put("isDefault", item.getIsDefault());
        UIManager.switcher(context, m, AddressAddActivity.class);
    }
}
