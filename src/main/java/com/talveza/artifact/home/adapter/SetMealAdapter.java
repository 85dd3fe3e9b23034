/*
 * Lists recharge packages with a discount label and a name, and highlights the row whose position
 * equals index. Index starts at 0, so the first row is highlighted until setIndex moves it.
 */
package com.talveza.artifact.home.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.List;

public class SetMealAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {

    private int index = 0;

    public SetMealAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_oil_set_meal_two,data);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only stores the position; the caller must call a notify method afterwards for the highlight
     * to move on screen.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModel.HomeRecharge item) {
        LinearLayout mView = holder.getView(R.id.item_oil_set_meal_two);
        try {
            // Trailing zeros are stripped and plain notation is kept: "8.50" gives "8.5" and
            // "10.0" gives "10", not "1E+1". A null or non-numeric discount throws, which skips
            // both texts and the background for that row.
            holder.setText(R.id.tvSetMealDiscount,
                    new BigDecimal(item.getDiscount()).stripTrailingZeros().toPlainString() + mContext.getString(R.string.discount))
                    .setText(R.id.tvSetMealName,
                            item.getGoodsName());
            if(index == holder.getAdapterPosition()) {
                mView.setBackgroundResource(R.drawable.bg_f0f3ff_r_10_s_5477ff);
            } else {
                mView.setBackgroundResource(R.drawable.bg_f6f7fb_r_10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
