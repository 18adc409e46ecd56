/*
 * Keeps one AppLovin MAX rewarded ad loaded and shows it on request. loadAd builds the ad object
 * on its first successful call, attaches a listener and starts loading. The listener's callbacks
 * clear the isLoading and isShowing flags and call loadAd again after a hide, a display failure or
 * a load failure. showAd shows the ad only when it is ready and was not loaded more than 20
 * minutes ago; otherwise it asks for a reload. One shared instance comes from the companion's
 * getInstance.
 */
package app.ads

import android.app.Activity
import com.applovin.exoplayer2.i.n_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import tracking.ActivityTracker
import revenue.AppLovinStarter

class RewardedAdManager {
    
    /**
     * Set while a load request is in flight so repeated loadAd calls return early; cleared by
     * onAdLoaded or onAdLoadFailed.
     */
    private var isLoading = false
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Wall-clock time of the last successful load; 0 means nothing has loaded yet, and the
     * freshness checks then treat the ad as not expired.
     */
    private var lastLoadTime: Long = 0L
    private var lastAd: MaxAd? = null
    /**
     * Set by showAd and cleared by onAdHidden or onAdDisplayFailed, so a second show cannot start
     * while one is on screen.
     */
    private var isShowing = false
    private var displayCallback: DisplayCallback? = null

    /**
     * 判断距上次加载完成是否已超过20分钟
     * @param timestamp 上次加载完成的时间
     * @return true:已超过;false:未超过
     */
    private fun isExpired(timestamp: Long): Boolean {
        // 20 * 60 * 1000 is 1,200,000 ms. An ad loaded 25 minutes ago counts as expired; one
        // loaded 10 minutes ago does not.
        return System.currentTimeMillis() - timestamp > 20 * 60 * 1000
    }

    /**
     * 加载视频广告
     * @param activity 被SDK接管的activity
     */
    fun loadAd(activity: Activity?) {
        if (isLoading) return
        if (activity == null) return
        // 确保初始化器实例已创建
        if (AppLovinInitializer.instance == null) {
            synchronized(AppLovinInitializer::class.java) {
                if (AppLovinInitializer.instance == null) {
                    AppLovinInitializer.instance = AppLovinInitializer()
                }
            }
        }
        val sdk = AppLovinInitializer.sdk
        // Nothing loads until the shared SDK exists and reports that it is initialized.
        if (sdk == null || !sdk.isInitialized) return
        if (rewardedAd?.getActivity() != null) {
            // A ready ad loaded 10 minutes ago is kept as it is; a ready ad loaded 25 minutes ago
            // is loaded again.
            if ((lastLoadTime <= 0 || !isExpired(lastLoadTime)) && rewardedAd?.isReady == true) {
                return
            }
            isLoading = true
            rewardedAd?.loadAd()
        } else {
            if (AppLovinInitializer.instance == null) {
                synchronized(AppLovinInitializer::class.java) {
                    if (AppLovinInitializer.instance == null) {
                        AppLovinInitializer.instance = AppLovinInitializer()
                    }
                }
            }
            AppLovinInitializer.instance!!.initSdk(ActivityTracker.application)
            // The activity passed here is captured by the listener below and reused for every
            // automatic reload.
            rewardedAd = MaxRewardedAd.getInstance(AppLovinInitializer.sdkKey, AppLovinInitializer.sdk, activity)
            rewardedAd?.setAdReviewListener(AppLovinStarter.reviewListener)
            rewardedAd?.setListener(object : MaxRewardedAdListener {
                override fun onAdDisplayed(ad: MaxAd) {
                    displayCallback?.onDisplayed()
                }

                override fun onAdClicked(ad: MaxAd) {
                }

                override fun onAdHidden(ad: MaxAd) {
                    isShowing = false
                    loadAd(activity)
                }

                // isLoading is cleared before calling loadAd again so the guard at the top of
                // loadAd does not block the retry.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    isLoading = false
                    loadAd(activity)
                }

                override fun onAdLoaded(ad: MaxAd) {
                    isLoading = false
                    // This timestamp feeds the expiry checks in both loadAd and showAd.
                    lastLoadTime = System.currentTimeMillis()
                    lastAd = ad
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    isShowing = false
                    loadAd(activity)
                }

                override fun onRewardedVideoStarted(ad: MaxAd) {
                }

                override fun onRewardedVideoCompleted(ad: MaxAd) {
                }

                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                }
            })
            System.currentTimeMillis()
            rewardedAd?.loadAd()
            isLoading = true
        }
    }

    /**
     * 展示视频广告
     */
    fun showAd(custom: String) {
        if (isShowing) return
        if ((lastLoadTime <= 0 || !isExpired(lastLoadTime)) && rewardedAd?.isReady == true) {
            // The flag is set before showing so that a second call returns at the first check.
            isShowing = true
            // The caller's string becomes the SDK user identifier before the ad is shown.
            AppLovinSdk.getInstance(ActivityTracker.activity).userIdentifier = custom
            rewardedAd?.showAd()
        } else {
            (ActivityTracker.callback as n_2?)?.e()
            // If the ad is not ready or has expired, a load is started with the currently tracked
            // activity.
            loadAd(ActivityTracker.activity)
        }
    }


    /**
     * 单例模式
     */
    companion object {
        /**
         * The shared instance is volatile and created by InstanceHolder with double-checked
         * locking.
         */
        @JvmField
        @Volatile var instance: RewardedAdManager? = null
        val holder = InstanceHolder()
        @JvmStatic
        fun getInstance(): RewardedAdManager? {
            return holder.getInstance()
        }
    }
    class InstanceHolder {
        fun getInstance(): RewardedAdManager? {
            if (null == instance) {
                synchronized(RewardedAdManager::class.java) {
                    if (null == instance) {
                        instance = RewardedAdManager()
                    }
                }
            }
            return instance
        }
    }


    /**
     * 设置视频广告展示回调
     */
    fun setDisplayCallback(displayCallback: DisplayCallback?) {
        // Passing null stops the onDisplayed notifications.
        this.displayCallback = displayCallback
    }

    /**
     * 视频广告展示回调，只有展示成功才会回调完成
     */
    interface DisplayCallback {
        /**
         * 视频展示回调
         */
        fun onDisplayed()
    }
}
