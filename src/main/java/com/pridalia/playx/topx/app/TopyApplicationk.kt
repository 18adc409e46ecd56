/*
 * Sets up process-wide services once, in onCreate: it stores the instance and preferences first,
 * then registers lifecycle callbacks and starts the ad SDK. After that it registers the screen and
 * package receivers, opens the database and starts Adjust. The companion holds the state the
 * screens share and thin entry points to the native, rewarded and interstitial ad managers.
 */
package com.pridalia.playx.topx.app

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.widget.FrameLayout
import app.ads.ActivityCallback
import app.ads.ActivityCounter
import app.ads.AppLovinInitializer
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import app.ads.RewardedAdManager
import app.ads.prefs
import app.handler.AdActivity
import app.tracking.AppDatabase
import app.tracking.LockScreenNotifier
import app.tracking.PackageChangeReceiver
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.WalletDetailResponse
import com.pridalia.playx.topx.model.CoinListResponse
import com.pridalia.playx.topx.model.DailyCheckInResponse
import tracking.ActivityTracker

/**
 * The application: opens the preferences, the activity tracking, the ad SDK, the screen and
 * package receivers, the database and Adjust, and holds the state the screens share.
 */
open class TopyApplicationk : Application() {

    override fun onCreate() {
        super.onCreate()
        appInstance = this
        // The app.ads accessors throw until prefs is assigned, so it is set before the callbacks
        // and receivers below.
        prefs = getSharedPreferences("topx", MODE_PRIVATE)
        ActivityTracker.application = this
        ActivityTracker.context = this
        // ActivityTracker's channel takes the AppLovin SDK key string.
        ActivityTracker.channel = getString(R.string.applovin_sdk_key)
        registerActivityLifecycleCallbacks(ActivityTracker)
        // ActivityCounter reports foreground and background changes to ActivityCallback, which can
        // show the welcome interstitial.
        registerActivityLifecycleCallbacks(ActivityCounter(ActivityCallback()))
        AppLovinInitializer.instance = AppLovinInitializer().also { it.initSdk(this) }
        LockScreenNotifier.instance = LockScreenNotifier().also {
            val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
            // The lock notifier hears both screen off and unlock.
            filter.addAction(Intent.ACTION_USER_PRESENT)
            registerReceiver(it.lockReceiver, filter)
        }
        PackageChangeReceiver.instance = PackageChangeReceiver().also {
            val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry package: data, so the filter matches them only with this
            // scheme.
            filter.addDataScheme("package")
            registerReceiver(it.receiver, filter)
        }
        AppDatabase.open(this)
        // Adjust is started in its sandbox environment.
        Adjust.onCreate(AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_SANDBOX))
    }

    companion object {
        lateinit var appInstance: TopyApplicationk
        /**
         * Screens added here are all finished by finishActivities.
         */
        val activities: MutableList<AdActivity> = ArrayList()
        @JvmField var adLocked = false
        var adsEnabled = true
        var openWelcomeAdsEnabled = false
        /** Review mode, switched on by the code entered on the feedback screen. */
        @JvmField var interstitialPending = false
        /** What review mode has collected of the game lists, one entry a line. */
        var channel = ""
        var beanModel: WalletDetailResponse? = null
        var dailyCoinModel: CoinListResponse? = null
        var detailModel: DailyCheckInResponse? = null

        fun showBannerAd(container: FrameLayout?, style: Int) {
            NativeAdManager.getInstance().renderAd(container, style)
        }

        fun showRewardedAd(custom: String?) {
            RewardedAdManager.getInstance()?.showAd(custom.orEmpty())
        }

        /** Shows the loaded interstitial, or loads one for the next call. */
        fun showInterstitialAd() {
            val manager = InterstitialAdManager.getInstance()
            // A load is requested on every call, before the checks, so a later call may find an ad
            // ready.
            manager.loadAd()
            val ad = manager.interstitialAd ?: return
            // displaying is set before showAd, so a second call cannot show an ad while one is up.
            if (!manager.displaying && ad.isReady) {
                manager.displaying = true
                ad.showAd()
            }
        }

        fun finishActivities() {
            // Loops over a copy, so finish changing activities cannot break the loop.
            ArrayList(activities).forEach { it.finish() }
        }
    }
}
