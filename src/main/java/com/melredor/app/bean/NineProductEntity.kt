/*
 * Holds one page of material products; HomeGoodsActivity treats fewer than 20 as the last page.
 */
package com.melredor.app.bean

/** One page of a material's products. */
class NineProductEntity {
    var list: List<ListBeanX>? = null

    class ListBeanX {
        /**
         * Passed to the details screen as a string.
         */
        var goodsId: Long = 0
        var goodsTitle: String? = null
        var goodsImage: String? = null
        var goodsPrice: Double = 0.0
        var floorPrice: Double = 0.0
        var couponMoney: Int = 0
        var monthOrder: Int = 0
    }
}
