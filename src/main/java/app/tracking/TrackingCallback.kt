/*
 * OkHttp callback for a tracking-link request. It inspects the final URL and the location header
 * to decide where the user goes next, then posts an OfferResult on EventBus: 1 with the
 * destination, or -1 on failure. Store destinations go through LinkRouter.openDelayed, and plain
 * web pages go straight to openInBrowser. Network failures are also reported as a "nova_error"
 * timeline event.
 */
package app.tracking

import android.content.Context
import app.tracking.LinkRouter.openDelayed
import app.tracking.LinkRouter.openInBrowser
import com.pridalia.playx.topx.model.TimelineBean
import com.pridalia.playx.topx.model.OfferResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/**
 * linkReq becomes the pkgName argument of openDelayed, so it matters only when the resolved link
 * is not itself a market link.
 */
class TrackingCallback(
    val taskId: Long,
    /** Timeline ID for event reporting */
    val timeLineId: String,
    /** Original tracking link */
    val trackLink: String,
    /** Sub-task identifier */
    val subTaskId: Int,
    /** Android Context for launching intents */
    val context: Context,
    /** Delay before opening resolved link, in seconds */
    val delaySeconds: Int,
    /** Package name used for the Play Store fallback */
    val linkReq: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Notify UI of failure and record error event
        EventBus.getDefault().post(OfferResult(-1, e.toString()))
        val report = TimelineBean().apply {
            event = "nova_error"
            task_id = taskId
            time_line_id = timeLineId
            link_req = trackLink
            sub_task_id = subTaskId
        }
        TimelineReporter.reportTimeline(report)
    }

    override fun onResponse(call: Call, response: Response) {
        // URL of the final network request
        val finalUrl = response.networkResponse!!.request.url.toString()
        val code = response.code

        if (code in 200..299) {
            when {
                // Case 1: Redirect to Play Store market URI
                response.header("location")?.contains("market://details?id") == true -> {
                    val loc = response.header("location")!!
                    // With a positive delay, openDelayed runs Looper.loop on this callback thread.
                    // The post below and response.close then wait until that looper quits.
                    openDelayed(
                        context,
                        loc,
                        delaySeconds,
                        linkReq,
                        taskId,
                        subTaskId,
                        timeLineId,
                        trackLink
                    )
                    EventBus.getDefault().post(OfferResult(1, loc))
                }
                // Case 2: Web URL for Play Store apps
                finalUrl.contains("https://play.google.com/store/apps/") -> {
                    openDelayed(
                        context,
                        finalUrl,
                        delaySeconds,
                        linkReq,
                        taskId,
                        subTaskId,
                        timeLineId,
                        trackLink
                    )
                    EventBus.getDefault().post(OfferResult(1, finalUrl))
                }
                // Case 3: General HTTP/HTTPS web link
                finalUrl.startsWith("http") -> {
                    openInBrowser(context, finalUrl, taskId, subTaskId, timeLineId, trackLink)
                    EventBus.getDefault().post(OfferResult(1, finalUrl))
                }
                // Case 4: Unrecognized link type
                else -> {
                    EventBus.getDefault().post(OfferResult(-1, ""))
                }
            }
        } else {
            // Non-2xx response codes
            when {
                response.header("location")?.contains("market://details?id") == true -> {
                    val loc = response.header("location")!!
                    // Here the result is posted before opening, so it is not held up by a delayed
                    // open's looper.
                    EventBus.getDefault().post(OfferResult(1, loc))
                    openDelayed(
                        context,
                        loc,
                        delaySeconds,
                        linkReq,
                        taskId,
                        subTaskId,
                        timeLineId,
                        trackLink
                    )
                }
                // Any other location goes to openDelayed as well, where LinkRouter.openLink
                // chooses store or browser from the link text.
                response.header("location") != null -> {
                    val loc = response.header("location")!!
                    EventBus.getDefault().post(OfferResult(1, loc))
                    openDelayed(
                        context,
                        loc,
                        delaySeconds,
                        linkReq,
                        taskId,
                        subTaskId,
                        timeLineId,
                        trackLink
                    )
                }
                // No location header: nothing to do
            }
        }
        // This is reached only when the branches above return normally; an exception thrown
        // earlier skips it.
        response.close()
    }
}
