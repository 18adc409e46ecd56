/*
 * Maps the withdrawal configuration reply through Gson: a code and msg envelope around data
 * holding three lists of exchange options, payout channels and special options. Special entries
 * carry every exchange key plus a deadline, and all three entry types read isCheck into a non-null
 * Boolean that defaults to false. Every other field is nullable and stays null when its key is
 * absent.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class WithdrawConfigModel {

    @SerializedName("code")
    var code: Int? = null
    @SerializedName("msg")
    var msg: String? = null
    @SerializedName("data")
    var data: DataData? = null

    class DataData {
        @SerializedName("exchange")
        var exchange: List<ExchangeData?>? = null

        @SerializedName("channel")
        var channel: List<ChannelData?>? = null

        @SerializedName("special")
        var special: List<SpecialData?>? = null

        class SpecialData {
            @SerializedName("exchangeId")
            var exchangeId: Int? = null

            @SerializedName("order")
            var order: Int? = null

            @SerializedName("asset")
            var asset: String? = null

            @SerializedName("cash")
            var cash: Double? = null

            @SerializedName("valid")
            var valid: Int? = null

            /**
             * deadline is the one key ExchangeData lacks, held as Long so values beyond the Int
             * range parse without overflow.
             */
            @SerializedName("deadline")
            var deadline: Long? = null

            @SerializedName("category")
            var category: String? = null

            @SerializedName("currency")
            var currency: String? = null

            @SerializedName("taskCoinRate")
            var taskCoinRate: Int? = null

            /**
             * isCheck maps to check; because the property is a non-null Boolean with an
             * initializer, a reply without isCheck leaves it false, since Gson builds the object
             * through the no-arg constructor that runs that initializer.
             */
            @SerializedName("isCheck")
            var check = false

            @SerializedName("coinCount")
            var coinCount: Int? = null
        }

        class ExchangeData {
            @SerializedName("exchangeId")
            var exchangeId: Int? = null

            @SerializedName("order")
            var order: Int? = null

            @SerializedName("asset")
            var asset: String? = null

            @SerializedName("cash")
            var cash: Double? = null

            @SerializedName("valid")
            var valid: Int? = null

            @SerializedName("category")
            var category: String? = null

            @SerializedName("currency")
            var currency: String? = null

            @SerializedName("coinCount")
            var coinCount: Int? = null

            @SerializedName("taskCoinRate")
            var taskCoinRate: Int? = null

            @SerializedName("isCheck")
            var check = false
        }

        class ChannelData {
            @SerializedName("channelId")
            var channelId: Int? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("icon")
            var icon: String? = null

            @SerializedName("valid")
            var valid: Int? = null

            @SerializedName("needRealName")
            var needRealName: Int? = null

            @SerializedName("isCheck")
            var check = false
        }
    }
}
