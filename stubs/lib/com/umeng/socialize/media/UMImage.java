/* Stand-in for the Umeng share service's UMImage (not rebuilt): an image address to share. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;
    public CompressStyle compressStyle;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public enum CompressStyle {
        SCALE, QUALITY
    }
}
