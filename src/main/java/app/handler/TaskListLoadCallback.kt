/*
 * Shows a task list response in the activity's list. The loading dialog is dismissed on success
 * and on failure, and a code 0 response gets a TaskDetailAdapter wired to a TaskItemClickListener.
 */
package app.handler

import app.adapter.TaskDetailAdapter
import com.pridalia.playx.topx.model.TaskListResponse
import com.pridalia.playx.topx.ui.NormaldHistorycUpgradeu
import network.ResponseCallback

class TaskListLoadCallback(private val activity: NormaldHistorycUpgradeu): ResponseCallback {

    override fun onSuccess(response: Any?) {
        val model = response as TaskListResponse

        this.activity.loadingDialog?.dismiss()

        if (model.code != 0) {
            return
        }

        // A null list gives a null adapter, which clears the list view.
        val adapter = if (model.data?.list != null) TaskDetailAdapter(this.activity, model.data?.list!!) else null

        this.activity.recyclerView!!.adapter = adapter

        adapter?.listener = TaskItemClickListener(model, activity)
    }

    override fun onFailure(error: Throwable) {
        this.activity.loadingDialog?.dismiss()
    }

}
