/*
 * Holds a page of orders, each with its goods, amounts as strings, buyer nickname, date and
 * status.
 */
package com.melredor.app.bean

class Order {
    var list: List<ListBean>? = null

    class ListBean {
        var orderSn: String? = null
        var goodsTitle: String? = null
        var goodsImage: String? = null
        var payAmount: String? = null
        var tkValue: String? = null
        var nickname: String? = null
        var createDate: String? = null
        /**
         * Nullable, so a missing status stays null.
         */
        var status: Int? = null
    }
}
