package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class OfferCoinResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    class DataData {
        /**
         * asset is Int here, while WalletDetailResponse.DataData decodes asset as String; the two are not
         * interchangeable.
         */
        @SerializedName("asset")
        var asset: Int? = null
        @SerializedName("coin")
        var coin: Int? = null
        @SerializedName("currency")
        var currency: String? = null
    }
}
