/*
 * Renders one attribute's values as item_size_text rows and highlights a single row through the
 * selected state.
 */
package com.talveza.artifact.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.mall.model.GoodsSize;

import java.util.List;

/**
 * The values of one goods attribute as chips; the value at index is shown as chosen.
 */
public class TextAdapter extends BaseQuickAdapter<GoodsSize.MallGoodsAttrValuesVoListBean, BaseViewHolder> {
    /**
     * The index defaults to 0, so the first value appears chosen until setIndex is called.
     * setIndex by itself does not redraw any rows.
     */
    private int index;

    public TextAdapter(@Nullable List<GoodsSize.MallGoodsAttrValuesVoListBean> data) {
        super(R.layout.item_size_text, data);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSize.MallGoodsAttrValuesVoListBean item) {
        helper.setText(R.id.tvText, item.getAttrValue());
        // Selection comes from the holder's adapter position, not from the item, so it follows
        // index however rows are recycled.
        helper.getView(R.id.tvText).setSelected(helper.getAdapterPosition() == index);
    }
}
