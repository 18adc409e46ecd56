/*
 * Models a coin list reply with the same shape as the coin history reply, except that its entries
 * are left untyped.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class CoinListResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    @JvmField
    var data: DataData? = null

    class DataData {
        @SerializedName("asset")
        @JvmField
        var asset: String? = null

        @SerializedName("currency")
        @JvmField
        var currency: String? = null

        /**
         * With List<*>, Gson has no element type, so entries arrive as generic maps, doubles and
         * strings.
         */
        @SerializedName("list")
        var list: List<*>? = null

        @SerializedName("totalCoin")
        @JvmField
        var totalCoin: Int? = null

        @SerializedName("pageNum")
        var pageNum: Int? = null

        @SerializedName("pageSize")
        var pageSize: Int? = null

        @SerializedName("total")
        var total: Int? = null
    }
}
