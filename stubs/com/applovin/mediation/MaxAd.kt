// Stand-in for the AppLovin MAX ad SDK (see AppLovinSdk.kt): the ad, its error and reward, and
// the listeners the app implements.
package com.applovin.mediation

import com.applovin.mediation.nativeAds.MaxNativeAd

class MaxAd(val adUnitId: String, val nativeAd: MaxNativeAd? = null) {
    val networkName = "AppLovin"
    val revenue = 0.0
}

class MaxError(val code: Int, val message: String)

class MaxReward(val label: String, val amount: Int)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onRewardedVideoStarted(ad: MaxAd)
    fun onRewardedVideoCompleted(ad: MaxAd)
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

fun interface MaxAdReviewListener {
    fun onCreativeIdGenerated(creativeId: String, ad: MaxAd)
}
