/*
 * Lists the user's oil cards, using the same mine request as the mine tab, one row per card.
 */
package com.talveza.artifact.mine.view;

import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.MineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 油卡管理: the user's oil cards (holder, company, grouped number).
 */
public class OilManagerActivity extends MineListActivity {

    @Override
    protected String titleText() {
        return "油卡管理";
    }

    @Override
    protected void load() {
        NetWorks.getInstance().getMine(context, tokenMap(), observer((MineModel model) -> {
            List<String[]> rows = new ArrayList<>();
            for (MineModel.MineData card : model.getList()) {
                // Only oil type "1" shows 中国石油; any other value, including null, shows 中国石化. The
                // card number goes on the line below after addSpaceEveryFour.
                rows.add(new String[]{card.getName(), "1".equals(card.getOilType()) ? "中国石油" : "中国石化",
                        StringUtils.addSpaceEveryFour(card.getOliCardNo())});
            }
            showRows(rows);
        }));
    }
}
