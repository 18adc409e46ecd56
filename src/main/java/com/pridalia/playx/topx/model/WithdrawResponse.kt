/*
 * Gson model of a withdrawal reply whose data holds only a status string; code, msg, data and
 * status are all nullable.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class WithdrawResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: ResultData? = null
    @SerializedName("msg")
    var msg: String? = null

    class ResultData {
        @SerializedName("status")
        var status: String? = null
    }
}
