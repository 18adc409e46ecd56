/*
 * Saves h5link from a reply whose code is 0 under the light_link preference. Other codes are
 * ignored, exceptions while saving are swallowed, and onError does nothing.
 */
package app.handler

import app.ads.putStringNow
import com.pridalia.playx.topx.model.NotificationResponse
import network.ResponseCallback

class LightLinkHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as NotificationResponse
        try {
            if (model.code != null && model.code == 0) {
                putStringNow("light_link", model.data?.h5link)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable?) {
    }
}
