/*
 * Holds a user's nickname and head image url.
 */
package com.melredor.app.bean

class MineData {
    var nickname: String? = null
    var headImgUrl: String? = null
}
