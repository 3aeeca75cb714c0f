/*
 * Holds a list of ads, each an image, title, link and jump type.
 */
package com.melredor.app.bean

class AdEntity {
    var list: List<ListBean>? = null

    class ListBean {
        var image: String? = null
        var title: String? = null
        var jumpLink: String? = null
        var jumpType: Int = 0
    }
}
