// Stand-in for appcompat's ContextThemeWrapper (androidx.appcompat:appcompat, not in the build), which
// Glide's DrawableDecoderCompat names. Unlike ART, the JVM refuses to load a class whose code names a
// missing class, so without it every Glide placeholder given by resource id fails; with it, Glide finds
// AppCompatResources missing and falls back to ResourcesCompat, as on a device without appcompat.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
