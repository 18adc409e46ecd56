/*
 * Turns package-added and package-removed broadcasts into timeline reports. The package name is
 * taken from the intent data string and matched against TaskDetail rows by PkgName. The first
 * match's task id, timeline id and tracking link are then sent through TimelineReporter as
 * "install_success" or "un_install". A package with no matching row produces no report.
 */
package app.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pridalia.playx.topx.dao.TaskDetailDao
import com.pridalia.playx.topx.model.TimelineBean
import com.pridalia.playx.topx.model.TaskDetail
import org.greenrobot.greendao.query.QueryBuilder

class PackageChangeReceiver {
    companion object{
        var instance: PackageChangeReceiver? = null
    }
    /**
     * BroadcastReceiver receives actions of installing app or removing ones
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
                // The data string looks like "package:com.example.app". Splitting on ":" gives
                // ["package", "com.example.app"], so data[1] is the name. For "package:" the empty
                // tail is dropped and the size check skips it, and a null string throws at !! and
                // is caught below.
                val info = intent.dataString
                try {
                    val data: Array<String> =
                        info!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (data.size > 1) {
                        val builder: QueryBuilder<TaskDetail> =
                            AppDatabase.database.getTaskDetailDao().queryBuilder()
                        builder.where(TaskDetailDao.Properties.PkgName.eq(data[1]))
                        val details: MutableList<TaskDetail> = builder.list()
                        // Only the first row is used when several tasks share a package, and
                        // sub_task_id is left unset in these reports.
                        if (details.size > 0) {
                            val detail = details[0]
                            val report = TimelineBean()
                            report.event = "install_success"
                            report.task_id = detail.taskId
                            report.time_line_id = detail.timeLineId
                            report.link_req = detail.trackLink
                            TimelineReporter.reportTimeline(report)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                val info = intent.dataString
                try {
                    val data: Array<String> =
                        info!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (data.size > 1) {
                        val builder: QueryBuilder<TaskDetail> =
                            AppDatabase.database.getTaskDetailDao().queryBuilder()
                        builder.where(TaskDetailDao.Properties.PkgName.eq(data[1]))
                        val details: MutableList<TaskDetail> = builder.list()
                        if (details.size > 0) {
                            val detail = details[0]
                            val report = TimelineBean()
                            report.event = "un_install"
                            report.task_id = detail.taskId
                            report.time_line_id = detail.timeLineId
                            report.link_req = detail.trackLink
                            TimelineReporter.reportTimeline(report)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
