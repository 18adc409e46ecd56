package wallet

import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.WalletDetailResponse
import network.ResponseCallback

/** Keeps the wallet of a code 0 answer for the foreground service. */
class WalletDetailHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as WalletDetailResponse
        if (model.code == 0) TopyApplicationk.beanModel = model
    }
}
