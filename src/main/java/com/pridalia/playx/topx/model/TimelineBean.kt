/*
 * Gson model of one timeline event record whose snake_case keys match the property names. The
 * numeric fields os, cctime, task_id, version and sub_task_id are non-null with a default of 0, so
 * an absent key reads as zero. The string fields stay null when absent.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class TimelineBean {
    @SerializedName("lang")
    var lang: String? = null
    @SerializedName("os")
    var os: Int = 0
    @SerializedName("user_code")
    var user_code: String? = null
    @SerializedName("time_line_id")
    var time_line_id: String? = null
    @SerializedName("link_req")
    var link_req: String? = null
    @SerializedName("cctime")
    var cctime: Long = 0
    @SerializedName("task_id")
    var task_id: Long = 0
    @SerializedName("gaid")
    var gaid: String? = null
    @SerializedName("event")
    var event: String? = null
    @SerializedName("version")
    var version: Int = 0
    @SerializedName("sub_task_id")
    var sub_task_id: Int = 0
    @SerializedName("did")
    var did: String? = null
    @SerializedName("osv")
    var osv: String? = null
    @SerializedName("link_res")
    var link_res: String? = null
}
