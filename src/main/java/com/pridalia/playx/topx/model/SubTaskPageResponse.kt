/*
 * Gson model of one page of sub-tasks: code and msg wrap a data object with paging values
 * (pageNum, pageSize, total), overall counts of completed and total sub-tasks, and the page's list
 * of ListData entries. Each entry describes one sub-task by id, name, package name, coin count,
 * sequence, lock and status values, plus market and track links. All values are nullable.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class SubTaskPageResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    class DataData {
        @SerializedName("completeSubTaskCount")
        var completeSubTaskCount: Int? = null
        @SerializedName("list")
        var list: List<ListData>? = null
        @SerializedName("pageNum")
        var pageNum: Int? = null
        @SerializedName("pageSize")
        var pageSize: Int? = null
        @SerializedName("total")
        var total: Int? = null
        @SerializedName("totalSubTaskCount")
        var totalSubTaskCount: Int? = null

        /**
         * Nested inside DataData, so Gson decodes it from each element of the list array.
         */
        class ListData {
            @SerializedName("pkgName")
            var pkgName: String? = null
            @SerializedName("coinCount")
            var coinCount: Int? = null
            @SerializedName("trackLink")
            var trackLink: String? = null
            @SerializedName("lock")
            var lock: Int? = null
            @SerializedName("marketUrl")
            var marketUrl: String? = null
            @SerializedName("status")
            var status: Int? = null
            @SerializedName("sequence")
            var sequence: Int? = null
            @SerializedName("name")
            var name: String? = null
            @SerializedName("subTaskId")
            var subTaskId: Int? = null
        }

    }
}
