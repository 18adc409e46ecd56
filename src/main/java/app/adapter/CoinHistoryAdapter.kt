package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.CoinHistoryResponse as PersonalhHistoryyTabx

class CoinHistoryAdapter(context: Context, list: List<PersonalhHistoryyTabx.DataData.ListData?>) :
    BaseListAdapter<PersonalhHistoryyTabx.DataData.ListData?>(list, 2131558560) {


    /**
     * Each row shows the task title, event time and coin count of one history entry.
     */
    override fun bindItem(view: View, data: PersonalhHistoryyTabx.DataData.ListData?) {
        val taskTitle = view.findViewById<TextView>(R.id.tv_task_title)
        val eventTime = view.findViewById<TextView>(R.id.tv_event_time)
        val points = view.findViewById<TextView>(R.id.tv_points)
        taskTitle.text = data?.eventName
        eventTime.text = data?.createTime
        // A null item or null coinCount shows the text "null", because string templates print null
        // as it is.
        points.text = "${data?.coinCount}"

    }
}
