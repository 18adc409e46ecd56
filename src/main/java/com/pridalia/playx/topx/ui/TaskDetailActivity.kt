/*
 * Shows one task, loaded from the local database by the task_id extra, with its icon, name and
 * coin count. It then requests the task's subtasks from the server and hands the response to
 * SubTaskHandler. Ads are switched off through TopyApplicationk.adsEnabled while this screen is
 * open and switched back on in finish. An OfferResult event dismisses loadingDialog when one
 * exists, so EventBus registration runs from onCreate to onDestroy.
 */
package com.pridalia.playx.topx.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import ui.ActionClickListener
import app.handler.AdActivity
import app.handler.SubTaskHandler
import app.handler.TaskClickListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.tracking.AppDatabase
import util.ApiUtils
import util.DensityUtils
import com.pridalia.playx.topx.R
import com.bumptech.glide.Glide
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.SubTaskPageResponse
import com.pridalia.playx.topx.model.OfferResult
import com.pridalia.playx.topx.model.TaskDetail
import io.reactivex.rxjava3.core.Observable
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskDetailActivity : AdActivity() {
    @JvmField
    var taskDetail: TaskDetail? = null
    var itemList: RecyclerView? = null
    var dataList: List<SubTaskPageResponse.DataData.ListData>? = null

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail)

        // Set back to true only in finish.
        TopyApplicationk.adsEnabled = false

        setTitle(R.string.str_customer_service)

        EventBus.getDefault().register(this)
        // A missing extra gives task id 0.
        val taskId: Long = getIntent().getLongExtra("task_id", DEFAULT_FLAG.toLong())
        val taskDetailDao = AppDatabase.instance.getTaskDetailDao()
        taskDetail = taskDetailDao.load(taskId)

        val iconView: ImageView = findViewById(R.id.iv_icon)

        // The icon corners are rounded with 7 dp converted to pixels, so the radius scales with
        // screen density.
        Glide.with(iconView).load(taskDetail?.icon).apply(
            RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(7f))),
        ).into(iconView)

        val taskTitle: TextView = findViewById(R.id.tv_name)
        taskTitle.setText(taskDetail?.name)

        val coin: TextView = findViewById(R.id.tv_coin)
        coin.setText(taskDetail?.coinCount.toString() + "")

        itemList = findViewById(R.id.item_list)

        val button: TextView? = findViewById(R.id.do_task)
        if (button != null) {
            button.setOnClickListener(TaskClickListener(this, taskId))
        }

        val listItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemList?.addItemDecoration(listItemDecoration)

        val backButton: ImageView = findViewById(R.id.back_button)
        backButton.setOnClickListener(ActionClickListener(this, 9))


        // The ids are turned into strings by concatenation, and offerStatus is sent empty. The map
        // goes through ApiUtils.encodeMap before it is passed to submitTask. taskDetail is
        // dereferenced with !! here, unlike the safe calls above.
        val map: MutableMap<String?, String?> = HashMap<String?, String?>()
        map.put("taskId", "" + taskDetail!!.taskId)
        map.put("offerStatus", "")
        map.put("time_line_id", "" + taskDetail!!.timeLineId)
        val observable: Observable<*> =
            ApiClient.headerApi().submitTask(
                ApiUtils.enCodeUrl("api/user/task/sub"),
                ApiUtils.encodeMap(map),
            )

        ApiClient.subscribe(observable, SubTaskHandler(this))
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: OfferResult) {
        // Only dismisses the dialog. loadingDialog is not declared in this class, and it is
        // checked for null before use.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    public override fun finish() {
        super.finish()
        // The interstitial check runs before adsEnabled is set back to true.
        showInterstitialIfDue()

        TopyApplicationk.adsEnabled = true
    }
}
