/*
 * Models a paged task list reply: code and msg, then data holding TaskDetail entries with page
 * number, page size and total count.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class TaskListResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: DataData? = null

    class DataData {
        /**
         * Both the list and its entries may be null.
         */
        @SerializedName("list")
        var list: List<TaskDetail?>? = null

        @SerializedName("pageNum")
        var pageNum: Int? = null

        @SerializedName("pageSize")
        var pageSize: Int? = null

        @SerializedName("total")
        var total: Int? = null
    }
}
