/*
 * Base activity that registers each instance with the application's activity list and a tracker,
 * tints the status bar, and wires the shared back, notice and close buttons on resume.
 * showInterstitialIfDue counts its calls in preferences and acts only on every Nth call, where N
 * is the stored show_ad_count. On such a call it shows a cached interstitial that is fresh and
 * ready; otherwise it asks the ad manager to load one. currentActivity holds the most recently
 * resumed instance.
 */
package app.handler

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ads.InterstitialAdManager
import app.ads.getInt
import app.ads.prefs
import app.base.BaseActivity
import app.click.ClickRedirect
import app.dialog.LoadingDialog
import tracking.ActivityTracker
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import ui.ActionClickListener

open class AdActivity : BaseActivity() {
    @JvmField
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this)
        ActivityTracker.activity = this
        TopyApplicationk.activities.add(this)
        val window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(getResources().getColor(R.color.status_bar))
    }

    override fun onDestroy() {
        super.onDestroy()

        if (loadingDialog != null) {
            loadingDialog = null
        }

        TopyApplicationk.activities.remove(this)
        // The shared reference is cleared only while it still points here, so a newer activity
        // that resumed before this one is destroyed stays recorded.
        if (currentActivity === this) currentActivity = null
    }

    override fun onResume() {
        super.onResume()
        currentActivity = this
        // Each of these views is optional, and a layout without the id simply gets no listener.
        val back = findViewById<ImageView?>(R.id.iv_back)
        if (back != null) {
            back.setOnClickListener(ActionClickListener(this, 8))
        }

        val notice = findViewById<TextView?>(R.id.tv_right)
        if (notice != null) {
            notice.setOnClickListener(ClickRedirect(this, 10))
        }

        val close = findViewById<ImageView?>(R.id.iv_close)
        if (close != null) {
            close.setOnClickListener(CloseClickHandler.listener)
        }
    }

    fun showInterstitialIfDue() {
        val showTimes = getInt("inter_show_times")
        // The counter is advanced before any check, so the first call stores 1.
        prefs!!.edit().putInt("inter_show_times", showTimes + 1).apply()

        val showAdCount = getInt("show_ad_count")
        // Example: with show_ad_count 3, counter values 3, 6 and 9 pass and the rest return; a
        // count of zero or less skips ads on every call.
        if (showAdCount <= 0 || (getInt("inter_show_times") % showAdCount) != 0) {
            return
        }

        val app = TopyApplicationk.appInstance
        // A stored is_show_channel of 2 skips the ad even though the counter was already advanced.
        if (getInt("is_show_channel") == 2) {
            return
        }

        val interManager: InterstitialAdManager = InterstitialAdManager.getInstance()

        try {
            if (interManager.displaying) {
                return
            }

            // A cached interstitial is only shown while it is at most 20 minutes old
            if (interManager.interstitialAd != null) {
                // A lastLoadTime of zero or less counts as fresh.
                if (interManager.lastLoadTime <= 0 || (System.currentTimeMillis() - interManager.lastLoadTime) <= 20 * 60 * 1000) {
                    if (interManager.interstitialAd!!.isReady) {
                        // The flag is set before showAd, so a repeat call returns at the
                        // displaying check.
                        interManager.displaying = true
                        if (interManager.interstitialAd != null) {
                            interManager.interstitialAd!!.showAd()
                        }
                        return
                    }
                }
            }

            val callback = ActivityTracker.adLoadCallback
            if (callback != null) {
                (callback as com.applovin.exoplayer2.i.n_2).e()
            }

            // Reached when no fresh, ready ad exists, so a new load is started.
            interManager.loadAd()
        } catch (ignored: Exception) {
        }
    }

    final override fun setTitle(resId: Int) {
        findViewById<TextView>(R.id.tv_title).setText(resId)
    }

    companion object {
        @JvmField
        var currentActivity: AdActivity? = null
    }
}
