/*
 * Receives Firebase Cloud Messaging pushes, turns each one that carries a notification with a body
 * into a system notification, and passes each new registration token to Adjust. onMessageReceived
 * reads the title, the body, an optional image URL and a notification_type data entry. When there
 * is an image it loads a bitmap through Glide and builds an image notification itself. Otherwise,
 * or when that image path throws, it calls showNotification to post a text-only one. Both paths
 * pick the target activity from the type in the same way, create the channel named by
 * R.string.notification_channel on first use, and post only on API 26 or newer.
 */
package com.pridalia.playx.topx.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pridalia.playx.topx.MinieActivityc;
import com.pridalia.playx.topx.R;
import com.pridalia.playx.topx.ui.InviteActivity;
import com.pridalia.playx.topx.ui.StringrGameoFilej;
import com.pridalia.playx.topx.ui.UpgradezActivityt;

import java.util.Objects;

import com.bumptech.glide.Glide;


public class PridaliaFirebaseService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(@NonNull RemoteMessage p_remote_message) {
        // Throws if the data map is null, before any notification work; the map is read below for
        // notification_type.
        Objects.requireNonNull(p_remote_message.getData());
        // Data-only messages, with no notification part, are ignored and post nothing.
        if (p_remote_message.getNotification() != null) {
            RemoteMessage.Notification notification = p_remote_message.getNotification();
            String notification_title = notification.getTitle();
            Uri uri = notification.getLink();
            // The null default keeps a missing image URL as null rather than the text "null", so
            // the isEmpty check below treats it as having no image.
            String notification_prfelink = Objects.toString(notification.getImageUrl(), null);
            String notification_body = notification.getBody();
            // A notification with no body is dropped here, before any channel or image work.
            if (notification_body == null)
                return;
            // a missing type falls through to the main activity
            String notification_type = (String) p_remote_message.getData().
                    getOrDefault("notification_type", "");
            try {
                if (!TextUtils.isEmpty(notification_prfelink)) {
                    String string = this.getString(R.string.notification_channel);
                    // loads the notification image from the given URL
                    Bitmap notification_icon = Glide.with(this).asBitmap().load(notification_prfelink).submit().get();

                    // Below API 26 an image message posts nothing and throws nothing, so the text
                    // fallback in the catch block does not run either.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
                        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(string);
                        NotificationCompat.Builder nb_builder = new NotificationCompat.Builder(this, string);
                        // The channel is created only if the manager has none with this id; the
                        // string is used as both id and visible name, with importance 4.
                        if (notificationChannel == null) {
                            notificationChannel = new NotificationChannel(string, string, 4);
                            notificationManager.createNotificationChannel(notificationChannel);
                            nb_builder.setChannelId(string);
                        }
                        Intent intent = null;
                        // task, game and invite each open their own activity, and any unknown
                        // value goes to the same fallback as a missing one.
                        if(notification_type.equals("task")){
                            intent = new Intent(this, UpgradezActivityt.class);
                        }else if(notification_type.equals("game")){
                            intent = new Intent(this, StringrGameoFilej.class);
                        }else if(notification_type.equals("invite")){
                            intent = new Intent(this, InviteActivity.class);
                        }else{
                            intent = new Intent(this, MinieActivityc.class);
                        }
                        // Needed because the activity is started from a service context, which has
                        // no existing activity task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_IMMUTABLE keeps the wrapped intent from being changed by whoever
                        // fires it, and Android 12 and later require a mutability flag here.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                        nb_builder.setSmallIcon(R.mipmap.ic_notification);

                        nb_builder.setContentTitle(notification_title);
                        nb_builder.setContentText(notification_body);
                        nb_builder.setLargeIcon(notification_icon);
                        long notification_time = System.currentTimeMillis();
                        nb_builder.setWhen(notification_time);
                        // The image path uses DecoratedCustomViewStyle, while the text path in
                        // showNotification uses BigTextStyle.
                        nb_builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                        nb_builder.setContentIntent(pendingIntent);
                        nb_builder.setAutoCancel(true);
                        nb_builder.setPriority(2);
                        int color = Color.BLUE;
                        int on_ms = 2000;
                        int off_ms = 1000;
                        nb_builder.setLights(color, on_ms, off_ms);
                        // The id is the current millisecond time cast to int, which keeps only the
                        // low 32 bits, so it may be negative. Posts made at different milliseconds
                        // get different ids and do not replace one another.
                        notificationManager.notify((int) System.currentTimeMillis(), nb_builder.build());
                    }
                }else{
                    showNotification(notification_title, notification_body,notification_type);
                }
            } catch (Exception exception) {
                // Any failure, such as the image load, is caught here so a bad message does not
                // crash the service; a message whose image fails is posted as text.
                exception.printStackTrace();
                // Only a message that had an image URL is retried as text, and a failure in the
                // text-only path is just logged.
                if (!TextUtils.isEmpty(notification_prfelink)) {
                    showNotification(notification_title, notification_body, notification_type);
                }
            }
        }
    }


    /**
     * Posts a text-only notification and picks the activity from type in the same way as the image
     * path. type must not be null, because equals is called on it; title may be null.
     */
    public final void showNotification(String titile,String text, String type){
        Intent intent = null;
        String string = this.getString(R.string.notification_channel);
        // Below API 26 this method returns without posting anything.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(string);
            NotificationCompat.Builder nb_builder = new NotificationCompat.Builder(this, string);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(string, string, 4);
                notificationManager.createNotificationChannel(notificationChannel);
                nb_builder.setChannelId(string);
            }
            if(type.equals("task")){
                intent = new Intent(this, UpgradezActivityt.class);
            }else if(type.equals("game")){
                intent = new Intent(this, StringrGameoFilej.class);
            }else if(type.equals("invite")){
                intent = new Intent(this, InviteActivity.class);
            }else{
                intent = new Intent(this, MinieActivityc.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            nb_builder.setSmallIcon(R.mipmap.ic_notification);

            nb_builder.setContentTitle(titile);
            nb_builder.setContentText(text);
            long notification_time = System.currentTimeMillis();
            nb_builder.setWhen(notification_time);
            NotificationCompat.BigTextStyle nb_bigstyle = new NotificationCompat.BigTextStyle();
            nb_bigstyle.bigText(text);
            // BigTextStyle repeats the body so the expanded notification shows all of it instead
            // of one truncated line.
            nb_builder.setStyle(nb_bigstyle);

            nb_builder.setContentIntent(pendingIntent);
            nb_builder.setAutoCancel(true);
            nb_builder.setPriority(2);
            int color = Color.BLUE;
            int on_ms = 2000;
            int off_ms = 1000;
            nb_builder.setLights(color, on_ms, off_ms);
            notificationManager.notify((int) System.currentTimeMillis(), nb_builder.build());
        }
    }

    /**
     * Called when Firebase issues a new or refreshed registration token, which is handed to Adjust
     * so that SDK holds the current one.
     */
    @Override
    public final void onNewToken(@NonNull String p_token) {
        Adjust.setPushToken(p_token);
    }
}
