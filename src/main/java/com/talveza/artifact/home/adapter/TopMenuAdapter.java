/*
 * Fills the home menu grid: each cell shows a button's title, and Glide loads the button's image
 * into the cell's icon.
 */
package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.home.model.HomeCardViewModel;

/**
 * Home menu grid: each server button shows its icon and name.
 */
public class TopMenuAdapter extends ListBaseAdapter<HomeCardViewModel.Button> {

    public TopMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a new cell only when the grid has no recycled view to hand over, so the
            // title and image set below must overwrite everything a recycled cell still shows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_top_menu, parent, false);
        }
        HomeCardViewModel.Button item = getItem(position);
        ((TextView) convertView.findViewById(R.id.menu_tv)).setText(item.getTitle());
        // The placeholder icon shows while the image loads; loading into a recycled ImageView
        // makes Glide cancel any earlier request on that view.
        Glide.with(context).load(item.getImg()).apply(new RequestOptions().placeholder(R.mipmap.home_menu_icon))
                .into((ImageView) convertView.findViewById(R.id.menu_img));
        return convertView;
    }
}
