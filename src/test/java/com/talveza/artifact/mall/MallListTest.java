/*
 * Checks that the shop list activity and the welfare fragment both show the four goods from the
 * test server, and that tapping a goods item starts the details screen with that goods' id. The
 * fragment has no activity of its own, so it is added to a bare FragmentActivity's content area
 * and searched through its own view. Glide is torn down after the test.
 */
package com.talveza.artifact.mall;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.mall.view.MallActivity;
import com.talveza.artifact.mall.view.MallDetailsActivity;
import com.talveza.artifact.mall.view.WelfareFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.talveza.artifact.mall.ShopTests.row;
import static com.talveza.artifact.mall.ShopTests.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the shop list and the welfare tab list the server's goods; a goods item opens its details. */
@RunWith(RobolectricTestRunner.class)
public class MallListTest {
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void shopAndWelfareTabListTheGoodsAndOpenTheirDetails() {
        // This test class has no @Before, so the server is started here, before either screen
        // loads goods.
        TestSupport.startServer();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView rv = mall.findViewById(R.id.mall_rv);
        // The list has no adapter until the goods are loaded, hence the null check before
        // counting.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        tap(row(rv, 2));
        Intent details = shadowOf(mall).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The third row, position 2, opens details for g3.
        assertEquals("g3", details.getStringExtra("id"));

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelfareFragment welfare = new WelfareFragment();
        // commitNow attaches the fragment at once, so getView on the next line already returns its
        // layout.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, welfare).commitNow();
        RecyclerView goods = welfare.getView().findViewById(R.id.mall_rv);
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 4);
        tap(row(goods, 0));
        // The fragment starts details through its host, so the started intent is read from the
        // host activity's shadow.
        assertEquals("g1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }
}
