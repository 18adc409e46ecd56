/*
 * Replaces the host's second list with the coin history entries and refreshes the second adapter,
 * but only when the response carries code 0.
 */
package app.handler

import com.pridalia.playx.topx.model.CoinHistoryResponse
import com.pridalia.playx.topx.ui.ModelmHistoryzTaskz
import network.ResponseCallback

class CoinHistoryCallback(private val host: ModelmHistoryzTaskz): ResponseCallback {

    override fun onSuccess(response: Any?) {
        val model = response as CoinHistoryResponse

        // A nonzero code leaves the entries already shown in place.
        if (model.code != 0) {
            return
        }

        host.items2!!.clear()

        host.items2!!.addAll(model.data?.list!!)

        host.adapter2!!.notifyDataSetChanged()
    }

    override fun onFailure(error: Throwable) {

    }

}
