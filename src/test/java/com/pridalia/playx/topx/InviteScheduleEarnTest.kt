/*
 * Covers the invite screen, the invitee list, the hourly schedule and the earn tab against the
 * test server. The sharing test changes Robolectric's activity resolution to take the store
 * fallback path. The invitee test creates the invitees through the app's own login call. The
 * schedule test moves the default time zone so that the local hour is noon, making the claimable
 * slots known in advance. restoreZone puts the zone back after every test.
 */
package com.pridalia.playx.topx

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.getString
import app.ads.prefs
import app.ads.putStringNow
import app.tracking.AppDatabase
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pridalia.playx.topx.ui.InviteActivity
import com.pridalia.playx.topx.ui.LoginvHistorynApiz
import com.pridalia.playx.topx.ui.OpenhActivityk
import com.pridalia.playx.topx.ui.ScheduleActivity
import com.pridalia.playx.topx.ui.SplashActivity
import com.pridalia.playx.topx.ui.WithdrawRulesActivity
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.ApiUtils
import java.util.Calendar
import java.util.TimeZone

class InviteScheduleEarnTest : AppTest() {
    /**
     * JUnit builds a new instance for each test, so this holds the zone from before the test
     * changed it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun inviteSharesToTheChosenAppOrItsStorePageAndCopiesTheLinkAndCode() {
        signIn()
        // Registers an activity for market: VIEW intents. With checkActivities(true), an Intent
        // nothing resolves throws instead of being recorded. The first share target's app is not
        // installed, so the invite screen falls back to its store page.
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market"); addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).checkActivities(true)
        val invite = launch(InviteActivity::class.java)
        // The code on screen is the "invite_code" value in prefs.
        assertEquals(getString("invite_code"), invite.findViewById<TextView>(R.id.invite_code_text).text)

        invite.findViewById<View>(R.id.telegram_layout).performClick()
        assertEquals(Uri.parse("market://details?id=org.telegram.messenger"), started()!!.data)
        // Resolution checks are turned off again, so the second share Intent is recorded even
        // though no installed app handles it.
        shadowOf(app).checkActivities(false)
        invite.findViewById<View>(R.id.whatsapp_layout).performClick()
        val share = started()!!
        assertEquals("com.whatsapp", share.`package`)
        assertEquals(getString("invite_url"), share.getStringExtra(Intent.EXTRA_TEXT))

        // copy_layout copies the invite URL. invite_copy_button copies the code and shows the
        // "already copied" toast.
        invite.findViewById<View>(R.id.copy_layout).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(getString("invite_url"), clipboard.primaryClip!!.getItemAt(0).text)
        invite.findViewById<View>(R.id.invite_copy_button).performClick()
        assertEquals(getString("invite_code"), clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.already_copy), ShadowToast.getTextOfLatestToast())

        invite.findViewById<View>(R.id.privacy_policy_text).performClick()
        assertEquals(WithdrawRulesActivity::class.java.name, startedClass())
        // action_tv opens the invitee list.
        invite.findViewById<View>(R.id.action_tv).performClick()
        assertEquals(LoginvHistorynApiz::class.java.name, startedClass())
    }

    @Test
    fun inviteeListCountsTheInviteesAndTotalsTheirRewardOrShowsTheEmptyView() {
        signIn()
        // With no invitees, the list shows its empty view and the title " 0", with its leading
        // space.
        val empty = launch(LoginvHistorynApiz::class.java)
        waitFor("empty list") { empty.emptyView!!.visibility == View.VISIBLE }
        assertEquals(" 0", empty.titleView!!.text)

        for (friend in listOf("friend-1", "friend-2")) {
            // Each friend logs in with this user's invite code through the app's own API client,
            // which makes them invitees on the server. blockingFirst waits for each answer on the
            // test thread.
            val body = ApiUtils.encodeMap(mapOf("externalId" to friend, "inviterCode" to getString("invite_code")))
            ApiClient.headerApi().login(ApiUtils.buildUrl("api/user/login"), body).blockingFirst()
        }
        val list = launch(LoginvHistorynApiz::class.java)
        // Two invitees give the count "2" and the title "USD 2", and they leave this user with
        // 2100 coins on the server.
        waitFor("invitees") { list.recyclerView!!.adapter?.itemCount == 2 }
        assertEquals(View.GONE, list.emptyView!!.visibility)
        assertEquals("2", list.countView!!.text)
        assertEquals("USD 2", list.titleView!!.text)
        assertEquals(2100, server.user(DEVICE).coins)
    }

    /**
     * Sets the default zone so that the local hour is 12. For example, at 09 UTC the zone becomes
     * "GMT+3", and at 23 UTC it becomes "GMT-11"; %+d always writes the sign.
     */
    private fun atNoon() {
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)))
    }

    @Test
    fun scheduleClaimsAPastSlotThroughARewardedAdAndCountsTheClaims() {
        atNoon()
        signIn()
        launch(SplashActivity::class.java)
        val schedule = launch(ScheduleActivity::class.java)
        // The counter starts at 0 of 20 claims.
        assertEquals("0/20", schedule.findViewById<TextView>(R.id.tv_count).text)
        val list = schedule.findViewById<RecyclerView>(R.id.recyclerview)
        // A 4000 px tall layout binds every row, so positions 8 and 9 have view holders.
        list.measure(0, 0); list.layout(0, 0, 320, 4000)
        // Position 8 is the noon slot, stored as collect id 12, and position 9 is the 1 pm slot,
        // id 13. At noon the first shows its icon and the second, still to come, does not.
        val noon = list.findViewHolderForAdapterPosition(8)!!.itemView
        val onePm = list.findViewHolderForAdapterPosition(9)!!.itemView
        assertEquals(View.VISIBLE, noon.findViewById<View>(R.id.iv_icon).visibility)
        assertEquals(View.GONE, onePm.findViewById<View>(R.id.iv_icon).visibility)

        // The click on the future slot must leave it unclaimed. The noon slot is clicked twice
        // with a second of main-looper time between, and the claim through the rewarded ad is
        // checked only after the second click.
        onePm.performClick()
        noon.performClick()
        idleFor(1)
        noon.performClick()
        waitFor("slot claimed") { AppDatabase.instance.collectModelDao.load(12L).status == 1 }
        assertEquals(0, AppDatabase.instance.collectModelDao.load(13L).status)
        // A new schedule screen reads the count again, now 1 of 20.
        assertEquals("1/20", launch(ScheduleActivity::class.java).findViewById<TextView>(R.id.tv_count).text)
    }

    @Test
    fun earnTabShowsTheRewardTasksWithProgressStatusAndABannerAndItsEntries() {
        // Tab 2 of the main pager is the earn tab.
        val main = mainScreen(2)
        val list = main.findViewById<RecyclerView>(R.id.reward_task_list)
        waitFor("reward tasks") { list.adapter?.itemCount == 7 }
        // Lays the list out again before every lookup, so the requested row has a bound view
        // holder even after the adapter has changed.
        fun row(i: Int): View {
            list.measure(0, 0); list.layout(0, 0, 320, 4000)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()
        assertEquals(app.getString(R.string.task_checkin_title), text(0, R.id.tv_task_title))
        assertEquals(app.getString(R.string.task_status_go), text(0, R.id.tv_task_status))
        // Rows 1, 2 and 5 carry titles sent by the server. "Play games 0/5" comes with a progress
        // bar at 0.
        assertEquals("Sign in 7 days", text(1, R.id.tv_task_title))
        assertEquals("Play games 0/5", text(2, R.id.tv_task_title))
        assertEquals(0, row(2).findViewById<ProgressBar>(R.id.pb_task_progress).progress)
        // Row 3 is the banner row. Its task views are gone, and its ad container gets a native ad
        // view once the ad loads.
        assertEquals(View.GONE, row(3).findViewById<View>(R.id.task_container).visibility)
        waitFor("banner ad") { row(3).findViewById<FrameLayout>(R.id.ad_container).getChildAt(0) is MaxNativeAdView }
        assertEquals("Invite friends", text(5, R.id.tv_task_title))

        // ll_invite and ll_schedule are the tab's entries to the invite and schedule screens.
        main.findViewById<View>(R.id.ll_invite).performClick()
        assertEquals(InviteActivity::class.java.name, startedClass())
        main.findViewById<View>(R.id.ll_schedule).performClick()
        assertEquals(ScheduleActivity::class.java.name, startedClass())
    }
}
