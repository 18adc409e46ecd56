/*
 * Shows the page from getString("tea_link") in a WebView and lets it call back into this activity
 * through a JavaScript bridge named android. Clicks to the link's own host load again in the
 * WebView. Clicks to other hosts go to openBrowser, which launches them as browsable intents. The
 * page can also start another screen through openWebview or end this one through close. If the
 * link is null or empty, the error view is shown instead of the WebView.
 */
package com.pridalia.playx.topx.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.getString
import app.handler.AdActivity
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.view.UsersNoxDatauViewp
import java.net.URISyntaxException

class TopjActivityq: AdActivity() {

    var webView: WebView? = null

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity_main)
        webView = findViewById(R.id.web_view)
        // JavaScript must be enabled for the page to call the bridge methods, and DOM storage lets
        // the page keep its own state.
        webView?.settings?.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }
        val url = getString("tea_link")
        if (url != null) {
            webView?.loadUrl(url)
        }
        // This is null when there is no link or the link has no host, and then every click goes to
        // openBrowser. Hosts that differ only in letter case still count as the same host.
        val linkHost = url?.let { Uri.parse(it).host }
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only the link's own host stays here with the bridge; other pages open in a browser.
                if (linkHost != null && linkHost.equals(Uri.parse(url).host, ignoreCase = true)) webView?.loadUrl(url) else openBrowser(url)
                // Returning true cancels the WebView's own navigation, so a same-host address is
                // loaded again explicitly with loadUrl.
                return true
            }
        }
        // Only methods marked @JavascriptInterface can be called from the page, so openBrowser,
        // openWebview and close are exposed but findBrowserPackage is not.
        webView?.addJavascriptInterface(this, "android")
        val gps = findViewById<UsersNoxDatauViewp>(R.id.neterror)
        // TextUtils.isEmpty treats null and empty the same way, so either one shows the error
        // view.
        if (!TextUtils.isEmpty(url)) {
            webView?.visibility = View.VISIBLE
            gps.visibility = View.GONE
        } else {
            webView?.visibility = View.GONE
            gps.visibility = View.VISIBLE
        }
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        try {
            // An address starting with intent is parsed as an intent: URI, which can throw
            // URISyntaxException. Any other address becomes a plain ACTION_VIEW intent.
            val intent: Intent? = if (url.startsWith("intent")) {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            intent?.apply {
                if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    // findBrowserPackage can return null, and then the intent is not limited to
                    // any package.
                    `package` = findBrowserPackage()
                }
                // Requiring BROWSABLE and clearing component and selector means an intent: URI
                // from the page can only reach activities that accept browsable links, not one
                // named component.
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
                // This assignment replaces any flags that were parsed from an intent: URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If no activity matches, the ActivityNotFoundException is caught and only logged.
            startActivity(intent)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun openWebview(url: String?) {
        val intent = Intent(this, OpenqTwoyRewardl::class.java)
        // A null url is passed on as a null extra under tea_link.
        intent.putExtra("tea_link", url)
        startActivity(intent)
    }

    fun findBrowserPackage(): String? {
        val browsers = ArrayList<String?>()
        // The bare http scheme asks which activity handles web links in general.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val me = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        var resPack = me?.activityInfo?.packageName
        // No default browser set: pick one from the installed browsers, preferring Chrome
        if ((resPack == null || resPack == "android")) {
            var sysPack: String? = null
            var nonSysPack: String? = null

            // After this loop, sysPack holds the last system browser found and nonSysPack the last
            // non-system one. Only non-system packages are added to browsers.
            var list = packageManager.queryIntentActivities(intent, 0)
            for (res in list) {
                val info: ActivityInfo = res.activityInfo
                if (info.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                    sysPack = info.packageName
                } else {
                    nonSysPack = info.packageName
                    browsers.add(nonSysPack)
                }
            }
            // Chrome is found here only if it is installed as a non-system app. Otherwise a
            // non-system browser wins over a system one because it is assigned last: a system
            // browser X and user browsers Y and Z give Z. With no browsers at all, the result
            // stays null or android.
            if (browsers.contains("com.android.chrome")) {
                resPack = "com.android.chrome"
            } else {
                if (sysPack != null) {
                    resPack = sysPack
                }
                if (nonSysPack != null) {
                    resPack = nonSysPack
                }
            }
        }
        return resPack
    }

    @JavascriptInterface
    fun close() {
        finish()
    }
}
