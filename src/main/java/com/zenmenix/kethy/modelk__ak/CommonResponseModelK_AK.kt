package com.zenmenix.kethy.modelk__ak

/**
 * Gson model of a plain decrypted reply: status and message.
 */
class CommonResponseModelK_AK {
    var status: Boolean = false
    var message: String? = null
}
