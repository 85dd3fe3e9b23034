/*
 * Exercises the shared screen bases under Robolectric by building real activities and fragments,
 * then reading their views, started intents and callbacks. TestActivity and TestFragment are
 * minimal subclasses that record what the bases call back, such as input states and lazy-load
 * counts, so each test drives a base and checks those records. Every activity test starts from
 * start(), which runs full setup before any view or manager is read. The last two tests also build
 * plain FragmentActivity hosts to check behaviour outside the base activity.
 */
package com.talveza.artifact.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.talveza.artifact.R;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.common.manager.UIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The screen bases' rules: extras, watched fields, loading cover, title bar, fragment lazy load. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    /** A minimal screen: the title bar layout, with the loading cover. */
    public static class TestActivity extends BaseActivity {
        /**
         * Every value the base passes to onInputEmptyChanged, in order; tests read only the latest
         * one, through lastInputState.
         */
        final List<Boolean> inputStates = new ArrayList<>();

        @Override
        protected int getLayoutRes() {
            // The title layout gives this screen a title bar, which the loading test measures
            // against the cover's top margin.
            return R.layout.layout_title;
        }

        @Override
        protected boolean enableLoading() {
            // Asks the base for the loading cover, which the loading test then finds by its view
            // ids.
            return true;
        }

        @Override
        protected void onInputEmptyChanged(boolean allNotEmpty) {
            inputStates.add(allNotEmpty);
        }

        /**
         * Throws IndexOutOfBoundsException if no state was ever reported; the watched-field test
         * reads it right after the first watch, so a state must already exist by then.
         */
        boolean lastInputState() {
            return inputStates.get(inputStates.size() - 1);
        }
    }

    /**
     * A fragment on the presenter base that counts lazyLoad calls, so the test can tell first
     * show, unhide and resume apart.
     */
    public static class TestFragment extends BasePresenterFragment<BasePresenter> {
        int lazyLoads;

        @Override
        protected BasePresenter setPresenter() {
            // A bare BasePresenter on the fragment's context is enough here, because the test
            // never issues a request.
            return new BasePresenter(context);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.layout_loading;
        }

        @Override
        protected void lazyLoad() {
            lazyLoads++;
        }
    }

    /**
     * Builds, creates, starts and resumes a TestActivity, so its views are laid out before a test
     * reads them.
     */
    private TestActivity start() {
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    /**
     * Sends one extra of each supported type through UIManager.switcher with request code 101,
     * then reads the recorded intent back with the typed getters. A value stored under the wrong
     * type would come back as the getter's default and fail.
     */
    @Test
    public void switcherKeepsEachExtraType() {
        TestActivity activity = start();
        HashMap<String, String> size = new HashMap<>();
        size.put("color", "red");
        Map<String, Object> map = new HashMap<>();
        map.put("s", "text");
        map.put("i", 3);
        map.put("b", true);
        map.put("d", 2.5d);
        map.put("f", 1.5f);
        map.put("l", 7L);
        map.put("size", size);
        UIManager.switcher(activity, map, TestActivity.class, 101);

        // Robolectric records the startActivityForResult call instead of launching anything; this
        // call removes and returns that record, along with its request code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(101, started.requestCode);
        assertEquals("text", intent.getStringExtra("s"));
        assertEquals(3, intent.getIntExtra("i", 0));
        assertTrue(intent.getBooleanExtra("b", false));
        // A delta of 0 demands exact equality, which holds because 2.5 and 1.5 are exact in
        // binary.
        assertEquals(2.5d, intent.getDoubleExtra("d", 0), 0);
        assertEquals(1.5f, intent.getFloatExtra("f", 0), 0);
        assertEquals(7L, intent.getLongExtra("l", 0));
        // The HashMap travels as a Serializable extra and is compared by its entries.
        assertEquals(size, intent.getSerializableExtra("size"));
    }

    /**
     * Two fields are watched, and the expected states are false after watching, false with one
     * filled, true with both filled, and false again once either is cleared.
     */
    @Test
    public void watchedFieldsReportWhenAllAreFilled() {
        TestActivity activity = start();
        EditText phone = new EditText(activity);
        EditText pwd = new EditText(activity);
        activity.watchEditText(phone);
        activity.watchEditText(pwd);
        // A state is expected as soon as the fields are watched, before any typing; with both
        // fields empty it is false.
        assertFalse(activity.lastInputState());
        phone.setText("138");
        assertFalse(activity.lastInputState());
        pwd.setText("secret");
        assertTrue(activity.lastInputState());
        phone.setText("");
        assertFalse(activity.lastInputState());
    }

    @Test
    public void loadingCoverGoesLoadingFailRetrySuccess() {
        TestActivity activity = start();
        View loading = activity.findViewById(R.id.loading_ll);
        View fail = activity.findViewById(R.id.loading_fail_ll);
        // The cover is the parent of the loading block, and its visibility decides whether
        // anything covers the content.
        View cover = (View) loading.getParent();
        // It starts loading and leaves the title bar (and its back button) uncovered.
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(activity.findViewById(R.id.title_bar).getLayoutParams().height,
                ((FrameLayout.LayoutParams) cover.getLayoutParams()).topMargin);

        // A one-element array lets the lambda increment a count, since captured locals must be
        // effectively final.
        int[] retries = {0};
        // networkFail is expected to swap the spinner for the failure block and keep the callback
        // for the retry button.
        activity.appLoadingManager.networkFail(() -> retries[0]++);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, fail.getVisibility());
        // Retry must run the callback exactly once and return to the loading state without hiding
        // the cover.
        activity.findViewById(R.id.loading_retry_btn).performClick();
        assertEquals(1, retries[0]);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, fail.getVisibility());
        // Only success hides the whole cover.
        activity.appLoadingManager.networkSuccess();
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void titleBackFinishesAndScreensWithoutBarAreSafe() {
        TestActivity activity = start();
        activity.titleManager.setTitleTxt("标题");
        activity.titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        activity.findViewById(R.id.title_left_img).performClick();
        assertTrue(activity.isFinishing());

        // A plain FragmentActivity has no title views, and nothing is asserted afterwards: the
        // test passes as long as none of these TitleManager calls throws.
        FragmentActivity bare = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleManager none = new TitleManager(bare);
        none.setTitleTxt("x");
        none.setRightTxt(R.string.save, 14, R.color._4e71ff, v -> { });
    }

    /**
     * Expects lazyLoad to run once on first display, once more when the fragment is shown after
     * being hidden, and not at all on a pause and resume.
     */
    @Test
    public void fragmentLazyLoadsWhenFirstShownAndWhenUnhidden() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TestFragment fragment = new TestFragment();
        // commitNow runs the transaction synchronously, so the count can be checked right after
        // it.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(1, fragment.lazyLoads);
        // isVisible here is a field of the base fragment, read directly, not Fragment.isVisible().
        assertTrue(fragment.isVisible);

        host.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertFalse(fragment.isVisible);
        host.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals(2, fragment.lazyLoads);
        // Pausing and resuming the host must not count as becoming visible again.
        host.pause().resume();
        assertEquals(2, fragment.lazyLoads);
    }
}
