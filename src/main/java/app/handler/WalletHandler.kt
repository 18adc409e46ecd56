/*
 * On a reply with code 0, saves the coin count on WalletActivity and shows it through the
 * balance_coins string. Other codes and errors change nothing.
 */
package app.handler

import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.WalletDetailResponse
import com.pridalia.playx.topx.ui.WalletActivity
import network.ResponseCallback

class WalletHandler(private val activity: WalletActivity) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as WalletDetailResponse
        if (model.code == null || model.code != 0) {
            return
        }

        // A null data or coinCount throws here, since nothing catches it.
        activity.coinCount = model.data?.coinCount!!
        activity.balanceText!!.text = activity.getString(R.string.balance_coins, model.data?.coinCount)
    }

    override fun onError(e: Throwable?) {
    }
}
