package app.handler

import com.pridalia.playx.topx.model.UpgradeHistoryResponse
import com.pridalia.playx.topx.ui.HistoryActivity
import network.ResponseCallback

class UpgradeHistoryCallback(private val host: HistoryActivity): ResponseCallback {

    override fun onSuccess(response: Any?) {
        val model = response as UpgradeHistoryResponse

        // Any non-zero code keeps the current rows. A null list clears them and leaves the list
        // empty.
        if (model.code == 0) {
            host.upgradeItems!!.clear()
            model.data?.list?.let { host.upgradeItems!!.addAll(it) }
            host.upgradeAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onFailure(error: Throwable) {

    }
}
