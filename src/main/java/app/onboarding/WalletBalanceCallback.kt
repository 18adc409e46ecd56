package app.onboarding

class WalletBalanceCallback(private val host: WalletFragment) : network.ResponseCallback {
    override fun onSuccess(o: Any?) {
        val modell = o as com.pridalia.playx.topx.model.WalletDetailResponse
        // Only a code equal to DEFAULT_VALUE (0) updates the views. Both count views get the same
        // number, and both currency views get currency followed by asset. If data is null, the
        // text reads "null".
        if (WalletFragment.DEFAULT_VALUE == modell.code) {
            host.coinCountView?.text = modell.data?.coinCount.toString() + ""
            host.secondCoinCountView?.text = modell.data?.coinCount.toString() + ""
            host.currencyAssetView?.text = modell.data?.currency.toString() + modell.data?.asset
            host.secondCurrencyAssetView?.text = modell.data?.currency.toString() + modell.data?.asset
        }
    }

    override fun onError(throwable: Throwable) {
        // errors are ignored
    }
}
