/*
 * Tests the goods details screen and the attribute and quantity picker that feeds the order form,
 * with the test server started before each test. picker opens the picker for a goods id and waits
 * until the attribute list has an adapter. choose lays out one attribute row's own value list and
 * taps a value in it. The first test follows buy from details to the picker and checks every extra
 * handed to the order form. The second checks the quantity bounds and that each attribute keeps
 * its own selection, also after the rows are rebuilt with an extra row in front.
 */
package com.talveza.artifact.mall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.mall.adapter.SizeAdapter;
import com.talveza.artifact.mall.model.GoodsSize;
import com.talveza.artifact.mall.view.GoodsSizeActivity;
import com.talveza.artifact.mall.view.MallActualActivity;
import com.talveza.artifact.mall.view.MallDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.talveza.artifact.mall.ShopTests.row;
import static com.talveza.artifact.mall.ShopTests.tap;
import static com.talveza.artifact.mall.ShopTests.text;
import static com.talveza.artifact.mall.ShopTests.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the goods details, then the attribute and quantity picker that leads to the order form. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuyTest {
    @Before
    public void setUp() {
        // Both screens load the goods from this server, so it must run before any activity is
        // built.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton; tearing it down after each test stops image loads
        // of one test from reaching the next.
        Glide.tearDown();
    }

    private GoodsSizeActivity picker(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSizeActivity.class).putExtra("id", id);
        GoodsSizeActivity picker = Robolectric.buildActivity(GoodsSizeActivity.class, intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rvGoodsSize);
        // The attribute list gets no adapter until the goods' attributes are loaded, so the later
        // row lookups depend on this wait.
        TestSupport.waitFor(() -> rows.getAdapter() != null);
        return picker;
    }

    /** Taps the value at position in the attribute row. */
    private void choose(GoodsSizeActivity picker, int attribute, int position) {
        // Every attribute row holds its own RecyclerView of values, rvSize, so a value is found in
        // two steps: the attribute row, then the value within it.
        RecyclerView values = row(picker.findViewById(R.id.rvGoodsSize), attribute).findViewById(R.id.rvSize);
        tap(row(values, position));
    }

    @Test
    public void detailsShowTheGoodsAndBuyingOpensTheOrderFormWithTheChoice() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MallDetailsActivity.class).putExtra("id", "g1");
        MallDetailsActivity details = Robolectric.buildActivity(MallDetailsActivity.class, in).setup().get();
        // The name appearing shows the details have loaded; the price is shown with a yen sign and
        // two decimals, 39.9 as ¥39.90.
        TestSupport.waitFor(() -> "车载手机支架".equals(text(details, R.id.details_name_tv)));
        assertEquals("¥39.90", text(details, R.id.details_price_tv));
        tap(details.findViewById(R.id.details_buy_btn));
        // Buying from details only starts the picker with the goods id; the picker itself is then
        // built directly with the same id.
        Intent size = shadowOf(details).getNextStartedActivity();
        assertEquals("g1", size.getStringExtra("id"));

        GoodsSizeActivity picker = picker("g1");
        // Picks the second value of g1's first attribute. touch sends a bare ACTION_UP to the plus
        // control, which reacts to touches rather than clicks, taking the count from 1 to 2.
        choose(picker, 0, 1);
        touch(picker.findViewById(R.id.tvAdd));
        tap(picker.findViewById(R.id.sure_btn));
        Intent order = shadowOf(picker).getNextStartedActivity();
        // Confirming starts the order form with num 2, the unit price 39.9 in prices and category
        // "1".
        assertEquals(MallActualActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("num", 0));
        assertEquals(39.9, order.getDoubleExtra("prices", 0), 0);
        assertEquals("1", order.getStringExtra("category"));
        // size maps attribute ids, as strings, to the chosen values. Attribute "2" was never
        // tapped yet holds 出风口, the first value its row shows later, so an untouched attribute
        // starts on its first value.
        HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> chosen =
                (HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean>) order.getSerializableExtra("size");
        assertEquals("银色", chosen.get("1").getAttrValue());
        assertEquals("出风口", chosen.get("2").getAttrValue());
        // The picker closes itself once it has started the order form.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void quantityStaysBetweenOneAndTheStockAndEachAttributeKeepsItsOwnChoice() {
        GoodsSizeActivity picker = picker("g5");
        View add = picker.findViewById(R.id.tvAdd);
        View less = picker.findViewById(R.id.tvSubtraction);
        // Minus at the starting count of 1 leaves it at 1, so the count never goes below one.
        touch(less);
        assertEquals("1", text(picker, R.id.buyNumTv));
        // Fifty plus touches from 1 would reach 51, but the count stops at 50 for g5, and the
        // refused touch shows the 库存不足 toast.
        for (int i = 0; i < 50; i++) touch(add);
        assertEquals("50", text(picker, R.id.buyNumTv));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // One minus from the cap lowers the count again, from 50 to 49.
        touch(less);
        assertEquals("49", text(picker, R.id.buyNumTv));

        // On g1, the first attribute changes twice while the second is set once. The map keeps one
        // entry per attribute: the first attribute's last choice, 黑色, and the second's 吸盘.
        GoodsSizeActivity mount = picker("g1");
        choose(mount, 0, 1);
        choose(mount, 1, 1);
        choose(mount, 0, 0);
        tap(mount.findViewById(R.id.sure_btn));
        HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> chosen = (HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean>)
                shadowOf(mount).getNextStartedActivity().getSerializableExtra("size");
        assertEquals(2, chosen.size());
        assertEquals("黑色", chosen.get("1").getAttrValue());
        assertEquals("吸盘", chosen.get("2").getAttrValue());

        // A row without values put first: once rebuilt, each row shows its own values, the first chosen.
        choose(mount, 0, 1);
        RecyclerView rows = mount.findViewById(R.id.rvGoodsSize);
        SizeAdapter sizes = (SizeAdapter) rows.getAdapter();
        // The added GoodsSize has only an attrName and no values. Putting it at position 0 moves
        // the real attributes to rows 1 and 2.
        sizes.getData().add(0, new Gson().fromJson("{\"attrName\":\"赠品\"}", GoodsSize.class));
        // setTextAdapters is called on the changed data before notifyDataSetChanged rebinds the
        // rows.
        sizes.setTextAdapters();
        sizes.notifyDataSetChanged();
        // Row 1 is the former first attribute. Its first value, 黑色, is shown and selected,
        // although 银色 was tapped just before the rebuild.
        TextView black = row(row(rows, 1).findViewById(R.id.rvSize), 0).findViewById(R.id.tvText);
        assertEquals("黑色", black.getText().toString());
        assertTrue(black.isSelected());
        // Row 2 lists the second attribute's own values starting with 出风口, so values do not slide
        // between rows when an empty row is put in front.
        assertEquals("出风口", ((TextView) row(row(rows, 2).findViewById(R.id.rvSize), 0).findViewById(R.id.tvText)).getText().toString());
    }
}
