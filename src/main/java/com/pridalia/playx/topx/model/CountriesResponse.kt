/*
 * Gson model of a countries reply: code and msg, plus a data object with a CountriesModel list and
 * a letter; missing keys stay null.
 */
package com.pridalia.playx.topx.model

import com.google.gson.annotations.SerializedName

class CountriesResponse {
    @SerializedName("code")
    var code: Int? = null
    @SerializedName("data")
    var data: DataData? = null
    @SerializedName("msg")
    var msg: String? = null

    class DataData {
        @SerializedName("countries")
        var countries: List<CountriesModel>? = null
        @SerializedName("letter")
        var letter: String? = null
    }
}
