package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.CollectModel
import java.util.Calendar

class ScheduleAdapter(context: Context, list: List<CollectModel?>) : BaseListAdapter<CollectModel?>(list, R.layout.item_schedule) {

    override fun bindItem(itemView: View, item: CollectModel?) {
        itemView.findViewById<TextView>(R.id.tv_time).text = item?.time
        val bottom = itemView.findViewById<ImageView>(R.id.bottom)
        val icon = itemView.findViewById<ImageView>(R.id.iv_icon)

        // Only status 1 gets the green icon; any other value, including null, shows red.
        if (item?.status == 1) icon.setImageResource(R.mipmap.ic_green)
        else icon.setImageResource(R.mipmap.ic_red)

        // The time is read on each bind, so rows change only when rebound.
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(currentTimeMillis)

        // The item's id is its hour, compared with the current hour of the day (0 to 23)
        val hours = calendar[Calendar.HOUR_OF_DAY]
        // At 3 PM hours is 15, so ids up to 15 show the icon. The item must be non-null.
        if (item!!.id!! <= hours) {
            icon.visibility = View.VISIBLE
            bottom.setImageResource(R.mipmap.border_bottom0)
        } else {
            icon.visibility = View.GONE
            bottom.setImageResource(R.mipmap.border_bottom2)
        }
    }
}
