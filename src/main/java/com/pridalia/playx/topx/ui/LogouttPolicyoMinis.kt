/*
 * Loads a fixed privacy policy page into a WebView with JavaScript turned on. No WebViewClient is
 * set, so link clicks follow WebView's default handling.
 */
package com.pridalia.playx.topx.ui

import com.pridalia.playx.topx.R
import android.os.Bundle
import android.webkit.WebView
import app.handler.AdActivity

class LogouttPolicyoMinis : AdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_withdraw)
        val webView = findViewById<WebView>(R.id.webView)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.loadUrl("https://app-policy.example/pravicypolicy.html")
    }
}
