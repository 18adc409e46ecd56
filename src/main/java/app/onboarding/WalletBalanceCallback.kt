/*
 * Writes a wallet detail response into the balance text views of the WalletFragment that requested
 * it. This happens only when code equals DEFAULT_VALUE, which is 0.
 */
package app.onboarding

class WalletBalanceCallback(private val host: WalletFragment) : network.ResponseCallback {
    override fun onSuccess(o: Any?) {
        val model = o as com.pridalia.playx.topx.model.WalletDetailResponse
        if (WalletFragment.DEFAULT_VALUE == model.code) {
            // Null views are skipped by ?. (the second pair is null while guide_two is false).
            // When data is null, toString gives the text "null".
            host.coinCountView?.text = model.data?.coinCount.toString() + ""
            host.secondCoinCountView?.text = model.data?.coinCount.toString() + ""
            // Currency and asset are joined with no separator.
            host.currencyAssetView?.text = model.data?.currency.toString() + model.data?.asset
            host.secondCurrencyAssetView?.text = model.data?.currency.toString() + model.data?.asset
        }
    }

    override fun onError(throwable: Throwable) {
        // errors are ignored
    }
}
