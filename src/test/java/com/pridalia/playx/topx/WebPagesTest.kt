package com.pridalia.playx.topx

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.ads.getString
import app.ads.putString2
import com.pridalia.playx.topx.ui.LogouttPolicyoMinis
import com.pridalia.playx.topx.ui.OpenqTwoyRewardl
import com.pridalia.playx.topx.ui.TopjActivityq
import com.pridalia.playx.topx.ui.UpgradezActivityt
import com.pridalia.playx.topx.ui.WithdrawRulesActivity
import com.pridalia.playx.topx.ui.WithdrawrActivityt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebPagesTest : AppTest() {

    private fun web(activity: android.app.Activity) = activity.findViewById<WebView>(R.id.web_view)

    @Test
    fun offerPagesLoadTheirLinksBridgeToTheAppAndOpenStoreLinks() {
        signIn()
        val tea = server.baseUrl() + "h5/tea"
        putString2("tea_link", tea)
        val wall = launch(TopjActivityq::class.java)
        assertEquals(tea, shadowOf(web(wall)).lastLoadedUrl)
        assertEquals(View.GONE, wall.findViewById<View>(R.id.neterror).visibility)
        wall.openWebview(server.baseUrl() + "h5/light")
        val inner = started()!!
        assertEquals(OpenqTwoyRewardl::class.java.name, inner.component!!.className)
        val reward = launch(OpenqTwoyRewardl::class.java, inner)
        assertEquals(server.baseUrl() + "h5/light", shadowOf(web(reward)).lastLoadedUrl)
        reward.openBrowser("https://offers.example/deal")
        val browser = started()!!
        assertEquals(Uri.parse("https://offers.example/deal"), browser.data)
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE))
        wall.close()
        assertTrue(wall.isFinishing)

        val light = server.baseUrl() + "h5/light"
        putString2("light_link", light)
        val offers = launch(WithdrawrActivityt::class.java)
        shadowOf(web(offers)).webViewClient.onPageFinished(web(offers), light)
        val injected = shadowOf(web(offers)).lastLoadedUrl
        assertTrue(injected, injected.startsWith("javascript:getAppnextTaskList('token=" + getString("token") + "&site_id="))
        assertTrue(injected.contains("&userCode=" + getString("user_code")))
        offers.postMarketUrl(server.baseUrl() + "h5/click", "market://details?id=com.example.wordmaster")
        assertEquals(Uri.parse("market://details?id=com.example.wordmaster"), started()!!.data)

        putString2("file_link", server.baseUrl() + "h5/file")
        val files = launch(UpgradezActivityt::class.java)
        shadowOf(web(files)).webViewClient.shouldOverrideUrlLoading(web(files), request("market://details?id=com.example.coinfarm"))
        assertEquals(Uri.parse("market://details?id=com.example.coinfarm"), started()!!.data)
    }

    @Test
    fun aMissingLinkShowsTheNoDataViewWhoseButtonRestartsTheApp() {
        val page = launch(TopjActivityq::class.java)
        assertEquals(View.GONE, web(page).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.neterror).visibility)
        page.findViewById<View>(R.id.user_tv).performClick()
        assertEquals(MinieActivityc::class.java.name, startedClass())
        assertEquals(View.VISIBLE, launch(UpgradezActivityt::class.java).findViewById<View>(R.id.neterror).visibility)
    }

    @Test
    fun policyAndRulesShowTheirText() {
        val policy = launch(LogouttPolicyoMinis::class.java)
        assertEquals("https://app-policy.example/pravicypolicy.html", shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val rules = launch(WithdrawRulesActivity::class.java)
        assertEquals(app.getString(R.string.string_withdraw_rules), rules.findViewById<TextView>(R.id.tv_title).text)
        rules.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(rules.isFinishing)
        assertFalse(policy.isFinishing)
    }
}
