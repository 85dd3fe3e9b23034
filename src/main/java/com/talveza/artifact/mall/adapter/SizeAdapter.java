/*
 * Lists a product's attribute groups, each row showing the group name above a wrapping grid of
 * values served by its own TextAdapter. setTextAdapters must run after the data is set and before
 * rows bind: it builds one TextAdapter per row, indexed by position, and preselects each row's
 * first value in goodsSize. Tapping a value moves that row's highlighted index and replaces the
 * map entry for the value's attrId. The caller then reads the choice for each attribute from
 * getGoodsSize.
 */
package com.talveza.artifact.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talveza.artifact.R;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.widget.layoutmanager.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SizeAdapter extends BaseQuickAdapter<GoodsSize, SizeAdapter.ViewHolder> {
    /**
     * Maps attrId to the chosen value; values with an empty attrId are never stored.
     */
    private HashMap<String,GoodsSize.MallGoodsAttrValuesVoListBean> goodsSize=new HashMap<>();
    /**
     * Parallel to mData by position, with null for a row that has no value list.
     */
    private List<TextAdapter> textAdapters=new ArrayList<>();

    public SizeAdapter(@Nullable List<GoodsSize> data) {
        super(R.layout.item_size_color, data);

    }

    /**
     * Rebuilds from scratch, so it has to be called again whenever mData changes; otherwise
     * positions and adapters no longer line up.
     */
    public void setTextAdapters(){
        textAdapters.clear();
        goodsSize.clear();
        // Items with a null value list get a null TextAdapter, so textAdapters indexes stay the
        // row positions.
        for (GoodsSize item:mData) {
            if (item.getJysqMallGoodsAttrValuesVoList()!=null){
                TextAdapter textAdapter=new TextAdapter(item.getJysqMallGoodsAttrValuesVoList());
                // Index 0 highlights the first value, matching the entry seeded into goodsSize
                // just below.
                textAdapter.setIndex(0);
                textAdapters.add(textAdapter);
                if (item.getJysqMallGoodsAttrValuesVoList().size()>0 && item.getJysqMallGoodsAttrValuesVoList().get(0)!=null && !TextUtils.isEmpty(item.getJysqMallGoodsAttrValuesVoList().get(0).getAttrId()))
                    goodsSize.put(item.getJysqMallGoodsAttrValuesVoList().get(0).getAttrId(),item.getJysqMallGoodsAttrValuesVoList().get(0));
            }else {
                textAdapters.add(null);
            }
        }
    }

    /**
     * Returns the live map, so later taps keep changing what the caller holds.
     */
    public HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> getGoodsSize() {
        return goodsSize;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsSize item) {
        helper.sizeName.setText(item.getAttrName());

        // If setTextAdapters has not run, the list is empty and the row is bound with no value
        // grid.
        if (textAdapters.size()>0 && textAdapters.get(helper.getAdapterPosition())!=null){
            // A recycled holder may already show this row's adapter; refreshing it then avoids
            // resetting the list with setAdapter.
            if (helper.rvSize.getAdapter()==textAdapters.get(helper.getAdapterPosition())){
                textAdapters.get(helper.getAdapterPosition()).notifyDataSetChanged();
            }else {
                helper.rvSize.setAdapter(textAdapters.get(helper.getAdapterPosition()));
            }
            // The position is read again when the tap happens, so the listener follows the
            // holder's current row.
            textAdapters.get(helper.getAdapterPosition()).setOnItemClickListener((adapter, view, position) -> {
                textAdapters.get(helper.getAdapterPosition()).setIndex(position);
                textAdapters.get(helper.getAdapterPosition()).notifyDataSetChanged();

                if (adapter.getItem(position)!=null){
                    GoodsSize.MallGoodsAttrValuesVoListBean value= (GoodsSize.MallGoodsAttrValuesVoListBean) adapter.getItem(position);
                    // A second value with the same attrId overwrites the first, keeping one choice
                    // per attribute.
                    if (value!=null && !TextUtils.isEmpty(value.getAttrId()))
                    goodsSize.put(value.getAttrId(),value);
                }

            });
        }else {
            // Clears an adapter left on a recycled holder by a different row.
            helper.rvSize.setAdapter(null);
        }

    }

    class ViewHolder extends BaseViewHolder{

        TextView sizeName;
        RecyclerView rvSize;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeName=itemView.findViewById(R.id.tvSizeName);
            rvSize=itemView.findViewById(R.id.rvSize);

            // Turned off so the nested grid does not take scroll gestures from the outer list.
            rvSize.setNestedScrollingEnabled(false);

            // Values flow left to right and wrap onto new lines, aligned to the start.
            FlexboxLayoutManager manager=new FlexboxLayoutManager(mContext);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            rvSize.setLayoutManager(manager);
            // Adds 10 dp of transparent spacing between the value cells.
            rvSize.addItemDecoration(new DividerGridItemDecoration(mContext, Utils.dip2px(mContext,10),R.color.transparent));
        }
    }
}
