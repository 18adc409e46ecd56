/*
 * Gson model of a link reply: code and msg wrap a data object with a numeric type and an h5link
 * string, each nullable.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class OkspinLinkResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    class DataData {
        @SerializedName("type")
        var type: Int? = null
        @SerializedName("h5link")
        var h5link: String? = null
    }
}
