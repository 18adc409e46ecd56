/*
 * Models a paged coin history reply built by Gson: an envelope of code and msg, then data with
 * asset and currency labels, a coin total, and one page of entries with paging numbers. Every
 * field is nullable and stays null when its key is missing.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class CoinHistoryResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: DataData? = null

    class DataData {
        @SerializedName("asset")
        var asset: String? = null

        @SerializedName("currency")
        var currency: String? = null

        /**
         * Entries are typed as ListData, and both the list and single entries may be null.
         */
        @SerializedName("list")
        var list: List<ListData?>? = null

        @SerializedName("totalCoin")
        var totalCoin: Int? = null

        @SerializedName("pageNum")
        var pageNum: Int? = null

        @SerializedName("pageSize")
        var pageSize: Int? = null

        @SerializedName("total")
        var total: Int? = null

        class ListData {

            @SerializedName("coinCount")
            var coinCount: Int? = null

            @SerializedName("eventName")
            var eventName: String? = null

            @SerializedName("id")
            var id: Int? = null

            @SerializedName("userId")
            var userId: Int? = null

            @SerializedName("taskPoolId")
            var taskPoolId: Int? = null

            @SerializedName("taskPoolName")
            var taskPoolName: String? = null

            /**
             * Raw string from the JSON, not parsed.
             */
            @SerializedName("createTime")
            var createTime: String? = null
        }
    }
}
