package com.talveza.artifact;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, from which Glide's processor generates GlideApp.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
