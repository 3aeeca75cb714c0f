/*
 * Holds boutique posts, each a goods id and a text.
 */
package com.melredor.app.bean

/** One page of boutique posts. */
class Find {
    var list: List<ListBean>? = null

    class ListBean {
        var goodsId: Long = 0
        var content: String? = null
    }
}
