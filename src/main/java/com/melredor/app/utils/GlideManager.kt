/*
 * Holds shared Glide request options and loads a url into an ImageView with one of them.
 */
package com.melredor.app.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melredor.app.R

object GlideManager {
    /**
     * Placeholder and error share one colour, so a failed load looks the same as one still
     * pending.
     */
    val options = RequestOptions().placeholder(R.color.background).error(R.color.background)
    val goodsOptions = RequestOptions().placeholder(R.color.background).error(R.color.background).centerCrop()
    /**
     * Head images use gray and are cropped to a circle; goods images fill their view by centre
     * crop.
     */
    val headOptions = RequestOptions().placeholder(R.color.gray).error(R.color.gray).circleCrop()

    fun loadImage(context: Context, url: String?, imageView: ImageView, options: RequestOptions) {
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    fun loadHeadImage(context: Context?, url: String?, imageView: ImageView, options: RequestOptions) {
        Glide.with(context!!).load(url).apply(options).into(imageView)
    }
}
