/*
 * Copies display settings from a config reply with code 0 and non-null data into preferences, each
 * converted with toInt. AdActivity.showInterstitialIfDue reads show_ad_count and is_show_channel,
 * so these values decide how often interstitials appear.
 */
package app.handler

import app.ads.prefs
import com.pridalia.playx.topx.model.AppConfigResponse
import network.ResponseCallback

class PersonalConfigHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as AppConfigResponse
        try {
            if (model.code != null && model.code == 0 && model.data != null) {
                // Each field is written separately and only when present, so a missing field keeps
                // the value stored earlier.
                if (model.data!!.showAdsCount != null) {
                    prefs!!.edit().putInt("show_ad_count", model.data!!.showAdsCount!!.toInt()).apply()
                }

                if (model.data!!.isShowChannel != null) {
                    prefs!!.edit().putInt("is_show_channel", model.data!!.isShowChannel!!.toInt()).apply()
                }

                if (model.data!!.priorityShowGame != null) {
                    prefs!!.edit().putInt("priority_show_game", model.data!!.priorityShowGame!!.toInt()).apply()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable?) {
    }
}
