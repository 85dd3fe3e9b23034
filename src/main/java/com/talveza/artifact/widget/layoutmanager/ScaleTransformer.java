package com.talveza.artifact.widget.layoutmanager;

import android.view.View;

/**
 * Shrinks gallery items as they move away from the centre, down to 80% one item away.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // e.g. fraction 0.5 gives 0.9; from one item away onward it stays 0.8.
        float scale = 1 - 0.2f * Math.min(1f, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
