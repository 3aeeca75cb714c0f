/*
 * Backs a ViewPager with ad images. setData swaps in the ad list, and each page is a cropped
 * ImageView whose tap hands the ad to AdUtil.
 */
package com.melredor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.melredor.app.bean.AdEntity
import com.melredor.app.utils.AdUtil
import com.melredor.app.utils.GlideManager

/** One page per ad image; a tap opens the ad's link through AdUtil. */
class MineAdPagerAdapter(private val activity: FragmentActivity) : PagerAdapter() {
    private var ads: List<AdEntity.ListBean> = emptyList()

    /**
     * Replaces the whole list, and with it the count the pager reads, then notifies the pager.
     */
    fun setData(data: List<AdEntity.ListBean>) {
        ads = data
        notifyDataSetChanged()
    }

    override fun getCount() = ads.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ad = ads[position]
        val image = ImageView(activity)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideManager.loadImage(activity, ad.image, image, GlideManager.options)
        // A null link or title is passed as an empty string, and the jump type goes as given; each
        // tap builds a new AdUtil.
        image.setOnClickListener { AdUtil().adController(activity, ad.jumpLink ?: "", ad.jumpType, ad.title ?: "") }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
