/*
 * Robolectric tests that launch the app's web-page screens and check what each web view loads, how
 * each screen's web view client handles links, and which intents the screens start. Most screens
 * read their page address from preferences, so each test stores it with putStringNow before
 * launching the screen. The base AppTest supplies signIn, launch, started, startedClass, request,
 * app and a local server whose h5 pages give the addresses. A link within the stored page stays in
 * the web view. Any other link leaves lastLoadedUrl unchanged and goes out as a view intent, which
 * started() returns.
 */
package com.pridalia.playx.topx

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.ads.getString
import app.ads.prefs
import app.ads.putStringNow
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

    /**
     * Looks up R.id.web_view; the policy screen uses R.id.webView instead, so its test finds that
     * view itself.
     */
    private fun web(activity: android.app.Activity) = activity.findViewById<WebView>(R.id.web_view)

    /** The page's link to another site, as the web view hands it to the screen's client. */
    private fun follow(activity: android.app.Activity, url: String) = shadowOf(web(activity)).webViewClient.shouldOverrideUrlLoading(web(activity), url)

    /** An installed app that opens wordmaster: links. */
    private fun installLinkHandler() {
        // Registers an exported activity with an ACTION_VIEW filter for the wordmaster scheme. The
        // filter includes CATEGORY_DEFAULT because Android adds that category when resolving
        // implicit intents passed to startActivity.
        val handler = ActivityInfo().apply { packageName = "com.example.wordmaster"; name = "com.example.wordmaster.Open"; exported = true }
        shadowOf(app.packageManager).addOrUpdateActivity(handler)
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(handler.packageName, handler.name),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("wordmaster") })
    }

    @Test
    fun offerPagesLoadTheirLinksBridgeToTheAppAndOpenStoreLinks() {
        signIn()
        val tea = server.baseUrl() + "h5/tea"
        putStringNow("tea_link", tea)
        val wall = launch(TopjActivityq::class.java)
        // lastLoadedUrl records what the screen passed to loadUrl. A hidden neterror view means
        // the stored link was found.
        assertEquals(tea, shadowOf(web(wall)).lastLoadedUrl)
        assertEquals(View.GONE, wall.findViewById<View>(R.id.neterror).visibility)
        // The offer link's own pages stay with the bridge; another site opens in a browser.
        follow(wall, tea + "?page=2")
        // The same address with a query is treated as the offer link's own page, so the web view
        // loads it.
        assertEquals("$tea?page=2", shadowOf(web(wall)).lastLoadedUrl)
        follow(wall, "https://offers.example/deal")
        assertEquals("$tea?page=2", shadowOf(web(wall)).lastLoadedUrl)
        assertEquals(Uri.parse("https://offers.example/deal"), started()!!.data)
        // openWebview does not load the page here; it starts the reward screen, and the test
        // passes that intent on to launch.
        wall.openWebview(server.baseUrl() + "h5/light")
        val inner = started()!!
        assertEquals(OpenqTwoyRewardl::class.java.name, inner.component!!.className)
        val reward = launch(OpenqTwoyRewardl::class.java, inner)
        assertEquals(server.baseUrl() + "h5/light", shadowOf(web(reward)).lastLoadedUrl)
        reward.openBrowser("https://offers.example/deal")
        val browser = started()!!
        assertEquals(Uri.parse("https://offers.example/deal"), browser.data)
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE))
        follow(reward, "https://offers.example/next")
        assertEquals(server.baseUrl() + "h5/light", shadowOf(web(reward)).lastLoadedUrl)
        assertEquals(Uri.parse("https://offers.example/next"), started()!!.data)
        // A link that no installed app opens leaves both pages as they are.
        shadowOf(app).checkActivities(true)
        reward.openBrowser("https://offers.example/deal")
        wall.openBrowser("https://offers.example/deal")
        shadowOf(app).checkActivities(false)
        wall.close()
        assertTrue(wall.isFinishing)

        val light = server.baseUrl() + "h5/light"
        putStringNow("light_link", light)
        val offers = launch(WithdrawrActivityt::class.java)
        // The shadow web view runs no pages, so the test calls onPageFinished itself. The script
        // call the screen then injects shows up as a javascript: URL in lastLoadedUrl.
        shadowOf(web(offers)).webViewClient.onPageFinished(web(offers), light)
        val injected = shadowOf(web(offers)).lastLoadedUrl
        assertTrue(injected, injected.startsWith("javascript:getAppnextTaskList('token=" + getString("token") + "&site_id="))
        assertTrue(injected.contains("&userCode=" + getString("user_code")))
        // Before Play services has given an advertising id, the parameters go without it.
        prefs.edit().remove("gaid").commit()
        shadowOf(web(offers)).webViewClient.onPageFinished(web(offers), light)
        assertTrue(shadowOf(web(offers)).lastLoadedUrl.contains("&gaid=&pkg_name="))
        // false lets the web view load the same-site page itself; true means the client took the
        // link and started an intent for it.
        assertFalse(follow(offers, "$light?page=2"))
        assertTrue(follow(offers, "https://offers.example/deal"))
        assertEquals(Uri.parse("https://offers.example/deal"), started()!!.data)
        offers.postMarketUrl(server.baseUrl() + "h5/click", "market://details?id=com.example.wordmaster")
        assertEquals(Uri.parse("market://details?id=com.example.wordmaster"), started()!!.data)
        // The handler is registered before the wordmaster: link is posted, so an activity matches
        // that scheme.
        installLinkHandler()
        offers.postMarketUrl(server.baseUrl() + "h5/click", "wordmaster://open")
        assertEquals(Uri.parse("wordmaster://open"), started()!!.data)

        putStringNow("file_link", server.baseUrl() + "h5/file")
        val files = launch(UpgradezActivityt::class.java)
        // Uses the request-taking overload of shouldOverrideUrlLoading; follow uses the string
        // one.
        shadowOf(web(files)).webViewClient.shouldOverrideUrlLoading(web(files), request("market://details?id=com.example.coinfarm"))
        assertEquals(Uri.parse("market://details?id=com.example.coinfarm"), started()!!.data)
        shadowOf(web(files)).webViewClient.shouldOverrideUrlLoading(web(files), request("wordmaster://open"))
        assertEquals(Uri.parse("wordmaster://open"), started()!!.data)
    }

    @Test
    fun aMissingLinkShowsTheNoDataViewWhoseButtonRestartsTheApp() {
        // Without signIn or a stored link, the screen hides its web view and shows the no-data
        // view.
        val page = launch(TopjActivityq::class.java)
        assertEquals(View.GONE, web(page).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.neterror).visibility)
        page.findViewById<View>(R.id.user_tv).performClick()
        assertEquals(MinieActivityc::class.java.name, startedClass())
        // UpgradezActivityt, with no file_link stored, shows the same no-data view.
        assertEquals(View.VISIBLE, launch(UpgradezActivityt::class.java).findViewById<View>(R.id.neterror).visibility)
    }

    @Test
    fun policyAndRulesShowTheirText() {
        val policy = launch(LogouttPolicyoMinis::class.java)
        // The policy screen loads a fixed address rather than one from preferences.
        assertEquals("https://app-policy.example/pravicypolicy.html", shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val rules = launch(WithdrawRulesActivity::class.java)
        assertEquals(app.getString(R.string.string_withdraw_rules), rules.findViewById<TextView>(R.id.tv_title).text)
        rules.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(rules.isFinishing)
        // Back on the rules screen finishes only that screen, not the policy screen launched
        // before it.
        assertFalse(policy.isFinishing)
    }
}
