package coin

import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.CoinListResponse
import network.ResponseCallback

/** Keeps today's coin figures of a code 0 answer for the foreground service. */
class DailyCoinHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as CoinListResponse
        if (model.code == 0) TopyApplicationk.dailyCoinModel = model
    }
}
