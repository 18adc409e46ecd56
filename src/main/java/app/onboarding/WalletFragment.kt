/*
 * Serves as the base for tabs that show a wallet balance. On every resume it finds the balance
 * views, attaches the guide click handler and requests the wallet detail, which
 * WalletBalanceCallback writes into these fields. rootView is set in onViewCreated, so subclasses
 * must call super there before onResume runs.
 */
package app.onboarding

import app.ads.prefs
import com.pridalia.playx.topx.R

open class WalletFragment : androidx.fragment.app.Fragment() {
    lateinit var rootView: android.view.View
    var coinCountView: android.widget.TextView? = null
    var currencyAssetView: android.widget.TextView? = null
    var guideLayout: androidx.constraintlayout.widget.ConstraintLayout? = null
    var secondCoinCountView: android.widget.TextView? = null
    var secondCurrencyAssetView: android.widget.TextView? = null

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    override fun onResume() {
        super.onResume()
        // Looked up again on each resume. Layouts without these ids leave the fields null, and the
        // callback then skips them.
        coinCountView = rootView.findViewById(R.id.tv_coincount)
        currencyAssetView = rootView.findViewById(R.id.tv_currency)
        guideLayout = rootView.findViewById(R.id.cl_vip)
        // The second pair is looked up only while guide_two is true or unset, since the default is
        // true. Otherwise those fields keep their earlier value, which is null at first.
        if (prefs.getBoolean("guide_two", true)) {
            secondCoinCountView = rootView.findViewById<android.widget.TextView>(R.id.tv_aleardy_count)
            secondCurrencyAssetView = rootView.findViewById<android.widget.TextView>(R.id.tv_game_fish)
        }
        guideLayout?.setOnClickListener(ui.ActionClickListener(this, 1))
        val call = network.ApiClient.headerApi().walletDetail(util.ApiUtils.buildUrl("api/wallet/detail"))
        network.ApiClient.subscribe(call, WalletBalanceCallback(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
