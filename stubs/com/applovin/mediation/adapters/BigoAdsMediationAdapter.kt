// Stand-in for the AppLovin MAX Bigo adapter (see AppLovinSdk.kt).
package com.applovin.mediation.adapters

import com.applovin.mediation.nativeAds.MaxNativeAd

object BigoAdsMediationAdapter {
    @JvmStatic
    fun isBigoNativeAdExpired(nativeAd: MaxNativeAd?): Boolean = nativeAd?.isExpired == true
}
