/*
 * Turns Firebase Cloud Messaging callbacks into local notifications and keeps the server-side
 * device token current. A new token goes straight to Firestore.updateTokenFCM. A data message is
 * dropped unless the user's "notifications" preference is on. Otherwise its "tipo" field picks one
 * of three text builders (bet result, level up, achievement). On Oreo and later the "id_product"
 * channel is created, and displayNotification posts the notification under a fixed id for each
 * type, so a newer message of the same type replaces the older one.
 */
package com.ralmerix.tipstergame.common.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.mainModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {


    @Override
    public void onNewToken(String token) {
        // Calls the base class first, then pushes the fresh token so the backend can reach this
        // device.
        super.onNewToken(token);

        //Actualizamos el token que tenemos almacenado en firestore
        Firestore firestore = new Firestore();
        firestore.updateTokenFCM(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so notifications are shown until the user turns the setting off.
        boolean notification = preferences.getBoolean("notifications", true);
        // Messages without a data payload are ignored; the text is built only from data fields,
        // never from a notification payload.
        if (notification && message !=null && message.getData()!=null && message.getData().size()>0) {

            Map<String, String> data = message.getData();

            String title = "";
            String description = "";
            String equipoLocal = "";
            String equipoVisitante = "";
            Double ganancia = 0.0;
            String sGanancia = "";
            Long nivel;
            String sNivel;
            String codigoLogro="";
            int idLogro=0;
            // Notification id for each type: 1 for bets, 2 for level ups, 3 for achievements. A
            // "tipo" outside these three keeps id 1 with an empty title and description.
            int id=1;

            if (data.get("tipo").equals("APUESTA")){

                if (data.get("equipoLocal")!=null){
                    equipoLocal = data.get("equipoLocal").toString();
                }

                if (data.get("equipoVisitante")!=null){
                    equipoVisitante = data.get("equipoVisitante").toString();
                }

                if (data.get("ganancia")!=null){
                    // The sign is kept for the win/loss choice below, while only the absolute
                    // value is formatted. For example, "-25.5" gives ganancia -25.5, the amount
                    // 25.5 is formatted, and the lost text is used.
                    ganancia = Double.valueOf(data.get("ganancia").toString());
                    sGanancia = QuizUtils.formatoDinero(Math.abs(ganancia));

                }

                // The lost text is the default and is replaced when ganancia >= 0. A zero or
                // missing gain (still 0.0) therefore counts as a win, and a missing gain shows an
                // empty amount.
                description = getResources().getString(R.string.notificacion_apuesta_perdida, sGanancia);

                if (ganancia >= 0){
                    description = getResources().getString(R.string.notificacion_apuesta_ganada, sGanancia);
                }
                // Built from the two team names, for example "Madrid-Betis"; if both are missing
                // the title is just "-".
                title = equipoLocal + "-" + equipoVisitante;

                id=1;
            }else if (data.get("tipo").equals("LEVELUP")){

                if (data.get("nivel")!=null){
                    // Parsed as a whole number; a missing level is shown as "0".
                    nivel = Long.valueOf(data.get("nivel"));
                    sNivel = nivel.toString();
                }else{
                    sNivel = new Long(0).toString();
                }

                if (data.get("ganancia")!=null){
                    // Unlike the bet case, the level-up gain is formatted with its sign.
                    sGanancia = QuizUtils.formatoDinero(Double.valueOf(data.get("ganancia").toString()));
                }

                description = getResources().getString(R.string.notificacion_levelup, sNivel, sGanancia);
                title = getResources().getString(R.string.notificacion_levelup_titulo);

                id=2;
            }else if (data.get("tipo").equals("LOGRO")){

                if (data.get("logro")!=null){
                    codigoLogro = data.get("logro");
                }

                // Resolves the string resource "logro_desc_<code>" at runtime; an unknown or
                // missing code gives 0, which is shown as an empty description, as in the
                // achievements grid.
                idLogro = getResources().getIdentifier("logro_desc_" + codigoLogro, "string", getBaseContext().getPackageName());

                title = getResources().getString(R.string.notificacion_logro_titulo);
                description = getResources().getString(R.string.notificacion_logro, idLogro != 0 ? getResources().getString(idLogro) : "");

                id=3;
            }

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The id "id_product" must match the channel passed to displayNotification below.
                // Creating a channel that already exists does not reset settings the user has
                // changed.
                NotificationChannel channel = new NotificationChannel("id_product",
                        "Product",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("Notifications regarding our products");
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            }

            displayNotification(title, description, "id_product", id);

        }
    }

    /**
     * Builds a notification that closes when tapped and opens MainActivity. Posting again with the
     * same idNotificacion replaces the notification already shown.
     */
    public void displayNotification(String title, String mensaje, String idChannel, int idNotificacion){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, idChannel)
                .setSmallIcon(R.drawable.coin32)
                .setContentTitle(title)
                .setTicker(mensaje)
                .setAutoCancel(true)
                .setContentText(mensaje);

        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share and refresh one
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (nm != null) {
            nm.notify(idNotificacion, mBuilder.build());
        }
    }
}
