package com.talveza.artifact.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talveza.artifact.TestSupport;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the user-area tests. */
final class MineTesting {
    private MineTesting() {
    }

    /**
     * Starts the server and re-arms ButterKnife's click guard: it is static and turns itself back on
     * through the main looper, so a test that ends right after a bound click leaves it off for the next.
     */
    static void setUp() throws ReflectiveOperationException {
        TestSupport.startServer();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so no instance is passed.
        enabled.setBoolean(null, true);
    }

    /** Calls a server endpoint directly (to prepare data); params as key, value, ... */
    static Map<String, Object> server(String endpoint, String... keyValues) {
        Map<String, Object> r = TestSupport.call(endpoint, keyValues);
        // The whole answer is the failure message, so a rejected call shows the server's reply.
        assertEquals(r.toString(), 200, ((Number) r.get("code")).intValue());
        return r;
    }

    /** Walks a server answer by map keys and list indexes, e.g. at(answer, "list", 0, "id"). */
    static Object at(Object node, Object... path) {
        // Only Integer steps index lists; every other step is a map key.
        for (Object step : path) node = step instanceof Integer ? ((List<?>) node).get((Integer) step) : ((Map<?, ?>) node).get(step);
        return node;
    }

    /** A click after the app's 500 ms double-click guard, then the main looper runs. */
    static void tap(View view) throws InterruptedException {
        // 510 ms is 10 ms past the 500 ms guard, so the click is not dropped as a double click.
        Thread.sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view found in an Activity or a View. */
    static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The next started screen, checked to be the given class. */
    static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When nothing was started, intent is null and this line throws instead of failing the
        // assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
