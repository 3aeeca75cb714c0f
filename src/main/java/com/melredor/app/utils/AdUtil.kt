/*
 * Maps an ad's jump type to one of three screens, passing the link on as a url, a goods id or a
 * list type.
 */
package com.melredor.app.utils

import android.app.Activity
import com.melredor.app.activity.DetailsActivity
import com.melredor.app.activity.ProductListActivity
import com.melredor.app.activity.WebToolBarActivity
import org.jetbrains.anko.startActivity

/** Opens what an ad or category link points to, by its type. */
class AdUtil {
    fun adController(activity: Activity, jumpLink: String, jumpType: Int, title: String) {
        // An unknown jumpType opens nothing.
        when (jumpType) {
            WEB -> activity.startActivity<WebToolBarActivity>("title" to title, "url" to jumpLink)
            GOODS -> activity.startActivity<DetailsActivity>("id" to jumpLink)
            // The link must be a plain integer: "12" becomes type 12, and any other text makes
            // toInt throw NumberFormatException.
            PRODUCT_LIST -> activity.startActivity<ProductListActivity>("title" to title, "type" to jumpLink.toInt())
        }
    }

    companion object {
        /** A web page at the link. */
        const val WEB = 1
        /** The details of the goods whose id is the link. */
        const val GOODS = 2
        /** The product list whose type is the link. */
        const val PRODUCT_LIST = 3
    }
}
