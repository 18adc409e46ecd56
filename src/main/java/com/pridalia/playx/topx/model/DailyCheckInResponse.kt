/*
 * Gson model of a daily check-in reply: code and msg wrap a data object with counters, a list of
 * coin counts, a start time kept as a string and a custom string. Every field is nullable and
 * stays null when its key is missing.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class DailyCheckInResponse {

    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    class DataData {
        @SerializedName("startTime")
        var startTime: String? = null
        @SerializedName("total")
        var total: Int? = null
        @SerializedName("videoCoin")
        var videoCoin: Int? = null
        @SerializedName("coinCounts")
        var coinCounts: List<Int>? = null
        @SerializedName("complete")
        var complete: Int? = null
        @SerializedName("todaySignIn")
        var todaySignIn: Int? = null
        @SerializedName("custom")
        var custom: String? = null
    }
}
