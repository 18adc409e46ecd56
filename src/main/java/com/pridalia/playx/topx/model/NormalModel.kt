/*
 * Gson model for replies that carry only a nullable code and msg.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class NormalModel {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("msg")
    var msg: String? = null
}
