package app.tracking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.pridalia.playx.topx.model.TimelineBean

object LinkRouter {

    /**
     * Replaces the value of an existing query parameter in the given URL.
     *
     * @param url      The original URL.
     * @param key      The parameter name whose value is replaced.
     * @param newValue The new value for the parameter.
     * @return The modified URL, or the original URL if it or the key is empty.
     */
    fun appendQueryParam(url: String, key: String?, newValue: String): String {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return url

        val regex = Regex("(?<=[?&])$key=[^&]*")
        return url.replace(regex, "$key=$newValue")
    }

    /**
     * Reports an install event and opens the given URL in a browser
     * (Samsung Internet for a Russian locale).
     *
     * @param context  The Android context.
     * @param url      The URL to open.
     * @param taskId   Task identifier.
     * @param subId    Sub-task identifier.
     * @param tlId     Timeline report ID.
     * @param trackUrl Tracking link.
     */
    fun openInBrowser(
        context: Context,
        url: String,
        taskId: Long,
        subId: Int,
        tlId: String,
        trackUrl: String
    ) {
        val report = TimelineBean().apply {
            event = "install"
            task_id = taskId
            sub_task_id = subId
            time_line_id = tlId
            link_req = trackUrl
            link_res = url
            TimelineReporter.reportTimeline(this)
        }

        try {
            val locale = context.resources.configuration.locale
            if (locale.language == "ru") {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    setPackage("com.sec.android.app.sbrowser")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        } catch (_: Exception) {
            // Ignored
        }
    }

    /**
     * Opens a link, optionally after a delay, running a new looper on the calling thread.
     *
     * @param context                 The Android context.
     * @param linkStr                 The link to open.
     * @param delaySeconds            Delay in seconds before opening.
     * @param pkgName                 Package name associated with the app.
     * @param taskId                  Task identifier.
     * @param subTaskId               Sub-task identifier.
     * @param timeLineId              Timeline report ID.
     * @param finalLink               Requested tracking link for reporting.
     */
    fun openDelayed(
        context: Context,
        linkStr: String,
        delaySeconds: Int,
        pkgName: String,
        taskId: Long,
        subTaskId: Int,
        timeLineId: String,
        finalLink: String
    ) {
        if (delaySeconds > 0) {
            Looper.prepare()
            Handler(Looper.myLooper()!!).postDelayed(
                DelayedOpenTask(
                    linkStr,
                    context,
                    pkgName,
                    taskId,
                    subTaskId,
                    timeLineId,
                    finalLink
                ),
                (delaySeconds * 1000).toLong()
            )
            Looper.loop()
        } else {
            openLink(
                linkStr,
                context,
                pkgName,
                taskId,
                subTaskId,
                timeLineId,
                finalLink
            )
        }
    }

    /**
     * Opens the Play Store page for the given link or package,
     * after reporting the installation event.
     *
     * @param context                 The Android context.
     * @param linkStr                 Market or store link.
     * @param pkgName                 Package name used when the link is not a market link.
     * @param taskId                  Task identifier.
     * @param subTaskId               Sub-task identifier.
     * @param timeLineId              Timeline report ID.
     * @param finalLink               Requested tracking link for reporting.
     */
    fun openPlayStore(
        context: Context,
        linkStr: String,
        pkgName: String,
        taskId: Long,
        subTaskId: Int,
        timeLineId: String,
        finalLink: String
    ) {
        val report = TimelineBean().apply {
            event = "install"
            task_id = taskId
            sub_task_id = subTaskId
            time_line_id = timeLineId
            link_req = finalLink
            link_res = linkStr
            TimelineReporter.reportTimeline(this)
        }

        try {
            if (linkStr.contains("market://details")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkStr)).apply {
                        setPackage("com.android.vending")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (marketEx: Exception) {
                    marketEx.printStackTrace()
                    val fallbackUrl = linkStr.replace(Regex("market://details"), "details")
                    val fallbackUri = Uri.parse("https://play.google.com/store/apps/$fallbackUrl")
                    val fallbackIntent = Intent(Intent.ACTION_VIEW, fallbackUri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(fallbackIntent)
                }
            } else {
                try {
                    val marketUri = Uri.parse("market://details?id=$pkgName")
                    val intent = Intent(Intent.ACTION_VIEW, marketUri).apply {
                        setPackage("com.android.vending")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")
                    val webIntent = Intent(Intent.ACTION_VIEW, webUri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(webIntent)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Determines the type of link and routes to the appropriate handler.
     *
     * @param url        The link to open.
     * @param context    The Android context.
     * @param pkgName    Package name of the app.
     * @param taskId     Task identifier.
     * @param subTaskId  Sub-task identifier.
     * @param timeLineId Timeline report ID.
     * @param finalLink  Requested tracking link for reporting.
     */
    fun openLink(
        url: String,
        context: Context,
        pkgName: String,
        taskId: Long,
        subTaskId: Int,
        timeLineId: String,
        finalLink: String
    ) {
        when {
            url.contains("market://details") ->
                openPlayStore(context, url, pkgName, taskId, subTaskId, timeLineId, finalLink)

            url.contains("https://play.google.com/store") ->
                openPlayStore(context, url, pkgName, taskId, subTaskId, timeLineId, finalLink)

            url.contains("http") ->
                openInBrowser(context, url, taskId, subTaskId, timeLineId, finalLink)

            else ->
                openPlayStore(context, url, pkgName, taskId, subTaskId, timeLineId, finalLink)
        }
    }
}
