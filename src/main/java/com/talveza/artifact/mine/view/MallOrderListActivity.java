package com.talveza.artifact.mine.view;

import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.adapter.MallOrderListAdapter;
import com.talveza.artifact.mine.model.MallOrderListModel;

/**
 * 商城订单: the user's shop orders with MallOrderListAdapter (unpaid ones open the checkout, the
 * others their details); reloaded on each return, as paying changes them.
 */
public class MallOrderListActivity extends MineListActivity {

    private MallOrderListAdapter adapter;

    @Override
    protected String titleText() {
        return "商城订单";
    }

    @Override
    protected void load() {
        // load only sets the adapter; loading happens in onResume so a return from the checkout
        // shows the new state.
        adapter = new MallOrderListAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Relies on initView having run first, so the adapter exists here.
        super.onResume();
        NetWorks.getInstance().getMallOrderList(context, tokenMap(), observer((MallOrderListModel model) -> {
            adapter.setDataList(model.getList());
            adapter.notifyDataSetChanged();
        }));
    }
}
