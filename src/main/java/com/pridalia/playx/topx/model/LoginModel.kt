/*
 * Gson model of a login reply: code and msg wrap a data object of user details, namely user,
 * inviter and invite codes, an invite URL, a nickname, a first coin amount and a register time
 * kept as a string; every field is nullable.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class LoginModel {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null
    class DataData {
        @SerializedName("inviteUrl")
        var inviteUrl: String? = null
        @SerializedName("firstCoin")
        var firstCoin: Int? = null
        @SerializedName("userCode")
        var userCode: String? = null
        @SerializedName("inviterCode")
        var inviterCode: String? = null
        @SerializedName("nickName")
        var nickName: String? = null
        @SerializedName("inviteCode")
        var inviteCode: String? = null
        @SerializedName("registerTime")
        var registerTime: String? = null
    }
}
