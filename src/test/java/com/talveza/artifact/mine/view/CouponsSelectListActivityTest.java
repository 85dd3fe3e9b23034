/*
 * Opens the coupon picker for a 3-month package of 1440.0 and waits until its three coupons are
 * listed. It then checks each row: the first two are usable, with a red limit text and no reason
 * panel. The third is unusable: its limit text is white and its reason panel shows the 12-month
 * limit. No row starts selected. Tapping the unusable row only shows a refusal toast, and the
 * picker stays open.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the coupon picker's rows, usable and not; an unusable one is refused (RechargePackageActivityTest picks a usable one). */
@RunWith(RobolectricTestRunner.class)
public class CouponsSelectListActivityTest {

    @Test
    public void rowsShowUsableStatesAndOnlyUsableOnesArePicked() {
        TestSupport.login("13900013001");
        // The amount, package name, goods id and months in the extras are what the picker judges
        // each coupon against.
        Intent intent = new Intent().putExtra("inputMoney", 1440.0).putExtra("limitPacketName", "3个月套餐")
                .putExtra("goodsId", "p3").putExtra("months", "3");
        CouponsSelectListActivity activity = Robolectric.buildActivity(CouponsSelectListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // The coupons load asynchronously, so the test waits for the adapter to hold all three
        // rows.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);

        int red = ContextCompat.getColor(activity, R.color.oil_red2);
        int white = ContextCompat.getColor(activity, R.color.white);
        int[] colours = {red, red, white};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.limit_tv)).getCurrentTextColor());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.no_use_ll).getVisibility());
            // trans_bg as the select image means that no row starts selected.
            assertEquals(R.mipmap.trans_bg, shadowOf(((ImageView) row.findViewById(R.id.select_img)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("仅限12个月套餐", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.no_use_why_name_tv)).getText().toString());

        // The view passed is null and the position and id are both 2, the unusable row.
        list.performItemClick(null, 2, 2);
        assertEquals("该优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
