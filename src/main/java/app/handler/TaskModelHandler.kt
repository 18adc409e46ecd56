/*
 * Reads a task list reply and, on code 0, takes the list size; a positive size fetches the
 * application instance. A null data or list makes count null, so the !! throws and the catch
 * swallows it.
 */
package app.handler

import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.TaskListResponse
import network.ResponseCallback

class TaskModelHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as TaskListResponse
        try {
            if (model.code != null && model.code == 0) {
                val count = model.data?.list?.size
                if (count!! > 0) {
                    val totalxApplication = TopyApplicationk.appInstance
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onError(e: Throwable?) {
    }
}
