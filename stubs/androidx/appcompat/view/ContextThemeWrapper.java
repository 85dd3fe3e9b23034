// Stand-in for appcompat's ContextThemeWrapper (androidx.appcompat:appcompat is not in the build):
// Glide's DrawableDecoderCompat names it, so the JVM's verifier must find it before Glide can load a
// placeholder. AppCompatResources stays missing, and Glide then falls back to the framework.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * The framework's theme wrapper under appcompat's name.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    /**
     * Only the theme constructor exists here; appcompat's class also has one taking a theme
     * resource id.
     */
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
