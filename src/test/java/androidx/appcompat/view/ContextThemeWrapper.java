// Stand-in for appcompat's ContextThemeWrapper, which this app does not use, for the tests only: the JVM verifier
// loads it when it checks Glide's DrawableDecoderCompat (placeholders), where Android does not. With the class
// present, Glide's own fallback takes over when it then finds no AppCompatResources.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/** Only what Glide's DrawableDecoderCompat calls. */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
