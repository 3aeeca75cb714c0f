/*
 * Response body for user/register; account stays null when the response omits it.
 */
package com.melredor.app.bean

/** The answer to a registration. */
class Result {
    var account: String? = null
}
