/*
 * Lists the users the current user invited, one row per invitation, in a plain adapter. It uses
 * the same row layout as the points records.
 */
package com.talveza.artifact.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.mine.model.InvitationListModel;

/**
 * 我的推广列表: each invited user's phone (masked by the server) and sign-up time.
 */
public class PromoteAdapter extends ListBaseAdapter<InvitationListModel.Invitation> {

    public PromoteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. Both texts are set on every
        // call, so a reused row never keeps the previous item's phone or time.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_line, parent, false);
        }
        InvitationListModel.Invitation item = getItem(position);
        ((TextView) view.findViewById(R.id.title_tv)).setText(item.getPhone());
        ((TextView) view.findViewById(R.id.sub_tv)).setText(item.getCreateDateStr());
        return view;
    }
}
