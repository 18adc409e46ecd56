/*
 * Gson model whose data array decodes to a nullable list of GameDetailModel, beside code and msg.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class TopGamesResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: List<GameDetailModel>? = null
    @SerializedName("msg")
    var msg: String? = null
}
