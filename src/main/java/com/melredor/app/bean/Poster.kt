/*
 * Holds a share poster's text and its image address.
 */
package com.melredor.app.bean

/** A goods' share poster: text with <br> line breaks and the image address. */
class Poster {
    var content: String? = null
    var imgUrl: String? = null
}
