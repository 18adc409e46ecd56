/*
 * Lists cash-out history rows with a status text, the creation time, and currency plus asset.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.CashOutHistoryResponse

class HistoryAdapter(context: Context, list: MutableList<CashOutHistoryResponse.DataData.ListData?>) : BaseListAdapter<CashOutHistoryResponse.DataData.ListData?>(list, R.layout.item_history) {

    override fun bindItem(itemView: View, item: CashOutHistoryResponse.DataData.ListData?) {
        val title = itemView.findViewById<TextView>(R.id.tv_name)
        val time = itemView.findViewById<TextView>(R.id.tv_time)
        val tvNum = itemView.findViewById<TextView>(R.id.title)

        // Statuses 1 and 4 show success, 2 failure and 6 redeeming; any other status leaves the
        // title unchanged, which on a recycled row is the previous item's text.
        when (item?.status) {
            1, 4 -> title.setText(R.string.SuccessRedemption)
            2 -> title.setText(R.string.failedToRedeem)
            6 -> title.setText(R.string.RedeemingWill)
        }
        time.text = item?.createTime
        tvNum.text = "${item?.currency}${item?.asset}"
    }
}
