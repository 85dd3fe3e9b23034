package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.home.model.HomeModel;

/**
 * Grid of instant-recharge amounts (RechargeActivity): name and price of each, the selected one highlighted.
 */
public class RechargeAdapter extends ListBaseAdapter<HomeModel.HomeRecharge> {
    /**
     * This defaults to 0, so the first amount is highlighted until clearStates is called.
     */
    private int selected;

    public RechargeAdapter(Context context) {
        super(context);
    }

    /** Marks the amount at this position as the selected one; the caller refreshes the grid. */
    public void clearStates(int selected) {
        this.selected = selected;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_oil_set_meal_two, parent, false);
        }
        HomeModel.HomeRecharge item = getItem(position);
        ((TextView) view.findViewById(R.id.tvSetMealDiscount)).setText(item.getGoodsName());
        ((TextView) view.findViewById(R.id.tvSetMealName)).setText("售价" + item.getPrices() + context.getString(R.string.yuan));
        // Both branches set a background, because a recycled row would otherwise keep the
        // highlight of the row it last showed.
        view.setBackgroundResource(position == selected ? R.drawable.bg_f0f3ff_r_10_s_5477ff : R.drawable.bg_f6f7fb_r_10);
        return view;
    }
}
