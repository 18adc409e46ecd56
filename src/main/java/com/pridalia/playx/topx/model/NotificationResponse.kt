/*
 * Models a notification reply: the code and msg envelope plus data with a nullable type number and
 * an h5link string, all null when absent.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class NotificationResponse {

    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: DataData? = null

    class DataData {

        @SerializedName("type")
        var type: Int? = null

        @SerializedName("h5link")
        var h5link: String? = null
    }
}
