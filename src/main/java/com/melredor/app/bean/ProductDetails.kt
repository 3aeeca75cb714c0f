/*
 * Holds one goods' details; DetailsActivity falls back to goodsImage alone when images is null.
 */
package com.melredor.app.bean

import java.io.Serializable

class ProductDetails : Serializable {
    var goodsId: Long = 0
    var goodsTitle: String? = null
    var goodsImage: String? = null
    var images: List<String>? = null
    var goodsPrice: Double = 0.0
    var floorPrice: Double = 0.0
    var couponMoney: Int = 0
}
