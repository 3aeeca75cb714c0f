/*
 * Holds a page of Product items; the list may be null.
 */
package com.melredor.app.bean

/** One page of products. */
class ProductData {
    var list: List<Product>? = null
}
