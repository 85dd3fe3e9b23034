/*
 * Shows at most four recharge packages, each as a row whose background image Glide loads from the
 * item's img. setList swaps in a new list and redraws every row, and getItemCount trims what the
 * base adapter shows.
 */
package com.talveza.artifact.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.home.model.HomeModel;

import java.util.List;

public class OilSetMealAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {

    public OilSetMealAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_oil_set_meal_kl,data);
    }

    /**
     * Only the length of this array is read: it caps the item count at four.
     */
    int[] ids = {
            R.mipmap.set_meal_item_bg0,
            R.mipmap.set_meal_item_bg1,
            R.mipmap.set_meal_item_bg2,
            R.mipmap.set_meal_item_bg3
    };

    public void setList(List<HomeModel.HomeRecharge> list) {
        // The list reference is kept as given, not copied, so later changes to it appear on the
        // next redraw.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModel.HomeRecharge item) {
        try {
            ImageView mView = holder.getView(R.id.bg);
            Glide.with(mContext).load(item.getImg()).into(mView);
        } catch (Exception e) {
            // A failed load is only printed; the row keeps whatever its image view held before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // At most four rows, and no more than mData holds.
        return Math.min(ids.length, mData.size());
    }
}
