/*
 * Covers what the app shows outside its screens. This includes the foreground service's custom
 * notification, read from the coin figures the splash screen loads. It also includes the lock
 * notice, fetched when the screen turns off and posted on unlock with a spacing and a daily cap,
 * both kept in prefs under today's date. Firebase messages become notifications that open the
 * screen of their type, and a new Firebase token is handed to Adjust's running session.
 */
package com.pridalia.playx.topx

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.getInt
import app.ads.prefs
import app.tracking.AppDatabase
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.IActivityHandler
import com.google.firebase.messaging.RemoteMessage
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.SplashActivity
import com.pridalia.playx.topx.ui.StringrGameoFilej
import com.pridalia.playx.topx.ui.WithdrawRulesActivity
import com.pridalia.playx.topx.utils.PridaliaFirebaseService
import com.pridalia.playx.topx.utils.ServiceeServiced
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import util.DensityUtils

class NotificationTest : AppTest() {
    /**
     * A getter, so every read sees the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun theForegroundServiceShowsTodaysCoinsTheBalanceAndTheSignInReward() {
        signIn()
        // Launching the splash screen loads the three models the service reads. The service is
        // created only after all three are set.
        launch(SplashActivity::class.java)
        waitFor("coin figures") { TopyApplicationk.dailyCoinModel != null && TopyApplicationk.beanModel != null && TopyApplicationk.detailModel != null }
        val service = Robolectric.buildService(ServiceeServiced::class.java).create().get()
        // The notification's RemoteViews are applied into a FrameLayout so that their texts can be
        // read.
        val view = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        // The order is today's coins, today's money, total coins, total money and the sign-in
        // reward. 100 coins show as USD0.10.
        assertEquals(listOf("100", "USD0.10", "100", "USD0.10", "10"),
            listOf(text(R.id.today_coin), text(R.id.today_money), text(R.id.total_coin), text(R.id.total_money), text(R.id.today_sign)))
    }

    @Test
    fun theLockNoticeIsFetchedOnScreenOffAndShownOnUnlockWhenDueUpToItsDailyCount() {
        signIn()
        // Turning the screen off fetches the notice and stores it with today's date.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        waitFor("lock notice") { AppDatabase.lockData() != null }
        assertEquals(DensityUtils.today(), AppDatabase.lockData()!!.today)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        waitFor("first notice") { notifications.size == 1 }
        assertEquals(1, getInt("noti_max_times" + DensityUtils.today()))
        // A second unlock right away posts nothing, and the daily count stays at 1.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idleFor(2)
        assertEquals(1, getInt("noti_max_times" + DensityUtils.today()))
        // Each round backdates the last notice by 601 s, so an unlock may post again. The count
        // expected is min(it + 2, 3): 2, then 3, then still 3, because the cap is reached.
        repeat(3) {
            // as if the notice's interval, 600 s, had passed since the last one
            prefs.edit().putLong(DensityUtils.today() + "LOCK_TIME", System.currentTimeMillis() - 601_000).commit()
            app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
            idleFor(1)
            waitFor("notice") { getInt("noti_max_times" + DensityUtils.today()) == minOf(it + 2, 3) }
        }
        idleFor(2)
        assertEquals(3, getInt("noti_max_times" + DensityUtils.today()))
    }

    /**
     * Puts the notification's title, body and optional image under the gcm.notification keys that
     * RemoteMessage reads, and the app's own notification_type beside them.
     */
    private fun push(type: String, image: String? = null): RemoteMessage {
        val bundle = Bundle()
        bundle.putString("gcm.notification.e", "1")
        bundle.putString("gcm.notification.title", "TopX")
        bundle.putString("gcm.notification.body", "New $type")
        if (image != null) bundle.putString("gcm.notification.image", image)
        bundle.putString("notification_type", type)
        return RemoteMessage(bundle)
    }

    @Test
    fun pushMessagesPostANotificationThatOpensTheScreenOfTheirTypeAndNewTokensGoToAdjust() {
        val service = Robolectric.buildService(PridaliaFirebaseService::class.java).create().get()
        service.onMessageReceived(push("game"))
        val text = notifications.single()
        assertEquals("New game", shadowOf(text).contentText)
        // The notification of type "game" opens the top-games screen.
        assertEquals(StringrGameoFilej::class.java.name, shadowOf(text.contentIntent).savedIntent.component!!.className)

        // The message with an image is handled on a worker thread, as the messaging service would
        // call it, and the test waits up to 15 s for it. Its downloaded icon becomes the large
        // icon.
        val worker = Thread { service.onMessageReceived(push("task", server.baseUrl() + "static/icon.png")) }
        worker.start()
        worker.join(15_000)
        val picture = notifications.single { shadowOf(it).contentText == "New task" }
        assertNotNull(picture.getLargeIcon())

        // With the app on screen Adjust has started its first session; a new token reaches it.
        launch(WithdrawRulesActivity::class.java)
        service.onNewToken("fcm-token-1")
        // Adjust keeps its activity handler in a private field, so the field is read by reflection
        // to see the push token the session stored.
        val adjust = AdjustInstance::class.java.getDeclaredField("activityHandler").apply { isAccessible = true }
            .get(Adjust.getDefaultInstance()) as IActivityHandler
        waitFor("push token at Adjust") { adjust.activityState?.pushToken == "fcm-token-1" }
    }
}
