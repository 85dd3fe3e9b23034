// Stand-in for Banner 1.4.x (com.youth.banner:banner), which no registry here serves: only the members
// the app calls, handed on to androidx ViewPager.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Creates each banner page's ImageView and loads one image path into it.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
