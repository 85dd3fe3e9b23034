/*
 * Lists the user's coupons as rows: the title, marked unusable when getNoUse() is false; the
 * amount; and a line with the threshold and expiry date. The base class makes the request and
 * calls this only on code 200.
 */
package com.talveza.artifact.mine.view;

import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.DateUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.CouponsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包: the user's coupons (title, amount, threshold, expiry); a used or expired one is marked 不可用.
 */
public class CouponsListActivity extends MineListActivity {

    @Override
    protected String titleText() {
        return "我的红包";
    }

    @Override
    protected void load() {
        NetWorks.getInstance().getCouponsList(context, tokenMap(), observer((CouponsListModel model) -> {
            List<String[]> rows = new ArrayList<>();
            for (CouponsListModel.CouponsListData coupon : model.getList()) {
                // A minimum amount of 0 or below shows as a no-threshold coupon; the expiry value
                // is multiplied by 1000 in long arithmetic and formatted as yyyy-MM-dd.
                rows.add(new String[]{coupon.getTitle() + (coupon.getNoUse() ? "" : "（不可用）"), "¥" + StringUtils.formatDoubleNo(coupon.getMoney()),
                        (coupon.getMinAmount() <= 0 ? "无门槛优惠券" : "加油金额满" + StringUtils.formatDoubleNo(coupon.getMinAmount()) + "元可用")
                                + "  过期时间 " + DateUtils.formatDate(coupon.getOverTimeStr() * 1000L, "yyyy-MM-dd")});
            }
            showRows(rows);
        }));
    }
}
