/*
 * Backs a ViewPager with one ImageView per url, each loaded through GlideManager.
 */
package com.melredor.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.melredor.app.utils.GlideManager
import com.melredor.app.widget.ScrollItemClickListener

/** One page per image url; a tap on a page goes to the listener. */
class AlbumImageAdapter(private val context: Context, private val urls: List<String>, private val listener: ScrollItemClickListener) :
    PagerAdapter() {
    override fun getCount() = urls.size

    /**
     * Pages are keyed by the view itself, since instantiateItem returns the ImageView it added and
     * destroyItem removes that same view.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        GlideManager.loadImage(context, urls[position], image, GlideManager.options)
        // The page's position goes to the listener: a tap on the third image calls onItemClick(2).
        image.setOnClickListener { listener.onItemClick(position) }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
