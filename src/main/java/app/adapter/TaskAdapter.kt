/*
 * Lists sub-tasks with a name, a coin count and a status icon; the list is unwrapped with !! and
 * must not be null.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.SubTaskPageResponse

class TaskAdapter(context: Context, list: List<SubTaskPageResponse.DataData.ListData?>?) : BaseListAdapter<SubTaskPageResponse.DataData.ListData?>(list!!, R.layout.item_task) {

    override fun bindItem(itemView: View, item: SubTaskPageResponse.DataData.ListData?) {


        val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
        // Statuses 4, 8 and 16 pick one of three icons; any other status leaves the icon
        // unchanged, so a recycled row keeps the previous item's image.
        when (item?.status) {
            4 -> icon.setImageResource(R.mipmap.ic_0)
            8 -> icon.setImageResource(R.mipmap.ic_1)
            16 -> icon.setImageResource(R.mipmap.ic_2)

        }

        itemView.findViewById<TextView>(R.id.tv_name).text = item?.name
        itemView.findViewById<TextView>(R.id.tv_num).text = "${item?.coinCount}"

    }
}
