/*
 * Models an upgrade check reply: data carries message, title and link strings plus upgrade and
 * isCurrent integer flags. All of them are null when their keys are missing, so each needs a null
 * check before use.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class UpgradeResponse {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: DataData? = null

    class DataData {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("upgrade")
        var upgrade: Int? = null

        @SerializedName("link")
        var link: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("isCurrent")
        var isCurrent: Int? = null
    }
}
