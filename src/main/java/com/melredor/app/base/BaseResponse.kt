/*
 * Holds the envelope; a missing code stays 0, which counts as failure.
 */
package com.melredor.app.base

/** The API server's reply envelope: code 200 is success, anything else a refusal with its message. */
class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
