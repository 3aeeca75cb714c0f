/*
 * Serves as both a list row and a LitePal record, so save() stores it as a footprint; type picks
 * the row layout.
 */
package com.melredor.app.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import org.litepal.LitePalSupport
import java.io.Serializable

/** A goods row (type 1) or an ad image (type 2) of a list; saved locally as a footprint. */
class Product : LitePalSupport(), MultiItemEntity, Serializable {
    var goodsId: Long = 0
    var goodsTitle: String? = null
    var originalTitle: String? = null
    var goodsImage: String? = null
    var goodsPrice: Double = 0.0
    var floorPrice: Double = 0.0
    var couponMoney: Int = 0
    var monthOrder: Int = 0
    var image: String? = null
    var jumpUrl: String? = null
    var type: Int = 1
    /**
     * Transient, so Java serialization skips it and a copy passed in an intent starts unchecked;
     * the favourites edit mode reads it.
     */
    @Transient
    var isSelect: Boolean = false

    override fun getItemType(): Int = type
}
