/*
 * Gson model whose data array decodes to a nullable list of TaskDetail, beside code and msg.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class TaskDetailListResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: List<TaskDetail>? = null
    @SerializedName("msg")
    var msg: String? = null
}
