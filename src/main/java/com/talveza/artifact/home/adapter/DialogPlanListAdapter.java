/*
 * Fills each row of the plan-schedule dialog with one monthly recharge, as a single line of text
 * giving the period, the recharge date and the amount.
 */
package com.talveza.artifact.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.ListBaseAdapter;
import com.talveza.artifact.home.model.DialogOilPlanTime;

/**
 * Rows of the plan-schedule dialog (RechargePackageActivity): period, date and amount of each monthly recharge.
 */
public class DialogPlanListAdapter extends ListBaseAdapter<DialogOilPlanTime.JysqOrder> {

    public DialogPlanListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Reuses the row handed back by the list and inflates the platform's one-TextView row
            // only when there is none to reuse; that is why the row can be cast straight to
            // TextView.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // For period 3 and money "100", the row reads 第3期, then four spaces, the date, four
        // spaces, and 100 followed by the string resource R.string.yuan.
        DialogOilPlanTime.JysqOrder item = getItem(position);
        ((TextView) view).setText("第" + item.getPeriod() + "期    " + item.getRechargeDateStr() + "    "
                + item.getMoney() + context.getString(R.string.yuan));
        return view;
    }
}
