/*
 * Holds one balance amount as parsed from a server reply.
 */
package com.melredor.app.bean

class CashEntity {
    var balance: Double = 0.0
}
