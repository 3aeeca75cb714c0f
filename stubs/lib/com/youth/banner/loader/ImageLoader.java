/* Stand-in for the banner library's image loader type (not served here): puts one image into a view. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Lacks createImageView, which Banner's ImageLoader provides.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
