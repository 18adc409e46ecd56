/*
 * Keeps one interstitial ad loaded behind a lazily created singleton. loadAd skips while a load or
 * display is in progress or no activity is current. It builds and loads a new ad when there is
 * none or its activity is gone, and otherwise reloads an ad that is stale or not ready. The
 * listener resets the loading and displaying flags, and after an ad is hidden or fails to show it
 * calls loadAd again so the next ad is prepared.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import revenue.AppLovinStarter
import tracking.ActivityTracker

class InterstitialAdManager {
    var interstitialAd: MaxInterstitialAd? = null
    
    /**
     * Set when a load succeeds; zero means no load has succeeded yet, which turns off the age
     * check below.
     */
    var lastLoadTime: Long = 0
    var loading = false
    var displaying = false
    var activity: Activity? = null

    companion object {
        @JvmField
        @Volatile
        var instance: InterstitialAdManager? = null
        
        /**
         * Double-checked locking: the volatile field lets the second null check inside the lock
         * see another thread's write.
         */
        fun getInstance(): InterstitialAdManager {
            if (instance == null) {
                synchronized(InterstitialAdManager::class.java) {
                    if (instance == null) {
                        instance = InterstitialAdManager()
                    }
                }
            }
            return instance!!
        }
    }
    
    
    fun loadAd() {
        if (loading) return
        if (displaying) return
        
        activity = ActivityTracker.currentActivity
        if (activity == null) return

        val ad = interstitialAd
        // An ad with no activity is treated like no ad, so a fresh one is built for the current
        // activity.
        if (ad == null || ad.activity == null) {
            // Initialize SDK if needed
            if (AppLovinInitializer.instance == null) {
                synchronized(AppLovinInitializer::class.java) {
                    if (AppLovinInitializer.instance == null) {
                        AppLovinInitializer.instance = AppLovinInitializer()
                    }
                }
            }
            AppLovinInitializer.instance!!.initSdk(activity!!.application)
            
            interstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", AppLovinInitializer.sdk, activity)
            interstitialAd?.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    loading = false
                    lastLoadTime = System.currentTimeMillis()
                }
                
                override fun onAdDisplayed(ad: MaxAd) {

                }
                
                override fun onAdHidden(ad: MaxAd) {
                    displaying = false
                    loadAd()
                }
                
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    loading = false
                }
                
                override fun onAdClicked(ad: MaxAd) {}
                
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    displaying = false
                    loadAd()
                }
            })

            interstitialAd?.setRevenueListener(AppLovinStarter.revenueListener)
            interstitialAd?.loadAd()
            loading = true
        } else {
            val twentyMinutes = 1_200_000L
            // Example: an ad loaded at 1,000,000 ms and checked at 2,300,000 ms is 1,300,000 ms
            // old, over the 1,200,000 ms limit, so it reloads.
            if (lastLoadTime > 0 && System.currentTimeMillis() - lastLoadTime > twentyMinutes) {
                ad.loadAd()
                loading = true
            } else if (!ad.isReady) {
                ad.loadAd()
                loading = true
            }
        }
    }

}
