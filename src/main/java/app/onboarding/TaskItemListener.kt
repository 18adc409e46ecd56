package app.onboarding

import android.content.Intent
import app.adapter.BaseListAdapter
import com.pridalia.playx.topx.model.TaskListResponse
import com.pridalia.playx.topx.ui.TaskDetailActivity

/**
 * A task-tab row: an installed task with a second page opens its detail screen, any other is
 * opened as a task.
 */
class TaskItemListener(val model: TaskListResponse, val fragment: TaskFragment) : BaseListAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val item = model.data?.list?.get(position) ?: return
        if (item.hadInstall == 1 && item.hasSecondPage == 1) {
            val intent = Intent(fragment.activity, TaskDetailActivity::class.java)
            intent.putExtra("task_id", item.taskId)
            fragment.startActivity(intent)
            return
        }
        fragment.openTask(item)
    }
}
