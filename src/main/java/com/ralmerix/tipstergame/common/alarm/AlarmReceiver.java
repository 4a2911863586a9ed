/*
 * Turns an alarm broadcast into a notification that opens MainActivity. When the "notifications"
 * preference is on (it defaults to true), it reads the requestCode extra and makes sure the
 * channel exists on Android 8 and later. It then shows the reward message for code 1 or the quiz
 * message for code 2, and any other code shows nothing.
 */
package com.ralmerix.tipstergame.common.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Values expected in the intent's "requestCode" extra. onReceive compares them with == against
     * an int, which unboxes these Integer values, so the comparison is by value.
     */
    public static Integer ALTA_REWARD_CODE = 1;
    public static Integer ALTA_QUIZ_CODE = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean notificaciones = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notifications", true);

        if (notificaciones) {
            // Throws if the intent carries no extras.
            int requestCode = intent.getExtras().getInt("requestCode");
            // The same id is used both to create the channel and to build the notification, so the
            // two must stay in step.
            final String NOTIFICATION_CHANNEL_ID = "id_product";

            // Channels exist only from API 26. This runs on every broadcast, and creating a
            // channel whose id already exists does not add a second one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Product", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Notifications regarding our products");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // Values are milliseconds that alternate between waiting and vibrating, starting
                // with a 100 ms wait.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                notificationManager.createNotificationChannel(notificationChannel);
            }

            if (requestCode == ALTA_REWARD_CODE) {
                String title = context.getResources().getString(R.string.notificacion_regalo_pendiente);
                String text = context.getResources().getString(R.string.notificacion_regalo_pendiente);
                displayNotification(context, title, text, NOTIFICATION_CHANNEL_ID, R.drawable.regalo);
            }

            if (requestCode == ALTA_QUIZ_CODE) {
                String title = context.getResources().getString(R.string.notificacion_titulo_quiz);
                String text = context.getResources().getString(R.string.notificacion_descripcion_quiz);
                displayNotification(context, title, text, NOTIFICATION_CHANNEL_ID, R.drawable.ic_notification_small_quiz);
            }

        }
    }

    /**
     * Builds and posts the notification with the given small-icon resource id. It always uses
     * notification id 1, so a new reward or quiz notification replaces any earlier one still
     * shown.
     */
    public void displayNotification(Context context, String title, String text, String NOTIFICATION_CHANNEL_ID,
                                     int id) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(id)
                .setContentTitle(title)
                .setTicker(text)
                .setAutoCancel(true)
                .setContentText(text);

        Intent resultIntent = new Intent(context, MainActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for MainActivity,
        // updating it on each call instead of creating another.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            mNotificationManager.notify(1, mBuilder.build());
        }

    }
}
