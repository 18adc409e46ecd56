// Stand-in for the AppLovin MAX ad SDK (see AppLovinSdk.kt): interstitial and rewarded ads. A
// load is ready at once; each listener call is posted to the main thread, in the SDK's order.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.sdk.AppLovinSdk

/**
 * Nothing is fetched here. loadAd marks the ad ready on the next main-thread turn, and showAd runs
 * the whole display, revenue and hide sequence in one posted block, unlike the MAX SDK, where
 * loading and showing take real ad requests and user time.
 */
abstract class MaxFullscreenAd(val adUnitId: String, protected val host: Activity?) {
    private val main = Handler(Looper.getMainLooper())
    protected var adListener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    protected var reviewListener: MaxAdReviewListener? = null
    var isReady = false
        private set

    fun setListener(listener: MaxAdListener?) {
        adListener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        main.post {
            isReady = true
            val ad = MaxAd(adUnitId)
            reviewListener?.onCreativeIdGenerated("creative-$adUnitId", ad)
            adListener?.onAdLoaded(ad)
        }
    }

    fun showAd() {
        val ad = MaxAd(adUnitId)
        if (!isReady) {
            main.post { adListener?.onAdDisplayFailed(ad, MaxError(-24, "No ad is ready")) }
            return
        }
        isReady = false
        main.post {
            adListener?.onAdDisplayed(ad)
            revenueListener?.onAdRevenuePaid(ad)
            onShown(ad)
            adListener?.onAdHidden(ad)
        }
    }

    protected open fun onShown(ad: MaxAd) {}
}

class MaxInterstitialAd(adUnitId: String, sdk: AppLovinSdk?, activity: Activity?) : MaxFullscreenAd(adUnitId, activity) {
    val activity: Activity? get() = host
}

class MaxRewardedAd private constructor(adUnitId: String, activity: Activity?) : MaxFullscreenAd(adUnitId, activity) {
    fun getActivity(): Activity? = host

    fun setAdReviewListener(listener: MaxAdReviewListener?) {
        reviewListener = listener
    }

    override fun onShown(ad: MaxAd) {
        val listener = adListener as? MaxRewardedAdListener ?: return
        listener.onRewardedVideoStarted(ad)
        listener.onRewardedVideoCompleted(ad)
        // The reward is always one "coins" here, while the MAX SDK reports the reward configured
        // for the ad unit.
        listener.onUserRewarded(ad, MaxReward("coins", 1))
    }

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String, sdk: AppLovinSdk?, activity: Activity?): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId, activity) }
    }
}
