/*
 * Handles a tap in the regular exchange list. The tapped exchange becomes the only checked entry,
 * and its exchangeId and coinCount become the WalletActivity's withdrawal target. Every special
 * entry is then unchecked, so the selection shows in the exchange list only.
 */
package app.handler

import app.adapter.BaseListAdapter
import app.adapter.SpecialExchangeAdapter
import com.pridalia.playx.topx.model.WithdrawConfigModel
import com.pridalia.playx.topx.ui.WalletActivity

class ExchangeSelectListener(
    private val config: WithdrawConfigModel?,
    private val activity: WalletActivity?,
    private val adapter: SpecialExchangeAdapter?
) : BaseListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        for (i in config!!.data?.exchange?.indices!!) {
            if (position == i) {
                config.data?.exchange!![i]?.check = true
                activity!!.exchangeId = config.data?.exchange!![i]?.exchangeId
                activity.targetCoins = config.data?.exchange!![i]?.coinCount!!
            } else {
                config.data?.exchange!![i]?.check = false
            }
        }
        for (i in config.data?.special?.indices!!) {
            config.data?.special!![i]?.check = false
        }

        // Both lists are redrawn: the activity's own adapter, and the adapter passed in, which
        // WithdrawConfigCallback sets to the special-exchange adapter.
        activity!!.adapter!!.notifyDataSetChanged()
        adapter!!.notifyDataSetChanged()
    }
}
