/*
 * Drives the settings page, page 3 of the main screen from mainScreen, and the screens it opens.
 * The tests cover the user's name, invite code, balance and upgrade badge, and each row starting
 * its activity. They also cover the cache screen deleting files, star ratings routed to the store
 * or the feedback screen, and the feedback input switching interstitialPending. The last test
 * checks that logout and account deletion clear stored values and server state.
 * confirmLatestDialog is the shared step for every confirmation: it presses the confirm button of
 * whichever dialog was shown last.
 */
package com.pridalia.playx.topx

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ads.getString
import app.ads.prefs
import app.dialog.RateDialog
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.ClearCacheActivity
import com.pridalia.playx.topx.ui.InstallwActivityr
import com.pridalia.playx.topx.ui.LogouttPolicyoMinis
import com.pridalia.playx.topx.ui.NormaldHistorycUpgradeu
import com.pridalia.playx.topx.ui.OpenhActivityk
import com.pridalia.playx.topx.ui.UpgradezActivityt
import com.pridalia.playx.topx.ui.WithdrawrActivityt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class SettingsTest : AppTest() {

    /**
     * Acts on the newest dialog only, so it must run right after the click that opens the dialog
     * it is meant to confirm.
     */
    private fun confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun settingsShowTheUserAndOpenTheirScreens() {
        val main = mainScreen(3)
        val user = server.user(DEVICE)
        assertEquals(user.nickName, main.findViewById<TextView>(R.id.tv_nickname).text)
        assertEquals("Invite code: " + user.inviteCode, main.findViewById<TextView>(R.id.tv_invite).text)
        // Waited for because the balance and the red point depend on network answers that arrive
        // after the page is shown.
        waitFor("balance and upgrade badge") {
            main.findViewById<TextView>(R.id.tv_coincount).text == "100" &&
                main.findViewById<ImageView>(R.id.red_point_iv).visibility == View.VISIBLE
        }
        // Each pair is a row id and the activity its click must start; the started class is
        // checked right after each click, so the pairs stay independent.
        for ((row, screen) in listOf(R.id.clear_cache to ClearCacheActivity::class.java, R.id.app_pol to LogouttPolicyoMinis::class.java,
                R.id.app_self to InstallwActivityr::class.java, R.id.app_bet to WithdrawrActivityt::class.java,
                R.id.app_score to NormaldHistorycUpgradeu::class.java, R.id.update_details to UpgradezActivityt::class.java)) {
            main.findViewById<View>(row).performClick()
            assertEquals(screen.name, startedClass())
        }
        // A file placed in the cache directory gives the cache screen something to delete; the
        // screen is expected to finish on its own, remove the file and toast the confirmation.
        val cached = File(app.cacheDir, "page.tmp").apply { writeText("x") }
        assertTrue(launch(ClearCacheActivity::class.java).isFinishing)
        assertFalse(cached.exists())
        assertEquals(app.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aHighRatingOpensTheStoreAndALowOneTheFeedbackScreen() {
        val main = mainScreen(3)
        /** Touches the middle of the given star, where the bar draws it, and confirms. */
        fun rate(star: Int) {
            main.findViewById<View>(R.id.rate_app).performClick()
            idleFor(1)
            val bar = (ShadowDialog.getLatestDialog() as RateDialog).ratingBar
            // Assumes the stars are laid out as squares of the bar's height separated by a 10dp
            // gap. For example, with a height of 40px and a density of 1, star 4 is touched at
            // 3*(40+10)+20 = 170px.
            val x = (star - 1) * (bar.height + 10 * app.resources.displayMetrics.density) + bar.height / 2f
            // A down and an up at the same point make the bar register a tap on that star.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
            }
            confirmLatestDialog()
        }
        // Four stars lead to the app's market page, addressed to the Play Store package.
        rate(4)
        val store = started()!!
        assertEquals(Uri.parse("market://details?id=com.pridalia.playx.topx"), store.data)
        assertEquals("com.android.vending", store.`package`)

        // Two stars lead to the feedback screen instead.
        rate(2)
        assertEquals(InstallwActivityr::class.java.name, startedClass())
    }

    @Test
    fun theFeedbackCodeSwitchesReviewModeOn() {
        val feedback = launch(InstallwActivityr::class.java)
        val input = feedback.findViewById<EditText>(R.id.userIdEd)
        // An ordinary message submits, closes the screen and leaves interstitialPending false.
        input.setText("hello")
        feedback.findViewById<View>(R.id.submitBtn).performClick()
        assertFalse(TopyApplicationk.interstitialPending)
        assertTrue(feedback.isFinishing)
        val again = launch(InstallwActivityr::class.java)
        // This input turns interstitialPending on when submitted.
        again.findViewById<EditText>(R.id.userIdEd).setText("poi123")
        again.findViewById<View>(R.id.submitBtn).performClick()
        assertTrue(TopyApplicationk.interstitialPending)
    }

    @Test
    fun logoutClearsTheTokenAndDeleteClearsEverything() {
        val main = mainScreen(3)
        // The appt_acc row logs out once confirmed: the stored token becomes empty and the server
        // drops its token, while the user code stays stored.
        main.findViewById<View>(R.id.appt_acc).performClick()
        confirmLatestDialog()
        // Waited for because the logout answer arrives asynchronously.
        waitFor("logout") { getString("token") == "" }
        assertEquals(app.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast())
        assertTrue(main.isFinishing)
        assertNull(server.user(DEVICE).token)
        assertEquals(server.user(DEVICE).userCode, getString("user_code"))

        val again = mainScreen(3)
        // The app_cof row deletes the account: the stored user code is cleared and the server no
        // longer knows the device.
        again.findViewById<View>(R.id.app_cof).performClick()
        confirmLatestDialog()
        waitFor("account deleted") { getString("user_code") == "" }
        assertNull(server.user(DEVICE))
        assertTrue(again.isFinishing)
    }
}
