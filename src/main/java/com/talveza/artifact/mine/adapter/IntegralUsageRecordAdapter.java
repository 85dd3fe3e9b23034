/*
 * Binds each points record into the shared one-line row layout: the title, the signed change and
 * the creation time.
 */
package com.talveza.artifact.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveza.artifact.R;
import com.talveza.artifact.mine.model.MineIntegralModel;

import java.util.List;

/**
 * 积分使用记录: what the points were for, the signed change and its time.
 */
public class IntegralUsageRecordAdapter extends BaseQuickAdapter<MineIntegralModel.ListBean, BaseViewHolder> {

    public IntegralUsageRecordAdapter(List<MineIntegralModel.ListBean> data) {
        super(R.layout.item_mine_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIntegralModel.ListBean item) {
        // Point and time are strings shown unchanged, so any sign or formatting comes from the
        // server.
        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.value_tv, item.getPoint())
                .setText(R.id.sub_tv, item.getCreateDateStr());
    }
}
