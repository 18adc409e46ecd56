/*
 * Stores the page's task list on TaskDetailActivity and sets a TaskAdapter over it on itemList.
 * When data or list is null, the list view gets a null adapter.
 */
package app.handler

import app.adapter.TaskAdapter
import com.pridalia.playx.topx.model.SubTaskPageResponse
import com.pridalia.playx.topx.ui.TaskDetailActivity
import network.ResponseCallback

class SubTaskHandler(private val activity: TaskDetailActivity) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as SubTaskPageResponse
        activity.dataList = model.data?.list
        val adapter = if ((model.data != null && model.data!!.list != null)) TaskAdapter(activity, model.data!!.list) else null
        // itemList must already be set, or this throws.
        activity.itemList!!.setAdapter(adapter)
    }

    override fun onError(e: Throwable?) {
    }
}
