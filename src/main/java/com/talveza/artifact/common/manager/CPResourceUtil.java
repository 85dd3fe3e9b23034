package com.talveza.artifact.common.manager;

import android.content.Context;

/**
 * Looks up resource ids by name.
 */
public class CPResourceUtil {

    /** The id of the mipmap with this name, 0 if there is none. */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
