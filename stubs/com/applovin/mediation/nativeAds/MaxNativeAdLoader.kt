// Stand-in for the AppLovin MAX ad SDK (see AppLovinSdk.kt): native ads, loaded at once and
// rendered into the app's own native-ad layouts.
package com.applovin.mediation.nativeAds

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk

/**
 * Native ads are built locally. loadAd returns a fixed text ad with no view, and render fills only
 * the title, body, advertiser and call-to-action text, leaving the icon, media and options views
 * untouched. The MAX SDK instead fetches ads and fills those views too.
 */
class MaxNativeAd(val title: String, val body: String, val advertiser: String, val callToAction: String) {
    var isExpired = false
}

open class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
}

class MaxNativeAdViewBinder private constructor(val builder: Builder) {
    class Builder(val layoutResId: Int) {
        var titleId = 0
        var bodyId = 0
        var advertiserId = 0
        var iconId = 0
        var mediaId = 0
        var optionsId = 0
        var callToActionId = 0
        fun setTitleTextViewId(id: Int) = apply { titleId = id }
        fun setBodyTextViewId(id: Int) = apply { bodyId = id }
        fun setAdvertiserTextViewId(id: Int) = apply { advertiserId = id }
        fun setIconImageViewId(id: Int) = apply { iconId = id }
        fun setMediaContentViewGroupId(id: Int) = apply { mediaId = id }
        fun setOptionsContentViewGroupId(id: Int) = apply { optionsId = id }
        fun setCallToActionButtonId(id: Int) = apply { callToActionId = id }
        fun build() = MaxNativeAdViewBinder(this)
    }
}

/** The binder's layout, inflated; render fills its text views. */
class MaxNativeAdView(val binder: MaxNativeAdViewBinder, activity: Activity?) : FrameLayout(activity!!) {
    init {
        LayoutInflater.from(activity).inflate(binder.builder.layoutResId, this, true)
    }

    fun bind(ad: MaxNativeAd) {
        val b = binder.builder
        findViewById<TextView>(b.titleId)?.text = ad.title
        findViewById<TextView>(b.bodyId)?.text = ad.body
        findViewById<TextView>(b.advertiserId)?.text = ad.advertiser
        findViewById<TextView>(b.callToActionId)?.text = ad.callToAction
    }
}

class MaxNativeAdLoader(val adUnitId: String, sdk: AppLovinSdk?, activity: Activity?) {
    private var listener: MaxNativeAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            val ad = MaxAd(adUnitId, MaxNativeAd("Sponsored", adUnitId, "AppLovin", "Install"))
            listener?.onNativeAdLoaded(null, ad)
        }
    }

    fun render(view: MaxNativeAdView, ad: MaxAd?): Boolean {
        val nativeAd = ad?.nativeAd ?: return false
        view.bind(nativeAd)
        revenueListener?.onAdRevenuePaid(ad)
        return true
    }

    fun destroy(ad: MaxAd?) {
        ad?.nativeAd?.isExpired = true
    }
}
