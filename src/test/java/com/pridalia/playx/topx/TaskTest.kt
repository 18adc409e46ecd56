/*
 * Covers the task tab, page 0 of the main screen, and the task screens, against the test server.
 * taskTab opens the tab and waits until the list holds the server's three tasks. events reads the
 * names in the server's timeline under the server's lock. The tests cover the shortcuts, the two
 * first-run guides and adLocked, and the daily sign-in credit. They also cover click and install
 * reports with store routing, the detail screen with its sub-tasks and share link, and install and
 * uninstall broadcasts for a task's package.
 */
package com.pridalia.playx.topx

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.prefs
import app.tracking.AppDatabase
import com.pridalia.playx.topx.ui.InviteActivity
import com.pridalia.playx.topx.ui.ModelmHistoryzTaskz
import com.pridalia.playx.topx.ui.NormaldHistorycUpgradeu
import com.pridalia.playx.topx.ui.OpenhActivityk
import com.pridalia.playx.topx.ui.SplashActivity
import com.pridalia.playx.topx.ui.TaskDetailActivity
import com.pridalia.playx.topx.ui.WalletActivity
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.view.MainnRingpBasen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class TaskTest : AppTest() {

    private fun taskTab(): OpenhActivityk {
        val main = mainScreen(0)
        waitFor("task list") { main.findViewById<RecyclerView>(R.id.image_show).adapter?.itemCount == 3 }
        return main
    }

    /**
     * Synchronizes on the server because it appends timeline entries while requests are answered.
     */
    private fun events() = synchronized(server) { server.timeline.map { it.get("event").asString } }

    @Test
    fun taskTabShowsTheBalanceAndTasksStoresThemAndOpensItsShortcuts() {
        val main = taskTab()
        waitFor("balance") { main.findViewById<TextView>(R.id.tv_coincount).text == "100" }
        // The three tasks are stored with ids 101 to 103; the ids are sorted because the stored
        // order is not checked.
        assertEquals(listOf(101L, 102L, 103L), AppDatabase.instance.taskDetailDao.loadAll().map { it.taskId }.sorted())
        main.findViewById<View>(R.id.iv_task).performClick()
        assertEquals(ModelmHistoryzTaskz::class.java.name, startedClass())
        main.findViewById<View>(R.id.ll_cash_out).performClick()
        assertEquals(WalletActivity::class.java.name, startedClass())
        main.findViewById<View>(R.id.ll_phone).performClick()
        assertEquals(InviteActivity::class.java.name, startedClass())
    }

    @Test
    fun theFirstGuideOpensTheTaskAndTheSecondLeadsToTheWallet() {
        signIn()
        val main = launch(OpenhActivityk::class.java)
        waitFor("task list") { main.findViewById<RecyclerView>(R.id.image_show).adapter?.itemCount == 3 }
        // The guide's panel shows the first task's value; the header keeps the balance's.
        waitFor("balance") { main.findViewById<View>(R.id.cl_vip).findViewById<TextView>(R.id.tv_currency).text == "USD0.10" }
        // The guide panel shows the first task's value, USD0.80, while the header shows USD0.10
        // for the balance.
        assertEquals("USD0.80", main.findViewById<View>(R.id.guide_panel).findViewById<TextView>(R.id.tv_currency).text)
        val mask = main.findViewById<View>(R.id.split)
        assertEquals(View.VISIBLE, mask.visibility)
        // Ads stay locked while the first guide covers the screen.
        assertTrue(TopyApplicationk.adLocked)
        // Tapping the mask ends the first guide and opens the first task's store page.
        mask.performClick()
        assertFalse(prefs.getBoolean("guide_one", true))
        waitFor("store page of the first task") { started()?.data == Uri.parse("market://details?id=com.example.puzzlequest") }

        val again = launch(OpenhActivityk::class.java)
        val secondMask = again.findViewById<View>(R.id.split)
        // On the next launch the second guide is showing; its mask leads to the wallet and unlocks
        // ads.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.ll_more_finish).visibility)
        secondMask.performClick()
        assertFalse(prefs.getBoolean("guide_two", true))
        assertFalse(TopyApplicationk.adLocked)
        assertEquals(WalletActivity::class.java.name, startedClass())
    }

    @Test
    fun signInCreditsTheDayOnceThenSaysItIsDone() {
        signIn()
        // The splash is launched first because the sign-in series comes from the detailModel it
        // loads.
        launch(SplashActivity::class.java)
        waitFor("sign-in series") { TopyApplicationk.detailModel != null }
        // Both guides are marked done so their masks do not cover the sign-in row.
        prefs.edit().putBoolean("guide_one", false).putBoolean("guide_two", false).commit()
        val main = launch(OpenhActivityk::class.java)
        main.findViewById<View>(R.id.ll_sign_in).performClick()
        // 100 coins become 110, a credit of 10 for the day.
        waitFor("sign-in answer") { server.user(DEVICE).coins == 110 }
        waitFor("result dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.dialog_sign_in) }
        assertEquals("Signed in: +10 coins", ShadowToast.getTextOfLatestToast())

        // With today marked as signed, the second tap only shows the toast and sends nothing, so
        // the coins stay at 110.
        TopyApplicationk.detailModel!!.data!!.todaySignIn = 1
        main.findViewById<View>(R.id.ll_sign_in).performClick()
        assertEquals(app.getString(R.string.sign_one), ShadowToast.getTextOfLatestToast())
        assertEquals(110, server.user(DEVICE).coins)
    }

    @Test
    fun openingATaskReportsTheClickAndRoutesItsTrackLinkToTheStore() {
        val main = taskTab()
        val list = main.findViewById<RecyclerView>(R.id.image_show)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The task's track link ends on the market page, addressed to the Play Store package.
        waitFor("store page") { started()?.let { it.data == Uri.parse("market://details?id=com.example.puzzlequest") && it.`package` == "com.android.vending" } == true }
        // Opening a task reports both a click and an install event to the server.
        waitFor("reports") { events().containsAll(listOf("click", "install")) }
        // Before Play services has given an advertising id, the task opens all the same.
        prefs.edit().remove("gaid").commit()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("store page without an advertising id") { started()?.data == Uri.parse("market://details?id=com.example.puzzlequest") }

        // The second row opens its own store page and shows a loading dialog.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Uri.parse("market://details?id=com.example.wordmaster"), started()!!.data)
        // The loading dialog turns its ring while it shows, and Back closes it.
        val loading = ShadowDialog.getLatestDialog()
        val ring = loading.findViewById<MainnRingpBasen>(R.id.ring)
        // The ring animates only while the dialog shows; Back dismisses the dialog and stops the
        // animator.
        assertTrue(loading.isShowing && ring.animator!!.isStarted)
        loading.onBackPressed()
        assertFalse(loading.isShowing || ring.animator!!.isStarted)
    }

    @Test
    fun taskDetailListsTheSubTasksOpensTheTaskAndSharesIt() {
        taskTab()
        // The detail screen is given task 101 through the task_id extra.
        val detail = launch(TaskDetailActivity::class.java, Intent(app, TaskDetailActivity::class.java).putExtra("task_id", 101L))
        assertEquals("Puzzle Quest", detail.findViewById<TextView>(R.id.tv_name).text)
        waitFor("sub-tasks") { detail.findViewById<RecyclerView>(R.id.item_list).adapter?.itemCount == 2 }
        detail.findViewById<View>(R.id.do_task).performClick()
        waitFor("store page") { started()?.data == Uri.parse("market://details?id=com.example.puzzlequest") }
        // The view with id back_button starts a chooser whose inner text is the invite link: the
        // server's base URL, "invite/" and the user's invite code.
        detail.findViewById<View>(R.id.back_button).performClick()
        val share = started()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(server.baseUrl() + "invite/" + server.user(DEVICE).inviteCode,
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun installsAndUninstallsOfATasksAppAreReportedAndAnInstalledTaskOpensItsDetail() {
        taskTab()
        // Before the install, a row opens its task, even while no advertising id is stored.
        prefs.edit().remove("gaid").commit()
        val before = launch(NormaldHistorycUpgradeu::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        // Only one task, the coinfarm one with id 103, is in the status 8 list.
        waitFor("status 8 tasks") { before.adapter?.itemCount == 1 }
        before.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("store page of the task") { started()?.data == Uri.parse("market://details?id=com.example.coinfarm") }
        // A PACKAGE_ADDED broadcast for the task's package is reported as install_success and
        // recorded on the server for task 103.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.coinfarm")))
        waitFor("install report") { events().contains("install_success") }
        assertEquals(setOf(103L), server.user(DEVICE).installed)
        // PACKAGE_REMOVED for the same package is reported as un_install.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.coinfarm")))
        waitFor("uninstall report") { events().contains("un_install") }

        val list = launch(NormaldHistorycUpgradeu::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("status 8 tasks") { rows.adapter?.itemCount == 1 }
        // After the install report, the same row opens TaskDetailActivity for task 103 instead of
        // the store.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = started()!!
        assertEquals(TaskDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(103L, opened.getLongExtra("task_id", 0))
    }
}
