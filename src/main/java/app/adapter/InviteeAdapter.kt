/*
 * Lists invited users, each row showing nickname, date and coin count; the list is unwrapped with
 * !!, so a null list throws when the adapter is built.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.InviteHistoryResponse

class InviteeAdapter(context: Context, list: List<InviteHistoryResponse.DetailData?>?) : BaseListAdapter<InviteHistoryResponse.DetailData?>(list!!, R.layout.item_invitee) {

    override fun bindItem(itemView: View, item: InviteHistoryResponse.DetailData?) {
        itemView.findViewById<TextView>(R.id.tv_name).text = item?.nickName
        itemView.findViewById<TextView>(R.id.tv_date).text = item?.date
        itemView.findViewById<TextView>(R.id.tv_coin).text = "${item?.coin}"

    }
}
