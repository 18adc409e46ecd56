package app.tracking

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Requests a task's track link, with the device's advertising id and site filled in, as the
 * given user agent; TrackingCallback routes the answer, lazyJump seconds later.
 */
class TaskOpener {
    private val client = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()

    fun open(
        context: Context, trackLink: String?, pkgName: String?, userAgent: String, timeLineId: String?,
        gaid: String, siteId: String, lazyJump: Int, taskId: Long, subTaskId: Int, retry: Boolean
    ) {
        val link = LinkRouter.appendQueryParam(LinkRouter.appendQueryParam(trackLink.orEmpty(), "gaid", gaid), "site_id", siteId)
        val request = Request.Builder().get().url(link).header("User-Agent", userAgent).build()
        client.newCall(request).enqueue(
            TrackingCallback(taskId, timeLineId.orEmpty(), trackLink.orEmpty(), subTaskId, context, lazyJump, pkgName.orEmpty())
        )
    }

    companion object {
        @Volatile
        var instance: TaskOpener? = null
    }
}
