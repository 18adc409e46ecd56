/*
 * Gson model of a wallet reply: data holds coinCount and nextWithdrawCoin as numbers, while asset,
 * currency and money are kept as strings. Every field is nullable.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class WalletDetailResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    class DataData {
        @SerializedName("asset")
        var asset: String? = null
        @SerializedName("coinCount")
        var coinCount: Int? = null
        @SerializedName("currency")
        var currency: String? = null
        @SerializedName("money")
        var money: String? = null
        @SerializedName("nextWithdrawCoin")
        var nextWithdrawCoin: Int? = null
    }
}
