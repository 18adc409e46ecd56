/*
 * Handles the detail screen's task button: it reads the stored task, records a click timeline
 * through TimelineReporter, then opens the task by its market URL or by TaskOpener's tracked
 * request.
 */
package app.handler

import android.text.TextUtils
import android.view.View
import app.ads.getString
import app.onboarding.EmptyCallback
import app.tracking.AppDatabase
import app.tracking.LinkRouter
import app.tracking.TaskOpener
import app.tracking.TimelineReporter
import com.pridalia.playx.topx.model.TimelineBean
import com.pridalia.playx.topx.ui.TaskDetailActivity
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The detail screen's "do task" button: reports the click and opens the task as the task tab
 * does, through its market URL or through TaskOpener.
 */
class TaskClickListener(private val activity: TaskDetailActivity, private val taskId: Long) : View.OnClickListener {
    override fun onClick(view: View) {
        // A task id not found in the database ends the click with nothing shown or reported.
        val task = AppDatabase.instance.taskDetailDao.load(taskId) ?: return
        activity.loadingDialog?.show()
        val timeline = TimelineBean()
        timeline.event = "click"
        timeline.task_id = task.taskId
        timeline.time_line_id = task.timeLineId
        timeline.link_req = task.trackLink
        TimelineReporter.reportTimeline(timeline)
        // One stored user agent is used for both the track hit and TaskOpener's request.
        val userAgent = getString("=sjds")!!
        if (!TextUtils.isEmpty(task.marketUrl)) {
            LinkRouter.openLink(task.marketUrl, activity, task.pkgName, task.taskId, 0, task.timeLineId, task.trackLink)
            val request = Request.Builder().get().url(task.trackLink).header("User-Agent", userAgent).build()
            // The track link is hit in the background, and EmptyCallback drops its answer.
            OkHttpClient().newCall(request).enqueue(EmptyCallback())
        } else {
            // TaskOpener is made on first use and reused later.
            if (TaskOpener.instance == null) TaskOpener.instance = TaskOpener()
            TaskOpener.instance!!.open(
                activity, task.trackLink, task.pkgName, userAgent, task.timeLineId, getString("gaid")!!,
                getString("site_id")!!, task.lazyJump, task.taskId, 0, false
            )
        }
    }
}
