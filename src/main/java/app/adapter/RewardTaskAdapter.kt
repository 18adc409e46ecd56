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
    BaseListAdapter<RewardTaskResponse.DataData>(list, 2131558428) {


    override fun bindItem(view: View, data: RewardTaskResponse.DataData?) {
        val adContainer = view.findViewById<FrameLayout>(R.id.ad_container)
        val taskContainer = view.findViewById<ConstraintLayout>(R.id.task_container)
        // Type -1 marks a banner-ad row. The task views are hidden and the banner goes into
        // adContainer.
        if (data?.type == -1) {
            taskContainer.visibility = View.GONE
            TopyApplicationk.showBannerAd(adContainer, 1)
        } else {
            adContainer.visibility = View.GONE
            taskContainer.visibility = View.VISIBLE
            val icon = view.findViewById<ImageView>(R.id.iv_icon)
            val taskTitle = view.findViewById<TextView>(R.id.tv_task_title)
            val taskDescription = view.findViewById<TextView>(R.id.tv_task_description)
            val taskProgressBar = view.findViewById<ProgressBar>(R.id.pb_task_progress)
            val taskPoints = view.findViewById<TextView>(R.id.tv_task_points)
            val taskStatus = view.findViewById<TextView>(R.id.tv_task_status)
            // A true check against data?.type means data is not null here, so the later calls use
            // data directly.
            if (data?.type == 6) {
                icon.setImageResource(2131689536)
                taskTitle.text = context.getString(2131886532, data.complete, data.total)
                taskDescription.setText(2131886253)
                // Progress is a truncated percentage: complete 3 of total 5 gives 3 * 1.0 / 5 *
                // 100 = 60. The !! throws if complete or total is null.
                taskProgressBar.progress = (data.complete!! * 1.0F / data.total!! * 100).toInt()
            } else if (data?.type == 8) {
                icon.setImageResource(2131689538)
                taskTitle.text = context.getString(2131886547, data.complete, data.total)
                taskDescription.text = context.getString(2131886535, data.total)
                taskProgressBar.progress = (data.complete!! * 1.0F / data.total!! * 100).toInt()
            } else if (data?.type == 9) {
                icon.setImageResource(2131689534)
                taskTitle.text = context.getString(2131886560, data.complete, data.total)
                taskDescription.text = context.getString(2131886373, data.total)
            } else if (data?.type == 13) {
                icon.setImageResource(2131689558)
                taskTitle.setText(2131886245)
                taskDescription.setText(2131886251)
            } else if (data?.type == 14) {
                icon.setImageResource(2131689545)
                taskTitle.setText(2131886301)
                taskDescription.setText(2131886168)
            } else if (data?.type == 20) {
                icon.setImageResource(2131689507)
                taskTitle.text = context.getString(2131886543, data.total)
                taskDescription.text = context.getString(2131886113, data.total)
            }
            // Types not matched above keep whatever icon, title and description the view already
            // had.
            taskPoints.text = "${data?.coinCount}"
            // Two null counts also compare equal, so they fall into the finished branch. received
            // == 1 selects the first of two finished styles.
            if (data?.complete == data?.total) {
                if (data?.received == 1) {
                    taskStatus.setText(2131886363)
                    taskStatus.setBackgroundResource(2131231125)
                } else {
                    taskStatus.setText(2131886545)
                    taskStatus.setBackgroundResource(2131231322)
                }
            } else {
                taskStatus.setText(2131886300)
                taskStatus.setBackgroundResource(2131230949)
            }
        }


    }
}
