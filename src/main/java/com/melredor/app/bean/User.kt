/*
 * Login response body; a null or empty phone makes LoginViewModel ask for phone binding.
 */
package com.melredor.app.bean

class User {
    var phone: String? = null
    var token: String? = null
}
