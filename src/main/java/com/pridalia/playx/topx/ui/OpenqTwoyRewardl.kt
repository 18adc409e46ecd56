/*
 * Shows the page named by the tea_link extra in a WebView with JavaScript enabled, and exposes
 * this activity to the page as the object named android. The WebViewClient keeps navigation to the
 * link's own host inside the view and sends every other URL to openBrowser. openBrowser builds a
 * browsable intent and, when the manufacturer check matches, pins it to the package chosen by
 * findBrowserPackage. The page can call close to finish the activity.
 */
package com.pridalia.playx.topx.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.handler.AdActivity
import com.pridalia.playx.topx.R
import java.net.URISyntaxException

class OpenqTwoyRewardl : AdActivity() {
    var webView: WebView? = null

    @SuppressLint("JavascriptInterface")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        webView = findViewById(R.id.web_view)
        val settings: WebSettings? = webView?.getSettings()
        if (settings != null) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT)
            settings.setDomStorageEnabled(true)
            settings.setAllowFileAccess(true)
            settings.setAllowContentAccess(true)
            settings.setAllowFileAccessFromFileURLs(false)
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            settings.setJavaScriptEnabled(true)
        }
        // The extra is required: loadUrl dereferences it with !!, so a missing extra throws here.
        val teaLink: String? = getIntent().getStringExtra("tea_link")
        if (webView != null) {
            webView!!.loadUrl(teaLink!!)
        }
        if (webView != null) {
            // Returning true for every URL means the WebView never navigates on its own. Same-host
            // links are loaded explicitly, and all others go to openBrowser. A subdomain of the
            // link's host counts as a different host.
            webView!!.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Only the link's own host stays here with the bridge; other pages open in a browser.
                    if (webView != null && Uri.parse(url).host.equals(Uri.parse(teaLink).host, ignoreCase = true)) {
                        webView!!.loadUrl(url)
                    } else openBrowser(url)
                    return true
                }
            })
        }
        if (webView != null) {
            // The bridge is bound to this activity, so every @JavascriptInterface method in this
            // class can be called from pages loaded in the view.
            webView!!.addJavascriptInterface(this, "android")
        }
    }

    @JavascriptInterface
    fun openWebview(url: String?) {
    }

    @JavascriptInterface
    fun close() {
        finish()
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        try {
            var intent: Intent? = null
            // URLs that start with intent are parsed with the intent URI scheme; anything else
            // becomes a plain ACTION_VIEW on the URL.
            if (url.startsWith("intent")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }

            if (intent != null) {
                if ("huawei".contains(Build.MANUFACTURER)) {
                    intent.setPackage(findBrowserPackage())
                }
                // With BROWSABLE added and the component and selector cleared, the target is
                // resolved from the action, data and categories rather than from a component named
                // in the URI. setFlags replaces any flags that the URI carried.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.setComponent(null)
                intent.setSelector(null)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // URI syntax errors and missing handlers are only logged, so the page gets no signal
            // that the call failed.
            startActivity(intent)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the package of the default http handler. When there is none, or it resolves to
     * android, it tries in order: Chrome if it is installed as a non-system app, then the last
     * non-system browser found, then the last system one. If none of these exist, it returns the
     * original null or android value.
     */
    fun findBrowserPackage(): String? {
        val availBrowsers: MutableList<String> = ArrayList()
        var normalPackageName: String? = null
        var systemPackageName: String? = null
        val httpIntent: Intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val defaultAppInfo: ResolveInfo? = getPackageManager().resolveActivity(
            httpIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        val defaultPackageName: String? = defaultAppInfo?.activityInfo?.packageName
        //有些厂商默认浏览器是Android
        if (defaultPackageName == null || defaultPackageName == "android") {
            val allAppList: MutableList<ResolveInfo> =
                getPackageManager()
                    .queryIntentActivities(httpIntent, 0)

            //获取预装浏览器和系统应用
            for (appinfo: ResolveInfo in allAppList) {
                // Later entries overwrite earlier ones, so each variable ends up holding the last
                // match in query order.
                if ((appinfo.activityInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    systemPackageName = appinfo.activityInfo.packageName
                } else {
                    normalPackageName = appinfo.activityInfo.packageName
                    //获取所有手机浏览器包名
                    availBrowsers.add(appinfo.activityInfo.packageName)
                }
            }

            //优先打开
            if (availBrowsers.contains("com.android.chrome")) {
                return "com.android.chrome"
            }

            if (normalPackageName != null) {
                return normalPackageName
            }
            if (systemPackageName != null) {
                return systemPackageName
            }
        }
        return defaultPackageName
    }
}
