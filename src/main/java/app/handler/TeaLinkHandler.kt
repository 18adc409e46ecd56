/*
 * Saves h5link from a reply whose code is 0 under the tea_link preference. Other codes are
 * ignored, exceptions while saving are swallowed, and onError does nothing.
 */
package app.handler

import app.ads.putStringNow
import com.pridalia.playx.topx.model.OkspinLinkResponse
import network.ResponseCallback

class TeaLinkHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as OkspinLinkResponse
        try {
            if (model.code != null && model.code == 0) {
                putStringNow("tea_link", model.data?.h5link)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable?) {
    }
}
