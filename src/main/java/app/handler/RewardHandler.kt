/*
 * Scans a sub-task list with code 0 and stores the custom value of items with entrance banner
 * under banner_custom and with entrance infinite_video under infinite_video. Other entrances are
 * skipped.
 */
package app.handler

import app.ads.putStringNow
import com.pridalia.playx.topx.model.SubTaskListResponse
import network.ResponseCallback

class RewardHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as SubTaskListResponse
        try {
            if (model.code == null || model.code != 0) {
                return
            }

            // A null data list throws here, and the catch below swallows it.
            for (item in model.data!!) {
                if (item?.entrance == "banner") {
                    putStringNow("banner_custom", item.custom)
                } else if (item?.entrance == "infinite_video") {
                    putStringNow("infinite_video", item.custom)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable?) {
    }
}
