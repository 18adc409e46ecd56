/*
 * On a reply with code 0, saves the home and tab URLs under home_url and tab_url. Other codes are
 * ignored, exceptions while saving are swallowed, and errors do nothing.
 */
package app.handler

import app.ads.putStringNow
import com.pridalia.playx.topx.model.OnlineLinkResponse
import network.ResponseCallback

class MiniGameHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as OnlineLinkResponse
        try {
            if (model.code != null && model.code == 0) {
                putStringNow("home_url", model.data?.home)
                putStringNow("tab_url", model.data?.tab)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable?) {
    }
}
