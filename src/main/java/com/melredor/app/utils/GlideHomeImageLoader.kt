/*
 * Banner image loader: the banner passes each entry as path, which is cast to its DataBean and its
 * image loaded with GlideManager.options; any other path type throws ClassCastException.
 */
package com.melredor.app.utils

import android.content.Context
import android.widget.ImageView
import com.melredor.app.bean.HomeMainEntity
import com.youth.banner.loader.ImageLoader

/** Shows a home banner entry's image in the banner. */
class GlideHomeImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        GlideManager.loadImage(context, (path as HomeMainEntity.BannerBean.DataBean).image, imageView, GlideManager.options)
    }
}
