/*
 * Checks the notifications the app posts from two sources: alarm broadcasts handled by
 * AlarmReceiver and push messages handled by FCMMessagingService. Each test reads posted
 * notifications by id from the shadow NotificationManager fetched in preparar. It then checks
 * their title and text extras and, where relevant, that tapping one opens MainActivity. The
 * notifications preference silences both sources, and a new push token is expected in the
 * usuarioFCM collection under the signed-in player's uid.
 */
package com.ralmerix.tipstergame.common;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.alarm.AlarmReceiver;
import com.ralmerix.tipstergame.common.fcm.FCMMessagingService;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificacionesTest extends TipsterTest {

    private Application app;
    private ShadowNotificationManager notificaciones;

    @Before
    public void preparar() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The shadow records every notification posted through the real manager, so tests can read
        // each one by id and count them.
        notificaciones = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void activarNotificaciones(boolean activas) {
        // commit writes synchronously, so the value is in place before the alarm or push below is
        // handled.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notifications", activas).commit();
    }

    /** Fires the alarm as AltaRewardFragment and QuizFragment set it. */
    private void alarma(Integer codigo) throws Exception {
        Intent intent = new Intent(app, AlarmReceiver.class);
        intent.putExtra("requestCode", codigo);
        // The request code is both the PendingIntent's code and an extra; the two codes used in
        // the tests produce different notifications.
        PendingIntent.getBroadcast(app, codigo, intent, PendingIntent.FLAG_CANCEL_CURRENT).send();
        // send only queues the broadcast; idle lets it run, so the notification exists before the
        // test reads it.
        idle();
    }

    private static String texto(Notification n, String clave) {
        // Extras hold CharSequence values; toString lets them be compared with plain strings.
        return n.extras.getCharSequence(clave).toString();
    }

    @Test
    public void alarmasDeRegaloYQuizAvisanYAbrenMain() throws Exception {
        alarma(AlarmReceiver.ALTA_REWARD_CODE);
        Notification n = notificaciones.getNotification(1);
        assertEquals("¡Tu regalo ya está disponible!", texto(n, Notification.EXTRA_TITLE));
        assertEquals("¡Tu regalo ya está disponible!", texto(n, Notification.EXTRA_TEXT));
        Intent toque = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), toque.getComponent().getClassName());
        alarma(AlarmReceiver.ALTA_QUIZ_CODE);
        // Both alarms post under id 1, so the quiz notification replaces the gift one and the
        // count stays at 1.
        n = notificaciones.getNotification(1);
        assertEquals("Nuevo quiz disponible", texto(n, Notification.EXTRA_TITLE));
        assertEquals("Responde a las preguntas y gana monedas.", texto(n, Notification.EXTRA_TEXT));
        assertEquals(1, notificaciones.size());
    }

    @Test
    public void sinPreferenciaDeNotificacionesNoSeAvisa() throws Exception {
        activarNotificaciones(false);
        alarma(AlarmReceiver.ALTA_REWARD_CODE);
        // A LEVELUP push would otherwise post a notification, so the final count of 0 covers both
        // sources.
        FCMMessagingService servicio = Robolectric.setupService(FCMMessagingService.class);
        Map<String, String> datos = new HashMap<>();
        datos.put("tipo", "LEVELUP");
        datos.put("nivel", "4");
        servicio.onMessageReceived(new RemoteMessage(datos));
        assertEquals(0, notificaciones.size());
    }

    @Test
    public void pushGuardaTokenYMuestraApuestaNivelYLogro() {
        abrirMain("ta.push@tipster.example");
        String uid = Usuario.getInstance().getUid();
        FCMMessagingService servicio = Robolectric.setupService(FCMMessagingService.class);
        // onNewToken stores the token for the current player, which is why abrirMain runs first
        // and the uid is read from the singleton.
        servicio.onNewToken("token-nuevo");
        assertEquals("token-nuevo", FirebaseFirestore.getInstance().collection("usuarioFCM").document(uid)
                .get().getResult().getString("tokenFCM"));

        Map<String, String> datos = new HashMap<>();
        datos.put("tipo", "APUESTA");
        datos.put("equipoLocal", "Inter");
        datos.put("equipoVisitante", "Juventus");
        datos.put("ganancia", "-25.5");
        servicio.onMessageReceived(new RemoteMessage(datos));
        Notification n = notificaciones.getNotification(1);
        assertEquals("Inter-Juventus", texto(n, Notification.EXTRA_TITLE));
        // A ganancia of -25.5 gives the perdida text, with the sign written separately and the
        // absolute value formatted by QuizUtils.formatoDinero.
        assertEquals("Apuesta perdida: -" + QuizUtils.formatoDinero(25.5) + " monedas", texto(n, Notification.EXTRA_TEXT));
        datos.put("ganancia", "40");
        // The second bet result reuses id 1, replacing the first notification rather than adding
        // one.
        servicio.onMessageReceived(new RemoteMessage(datos));
        assertEquals("Apuesta ganada: +" + QuizUtils.formatoDinero(40.0) + " monedas",
                texto(notificaciones.getNotification(1), Notification.EXTRA_TEXT));

        datos.clear();
        datos.put("tipo", "LEVELUP");
        datos.put("nivel", "4");
        datos.put("ganancia", "50");
        servicio.onMessageReceived(new RemoteMessage(datos));
        // Each message type has its own id (bets 1, level-ups 2, achievements 3), so the three end
        // up side by side.
        n = notificaciones.getNotification(2);
        assertEquals("¡Has subido de nivel!", texto(n, Notification.EXTRA_TITLE));
        assertEquals("Has alcanzado el nivel 4 y ganado " + QuizUtils.formatoDinero(50.0) + " monedas", texto(n, Notification.EXTRA_TEXT));

        datos.clear();
        datos.put("tipo", "LOGRO");
        datos.put("logro", "apuestasGanadasLv1");
        servicio.onMessageReceived(new RemoteMessage(datos));
        n = notificaciones.getNotification(3);
        assertEquals("¡Nuevo logro!", texto(n, Notification.EXTRA_TITLE));
        assertEquals("Has conseguido: Gana 10 apuestas", texto(n, Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(3, notificaciones.size());
    }

    @Test
    public void logroSinTextoConocidoAvisaIgual() {
        FCMMessagingService servicio = Robolectric.setupService(FCMMessagingService.class);
        Map<String, String> datos = new HashMap<>();
        datos.put("tipo", "LOGRO");
        datos.put("logro", "logroNuevoLv1");
        servicio.onMessageReceived(new RemoteMessage(datos));
        // An achievement key with no known description still posts under id 3 with the generic
        // title.
        assertEquals("¡Nuevo logro!", texto(notificaciones.getNotification(3), Notification.EXTRA_TITLE));
    }
}
