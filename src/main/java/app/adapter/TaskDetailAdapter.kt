/*
 * Fills each item_task_detail row from one task, putting its name, description and coin reward
 * into text views and loading its icon with Glide. The shared BaseListAdapter supplies the list
 * and layout, so only the per-row binding is defined here.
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
import com.pridalia.playx.topx.model.TaskDetail

class TaskDetailAdapter(
    context: Context,
    list: List<TaskDetail?>
) : BaseListAdapter<TaskDetail?>(list, R.layout.item_task_detail) {


    override fun bindItem(view: View, data: TaskDetail?) {
        val taskName = view.findViewById<TextView>(R.id.tv_task_title)
        val taskDesc = view.findViewById<TextView>(R.id.tv_task_description)
        val icon = view.findViewById<ImageView>(R.id.iv_icon)
        val points = view.findViewById<TextView>(R.id.tv_task_points)
        taskName.text = data?.name
        taskDesc.text = data?.description
        // The 6 dp corner radius is converted to pixels before Glide applies it as a bitmap
        // transform.
        Glide.with(icon).load(data?.icon).apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(6.0F)))).into(icon)
        // A null task or count shows as the text null.
        points.text = "${data?.coinCount}"
    }

}
