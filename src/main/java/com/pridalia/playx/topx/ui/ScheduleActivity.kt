/*
 * Shows today's hourly reward slots from the collect-model table and lets the user claim a slot
 * whose hour has arrived by watching a rewarded ad. A claim is recorded only from the ad's display
 * callback, which writes status 1 to the database and refreshes that row. A progress bar shows how
 * many slots are claimed.
 */
package com.pridalia.playx.topx.ui

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import app.ads.RewardedAdManager
import app.ads.getString
import app.adapter.BaseListAdapter
import app.adapter.ScheduleAdapter
import app.handler.AdActivity
import app.tracking.AppDatabase
import java.util.Calendar

class ScheduleActivity : AdActivity() {
    var recyclerView: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f_schedule)
        setTitle(R.string.string_event_schedule)
        recyclerView = findViewById(R.id.recyclerview)
        val dao = AppDatabase.instance.collectModelDao
        val list = dao.loadAll()
        val adapter = ScheduleAdapter(this, list)
        recyclerView?.adapter = adapter
        adapter.listener = object : BaseListAdapter.OnItemClickListener
        {
            override fun onItemClick(position: Int) {
                val now = Calendar.getInstance()
                now.timeInMillis=System.currentTimeMillis()
                val hour = now.get(Calendar.HOUR_OF_DAY)

                // Slot ids equal their hour: at 09:30 HOUR_OF_DAY is 9, so tapping slot 10 returns
                // below, while slot 9 goes on to the ad.
                val model = list[position]
                // slots of hours that have not come yet cannot be claimed
                if (model.id>hour) {
                    return
                }
                TopyApplicationk.showRewardedAd(getString("infinite_video"))
                RewardedAdManager.getInstance()!!.setDisplayCallback(object : RewardedAdManager.DisplayCallback{
                    override fun onDisplayed() {
                        model.status=1
                        dao.update(model)
                        adapter.notifyItemChanged(position)
                        // The callback clears itself after the first display, so a later rewarded
                        // ad shown elsewhere does not mark this slot again.
                        RewardedAdManager.getInstance()!!.setDisplayCallback(null)
                    }
                })

            }

        }
        TopyApplicationk.showBannerAd(findViewById(R.id.adContainer),2)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // The count is taken once here, so later claims update the row but not this bar or text.
        // "/20" matches the 20 slots, hours 4 to 23, that SplashActivity seeds.
        var count=0
        list.forEach { model->
            if (model.status==1) {
                count++
            }
        }
        progressBar.progress=count
        val tvCount = findViewById<TextView>(R.id.tv_count)
        tvCount.text="$count/20"
    }
}
