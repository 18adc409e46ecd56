/*
 * Gson model of a link reply whose data object holds four nullable strings, home, message,
 * ruMiniGame and tab, beside the usual nullable code and msg.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class OnlineLinkResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    class DataData {
        @SerializedName("home")
        var home: String? = null
        @SerializedName("message")
        var message: String? = null
        @SerializedName("ruMiniGame")
        var ruMiniGame: String? = null
        @SerializedName("tab")
        var tab: String? = null
    }
}
