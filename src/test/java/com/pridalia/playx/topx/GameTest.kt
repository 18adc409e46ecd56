/*
 * Drives the game screens against the test server. Each test signs in, either directly or through
 * mainScreen, then opens a screen. It then clicks list rows or hands URLs to a WebView's client.
 * Finally it checks the Intent the app started, read with started(), together with what the app
 * wrote to its database, its prefs, the server's user record or TopyApplicationk. started() takes
 * one Intent off the queue per call, so each assertion must come right after the click that caused
 * it.
 */
package com.pridalia.playx.topx

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.getInt
import app.ads.prefs
import app.ads.putStringNow
import app.tracking.AppDatabase
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.FilegDetailqReportm
import com.pridalia.playx.topx.ui.HomeWebActivity
import com.pridalia.playx.topx.ui.LogouttPolicyoMinis
import com.pridalia.playx.topx.ui.OpenhActivityk
import com.pridalia.playx.topx.ui.PlayedGamesActivity
import com.pridalia.playx.topx.ui.StringrGameoFilej
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import util.DensityUtils

class GameTest : AppTest() {

    /**
     * Builds the server's URL for a game, e.g. id 4 gives baseUrl + "game/4". The intent extras
     * are compared with it, so the app must pass the URL the server sent through unchanged.
     */
    private fun gameUrl(id: Int) = server.baseUrl() + "game/" + id

    @Test
    fun gameTabListsAllGamesUnderTheHeaderAndATappedTopGameBecomesAFavourite() {
        // Tab 1 of the main pager is the game tab.
        val main = mainScreen(1)
        val list = main.findViewById<RecyclerView>(R.id.game_list)
        // The outer list has six items once loaded. The clicks below show that row 0 is the
        // header: it holds the nested top-games list rv_top and the two "more" links.
        waitFor("all games") { list.adapter?.itemCount == 6 }
        // Gives the header's nested list a second on the main looper to get its data before it is
        // looked up.
        idleFor(1)
        val top = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_top)
        waitFor("top games") { top.adapter?.itemCount == 3 }
        top.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = started()!!
        assertEquals(FilegDetailqReportm::class.java.name, opened.component!!.className)
        assertEquals(gameUrl(2), opened.getStringExtra("game_url"))
        // Tapping a top game also saves it to the game detail table. The first top game is game 2,
        // so the table then holds only id 2.
        assertEquals(listOf(2L), AppDatabase.instance.gameDetailModelDao.loadAll().map { it.id })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_favorite_more).performClick()
        assertEquals(PlayedGamesActivity::class.java.name, startedClass())
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_top_more).performClick()
        assertEquals(StringrGameoFilej::class.java.name, startedClass())
    }

    @Test
    fun aStoredTabUrlShowsThePageAndReviewModeShowsTheListWithThePrivacyLink() {
        // tab_url must be in prefs before the main screen opens, because the tab reads it when it
        // is built.
        putStringNow("tab_url", server.baseUrl() + "h5/tab")
        val main = mainScreen(1)
        val web = main.findViewById<WebView>(R.id.gameWebView)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(server.baseUrl() + "h5/tab", shadowOf(web).lastLoadedUrl)
        // Calls the String overload directly, as a link in the page would. A game URL there opens
        // the game screen with the URL as its extra.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, gameUrl(3))
        assertEquals(gameUrl(3), started()!!.getStringExtra("game_url"))

        // tab_url is still stored, yet with interstitialPending set the second main screen's game
        // tab shows the native list and the privacy link instead of the page.
        TopyApplicationk.interstitialPending = true
        val second = launch(OpenhActivityk::class.java)
        second.findViewById<ViewPager2>(R.id.fragment_container).currentItem = 1
        idleFor(1)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.game_list).visibility)
        second.findViewById<TextView>(R.id.tv_privacy).performClick()
        assertEquals(LogouttPolicyoMinis::class.java.name, startedClass())
        // The game list's load appends a log to TopyApplicationk.channel. Waiting for "OnSuccess"
        // keeps the request from running past this test.
        waitFor("review log of the game list") { TopyApplicationk.channel.contains("OnSuccess") }
    }

    @Test
    fun topGamesScreenOpensTheGameScreen() {
        signIn()
        val screen = launch(StringrGameoFilej::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.top_game_list)
        waitFor("top games") { list.adapter?.itemCount == 3 }
        // Row 1 of the server's top list is game 1. In the header test, row 0 was game 2, so the
        // row order is not id order.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = started()!!
        assertEquals(FilegDetailqReportm::class.java.name, opened.component!!.className)
        assertEquals(gameUrl(1), opened.getStringExtra("game_url"))
        assertEquals(1L, opened.getLongExtra("game_id", 0))
    }

    @Test
    fun gameScreenReportsTheGameOnOpenAndCloseAndCountsAdClicks() {
        signIn()
        // The game screen takes its URL and its id as extras. The id is a Long, read back below
        // with a default of 0.
        val intent = Intent(app, FilegDetailqReportm::class.java).putExtra("game_url", gameUrl(4)).putExtra("game_id", 4L)
        val game = launch(FilegDetailqReportm::class.java, intent)
        val web = game.findViewById<WebView>(R.id.webView)
        assertEquals(gameUrl(4), shadowOf(web).lastLoadedUrl)
        // reportType becomes 1 once the open report has been answered.
        waitFor("open report") { game.reportType == 1 }

        val client = shadowOf(web).webViewClient
        // The first navigation the page asks for counts as an ad click. The client returns true,
        // loads the URL itself, and stores 1 under "ad_click_count" plus the device id.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://ads.example/click")))
        assertEquals("https://ads.example/click", shadowOf(web).lastLoadedUrl)
        assertEquals(1, getInt("ad_click_count${DensityUtils.deviceId()}"))
        assertEquals(1, game.getAdClickCount())
        // A later navigation is still handled, returning true, but the count stays at 1.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://other.example/again")))
        assertEquals(1, game.getAdClickCount())

        // The close button sends the close report. The server then credits the game: the user's
        // coins reach 105 and gamesToday becomes 1.
        game.findViewById<View>(R.id.close_button).performClick()
        waitFor("close report pays the game") { server.user(DEVICE).coins == 105 }
        assertEquals(1, server.user(DEVICE).gamesToday)
    }

    @Test
    fun playedGamesAndTheMiniGamePageOpenTheGameScreen() {
        signIn()
        // A played game is just a row in the game detail table, so the played list shows exactly
        // this one row.
        val model = com.pridalia.playx.topx.model.GameDetailModel(5, "Jelly Jump", "", null, gameUrl(5), 5)
        AppDatabase.instance.gameDetailModelDao.insert(model)
        val played = launch(PlayedGamesActivity::class.java)
        val list = played.findViewById<RecyclerView>(R.id.played_game_list)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(gameUrl(5), started()!!.getStringExtra("game_url"))

        // home_url is read when HomeWebActivity starts, so it is stored first.
        putStringNow("home_url", server.baseUrl() + "h5/home")
        val home = launch(HomeWebActivity::class.java)
        val web = home.findViewById<WebView>(R.id.webview)
        assertEquals(server.baseUrl() + "h5/home", shadowOf(web).lastLoadedUrl)
        // A game URL in the mini-game page opens the same game screen as the lists do.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, gameUrl(2))
        val opened = started()!!
        assertEquals(FilegDetailqReportm::class.java.name, opened.component!!.className)
        assertEquals(gameUrl(2), opened.getStringExtra("game_url"))
    }
}
