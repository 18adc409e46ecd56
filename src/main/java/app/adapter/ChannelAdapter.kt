/*
 * Shows payout channels as rows with a name and a circle-cropped icon loaded through Glide,
 * marking the entry whose check flag is true with a white title on bg_coins while other rows get a
 * grey title on bg_exchange.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.WithdrawConfigModel

/**
 * The list must not be null, since it is unwrapped with !! before it reaches the base adapter.
 */
class ChannelAdapter(val context: Context, list: List<WithdrawConfigModel.DataData.ChannelData?>?) : BaseListAdapter<WithdrawConfigModel.DataData.ChannelData?>(list!!, R.layout.item_channel) {

    override fun bindItem(itemView: View, item: WithdrawConfigModel.DataData.ChannelData?) {
        val title = itemView.findViewById<TextView>(R.id.tv_name)
        title.text = item?.name


        val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
        Glide.with(icon).load(item?.icon).apply(RequestOptions.bitmapTransform(CircleCrop())).into(icon)

        val root = itemView.findViewById<ConstraintLayout>(R.id.root)
        // Both branches set color and background, so a recycled row never keeps an earlier item's
        // highlight; a null item throws here.
        if (item!!.check) {
            title.setTextColor(context.resources.getColor(R.color.white))
            root.setBackgroundResource(R.drawable.bg_coins)

        } else {
            root.setBackgroundResource(R.drawable.bg_exchange)
            title.setTextColor(context.resources.getColor(R.color.color_666666))
        }
    }
}
