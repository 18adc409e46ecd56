/*
 * Binds each game model into an item_top_game row, with the name and short description going into
 * text views and the icon loaded by Glide. The list and layout are handed to BaseListAdapter, so
 * bindItem is the only behaviour this class adds.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import util.DensityUtils
import com.pridalia.playx.topx.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pridalia.playx.topx.model.GameDetailModel

class GameDetailAdapter(context: Context, dataList: List<GameDetailModel?>) :
    BaseListAdapter<GameDetailModel?>(dataList, R.layout.item_top_game) {


    override fun bindItem(view: View, model: GameDetailModel?) {
        val gameName = view.findViewById<TextView>(R.id.tv_task_title)
        val gameDesc = view.findViewById<TextView>(R.id.tv_task_description)
        val icon = view.findViewById<ImageView>(R.id.iv_icon)
        gameName.text = model?.name
        gameDesc.text = model?.shortDescription
        // The corner radius is given as 6 dp and converted to pixels, so the rounding looks the
        // same on screens of any density.
        Glide.with(icon).load(model?.iconUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(6.0F)))).into(icon)

    }

}
