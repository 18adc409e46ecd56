/*
 * Gson model of a reward task reply in which data is a list with one DataData per task. Each entry
 * has an id, type, name, coin count, custom string and complete, received and total counters.
 * Every field is nullable, so a missing key reads as null, not zero.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class RewardTaskResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: List<DataData>? = null
    @SerializedName("msg")
    var msg: String? = null
    class DataData {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("complete")
        var complete: Int? = null
        @SerializedName("received")
        var received: Int? = null
        @SerializedName("total")
        var total: Int? = null
        @SerializedName("taskId")
        var taskId: Int? = null
        @SerializedName("type")
        var type: Int? = null
        @SerializedName("coinCount")
        var coinCount: Int? = null
        @SerializedName("custom")
        var custom: String? = null
    }
}
