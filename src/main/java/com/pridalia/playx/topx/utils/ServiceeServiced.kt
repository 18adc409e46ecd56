/*
 * Foreground service that, on creation, builds a notification channel on Android O and newer and
 * fills a small and a big custom notification layout from three models held in TopyApplicationk.
 * It then starts itself in the foreground with that notification. Tapping the notification opens
 * MinieActivityc. Each model's fields are filled only when that model is non-null; otherwise those
 * text views keep their layout defaults.
 */
package com.pridalia.playx.topx.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.pridalia.playx.topx.MinieActivityc
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.WalletDetailResponse
import com.pridalia.playx.topx.model.DailyCheckInResponse
import com.pridalia.playx.topx.model.CoinListResponse

class ServiceeServiced : Service() {
    /**
     * lateinit because the channel is created only on API levels that have NotificationChannel.
     */
    lateinit var channel: NotificationChannel
    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!::channel.isInitialized) {
                // This channel id must match the id passed to NotificationCompat.Builder below, or
                // the notification has no channel on O and newer.
                channel = NotificationChannel("SJLKOQ", "SJLKOQ", NotificationManager.IMPORTANCE_HIGH)
                manager.createNotificationChannel(channel)
            }
        }
        val notifyIntent = Intent(this, MinieActivityc::class.java)
        // Android 12 and newer targets require a mutability flag on PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val remoteView = RemoteViews(packageName, R.layout.notification_small)
        val remoteView2 = RemoteViews(packageName, R.layout.notification_big)

        if (TopyApplicationk.dailyCoinModel != null) {

            // Each value is written to both layouts so the collapsed and expanded views match.
            remoteView.setTextViewText(R.id.today_coin, "" + TopyApplicationk.dailyCoinModel!!.data!!.totalCoin)
            remoteView2.setTextViewText(R.id.today_coin, "" + TopyApplicationk.dailyCoinModel!!.data!!.totalCoin)
            // Currency and asset are joined with no separator.
            remoteView.setTextViewText(R.id.today_money, "${TopyApplicationk.dailyCoinModel!!.data!!.currency}${TopyApplicationk.dailyCoinModel!!.data!!.asset}")
            remoteView2.setTextViewText(R.id.today_money, "${TopyApplicationk.dailyCoinModel!!.data!!.currency}${TopyApplicationk.dailyCoinModel!!.data!!.asset}")
        }
        if (TopyApplicationk.beanModel != null) {
            remoteView.setTextViewText(R.id.total_coin, "" + TopyApplicationk.beanModel!!.data!!.coinCount)
            remoteView2.setTextViewText(R.id.total_coin, "" + TopyApplicationk.beanModel!!.data!!.coinCount)
            remoteView.setTextViewText(R.id.total_money, "${TopyApplicationk.beanModel!!.data!!.currency}${TopyApplicationk.beanModel!!.data!!.asset}")
            remoteView2.setTextViewText(R.id.total_money, "${TopyApplicationk.beanModel!!.data!!.currency}${TopyApplicationk.beanModel!!.data!!.asset}")
        }
        if (TopyApplicationk.detailModel != null) {
            // Shows the coinCounts entry at index complete, converted to Int; complete must be a
            // valid index or this throws.
            remoteView.setTextViewText(R.id.today_sign, "" + TopyApplicationk.detailModel!!.data!!.coinCounts!![TopyApplicationk.detailModel!!.data!!.complete!!].toInt())
            remoteView2.setTextViewText(R.id.today_sign, "" + TopyApplicationk.detailModel!!.data!!.coinCounts!![TopyApplicationk.detailModel!!.data!!.complete!!].toInt())
        }

        val builder = NotificationCompat.Builder(this, "SJLKOQ")
        builder.setContent(remoteView)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        // This priority applies only before Android O; on newer versions the channel's high
        // importance decides.
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setCustomBigContentView(remoteView2)
        builder.setCustomContentView(remoteView)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        // startForeground requires a non-zero notification id.
        startForeground(29134, builder.build())
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
