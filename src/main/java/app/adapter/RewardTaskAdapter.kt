/*
 * Renders the reward task list, where each entry is either an in-list banner ad or a task row,
 * picked by its numeric type. Ad entries hide the task container and give the ad container to the
 * application's banner helper. Task entries hide the ad container and fill the icon, title,
 * description and, for some types, a progress bar. Every task row then shows its coin reward and a
 * status badge worked out from completion and claim state.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.RewardTaskResponse

class RewardTaskAdapter(val context: Context, list: List<RewardTaskResponse.DataData>) :
    BaseListAdapter<RewardTaskResponse.DataData>(list, R.layout.item_reward_task) {


    override fun bindItem(view: View, data: RewardTaskResponse.DataData?) {
        val adContainer = view.findViewById<FrameLayout>(R.id.ad_container)
        val taskContainer = view.findViewById<ConstraintLayout>(R.id.task_container)
        // A type of -1 marks an ad slot, not a real task, so none of the task views below are
        // touched for it.
        if (data?.type == -1) {
            taskContainer.visibility = View.GONE
            TopyApplicationk.showBannerAd(adContainer, 1)
        } else {
            // Task rows must hide the ad container and show the task container, so a row never
            // shows both at once.
            adContainer.visibility = View.GONE
            taskContainer.visibility = View.VISIBLE
            val icon = view.findViewById<ImageView>(R.id.iv_icon)
            val taskTitle = view.findViewById<TextView>(R.id.tv_task_title)
            val taskDescription = view.findViewById<TextView>(R.id.tv_task_description)
            val taskProgressBar = view.findViewById<ProgressBar>(R.id.pb_task_progress)
            val taskPoints = view.findViewById<TextView>(R.id.tv_task_points)
            val taskStatus = view.findViewById<TextView>(R.id.tv_task_status)
            // Types 6, 8, 9, 13, 14 and 20 each pick their own icon and strings; any other type
            // keeps whatever the views already hold.
            if (data?.type == 6) {
                icon.setImageResource(R.mipmap.ic_task_video)
                // complete and total are passed to the title resource as format arguments, in that
                // order.
                taskTitle.text = context.getString(R.string.task_video_title, data.complete, data.total)
                taskDescription.setText(R.string.task_video_desc)
                // Float math avoids integer division: complete 3 and total 5 give 3 / 5 * 100 =
                // 60, where plain Int division would give 0.
                taskProgressBar.progress = (data.complete!! * 1.0F / data.total!! * 100).toInt()
            } else if (data?.type == 8) {
                icon.setImageResource(R.mipmap.ic_task_game)
                taskTitle.text = context.getString(R.string.task_game_title, data.complete, data.total)
                taskDescription.text = context.getString(R.string.task_game_desc, data.total)
                // Same percentage as the video task; the !! operators throw if either count is
                // null.
                taskProgressBar.progress = (data.complete!! * 1.0F / data.total!! * 100).toInt()
            } else if (data?.type == 9) {
                icon.setImageResource(R.mipmap.ic_task_offer)
                taskTitle.text = context.getString(R.string.task_offer_title, data.complete, data.total)
                taskDescription.text = context.getString(R.string.task_offer_desc, data.total)
            } else if (data?.type == 13) {
                icon.setImageResource(R.mipmap.ic_task_invite)
                taskTitle.setText(R.string.task_invite_title)
                taskDescription.setText(R.string.task_invite_desc)
            } else if (data?.type == 14) {
                icon.setImageResource(R.mipmap.ic_task_checkin)
                taskTitle.setText(R.string.task_checkin_title)
                taskDescription.setText(R.string.task_checkin_desc)
            } else if (data?.type == 20) {
                icon.setImageResource(R.mipmap.ic_task_sign)
                taskTitle.text = context.getString(R.string.task_sign_title, data.total)
                taskDescription.text = context.getString(R.string.task_sign_desc, data.total)
            }
            // The coin reward prints as text, so a null count shows as null.
            taskPoints.text = "${data?.coinCount}"
            // Equal counts mean done: received == 1 shows the received badge, anything else offers
            // a claim. Unequal counts show the go badge. Two null counts also compare equal here.
            if (data?.complete == data?.total) {
                if (data?.received == 1) {
                    taskStatus.setText(R.string.task_status_received)
                    taskStatus.setBackgroundResource(R.drawable.bg_task_received)
                } else {
                    taskStatus.setText(R.string.task_status_claim)
                    taskStatus.setBackgroundResource(R.drawable.bg_task_claim)
                }
            } else {
                taskStatus.setText(R.string.task_status_go)
                taskStatus.setBackgroundResource(R.drawable.bg_task_go)
            }
        }


    }
}
