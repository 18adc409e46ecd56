/*
 * Holds one collect record of status, time, date and id, which Gson fills through the empty
 * constructor or a caller builds with the four-argument one.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class CollectModel {

    @SerializedName("status")
    var status = 0

    @SerializedName("time")
    var time: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("id")
    var id: Long = 0

    constructor(status: Int, time: String?, date: String?, id: Long) {
        this.status = status
        this.time = time
        this.date = date
        this.id = id
    }

    constructor() {}
}
