/*
 * Holds the sub-materials as id and title pairs; the list may be null.
 */
package com.melredor.app.bean

/** The sub-materials of a material. */
class NineNavEntity {
    var list: List<ListBean>? = null

    class ListBean {
        var id: Int = 0
        var title: String? = null
    }
}
