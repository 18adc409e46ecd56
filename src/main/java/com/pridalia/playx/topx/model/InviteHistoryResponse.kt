/*
 * Models an invite history reply where data is a JSON array of entries, not an object.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class InviteHistoryResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: List<DetailData?>? = null

    class DetailData {
        @SerializedName("nickName")
        var nickName: String? = null

        @SerializedName("asset")
        var asset: String? = null

        @SerializedName("currency")
        var currency: String? = null

        @SerializedName("date")
        var date: String? = null

        /**
         * Unlike the other fields, this is a non-null Int starting at 0, so a missing key leaves 0
         * rather than null.
         */
        @SerializedName("coin")
        var coin = 0
    }
}
