package app.tracking

import android.content.Context

/** Opens a resolved task link once its delay has passed. */
class DelayedOpenTask(
    val link: String, val context: Context, val pkgName: String, val taskId: Long,
    val subTaskId: Int, val timeLineId: String, val finalLink: String
) : Runnable {
    override fun run() {
        LinkRouter.openLink(link, context, pkgName, taskId, subTaskId, timeLineId, finalLink)
    }
}
