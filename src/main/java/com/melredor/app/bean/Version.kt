/*
 * Body of the version response; update stays false when the response omits it.
 */
package com.melredor.app.bean

/** The latest app version and whether the asking version should update. */
class Version {
    var version: String? = null
    var url: String? = null
    var update: Boolean = false
}
