/*
 * Covers the splash screen and the main screen. The splash test waits until every startup answer
 * has landed: the application-wide models, the stored links and ad settings, the lock data, and
 * today's hourly slots in collectModelDao. Six idle seconds later the splash hands over to the
 * main screen. A second splash launch must neither add slots nor overwrite a changed one. The
 * main-screen tests keep the bottom bar and the pager in step, check the service start and the
 * upgrade and exit dialogs, and show that the guide dialog appears only on the first start.
 */
package com.pridalia.playx.topx

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.ads.getInt
import app.ads.getString
import app.ads.prefs
import app.tracking.AppDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.OpenhActivityk
import com.pridalia.playx.topx.ui.SplashActivity
import com.pridalia.playx.topx.utils.ServiceeServiced
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.DensityUtils

class SplashAndMainTest : AppTest() {

    @Test
    fun splashStoresTheStartupAnswersSeedsTodaysSlotsAndOpensMain() {
        signIn()
        val splash = launch(SplashActivity::class.java)
        waitFor("startup answers") {
            TopyApplicationk.beanModel != null && TopyApplicationk.detailModel != null &&
                TopyApplicationk.dailyCoinModel != null && !getString("tea_link").isNullOrEmpty() &&
                !getString("light_link").isNullOrEmpty() && !getString("file_link").isNullOrEmpty() &&
                !getString("home_url").isNullOrEmpty() && getString("banner_custom") == "banner-reward" &&
                getInt("show_ad_count") == 3 && AppDatabase.lockData() != null
        }
        val slots = AppDatabase.instance.collectModelDao.loadAll()
        // Slots run from 4:00 through 23:00 inclusive, 20 entries, all dated today.
        assertEquals((4..23).map { "$it:00" }, slots.map { it.time })
        assertTrue(slots.all { it.date == DensityUtils.currentDate() })

        // The splash moves on only after this idle time.
        idleFor(6)
        assertTrue(splash.isFinishing)
        assertEquals(OpenhActivityk::class.java.name, startedClass())
        assertTrue(TopyApplicationk.openWelcomeAdsEnabled)
    }

    @Test
    fun slotsAreSeededOncePerDay() {
        signIn()
        launch(SplashActivity::class.java)
        val dao = AppDatabase.instance.collectModelDao
        // Marking one slot done and launching the splash again proves the seeding neither
        // duplicates rows (still 20) nor resets the status.
        val slot = dao.load(10L)
        slot.status = 1
        dao.update(slot)
        launch(SplashActivity::class.java)
        assertEquals(20, dao.loadAll().size)
        assertEquals(1, dao.load(10L).status)
    }

    @Test
    fun mainScreenPagesWithTheBarAsksBeforeLeavingAndOffersTheUpgrade() {
        signIn()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = launch(OpenhActivityk::class.java)
        val pager = main.findViewById<ViewPager2>(R.id.fragment_container)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Selecting nav_on moves the pager to page 2; moving the pager to page 3 selects nav_mine,
        // so the link works both ways.
        bar.selectedItemId = R.id.nav_on
        assertEquals(2, pager.currentItem)
        pager.currentItem = 3
        idleFor(1)
        assertEquals(R.id.nav_mine, bar.selectedItemId)

        // Opening the main screen starts ServiceeServiced.
        assertEquals(ServiceeServiced::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The first show stores is_first_show as false.
        assertFalse(prefs.getBoolean("is_first_show", true))
        // More than one dialog is shown on this first start, so the count must reach two before
        // the latest is taken as the upgrade dialog.
        waitFor("upgrade dialog") { ShadowDialog.getShownDialogs().size >= 2 }
        val upgrade = ShadowDialog.getLatestDialog()
        upgrade.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertEquals(Uri.parse("market://details?id=com.pridalia.playx.topx"), started()!!.data)

        // Back asks for confirmation instead of leaving at once; only the confirm button finishes
        // the screen.
        main.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        exit.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theGuideDialogShowsOnTheFirstStartOnly() {
        signIn()
        val guide = app.getString(R.string.dialog_guide)
        // Counts every dialog shown so far in the test whose message is the guide text, so the
        // count staying at 1 after the second launch means no new guide was shown.
        fun guides() = ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.message)?.text == guide }
        launch(OpenhActivityk::class.java)
        assertEquals(1, guides())
        launch(OpenhActivityk::class.java)
        assertEquals(1, guides())
    }
}
