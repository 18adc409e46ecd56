/*
 * Handles a tap in the channel list: the tapped channel becomes the only checked one, its
 * channelId is copied into the WalletActivity, and the list is redrawn.
 */
package app.handler

import app.adapter.BaseListAdapter
import app.adapter.ChannelAdapter
import com.pridalia.playx.topx.model.WithdrawConfigModel
import com.pridalia.playx.topx.ui.WalletActivity

class ChannelSelectListener(
    private val config: WithdrawConfigModel?,
    private val activity: WalletActivity?,
    private val adapter: ChannelAdapter?
) : BaseListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        // Every other entry is unchecked in the same pass. A position outside the list leaves all
        // channels unchecked and channelId unchanged.
        for (i in 0 until config!!.data?.channel!!.size) {
            if (position == i) {
                config.data?.channel!![i]?.check = true
                activity!!.channelId = config.data?.channel!![i]?.channelId!!
            } else {
                config.data?.channel!![i]?.check = false
            }
        }

        adapter!!.notifyDataSetChanged()
    }
}
