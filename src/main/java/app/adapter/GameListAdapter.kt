/*
 * Binds games into rows with name, short description and an icon that Glide loads with corners
 * rounded by 6 dp converted to pixels; the caller chooses the row layout, so every layout used
 * must contain tv_name, tv_des and iv_icon.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.GameDetailModel
import util.DensityUtils

class GameListAdapter(context: Context, list: List<GameDetailModel?>, @LayoutRes layout: Int) : BaseListAdapter<GameDetailModel?>(list, layout) {

    override fun bindItem(itemView: View, item: GameDetailModel?) {
        itemView.findViewById<TextView>(R.id.tv_name).text = item?.name
        itemView.findViewById<TextView>(R.id.tv_des).text = item?.shortDescription
        val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
        Glide.with(icon).load(item?.iconUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(6f)))).into(icon)

    }
}
