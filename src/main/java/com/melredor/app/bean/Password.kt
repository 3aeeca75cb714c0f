/*
 * Holds the single password string returned for a goods.
 */
package com.melredor.app.bean

/** A goods' tao password. */
class Password {
    var password: String? = null
}
