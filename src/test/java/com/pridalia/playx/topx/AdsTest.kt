/*
 * Robolectric tests of when interstitial, rewarded and native ads load and show. They are driven
 * by the prefs values show_ad_count, is_show_channel, is_first_show and site_id and by switches on
 * TopyApplicationk. Each test sets those values, opens or closes screens with the AppTest helpers,
 * lets queued work run through idleFor or waitFor, then checks the manager singletons, which are
 * static.
 */
package com.pridalia.playx.topx

import android.widget.FrameLayout
import app.ads.AppLovinInitializer
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import app.ads.RewardedAdManager
import app.ads.prefs
import app.ads.putStringNow
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.InviteActivity
import com.pridalia.playx.topx.ui.LoginvHistorynApiz
import com.pridalia.playx.topx.ui.OpenhActivityk
import com.pridalia.playx.topx.ui.WithdrawRulesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AdsTest : AppTest() {

    /**
     * Launching InviteActivity and finishing it at once counts as one closed screen.
     */
    private fun leaveScreens(times: Int) = repeat(times) { launch(InviteActivity::class.java).finish() }

    @Test
    fun interstitialsShowOnEveryThirdClosedScreenOnceLoaded() {
        // With a count of 3, screens 1 and 2 create no manager and screen 3 creates it and starts
        // loading. Screens 4 and 5 show nothing, and screen 6 displays the ad.
        prefs.edit().putInt("show_ad_count", 3).putInt("is_show_channel", 1).commit()
        leaveScreens(2)
        assertNull(InterstitialAdManager.instance)
        leaveScreens(1)
        idleFor(1)
        val manager = InterstitialAdManager.getInstance()
        assertTrue(manager.interstitialAd!!.isReady)
        leaveScreens(2)
        assertFalse(manager.displaying)
        leaveScreens(1)
        assertTrue(manager.displaying)
        idleFor(1)
        assertFalse(manager.displaying)
        // After six closed screens the stored counter reads 6.
        assertEquals(6, prefs.getInt("inter_show_times", 0))
    }

    @Test
    fun interstitialsAreSuppressedByTheChannelFlagOrANoCount() {
        // Channel flag 2 blocks interstitials even with a count of 1, and a count of 0 blocks them
        // with flag 1.
        prefs.edit().putInt("show_ad_count", 1).putInt("is_show_channel", 2).commit()
        leaveScreens(2)
        assertNull(InterstitialAdManager.instance)
        prefs.edit().putInt("show_ad_count", 0).putInt("is_show_channel", 1).commit()
        leaveScreens(2)
        assertNull(InterstitialAdManager.instance)
    }

    @Test
    fun comingBackToTheForegroundShowsTheWelcomeAdOnlyWhenAllowed() {
        fun foreground() = Robolectric.buildActivity(WithdrawRulesActivity::class.java).setup()
        // setup runs create, start and resume, and pause and stop then send the app to the
        // background.
        foreground().pause().stop()
        assertNull(InterstitialAdManager.instance)
        TopyApplicationk.openWelcomeAdsEnabled = true
        TopyApplicationk.adsEnabled = false
        foreground().pause().stop()
        assertNull(InterstitialAdManager.instance)
        TopyApplicationk.adsEnabled = true
        // Only with both switches on does returning to the foreground create the manager and load
        // an ad.
        foreground()
        assertTrue(InterstitialAdManager.getInstance().interstitialAd != null)
    }

    @Test
    fun rewardedAdsLoadWithTheSdkKeyAndTellTheDisplayCallback() {
        // The SDK starts with the key from resources, and the initializer exposes that same key.
        assertEquals(app.getString(R.string.applovin_sdk_key), AppLovinInitializer.sdk!!.sdkKey)
        assertEquals(AppLovinInitializer.sdk!!.sdkKey, AppLovinInitializer.sdkKey)
        // A screen, another screen opened over it and closed again: the rewarded ad still loads.
        val screen = Robolectric.buildActivity(WithdrawRulesActivity::class.java).setup().pause()
        val other = Robolectric.buildActivity(InviteActivity::class.java).setup().pause()
        screen.resume()
        other.stop().destroy()
        var displayed = 0
        RewardedAdManager.getInstance()!!.setDisplayCallback(object : RewardedAdManager.DisplayCallback {
            override fun onDisplayed() { displayed++ }
        })
        // The first request only loads the ad, so nothing is displayed. The second, made after the
        // load, displays it and sets the SDK user identifier to the slot name.
        TopyApplicationk.showRewardedAd("slot-12")
        idleFor(1)
        assertEquals(0, displayed)
        TopyApplicationk.showRewardedAd("slot-12")
        idleFor(1)
        assertEquals(1, displayed)
        assertEquals("slot-12", AppLovinSdk.getInstance(app).userIdentifier)
    }

    @Test
    fun nativeAdsRenderIntoTheBannerContainers() {
        val screen = launch(LoginvHistorynApiz::class.java)
        val container = screen.findViewById<FrameLayout>(R.id.adLayout)
        waitFor("native ad") { container.getChildAt(0) is MaxNativeAdView }
        val other = FrameLayout(screen)
        // A second container receives the already loaded native ad at once, without waiting.
        TopyApplicationk.showBannerAd(other, 1)
        assertTrue(other.getChildAt(0) is MaxNativeAdView)
        // Once the ad has expired, the next banner loads a fresh one.
        val expired = NativeAdManager.getInstance().nativeAd!!
        // Marking the loaded ad expired makes the next banner request load a new one.
        expired.nativeAd!!.isExpired = true
        val third = FrameLayout(screen)
        TopyApplicationk.showBannerAd(third, 1)
        waitFor("fresh native ad") { third.getChildAt(0) is MaxNativeAdView }
        assertTrue(NativeAdManager.getInstance().nativeAd !== expired)
    }

    @Test
    fun theMainScreenAsksForAnInterstitialForPaidInstallsOrWhenTheConfigSaysSo() {
        signIn()
        prefs.edit().putBoolean("is_first_show", false).commit()
        // With site_id organic and no channel flag set, opening the main screen creates no
        // interstitial manager.
        putStringNow("site_id", "organic")
        launch(OpenhActivityk::class.java)
        assertNull(InterstitialAdManager.instance)
        prefs.edit().putInt("is_show_channel", 1).commit()
        launch(OpenhActivityk::class.java)
        assertTrue(InterstitialAdManager.getInstance().interstitialAd != null)
        // Clearing the singleton means the next check sees only what this launch creates.
        InterstitialAdManager.instance = null
        prefs.edit().putInt("is_show_channel", 0).commit()
        // A non-organic site_id brings the interstitial even with the channel flag at 0.
        putStringNow("site_id", "fb_campaign_7")
        launch(OpenhActivityk::class.java)
        assertTrue(InterstitialAdManager.getInstance().interstitialAd != null)
    }
}
