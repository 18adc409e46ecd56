/*
 * The startup requests, the user-agent capture and the schedule seeding all run inside onCreate
 * while the animation plays. The handoff to OpenhActivityk waits only for the animation to end,
 * not for any response. Welcome ads are switched off on entry and back on in finish, so they stay
 * off while this screen is showing.
 */
package com.pridalia.playx.topx.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.ProgressBar
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import app.ads.putStringNow
import app.ads.prefs
import app.handler.AdActivity
import com.pridalia.playx.topx.ui.OpenhActivityk
import app.handler.DailyCheckInCallback
import app.handler.FileLinkHandler
import app.handler.LightLinkHandler
import app.handler.MiniGameHandler
import app.handler.PersonalConfigHandler
import app.handler.RewardHandler
import app.handler.TaskModelHandler
import app.handler.TeaLinkHandler
import coin.DailyCoinHandler
import wallet.WalletDetailHandler
import notice.LockScreenHandler
import app.tracking.AppDatabase
import com.pridalia.playx.topx.dao.CollectModelDao
import com.pridalia.playx.topx.model.CollectModel
import network.ApiClient
import util.ApiUtils
import util.DensityUtils

/**
 * Shows a 6-second progress animation, then opens OpenhActivityk. Meanwhile it fires the startup
 * requests and seeds today's schedule slots.
 */
class SplashActivity : AdActivity() {
    
    companion object {
        const val DEFAULT_VALUE = 0
    }
    
    lateinit var progressBar: ProgressBar
    override fun finish() {
        super.finish()
        TopyApplicationk.openWelcomeAdsEnabled=true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        TopyApplicationk.openWelcomeAdsEnabled=false
        progressBar = findViewById(R.id.progressBar)

        // The lock-screen request sits outside the try below, so an exception here escapes
        // onCreate instead of being swallowed.
        val call = ApiClient.headerApi().lockScreen(ApiUtils.buildUrl("api/app/notice/lock/screen"))
        ApiClient.subscribe(call,LockScreenHandler())
        
        // 获取 UA
        val webView = WebView(this)
        // A throwaway WebView is built only to read the device's default user agent, which is
        // saved at once with putStringNow before the view is destroyed.
        val userAgentString = webView.settings.userAgentString
        putStringNow("=sjds",userAgentString)
        webView.destroy()

        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.duration = 6000
        // animatedValue runs from 0 to 100 over 6000 ms and is truncated to an Int, so with the
        // default interpolator the bar reads 50 after about 3 seconds.
        animator.addUpdateListener { animation ->
            progressBar.progress = (animation.animatedValue as Float).toInt()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val intent = Intent(this@SplashActivity, OpenhActivityk::class.java)
                startActivity(intent)

                // finish runs right after the next screen is started, and through the override
                // above it also turns welcome ads back on.
                finish()
            }
        })
        animator.start()
        // Any exception inside this block silently skips every step after it, including the
        // schedule seeding and the later requests.
        try {
            val personalConfig = ApiClient.headerApi().personalConfig(ApiUtils.buildUrl("api/user/personal/config"))
            ApiClient.subscribe(personalConfig,PersonalConfigHandler())
            val taskReward = ApiClient.headerApi().taskReward(ApiUtils.buildUrl("api/user/task/reward"))
            ApiClient.subscribe(taskReward,RewardHandler())

            val onlineLinkCall = ApiClient.headerApi().onlineLink(ApiUtils.buildUrl("api/game/online/link"))
            ApiClient.subscribe(onlineLinkCall,MiniGameHandler())

            // recreate today's hourly slots when none exist for the current date
            val collectModelDao = AppDatabase.instance.collectModelDao
            val qb = collectModelDao.queryBuilder()
            qb.where(CollectModelDao.Properties.Date.eq(DensityUtils.currentDate()))
            val list = qb.list()
            // No row for today's date means the stored slots belong to another day, so the whole
            // table is cleared before reseeding. The loop skips 1 to 3 and inserts ids 4 to 23
            // with times "4:00" to "23:00", 20 rows in all.
            if (list==null||list.size==0) {
                collectModelDao.deleteAll()
                for (i in 1..23) {
                    if (i<4) {
                        continue
                    }
                    val model = CollectModel()
                    model.id=i.toLong()
                    model.time = "$i:00"
                    model.date=DensityUtils.currentDate()
                    collectModelDao.insert(model)
                }
            }
            // The table is reloaded only to log its size; the list is not used further.
            val modelList = collectModelDao.loadAll()
            if (modelList!=null) {
                Log.d("TAG", "initData: "+modelList.size)
            }

            val h5Link = ApiClient.headerApi().appnextH5Link(ApiUtils.buildUrl("api/outer/appnext/h5link"))
            ApiClient.subscribe(h5Link,LightLinkHandler())
            val game = ApiClient.headerApi().appnextGame(ApiUtils.buildUrl("api/game/appnext"))
            ApiClient.subscribe(game,FileLinkHandler())

            val okspinH5Link = ApiClient.headerApi().okspinH5Link(ApiUtils.buildUrl("api/outer/okspin/h5link"))
            ApiClient.subscribe(okspinH5Link,TeaLinkHandler())

            val dailyCoinGain = ApiClient.headerApi().dailyCoinGain(ApiUtils.buildUrl("api/wallet/coin/gain/daily"))
            ApiClient.subscribe(dailyCoinGain,DailyCoinHandler())

            val dailySeries = ApiClient.headerApi().dailySeries(ApiUtils.buildUrl("api/user/task/daily/series"))
            ApiClient.subscribe(dailySeries,DailyCheckInCallback())

            val walletDetail = ApiClient.headerApi().walletDetail(ApiUtils.buildUrl("api/wallet/detail"))
            ApiClient.subscribe(walletDetail,WalletDetailHandler())

            // Both guide flags default to true, so the task list is fetched unless both have been
            // stored as false.
            if (prefs!!.getBoolean("guide_one", true)
                ||prefs!!.getBoolean("guide_two", true)) {
                val map = HashMap<String,String>()
                map["status"]=""
                val call = ApiClient.headerApi().taskList(ApiUtils.buildUrl("api/user/task/list"), ApiUtils.buildBody(map))
                ApiClient.subscribe(call,TaskModelHandler())
            }
        }catch (_: Exception) {
        }
    }


}
