/*
 * Binds each card record into a row showing its name, its card number spaced by
 * StringUtils.addSpaceEveryFour, and an image chosen from its oil type. Each row is inflated from
 * item_oil_card, and the holder looks up its three views once. Every bind then refills those views
 * from the record that getItem returns for that position.
 */
package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.RecyclerListBaseAdapter;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.MineModel;

public class MyOilPagerRechargeAdapter extends RecyclerListBaseAdapter<MineModel.MineData> {

    public MyOilPagerRechargeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_oil_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null field is shown empty, so a recycled holder keeps nothing of its last card.
        if (getItem(position).getName() != null) {
            viewHolder.name_tv.setText(getItem(position).getName());
        } else {
            viewHolder.name_tv.setText("");
        }
        if (getItem(position).getOliCardNo() != null) {
            // The card number is passed through addSpaceEveryFour and then trimmed to drop outer
            // whitespace.
            viewHolder.no_tv.setText(StringUtils.addSpaceEveryFour(getItem(position).getOliCardNo()).trim());
        } else {
            viewHolder.no_tv.setText("");
        }
        if (getItem(position).getOilType() != null) {


            // Only the exact string "1" selects zgsy; any other non-null value, such as "2" or
            // "01", selects zgsh, and a null type clears the image below.
            viewHolder.type_img.setImageResource(getItem(position).getOilType().equals("1")
                    ? R.mipmap.zgsy:R.mipmap.zgsh);


        } else {
            viewHolder.type_img.setImageDrawable(null);
        }
        // Tags the row with its bound position, so code that holds only the item view can find
        // which record it shows.
        holder.itemView.setTag(position);
    }


    /**
     * Holds the three child views found once when the row is inflated, so binding does not search
     * the layout again each time.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_tv, no_tv;
        ImageView type_img;

        ViewHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name_tv);
            no_tv = view.findViewById(R.id.no_tv);
            type_img = view.findViewById(R.id.type_img);

        }
    }
}
