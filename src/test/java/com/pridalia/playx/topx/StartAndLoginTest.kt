/*
 * Checks how the launcher activity routes. Destroyed during its wait, it opens nothing; without a
 * stored token it opens login and finishes; with a token it opens the splash. The login screen
 * stores the server's token, user code, invite code and first coins, then opens the splash. It
 * does this only when the agreement box is checked; otherwise it only shows a toast and sends
 * nothing.
 */
package com.pridalia.playx.topx

import android.widget.CheckBox
import android.widget.TextView
import app.ads.getString
import app.ads.putStringNow
import com.pridalia.playx.topx.ui.FragmentqActivityd
import com.pridalia.playx.topx.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StartAndLoginTest : AppTest() {

    @Test
    fun launcherOpensLoginWithoutTokenAndSplashWithOne() {
        // Back during the wait leaves the app: nothing opens afterwards.
        Robolectric.buildActivity(MinieActivityc::class.java).create().start().resume().pause().stop().destroy()
        // Idles past the launcher's wait so a pending start would have happened by now.
        idleFor(2)
        assertNull(started())

        val first = Robolectric.buildActivity(MinieActivityc::class.java).setup().get()
        idleFor(2)
        assertEquals(FragmentqActivityd::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        // Stored at once so the next launcher instance already sees a token.
        putStringNow("token", "stored-token")
        val second = Robolectric.buildActivity(MinieActivityc::class.java).setup().get()
        idleFor(2)
        assertEquals(SplashActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginStoresTheUserAndOpensSplash() {
        val login = Robolectric.buildActivity(FragmentqActivityd::class.java).setup().get()
        // Without this box checked the button only shows the agreement toast, as the next test
        // shows.
        login.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        login.findViewById<TextView>(R.id.onBtnClick).performClick()
        waitFor("login") { login.isFinishing }

        val user = server.user(DEVICE)
        assertEquals(user.token, getString("token"))
        assertEquals(user.userCode, getString("user_code"))
        assertEquals(user.inviteCode, getString("invite_code"))
        // The first-login coins are kept in the "topx" preferences file, apart from the values
        // read through getString.
        assertEquals(100, app.getSharedPreferences("topx", 0).getInt("first_coin", 0))
        assertEquals(SplashActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginWithoutAgreementOnlyAsksForIt() {
        val login = Robolectric.buildActivity(FragmentqActivityd::class.java).setup().get()
        login.findViewById<TextView>(R.id.onBtnClick).performClick()
        assertEquals(login.getString(R.string.agree_first), ShadowToast.getTextOfLatestToast())
        // No user exists on the server, so no login request was sent.
        assertNull(server.user(DEVICE))
    }
}
