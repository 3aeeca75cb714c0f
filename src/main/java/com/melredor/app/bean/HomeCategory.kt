/*
 * Holds a category page and its sub-categories, both Serializable so they can ride in intent
 * extras.
 */
package com.melredor.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** A category page: its title and sub-categories (type 1 a small cell, 3 a full-width image). */
class HomeCategory : Serializable {
    var title: String? = null
    var sub: List<SubBean>? = null

    class SubBean : MultiItemEntity, Serializable {
        var title: String? = null
        var image: String? = null
        var jumpLink: String? = null
        var jumpType: Int? = null
        /**
         * Defaults to 1, so an item without a type shows as the small cell.
         */
        var type: Int = 1

        override fun getItemType(): Int = type
    }
}
