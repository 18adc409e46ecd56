/*
 * Saves the alink from a reply whose code is 0 under the file_link preference. Other codes are
 * ignored, exceptions while saving are swallowed, and onError does nothing.
 */
package app.handler

import app.ads.putStringNow
import com.pridalia.playx.topx.model.AppnextGameResponse
import network.ResponseCallback

class FileLinkHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as AppnextGameResponse
        try {
            if (model.code != null && model.code == 0) {
                putStringNow("file_link", model.data?.alink)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable?) {
    }
}
