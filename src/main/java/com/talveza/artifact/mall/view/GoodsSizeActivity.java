/*
 * Specification picker for one goods item. It loads the details through
 * MallDetailsActivity.getMallDetails, feeds the attributes to a SizeAdapter and keeps the quantity
 * in buyNumTv as text. The minus touch never goes below 1, and the plus touch stops at the stock.
 * The confirm button copies the details, the quantity and the chosen attributes into a map that
 * UIManager.switcher passes to MallActualActivity. Every handled click closes the page.
 */
package com.talveza.artifact.mall.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.mall.adapter.SizeAdapter;
import com.talveza.artifact.mall.model.MallDetailsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择规格: loads the goods named by {@code id}, lets the user pick a value of each attribute and the
 * quantity (1 to the stock), then opens MallActualActivity with the order's extras.
 */
public class GoodsSizeActivity extends BaseActivity {
    @BindView(R.id.buyNumTv)
    TextView buyNumTv;
    @BindView(R.id.sv)
    ScrollView sv;

    private MallDetailsModel goods;
    private SizeAdapter sizeAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_size;
    }

    @Override
    protected void initView() {
        super.initView();
        // The views are set up only inside the callback, because the adapter needs the loaded
        // attributes.
        MallDetailsActivity.getMallDetails(context, getIntent().getStringExtra("id"), model -> {
            goods = model;
            sizeAdapter = new SizeAdapter(model.getAttrs());
            sizeAdapter.setTextAdapters();
            RecyclerView rv = findViewById(R.id.rvGoodsSize);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(sizeAdapter);
        });
    }

    @OnClick({R.id.ivCancel, R.id.activity_goods_size, R.id.sure_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.sure_btn) {
            // Tapping confirm before the details load just closes the page without opening the
            // order form, since finish still runs below.
            if (goods == null) return;
            Map<String, Object> m = new HashMap<>();
            m.put("id", goods.getId());
            m.put("payment", goods.getPayment());
            m.put("stock", goods.getStock());
            // The quantity is parsed from the label, which onTouch keeps as plain digits.
            m.put("num", Integer.parseInt(buyNumTv.getText().toString()));
            m.put("prices", goods.getPrices());
            m.put("money", goods.getMoney());
            m.put("freight", goods.getFreight());
            m.put("integral", goods.getIntegral());
            m.put("img", goods.getViewpic());
            m.put("title", goods.getGoodsName());
            m.put("title1", goods.getTitle1());
            m.put("category", goods.getCategory());
            m.put("size", sizeAdapter.getGoodsSize());
            UIManager.switcher(context, m, MallActualActivity.class);
        }
        // This runs for all three buttons: cancel and the background close the picker, and confirm
        // closes it after launching the order form.
        finish();
    }

    @OnTouch({R.id.tvAdd, R.id.tvSubtraction})
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int num = Integer.parseInt(buyNumTv.getText().toString());
            if (view.getId() == R.id.tvSubtraction) {
                // Minus stops at 1: from 1, max(1, 0) keeps the quantity at 1.
                num = Math.max(1, num - 1);
            } else if (goods != null && num < goods.getStock()) {
                num++;
            } else {
                ToastManager.showToast(context, "库存不足");
            }
            buyNumTv.setText(String.valueOf(num));
        }
        // Returning true consumes every touch on both buttons, so only ACTION_UP changes the
        // count.
        return true;
    }
}
