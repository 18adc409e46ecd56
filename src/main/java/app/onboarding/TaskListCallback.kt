/*
 * Turns the task list reply into the task tab: with code 0 it may start the first-run guide, loads
 * top games when there are five or fewer tasks, sets the task adapter and saves tasks not yet
 * stored to the local database. While guide_one is unset or true, a non-empty list shows its first
 * task in the guide overlay, and a mask tap goes to GuideStepClickListener; an empty list turns
 * guide_one off and calls the fragment's showGuide at once. Any other code, and any error, leaves
 * the screen unchanged.
 */
package app.onboarding

import app.adapter.TaskDetailAdapter
import android.content.Intent
import app.adapter.BaseListAdapter
import app.adapter.GameListAdapter
import com.pridalia.playx.topx.model.TopGamesResponse
import com.pridalia.playx.topx.ui.FilegDetailqReportm
import app.ads.prefs
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pridalia.playx.topx.R
import com.bumptech.glide.Glide
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.TaskListResponse
import com.bumptech.glide.request.RequestOptions
import network.ApiClient
import network.ResponseCallback
import app.tracking.AppDatabase
import util.ApiUtils
import util.DensityUtils

class TaskListCallback(val fragment: TaskFragment) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val taskModel = result as TaskListResponse
        // Stopping here means no adapter is set and no guide is shown.
        if (taskModel.code != 0) return

        val list = taskModel.data
        // First run: highlight the first task of the list
        if (list!!.list!!.size > 0 && prefs!!.getBoolean("guide_one", true)) {
            val item = list.list!![0]
            if (item != null) {
                TopyApplicationk.adLocked = true
                val fab = fragment.taskRootView?.findViewById<ConstraintLayout>(R.id.split)
                val guide1 = fragment.taskRootView?.findViewById<ConstraintLayout>(R.id.fl_next)
                fab?.setVisibility(View.VISIBLE)
                guide1?.setVisibility(View.VISIBLE)

                val guide2 = fragment.taskRootView?.findViewById<ConstraintLayout>(R.id.guide_panel)
                guide2?.setVisibility(View.VISIBLE)

                val showclick = fragment.taskRootView?.findViewById<ConstraintLayout>(R.id.indicate)
                // Kept on the fragment as guideLayout2.
                fragment.guideLayout2 = showclick
                showclick?.setVisibility(View.VISIBLE)

                val nameText = fragment.taskRootView?.findViewById<TextView>(R.id.tv_name)
                nameText?.setText(item.name)

                val clickButton = fragment.taskRootView?.findViewById<TextView>(R.id.clc_btn)
                clickButton?.setText(item.description)

                val iconView = fragment.taskRootView?.findViewById<ImageView>(R.id.iv_icon)!!
                Glide.with(iconView)
                    .load(item.icon)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(6f))))
                    .into(iconView)

                val apptheme = fragment.taskRootView?.findViewById<TextView>(R.id.tasksdf_config_group)
                // Prepending "" turns the Int into text for setText.
                apptheme?.setText("" + item.coinCount.toInt())

                val actionBar = guide2?.findViewById<TextView>(R.id.tv_currency)
                // Currency and asset are joined with no separator, e.g. "$" and "0.50" give
                // "$0.50".
                actionBar?.setText(item.currency + item.asset)
                if (fab != null) {
                    // GuideStepClickListener receives the first task and the guide views it needs
                    // to advance the guide.
                    fab.setOnClickListener(
                        GuideStepClickListener(
                            guide2,
                            fragment,
                            guide1,
                            fab,
                            item
                        )
                    )
                }
            }
        } else if (list.list != null && list.list!!.size == 0) {
            // Only the first empty reply acts here: the flag is turned off before showGuide, so
            // later empty replies skip this.
            if (prefs!!.getBoolean("guide_one", true)) {
                prefs!!.edit().putBoolean("guide_one", false).apply()
                fragment.showGuide()
            }
        }

        // For example, 3 tasks trigger the top games request and 6 do not; an empty list also
        // triggers it.
        if (taskModel.data!!.list!!.size <= 5) {
            val observable =
                ApiClient.headerApi().getTopGames(ApiUtils.enCodeUrl("api/game/top"))
            ApiClient.subscribe(observable, object : ResponseCallback {
                // The top games fill the task tab's game list; a tapped game opens the game screen.
                override fun onSuccess(result: Any?) {
                    // A null data field returns early, leaving the game list without an adapter.
                    val games = (result as TopGamesResponse).data ?: return
                    val gameAdapter = GameListAdapter(fragment.requireContext(), games, R.layout.item_top_game_list)
                    fragment.gameList?.adapter = gameAdapter
                    gameAdapter.listener = object : BaseListAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            val intent = Intent(fragment.activity, FilegDetailqReportm::class.java)
                            intent.putExtra("game_url", games[position].gameUrl)
                            intent.putExtra("game_id", games[position].id)
                            fragment.startActivity(intent)
                        }
                    }
                }
            })
        }
        // A new adapter replaces the old one on every successful reply; TaskItemListener gets the
        // whole response and the fragment.
        val adapter = TaskDetailAdapter(
            fragment.requireContext(),
            taskModel.data!!.list!!
        )
        fragment.taskList!!.setAdapter(adapter)
        adapter.listener = TaskItemListener(taskModel, fragment)
        // A task is inserted only when load finds no row for its id, so repeated replies leave
        // existing rows as they are.
        val taskDetailDao = AppDatabase.instance.taskDetailDao
        taskModel.data!!.list!!.forEach { item ->
            if (taskDetailDao.load(item?.taskId) == null) taskDetailDao
                .insert(item)
        }
    }

    override fun onError(throwable: Throwable?) {}
}
