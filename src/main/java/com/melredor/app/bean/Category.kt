/*
 * Holds a category's id and title from the server.
 */
package com.melredor.app.bean

class Category {
    var id: Int = 0
    var title: String? = null
}
