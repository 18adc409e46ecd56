/*
 * Holds the configuration reply that Gson builds from JSON: an outer envelope of code and msg,
 * with data carrying counts, flags, location strings, an invite link and two nested objects. Every
 * field is nullable and starts as null, so a key missing from the JSON stays null and callers must
 * check it before use. Numeric flags arrive as Int? rather than Boolean, so callers compare them
 * against the integers the server sends.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class AppConfigResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: DataData? = null

    /**
     * Payload of the reply, nested as its own class so Gson can map the "data" object field by
     * field.
     */
    class DataData {
        @SerializedName("showAdsCount")
        var showAdsCount: Int? = null

        @SerializedName("showAppLuckCount")
        var showAppLuckCount: Int? = null

        @SerializedName("showAdLoadingCount")
        var showAdLoadingCount: Int? = null

        @SerializedName("ip")
        var ip: String? = null

        @SerializedName("country")
        var country: String? = null

        @SerializedName("taskCount")
        var taskCount: Int? = null

        @SerializedName("debug")
        var debug: Int? = null

        @SerializedName("isShowChannel")
        var isShowChannel: Int? = null

        @SerializedName("showMiniGame")
        var showMiniGame: Int? = null

        /**
         * A nested object that stays null when the key is absent, rather than becoming an empty
         * instance.
         */
        @SerializedName("inviteEarnExtend")
        var inviteEarnExtend: InviteEarnExtendData? = null

        @SerializedName("repeatSendSubClick")
        var repeatSendSubClick: Int? = null

        @SerializedName("priorityShowGame")
        var priorityShowGame: Int? = null

        @SerializedName("binanceInviteUrl")
        var binanceInviteUrl: String? = null


        @SerializedName("inviterCode")
        var inviterCode: String? = null

        @SerializedName("showMGOnTask")
        var showMGOnTask: Int? = null

        @SerializedName("initReward")
        var initReward: InitRewardData? = null

        class InviteEarnExtendData {
            @SerializedName("baseCoin")
            var baseCoin: Int? = null

            @SerializedName("extendCoin")
            var extendCoin: Int? = null
        }

        class InitRewardData {
            @SerializedName("custom")
            var custom: String? = null

            @SerializedName("delivery")
            var delivery: Int? = null
        }
    }
}
