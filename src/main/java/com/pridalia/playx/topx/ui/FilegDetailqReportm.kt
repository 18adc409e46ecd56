/*
 * Shows a game page in a WebView, reports the visit to the server when the screen opens and again
 * when it closes, and counts navigations that leave the current page's host. onCreate switches the
 * app-wide ads flag off, starts a timed progress bar and a short finger hint animation, loads the
 * URL from the intent and sends the first report. The WebViewClient keeps gameUrl following the
 * latest page and increments a per-device counter in shared preferences, which page scripts can
 * read back through the object registered as "Android". finish sends a second report with
 * reportType and the last tracked URL, then turns ads back on.
 */
package com.pridalia.playx.topx.ui

import com.pridalia.playx.topx.R
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import app.ads.getInt
import app.ads.prefs
import app.handler.AdActivity
import app.handler.ReportCallback
import com.pridalia.playx.topx.app.TopyApplicationk
import network.ApiClient
import network.ResponseCallback
import util.ApiUtils
import util.DensityUtils
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

class FilegDetailqReportm : AdActivity() {

    private var webView: WebView? = null
    private var closeButton: ImageView? = null
    private var currentHost: String? =null

    private var gameUrl: String? = null;
    /**
     * Only the closing report in finish sends this value, and nothing in this class changes it, so
     * it stays 0 unless other code sets it.
     */
    var reportType=0;
    /**
     * Filled from a Long intent extra and truncated to Int.
     */
    private var gameId=0;

    companion object {
        const val ZERO = 0
    }

    /**
     * Time of the last counted cross-host navigation. Starting at 0 means the first one is always
     * counted.
     */
    private var lastClickTime: Long = 0
    private var progressAnimator: ValueAnimator? = null
    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_add)
        // Kept false while this screen is open; finish sets it back to true.
        TopyApplicationk.adsEnabled=false

        val indicator = findViewById<ProgressBar>(R.id.indicator)

        // 创建进度条动画
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 30000
            start()
        }

        // 更新进度条
        progressAnimator?.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            indicator.progress = progress

            // Reached only when the 30-second run finishes, so the bar stays visible until then.
            if (progress == 100) {
                // 进度到100时隐藏进度条
                indicator.visibility = android.view.View.GONE
            }
        }


        webView = findViewById(R.id.webView)
        webView?.settings?.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            allowFileAccess = true // 允许文件访问
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }

        gameUrl= intent.getStringExtra("game_url")
        // 87612 is used when the extra is missing.
        gameId= intent.getLongExtra("game_id", 87612).toInt()
        // The intent must carry "game_url", or the !! throws here.
        webView?.loadUrl(gameUrl!!)
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                try {
                    // Non-http(s) links such as app schemes are recorded in gameUrl, and returning
                    // true stops the WebView from loading them; nothing else opens them.
                    if(!(request.url.scheme=="http" || request.url.scheme=="https")){
                        gameUrl=request.url.toString()
                        return true
                    }
                    // gameUrl takes the page being left first, so it has a value even when the
                    // method returns early below.
                    gameUrl=view.url

                    currentHost = try {
                        URL(view.url).host
                    } catch (e: MalformedURLException) {
                        // If the current page's URL cannot be parsed, the WebView loads the link
                        // itself and nothing is counted.
                        return false
                    }

                    val targetHost = request.url.host
                    if (currentHost == targetHost) {
                        return false
                    }
                    val currentTime = System.currentTimeMillis()
                    // This is a 3-second debounce. If two cross-host links are followed 1 second
                    // apart, only the first adds to the counter, but both still load below.
                    if (currentTime - lastClickTime > 3000) {
                        lastClickTime = System.currentTimeMillis()
                        val key = "ad_click_count${DensityUtils.deviceId()}"
                        // Adds one to whatever getInt returns for the same per-device key that is
                        // written on the next line.
                        val currentCount = 1 + getInt("ad_click_count${DensityUtils.deviceId()}")
                        prefs!!.edit().putInt(key, currentCount).apply()
                    }
                    gameUrl=request.url.toString()
                    // The target is loaded by hand and true is returned, so a cross-host
                    // navigation still happens, but through loadUrl.
                    webView?.loadUrl(gameUrl!!)
                } catch (e: Exception) {
                    // Any exception is swallowed and the method still returns true, so that
                    // navigation does not load.
                    e.printStackTrace()
                }
                return true
            }

        }


        closeButton = findViewById(R.id.close_button)


        // The opening report uses the overload without reportType and sends the URL-encoded
        // starting URL; ReportCallback receives this activity.
        ApiClient.subscribe(ApiClient.headerApi()
            .toReport(ApiUtils.buildUrl("api/game/report"),gameId,URLEncoder.encode(gameUrl)
            ), ReportCallback(this))

        // 模拟手指点击动画
        val fingerImageView = findViewById<ImageView>(R.id.finger_image_view)
        // The hint moves 20 px down and back. repeatCount 3 with REVERSE gives four 1000 ms
        // passes, so it is hidden after about 4 seconds.
        val fingerAnim = ObjectAnimator.ofFloat(fingerImageView, "translationY", 0f, 20f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 3
            duration = 1000
            start()
        }
        fingerAnim.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                super.onAnimationEnd(animation)
                fingerImageView.visibility = android.view.View.GONE // Hide after animation
            }
        })
        // Registers this activity as window.Android for page scripts. Only methods marked
        // @JavascriptInterface, here getAdClickCount, can be called from the page.
        webView?.addJavascriptInterface(this, "Android")
    }

    @JavascriptInterface
    fun getAdClickCount(): Int {
        return getInt("ad_click_count${DensityUtils.deviceId()}")
    }
    /**
     * super.finish runs first. The closing report's result and errors are ignored, and any
     * exception in this block is swallowed.
     */
    override fun finish() {
        super.finish()
        try {
            ApiClient.subscribe(ApiClient.headerApi()
                .toReport(ApiUtils.buildUrl("api/game/report"),gameId,
                    reportType,
                    URLEncoder.encode(gameUrl)
                ), object : ResponseCallback {
                    override fun onSuccess(result: Any?) {
                    }

                    override fun onError(throwable: Throwable) {
                    }
                })
            TopyApplicationk.adsEnabled=true
            showInterstitialIfDue()
        } catch (ex: Exception) {
        }
    }
    override fun onResume() {
        super.onResume()


        // The listener is set again on every resume. It relies on closeButton having been found in
        // onCreate.
        closeButton!!.setOnClickListener {

            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress timer so its listener no longer updates the bar after the screen is
        // gone.
        progressAnimator?.cancel()
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's own history and leaves the screen only when there
        // is no earlier page.
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
