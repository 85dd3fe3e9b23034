/*
 * Robolectric tests of ProtocolActivity. They check that an agreement title and URL passed as
 * extras are shown and loaded, that the back control finishes the screen, and that missing or
 * empty extras fall back to the default title and the default agreement page. The loaded URL is
 * read from the WebView's shadow.
 */
package com.garlevel.securepay.token.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlevel.securepay.token.model.StringDefaults;
import com.garlevel.securepay.token.model.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    private static ProtocolActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the page load has been
        // requested before the assertions run.
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    private static String loadedUrl(ProtocolActivity activity) {
        return shadowOf((WebView) activity.findViewById(ViewIds.WEB_VIEW)).getLastLoadedUrl();
    }

    @Test
    public void showsTheGivenAgreementAndBackClosesIt() {
        ProtocolActivity activity = open(new Intent()
                .putExtra("agreement_title", "快捷支付协议")
                .putExtra("agreement_url", "http://127.0.0.1/agreement/quick.html"));

        assertEquals("http://127.0.0.1/agreement/quick.html", loadedUrl(activity));
        View back = activity.findViewById(ViewIds.TITLE_BACK);
        // The title text is found as the second child of the back button's parent, so this check
        // depends on that layout order.
        assertEquals("快捷支付协议", ((TextView) ((ViewGroup) back.getParent()).getChildAt(1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(ViewIds.CLOSE_IMAGE).getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fallsBackToDefaultTitleAndThePayTypesPage() {
        ProtocolActivity plain = open(new Intent());
        assertEquals(StringDefaults.AGREEMENT_TITLE, plain.getTitle().toString());
        assertEquals("https://static.paysdk.example/agreement/agreement.html", loadedUrl(plain));

        // Empty strings must be treated the same as absent extras.
        ProtocolActivity emptyExtras = open(new Intent().putExtra("agreement_title", "").putExtra("agreement_url", ""));
        assertEquals(StringDefaults.AGREEMENT_TITLE, emptyExtras.getTitle().toString());
        assertEquals("https://static.paysdk.example/agreement/agreement.html", loadedUrl(emptyExtras));
    }
}
