/*
 * Holds the account that a code request answered for.
 */
package com.melredor.app.bean

/** The answer to a code request; the code itself goes to the phone. */
class CodeResult {
    var account: String? = null
}
