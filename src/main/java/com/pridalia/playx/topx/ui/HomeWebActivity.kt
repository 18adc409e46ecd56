/*
 * Hosts a single WebView that loads the URL stored under "home_url" and sends each link the page
 * follows to FilegDetailqReportm instead of navigating in place.
 */
package com.pridalia.playx.topx.ui

import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pridalia.playx.topx.R
import app.ads.getString
import app.handler.AdActivity
import com.pridalia.playx.topx.ui.FilegDetailqReportm

class HomeWebActivity : AdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f_base)
        val webView = findViewById<WebView>(R.id.webview)
        val settings = webView.settings
        settings.cacheMode=WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.allowContentAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.useWideViewPort  = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        val homeUrl = getString("home_url")
        // When no "home_url" value is stored, the WebView stays blank and nothing else is loaded.
        if (homeUrl!=null) {
            webView.loadUrl(homeUrl)
        }

        // Every navigation the page starts opens in FilegDetailqReportm, with the URL passed as
        // "game_url". Returning true keeps this WebView on the home page.
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(this@HomeWebActivity, FilegDetailqReportm::class.java)
                intent.putExtra("game_url", url)
                startActivity(intent)
                return true
            }
        }
    }
}
