/*
 * Models a reply whose data holds two nullable integers, sig and coin, inside the usual code and
 * msg envelope; Gson leaves absent keys null.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class CoinResultResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: DataData? = null

    class DataData {
        @SerializedName("sig")
        var sig: Int? = null

        @SerializedName("coin")
        var coin: Int? = null
    }
}
