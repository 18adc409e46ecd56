/*
 * Replaces the host's first list with the cash-out history and refreshes the first adapter, but
 * only when the response code is 0.
 */
package app.handler

import com.pridalia.playx.topx.model.CashOutHistoryResponse
import com.pridalia.playx.topx.ui.ModelmHistoryzTaskz
import network.ResponseCallback

class UpgradeHistoryCallback(private val host: ModelmHistoryzTaskz): ResponseCallback {

    override fun onSuccess(response: Any?) {
        val model = response as CashOutHistoryResponse

        if (model.code == 0) {
            host.items1!!.clear()
            // A null list leaves the cleared list empty.
            model.data?.list?.let { host.items1!!.addAll(it) }
            host.adapter1!!.notifyDataSetChanged()
        }
    }

    override fun onFailure(error: Throwable) {

    }
}
