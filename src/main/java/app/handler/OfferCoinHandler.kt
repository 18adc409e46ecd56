/*
 * Updates WalletActivity's dailyCoins and its cash text from a reply with code 0; other codes and
 * errors leave the screen unchanged.
 */
package app.handler

import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.OfferCoinResponse
import com.pridalia.playx.topx.ui.WalletActivity
import network.ResponseCallback

class OfferCoinHandler(private val activity: WalletActivity) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as OfferCoinResponse
        if (model.code == null || model.code != 0) {
            return
        }

        // A null data or coin throws here, since no handler surrounds this code.
        activity.dailyCoins = model.data?.coin!!
        activity.cashText!!.text = activity.getString(R.string.cash_coins, model.data?.coin)
    }

    override fun onError(e: Throwable?) {
    }
}
