/*
 * Loads native ads through one shared loader and renders the latest ad into a FrameLayout.
 * renderAd stores the container and style and starts a load when there is no ad or the ad has
 * expired; the load callback then renders into the stored container. loadNativeAd creates the
 * loader and its listener only once, so the listener keeps the render flag from that first call. A
 * failed load starts another load at once.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.adapters.BigoAdsMediationAdapter
import com.pridalia.playx.topx.R
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import revenue.AppLovinStarter
import tracking.ActivityTracker

class NativeAdManager {
    var loader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null
    var loading: Boolean = false
    var container: FrameLayout? = null
    /**
     * Style 1 picks the banner layout; any other value picks the leaderboard layout.
     */
    var layoutStyle: Int = 0

    companion object{
        @JvmField
        @Volatile
        var instance: NativeAdManager? = null
        fun getInstance() = instance ?: synchronized(NativeAdManager::class.java){
            instance ?: NativeAdManager().apply { instance = this }
        }
    }

    fun loadNativeAd(render: Boolean) {
        if(loading) return // prevent multiple loading at the same time
        val activity = ActivityTracker.currentActivity ?: return
        // Set before the loader is made, so the flag stays true for the whole load; the listener
        // clears it on success or failure.
        loading = true

        // A loader is created only when none exists yet; every call starts a load.
        if(loader == null) {
            loader = MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", AppLovinInitializer.sdk, activity)
            loader?.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    super.onNativeAdLoaded(nativeAdView, ad)

                    loading = false // Mark loading as done

                    // The previous ad is destroyed through the loader before the new one replaces
                    // it.
                    if (nativeAd != null) {
                        loader?.destroy(nativeAd)
                    }

                    nativeAd = ad

                    if (render && container != null) {
                        renderAd(container!!, layoutStyle)
                    }
                }
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    super.onNativeAdLoadFailed(adUnitId, error)
                    loading = false

                    // Each failure starts another load at once with the same render value.
                    loadNativeAd(render)
                }
            })
            loader?.setRevenueListener(AppLovinStarter.revenueListener)
        }
        loader?.loadAd()
    }

    /**
     * Rendering goes through loader!!, so the shared loader must exist whenever an ad is present.
     */
    fun renderAd(container: FrameLayout?, layoutStyle: Int) {
        // No ad yet: load one and render it when it arrives
        if (nativeAd==null || nativeAd?.nativeAd == null) {
            this.container = container
            this.layoutStyle = layoutStyle
            loadNativeAd(true)
            return
        }
        // Two expiry checks follow, first the ad's own isExpired flag and then the Bigo adapter's
        // check; either one stores the target and reloads instead of rendering.
        nativeAd?.let { ad ->
            if (ad.nativeAd?.isExpired == true) {
                this.container = container
                this.layoutStyle = layoutStyle
                loadNativeAd(true)
                return
            }
        }

        // AppLovin SDK expiration check for Bigo
        nativeAd?.let { ad ->
            if (BigoAdsMediationAdapter.isBigoNativeAdExpired(ad.nativeAd)) {
                this.container = container
                this.layoutStyle = layoutStyle
                loadNativeAd(true)
                return
            }
        }

        // With a null container the ad stays loaded but nothing is shown.
        container?.let { container ->
            val layoutResId = if (layoutStyle == 1) R.layout.max_native_ad_banner_view else R.layout.max_native_ad_leaderboard_view

            val binder = MaxNativeAdViewBinder.Builder(layoutResId)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build()

            val nativeAdView = MaxNativeAdView(binder, ActivityTracker.currentActivity)

            // The ad is rendered into the new view before the container is cleared and the view is
            // added.
            loader!!.render(nativeAdView, nativeAd)

            container.visibility = View.VISIBLE
            container.removeAllViews()
            container.addView(nativeAdView)

        }
    }
}
