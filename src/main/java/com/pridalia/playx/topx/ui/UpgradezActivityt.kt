/*
 * Shows the page from getString("file_link") in a WebView that has no JavaScript bridge. Store
 * links open as external ACTION_VIEW intents. Addresses with other non-web schemes launch the
 * activity they resolve to, but only if that activity is exported. Every other address, including
 * ordinary http and https pages, stays in the WebView. A null or empty link shows the error view
 * instead.
 */
package com.pridalia.playx.topx.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.getString
import app.handler.AdActivity
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.view.UsersNoxDatauViewp

class UpgradezActivityt: AdActivity() {
    var webView: WebView? = null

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
        val url = getString("file_link")

        if(url!=null){
            webView?.loadUrl(url)
        }
        webView?.webViewClient = object : WebViewClient() {

            // This overload receives a WebResourceRequest, and its URL is turned into a string
            // before the prefix checks.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                try {
                    val url = request.url.toString()
                    // Returning true after starting the store intent keeps the WebView from
                    // loading the store page itself.
                    if (url.startsWith("market") || url.startsWith("https://play.google.com/store/") || url.startsWith("http://play.google.com/store/")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        // If nothing resolves, reading exported throws, and the catch below passes
                        // the address on to the default handling. Activities that are not exported
                        // are never launched from here.
                        val  resolveInfo = intent.resolveActivityInfo(packageManager,0)
                        if(resolveInfo.exported){
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            return true
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
                // Anything not handled above reaches the base implementation, which returns false,
                // so the WebView loads the address itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        val gps = findViewById<UsersNoxDatauViewp>(R.id.neterror)
        if (!TextUtils.isEmpty(url)) {
            webView?.visibility = View.VISIBLE
            gps.visibility = View.GONE
        } else {
            webView?.visibility = View.GONE
            gps.visibility = View.VISIBLE
        }
    }
}
