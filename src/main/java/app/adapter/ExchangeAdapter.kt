/*
 * Shows exchange options as rows of currency plus asset and a coin count, highlighting the entry
 * whose check flag is set with a white title on bg_coins and giving others a grey title on
 * bg_exchange.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.WithdrawConfigModel

/**
 * The list must be non-null because it is unwrapped with !!.
 */
class ExchangeAdapter(val context: Context, list: List<WithdrawConfigModel.DataData.ExchangeData?>?) : BaseListAdapter<WithdrawConfigModel.DataData.ExchangeData?>(list!!, R.layout.item_exchange) {

    override fun bindItem(itemView: View, item: WithdrawConfigModel.DataData.ExchangeData?) {
        val title = itemView.findViewById<TextView>(R.id.title)
        title.text = "${item?.currency}${item?.asset}"
        itemView.findViewById<TextView>(R.id.tv_num).text = "${item?.coinCount}"

        val root = itemView.findViewById<ConstraintLayout>(R.id.root)
        // For a null item neither branch runs, so the row keeps the colors it had before.
        if (item != null) {
            if (item.check) {
                title.setTextColor(context.resources.getColor(R.color.white))
                root.setBackgroundResource(R.drawable.bg_coins)

            } else {
                root.setBackgroundResource(R.drawable.bg_exchange)
                title.setTextColor(context.resources.getColor(R.color.color_666666))
            }
        }
    }
}
