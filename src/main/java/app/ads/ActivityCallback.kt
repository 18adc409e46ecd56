package app.ads

import com.pridalia.playx.topx.app.TopyApplicationk

/**
 * Told by ActivityCounter when the app comes to the foreground or leaves it. Coming back shows
 * the welcome interstitial while the application allows it.
 */
class ActivityCallback {
    fun onAppForeground() {
        if (TopyApplicationk.openWelcomeAdsEnabled && TopyApplicationk.adsEnabled) {
            TopyApplicationk.showInterstitialAd()
        }
    }

    fun onAppBackground() {}
}
