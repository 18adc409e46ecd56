/*
 * Shows the page from getString("light_link") in a WebView with a JavaScript bridge named android.
 * Each time a page on the link's host finishes loading, a query string is built and passed to the
 * page's getAppnextTaskList function. It holds the stored token, site id, user code and campaign
 * values, the device's ANDROID_ID, the advertising ID, the package name, the OS version and a
 * fresh request id. Clicks to other hosts open as external ACTION_VIEW intents. The page calls
 * postMarketUrl to report a click URL and then open a store or other non-web link.
 */
package com.pridalia.playx.topx.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.getString
import app.ads.putString
import app.handler.AdActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.view.UsersNoxDatauViewp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.UUID

class WithdrawrActivityt : AdActivity() {
    var webView: WebView? = null

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity_main)
        webView = findViewById(R.id.web_view)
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
        val url = getString("light_link")
        if (url != null) {
            webView?.loadUrl(url)
        }
        val linkHost = url?.let { Uri.parse(it).host }
        webView?.webViewClient = object : WebViewClient() {
            // Only the link's own host stays here with the bridge; other pages open in a browser.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load same-host addresses itself.
                if (linkHost != null && linkHost.equals(Uri.parse(url).host, ignoreCase = true)) return false
                try {
                    // A missing handler is ignored, and true is returned either way, so other
                    // hosts never load in this WebView.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Only pages on the link's host receive the parameters. With no link host, no page
                // receives them.
                if (linkHost == null || !linkHost.equals(Uri.parse(url).host, ignoreCase = true)) {
                    return
                }

                // Values are appended without URL encoding. A key with no stored value appears as
                // the text null, because appending a null String writes that word.
                val builder = kotlin.text.StringBuilder()

                builder.append("token=")
                    .append(getString("token"))

                builder.append("&site_id=")
                    .append(getString("site_id"))

                builder.append("&did=")
                var did: String =
                    Settings.Secure.getString(TopyApplicationk.appInstance.contentResolver, Settings.Secure.ANDROID_ID);
                builder.append(did)

                builder.append("&gaid=")
                var adInfo: AdvertisingIdClient.Info? = null
                var gaid = ""
                // A stored advertising ID is reused. Otherwise any of the caught failures leaves
                // gaid empty, and an empty gaid is not stored, so the lookup runs again on the
                // next finished page.
                if (!TextUtils.isEmpty(getString("gaid"))) {
                    gaid = getString("gaid")!!
                } else {
                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(TopyApplicationk.appInstance)
                    } catch (e: IOException) {
                    } catch (e: GooglePlayServicesNotAvailableException) {
                    } catch (e: GooglePlayServicesRepairableException) {
                    } catch (e: IllegalStateException) {
                    }
                    if (adInfo != null) {
                        gaid = adInfo.id.toString()
                    }
                    if (!TextUtils.isEmpty(gaid)) {
                        putString("gaid", gaid)
                    }
                }
                builder.append(gaid)

                builder.append("&pkg_name=")
                    .append("com.pridalia.playx.topx")
                builder.append("&osv=")
                    .append(Build.VERSION.RELEASE)
                builder.append("&userCode=")
                    .append(getString("user_code"))
                // The request id is a random UUID, an underscore and the current epoch
                // milliseconds, so every page finish sends a different reqId.
                val uuid = UUID.randomUUID()
                builder.append("&reqId=")
                    .append(uuid)
                    .append('_')
                    .append(System.currentTimeMillis())
                builder.append("&adgroup=")
                    .append(getString("roup_just"))
                builder.append("&creative=")
                    .append(getString("Coup_just"))
                builder.append("&campaign=")
                    .append(getString("campaign"))

                // The whole query string is placed inside single quotes in a javascript: URL, so
                // it must not contain a quote for the call to parse.
                val call = "javascript:getAppnextTaskList('" + builder.toString() + "')"
                webView?.loadUrl(call)
            }
        }
        // Only postMarketUrl is marked @JavascriptInterface, so it is the only method the page can
        // call.
        webView?.addJavascriptInterface(this, "android")
        val gps = findViewById<UsersNoxDatauViewp>(R.id.neterror)
        if (!TextUtils.isEmpty(url)) {
            webView?.visibility = View.VISIBLE
            gps.visibility = View.GONE
        } else {
            webView?.visibility = View.GONE
            gps.visibility = View.VISIBLE
        }
    }

    @JavascriptInterface
    fun postMarketUrl(clickUrl: String, url: String) {
        try {

            // An invalid clickUrl makes the request builder throw. The catch below then swallows
            // it, so the store link is not opened in that case.
            val request = Request.Builder()
                .get()
                .url(clickUrl)
                .build()
            // The click request is sent asynchronously, so the link is opened without waiting for
            // it.
            OkHttpClient().newCall(request).enqueue(ClickCallback())

            if (url.startsWith("market") || url.startsWith("https://play.google.com/store/") || url.startsWith(
                    "http://play.google.com/store/"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                val  resolveInfo = intent.resolveActivityInfo(packageManager,0)
                if(resolveInfo.exported){
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The response is closed without being read, which releases its connection. A failed click
     * report is ignored.
     */
    class ClickCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            response.close()
        }
    }
}
