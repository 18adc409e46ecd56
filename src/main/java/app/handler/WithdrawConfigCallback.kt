/*
 * Fills the WalletActivity's three withdrawal lists from a WithdrawConfigModel whose code is 0,
 * and picks default selections. The first channel is checked and its channelId stored. The first
 * valid special entry becomes the target through exchangeId and targetCoins; if there is none, the
 * first valid regular exchange does. Each adapter gets a selection listener that shares this
 * config object, so a tap rewrites the check flags every list draws from.
 */
package app.handler

import app.adapter.ChannelAdapter
import app.adapter.ExchangeAdapter
import app.adapter.SpecialExchangeAdapter
import com.pridalia.playx.topx.model.WithdrawConfigModel
import com.pridalia.playx.topx.ui.WalletActivity
import network.ResponseCallback

class WithdrawConfigCallback(private val activity: WalletActivity) : ResponseCallback {
    override fun onSuccess(t: Any?) {
        val config = t as WithdrawConfigModel
        if (config.code == 0) {
            if (config.data?.channel?.size!! > 0) {
                config.data?.channel!![0]?.check = true
                this.activity.channelId = config.data?.channel!![0]?.channelId!!
            }

            var channelAdapter: ChannelAdapter? = ChannelAdapter(activity, config.data?.channel!!)
            activity.offerList!!.adapter = channelAdapter
            channelAdapter!!.listener = ChannelSelectListener(config, this.activity, channelAdapter)

            // hasTask records whether a special entry was preselected, so the regular exchange
            // fallback below runs only when none was.
            var hasTask = false
            for (item in config.data?.special!!) {
                if (item?.valid == 1) {
                    item.check = true
                    activity.exchangeId = item.exchangeId
                    activity.targetCoins = item.coinCount!!
                    hasTask = true
                    break
                }
            }


            var mSpecialExchangeAdapter: SpecialExchangeAdapter? =
                SpecialExchangeAdapter(activity, config.data?.special!!)
            activity.taskList!!.adapter = mSpecialExchangeAdapter
            mSpecialExchangeAdapter!!.listener =
                SpecialSelectListener(config, this.activity, mSpecialExchangeAdapter)

            if (!hasTask) {
                for (item in config.data?.exchange!!) {
                    if (item?.valid == 1) {
                        item.check = true
                        activity.exchangeId = item.exchangeId
                        activity.targetCoins = item.coinCount!!
                        break
                    }
                }
            }


            // activity.adapter must be set before the listener that notifies it is attached.
            // ExchangeSelectListener also gets the special adapter so it can redraw that list
            // after clearing its checks.
            activity.adapter =
                if (config.data != null && config.data!!.exchange != null) ExchangeAdapter(
                    activity,
                    config.data!!.exchange!!
                ) else null
            activity.bonusList!!.adapter = activity.adapter
            activity.adapter!!.listener =
                ExchangeSelectListener(config, activity, mSpecialExchangeAdapter)
        }
    }

    override fun onFailure(throwable: Throwable) {

    }
}
