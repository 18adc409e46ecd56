/*
 * Shows limited exchange offers in the exchange row layout: currency plus asset, coin count, a
 * check-flag highlight, and a deadline line that counts down while the deadline lies ahead or
 * reads DealAbort once it has passed. The running countdown is kept in the time view's tag so the
 * next bind can cancel it.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.WithdrawConfigModel

class SpecialExchangeAdapter(val context: Context, list: List<WithdrawConfigModel.DataData.SpecialData?>?) : BaseListAdapter<WithdrawConfigModel.DataData.SpecialData?>(list!!, R.layout.item_exchange) {

    override fun bindItem(itemView: View, item: WithdrawConfigModel.DataData.SpecialData?) {
        val title = itemView.findViewById<TextView>(R.id.title)
        title.text = "${item?.currency}${item?.asset}"
        itemView.findViewById<TextView>(R.id.tv_num).text = "${item?.coinCount}"
        val time = itemView.findViewById<TextView>(R.id.tv_time)
        // A rebound row stops the countdown of the item it showed before.
        (time.tag as? DeadlineCountdown)?.cancel()

        val root = itemView.findViewById<ConstraintLayout>(R.id.root)
        if (item != null) {
            if (item.check) {
                title.setTextColor(context.resources.getColor(R.color.white))
                root.setBackgroundResource(R.drawable.bg_coins)
            } else {
                root.setBackgroundResource(R.drawable.bg_exchange)
                title.setTextColor(context.resources.getColor(R.color.color_666666))
            }
        }

        // A deadline of 0 means none and hides the time line; otherwise it is compared as epoch
        // milliseconds with the current time.
        if (item?.deadline != 0L) {
            time.visibility = View.VISIBLE
            if (System.currentTimeMillis() - item?.deadline!! < 0) {
                // Remaining time is deadline minus now, so a deadline 90 s ahead starts the timer
                // at 90,000 ms; start() returns the timer, which is what gets stored in the tag.
                time.tag = DeadlineCountdown(item?.deadline!! - System.currentTimeMillis(), time).start()
            } else {
                time.setText(R.string.DealAbort)
            }
        } else time.visibility = View.GONE
    }
}
