/*
 * Tests the user's list screens against data created directly on the server: a card, a recharge on
 * it, an address, a goods order and an oil order. list builds a screen with an id extra and waits
 * until its list_lv adapter reports the expected row count. row asks the adapter for a fresh row
 * view, so no layout pass is needed. The second test fills a MallOrderListAdapter from JSON and
 * checks each row's status, time field and price, and where a row's click leads.
 */
package com.talveza.artifact.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.mall.view.MallActualCheckStandActivity;
import com.talveza.artifact.mine.adapter.MallOrderListAdapter;
import com.talveza.artifact.mine.model.MallOrderListModel;
import com.talveza.artifact.mine.view.CouponsListActivity;
import com.talveza.artifact.mine.view.MallActualOrderDetailsActivity;
import com.talveza.artifact.mine.view.MallOrderDetailsActivity;
import com.talveza.artifact.mine.view.MallOrderListActivity;
import com.talveza.artifact.mine.view.OilManagerActivity;
import com.talveza.artifact.mine.view.OilOrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.talveza.artifact.mine.MineTesting.at;
import static com.talveza.artifact.mine.MineTesting.server;
import static com.talveza.artifact.mine.MineTesting.started;
import static com.talveza.artifact.mine.MineTesting.text;
import static org.junit.Assert.assertEquals;

/** Job 22: the user's cards, oil orders, shop orders with their details, and coupons (a used one marked); the shop order rows. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Detail screens take the order id from the id extra; the list screens are given null.
     */
    private static ListView list(Class<? extends Activity> screen, String id, int rows) {
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
        ListView listView = activity.findViewById(R.id.list_lv);
        // The adapter may still be null while loading, so it is checked before its count.
        TestSupport.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == rows);
        return listView;
    }

    private static View row(ListView listView, int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    @Test
    public void theUsersCardsOrdersDetailsAndCouponsAreListedFromTheServer() {
        String phone = "13900009221", token = TestSupport.login(phone);
        server("addOilCard", "token", token, "name", "张三", "type", "1", "cardNo", "1234567812345678", "phone", phone);
        // Recharges the user's first card with goodsId a100, not a custom amount, so the amount is
        // left empty; it becomes the oil order row 100元 ¥99.00 below.
        server("getRecharge", "token", token, "cardId", (String) at(server("getMine", "token", token), "list", 0, "id"), "cardNo", "1234567812345678", "isCustom", "0", "amt", "", "goodsId", "a100");
        server("addAddress", "token", token, "name", "张三", "phone", phone, "address", "北京市朝阳区1号", "isDefault", "1");
        String addressId = (String) at(server("getAddressList", "token", token), "list", 0, "id");
        // A goods order for g1 and an oil order for g5 go to the same address; their ids are used
        // later to open the detail screens.
        String goodsOrder = (String) at(server("getMallOrder", "token", token, "goodsId", "g1", "num", "1",
                "addressId", addressId, "payment", "0"), "jysqMallOrder", "id");
        String oilOrder = (String) at(server("getMallOilOrder", "token", token, "goodsId", "g5", "num", "1",
                "addressId", addressId), "jysqMallOrder", "id");

        View card = row(list(OilManagerActivity.class, null, 1), 0);
        assertEquals("张三", text(card, R.id.title_tv));
        assertEquals("中国石油", text(card, R.id.value_tv));
        // The card number is shown grouped in fours.
        assertEquals("1234 5678 1234 5678", text(card, R.id.sub_tv));
        View order = row(list(OilOrderListActivity.class, null, 1), 0);
        assertEquals("100元", text(order, R.id.title_tv));
        assertEquals("¥99.00", text(order, R.id.value_tv));
        String planCoupon = (String) at(server("getCouponsList", "token", token), "list", 1, "id");
        // Using the second coupon as redpackageId for a package recharge turns it into 套餐红包（不可用）.
        // The coupon list then has four entries.
        server("getRechargePackage", "token", token, "goodsId", "p3", "stagesAmt", "500", "redpackageId", planCoupon);
        ListView coupons = list(CouponsListActivity.class, null, 4);
        assertEquals("新人加油红包", text(row(coupons, 0), R.id.title_tv));
        assertEquals("套餐红包（不可用）", text(row(coupons, 1), R.id.title_tv));

        ListView shopOrders = list(MallOrderListActivity.class, null, 2);
        // The two shop orders list the oil order first; clicking the second row, the goods order,
        // opens the checkout with its id.
        assertEquals("92号汽油加油券 100升", text(row(shopOrders, 0), R.id.name_tv));
        row(shopOrders, 1).performClick();
        assertEquals(goodsOrder, started(MallActualCheckStandActivity.class).getStringExtra("id"));

        // Oil order details have seven rows with the goods name in the first. Goods order details
        // have nine, and the ninth, position 8, holds the address.
        View oilDetails = row(list(MallOrderDetailsActivity.class, oilOrder, 7), 0);
        assertEquals("92号汽油加油券 100升", text(oilDetails, R.id.value_tv));
        ListView goodsDetails = list(MallActualOrderDetailsActivity.class, goodsOrder, 9);
        assertEquals("北京市朝阳区1号", text(row(goodsDetails, 8), R.id.sub_tv));
    }

    @Test
    public void shopOrderRowsShowStatusAndPriceAndOpenCheckoutOrDetails() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallOrderListAdapter adapter = new MallOrderListAdapter(activity);
        // Gson is lenient by default, so this JSON with unquoted names and single quotes still
        // parses.
        adapter.setDataList(new Gson().fromJson("{list:[{id:'1',status:'0',goodsType:'1',money:12.5},"
                + "{id:'2',status:'2',sendStatus:'1',goodsType:'2',mallPoint:300},{id:'3',status:'2',money:10,mallPoint:200},"
                + "{id:'4',status:'2',sendStatus:'2'},{id:'5',status:'3'},{id:'6',status:'4'},{id:'7',status:'2'}]}",
                MallOrderListModel.class).getList());
        // Status "0" reads 待支付, "3" 订单超时 and "4" 已失效. Status "2" reads 已发货 with sendStatus "1",
        // 已完成 with sendStatus "2" and 已支付 without one. Both status_tv and time_tv show the label.
        String[] labels = {"待支付", "已发货", "已支付", "已完成", "订单超时", "已失效", "已支付"};
        // money alone gives ¥12.50, mallPoint alone gives 300.00积分, and both together give
        // ¥10.00+200.00积分; only the first three rows are price-checked.
        String[] prices = {"¥12.50", "300.00积分", "¥10.00+200.00积分"};
        ListView parent = new ListView(activity);
        for (int i = 0; i < labels.length; i++) {
            View row = adapter.getView(i, null, parent);
            assertEquals(labels[i], text(row, R.id.status_tv));
            assertEquals(labels[i], text(row, R.id.time_tv));
            if (i < prices.length) assertEquals(prices[i], text(row, R.id.money_tv));
        }
        // Clicking the row for id "2" (status "2", goodsType "2") opens MallOrderDetailsActivity
        // with that id.
        adapter.getView(1, null, parent).performClick();
        assertEquals("2", started(MallOrderDetailsActivity.class).getStringExtra("id"));
    }
}
