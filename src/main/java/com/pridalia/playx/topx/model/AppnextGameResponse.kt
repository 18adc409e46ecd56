package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class AppnextGameResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    /**
     * Shares the type and h5link keys with OkspinLinkResponse.DataData, adding asrc and alink; each
     * is null when absent.
     */
    class DataData {
        @SerializedName("asrc")
        var asrc: String? = null
        @SerializedName("type")
        var type: Int? = null
        @SerializedName("h5link")
        var h5link: String? = null
        @SerializedName("alink")
        var alink: String? = null
    }
}
