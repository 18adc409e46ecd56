/*
 * Models a paged cash-out history reply that Gson fills from JSON: an envelope of code and msg,
 * then data holding one page of records plus the page number, page size and total count. All
 * fields are nullable and default to null, so absent keys stay null.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class CashOutHistoryResponse {

    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: DataData? = null

    class DataData {

        /**
         * Both the list and each entry in it may be null, so iterate with null checks.
         */
        @SerializedName("list")
        var list: List<ListData?>? = null

        @SerializedName("pageNum")
        var pageNum: Int? = null

        @SerializedName("pageSize")
        var pageSize: Int? = null

        @SerializedName("total")
        var total: Int? = null

        class ListData {

            @SerializedName("asset")
            var asset: String? = null

            @SerializedName("coinCount")
            var coinCount: Int? = null

            @SerializedName("id")
            var id: Int? = null

            @SerializedName("accountName")
            var accountName: String? = null

            @SerializedName("currency")
            var currency: String? = null

            @SerializedName("cash")
            var cash: String? = null

            @SerializedName("icon")
            var icon: String? = null

            @SerializedName("retCode")
            var retCode: Int? = null

            @SerializedName("retMsg")
            var retMsg: String? = null

            @SerializedName("status")
            var status: Int? = null

            /**
             * Kept as the raw string from the JSON; no date parsing happens here.
             */
            @SerializedName("createTime")
            var createTime: String? = null
        }
    }
}
