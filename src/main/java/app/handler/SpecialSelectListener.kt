/*
 * Handles a tap in the special exchange list. A tap counts only if the entry's valid flag is 1 and
 * its deadline is still ahead. Then that entry alone is checked, its exchangeId and coinCount
 * become the activity's target, every regular exchange is unchecked and both lists are redrawn.
 */
package app.handler

import app.adapter.BaseListAdapter
import app.adapter.SpecialExchangeAdapter
import com.pridalia.playx.topx.model.WithdrawConfigModel
import com.pridalia.playx.topx.ui.WalletActivity

class SpecialSelectListener(
    private val config: WithdrawConfigModel?,
    private val activity: WalletActivity?,
    private val adapter: SpecialExchangeAdapter?
) : BaseListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        if (config!!.data?.special!![position]?.valid == 1) {
            // Because deadline is compared with System.currentTimeMillis, it is read as epoch
            // milliseconds. Example: deadline 1000 at time 900 gives -100 < 0, so the tap is
            // accepted; at 1100 it is ignored, as is any deadline of 0 or less.
            if (config.data?.special!![position]?.deadline!! > 0
                && System.currentTimeMillis() - config.data?.special!![position]?.deadline!! < 0L
            ) {

                for (i in 0 until config.data?.special!!.size) {
                    if (position == i) {
                        config.data?.special!![i]?.check = true
                        activity!!.exchangeId = config.data?.special!![i]?.exchangeId
                        activity.targetCoins = config.data?.special!![i]?.coinCount!!
                    } else {
                        config.data?.special!![i]?.check = false
                    }
                }

                for (i in config.data?.exchange?.indices!!) {
                    config.data?.exchange!![i]?.check = false
                }
                adapter!!.notifyDataSetChanged()
                activity!!.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
