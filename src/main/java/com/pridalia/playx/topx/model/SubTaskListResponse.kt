/*
 * Models a sub-task list reply where data is a JSON array of entries, each with a coin count,
 * caps, an interval, an entrance string and an id.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class SubTaskListResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: List<DataData?>? = null

    class DataData {
        @SerializedName("coinCount")
        var coinCount: Int? = null

        @SerializedName("custom")
        var custom: String? = null

        /**
         * remainCap and totalCap are both nullable, so compare them only after null checks.
         */
        @SerializedName("remainCap")
        var remainCap: Int? = null

        @SerializedName("intervalTime")
        var intervalTime: Int? = null

        @SerializedName("entrance")
        var entrance: String? = null

        @SerializedName("subTaskId")
        var subTaskId: Int? = null

        @SerializedName("totalCap")
        var totalCap: Int? = null
    }
}
