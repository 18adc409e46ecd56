/*
 * Fills each item_coin_history row from one coin history entry, showing its event name, creation
 * time and coin count as text.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.CoinHistoryResponse

class CoinHistoryAdapter(context: Context, list: List<CoinHistoryResponse.DataData.ListData?>) :
    BaseListAdapter<CoinHistoryResponse.DataData.ListData?>(list, R.layout.item_coin_history) {


    override fun bindItem(view: View, data: CoinHistoryResponse.DataData.ListData?) {
        val taskTitle = view.findViewById<TextView>(R.id.tv_task_title)
        val eventTime = view.findViewById<TextView>(R.id.tv_event_time)
        val points = view.findViewById<TextView>(R.id.tv_points)
        taskTitle.text = data?.eventName
        eventTime.text = data?.createTime
        // The string template turns a null entry or null count into the literal text null rather
        // than an empty field.
        points.text = "${data?.coinCount}"

    }
}
