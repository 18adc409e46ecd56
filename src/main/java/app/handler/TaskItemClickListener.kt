/*
 * Handles a tap on a task row by taking one of three paths. An installed task with a second page
 * opens TaskDetailActivity with its task ID. Any other task with a market URL goes through
 * LinkRouter, and its track link is then requested in the background with the stored user agent. A
 * task without a market URL goes through the shared TaskOpener, which also needs a user agent, an
 * advertising ID and a site ID from storage.
 */
package app.handler

import android.content.Intent
import android.text.TextUtils
import app.ads.getString
import app.ads.putString
import app.adapter.BaseListAdapter
import app.tracking.LinkRouter
import app.tracking.TaskOpener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.TaskListResponse
import com.pridalia.playx.topx.ui.TaskDetailActivity
import com.pridalia.playx.topx.ui.NormaldHistorycUpgradeu
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class TaskItemClickListener(private val model: TaskListResponse, private val activity: NormaldHistorycUpgradeu) : BaseListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        val task = model.data?.list!![position]

        // Both flags must equal 1; an installed task without a second page falls through to the
        // link paths.
        if (task != null && task.hadInstall == 1 && task.hasSecondPage == 1) {
            val intent = Intent(this.activity, TaskDetailActivity::class.java)

            intent.putExtra("task_id", task.taskId)

            this.activity.startActivity(intent)

            return
        }

        // A null task throws here, before the loading dialog is shown.
        task!!

        // This method shows the dialog but never dismisses it.
        this.activity.loadingDialog?.show()

        if (!TextUtils.isEmpty(task.marketUrl)) {
            LinkRouter.openLink(task.marketUrl, this.activity, task.pkgName, task.taskId, 0, task.timeLineId, task.trackLink)

            val request = Request.Builder().get().url(task.trackLink!!).addHeader("User-Agent", getString("=sjds")!!).build()

            // The request's response is only closed and never read.
            OkHttpClient.Builder().build().newCall(request).enqueue(DailyCheckInCallback())
        } else {
            // Double-checked creation under the class lock, so that concurrent clicks build only
            // one TaskOpener.
            if (TaskOpener.instance == null) {
                synchronized(TaskOpener::class.java) {
                    if (TaskOpener.instance == null) {
                        TaskOpener.instance = TaskOpener()
                    }
                }
            }

            TaskOpener.instance?.let {
                val userAgent = getString("=sjds")!!

                // A cached gaid skips the Play services lookup.
                val gaid = if (!TextUtils.isEmpty(getString("gaid"))) getString("gaid")
                else {
                    // These failures, and the refused lookup on the main thread, fall back to an
                    // empty ID. Other exceptions propagate.
                    val adInfo: AdvertisingIdClient.Info? = try {
                        AdvertisingIdClient.getAdvertisingIdInfo(TopyApplicationk.appInstance)
                    } catch (ignored: IOException) {
                        null
                    } catch (ignored: GooglePlayServicesNotAvailableException) {
                        null
                    } catch (ignored: GooglePlayServicesRepairableException) {
                        null
                    } catch (ignored: IllegalStateException) {
                        null
                    }

                    // Missing info gives an empty ID. That ID is not cached, so the next click
                    // runs the lookup again.
                    val googleAdId = if (adInfo != null) adInfo.id.toString() else ""

                    if (!TextUtils.isEmpty(googleAdId)) {
                        putString("gaid", googleAdId)
                    }

                    googleAdId
                }

                it.open(this.activity, task.trackLink, task.pkgName, userAgent, task.timeLineId, gaid!!, getString("site_id")!!, task.lazyJump, task.taskId, 0, false)
            }
        }
    }

}
