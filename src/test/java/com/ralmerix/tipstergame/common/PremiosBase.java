package com.ralmerix.tipstergame.common;

import android.app.AlarmManager;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.alarm.AlarmReceiver;
import com.ralmerix.tipstergame.common.pojo.Usuario;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import stubservers.StubServers;

import static org.robolectric.Shadows.shadowOf;

/** What the gift, quiz and challenge tests share: the time and quiz servers, player docs, config. */
public abstract class PremiosBase extends TipsterTest {

    @Before
    public void servidores() {
        // Runs before every test in each subclass, ahead of the subclass's own setup.
        StubServers.start();
    }

    protected static DocumentReference ref(String coleccion, String id) {
        return FirebaseFirestore.getInstance().collection(coleccion).document(id);
    }

    /** A signed-in player at level 1 with 1000 coins, on a challenge in progress, plus the given fields. */
    protected static String jugador(String email, Object... campos) {
        String uid = entrar(email).getUid();
        Map<String, Object> datos = new HashMap<>();
        datos.put("monedas", 1000.0);
        datos.put("nivel", 1L);
        datos.put("experiencia", 0L);
        datos.put("reto", "RETO1");
        datos.put("estadoReto", 0L);
        // campos alternates key and value; the caller's pairs override the defaults above. An odd
        // count or a non-String key throws.
        for (int i = 0; i < campos.length; i += 2) {
            datos.put((String) campos[i], campos[i + 1]);
        }
        ref("usuario", uid).set(datos);
        // App code reads the uid from this singleton, so it must match the document just written.
        Usuario.getInstance().setUid(uid);
        return uid;
    }

    /** A challenge document of the player for the week starting on fecha, worth 100 coins. */
    protected static void reto(String uid, String fecha, String tipo, int realizado, int necesario) {
        Map<String, Object> datos = new HashMap<>();
        datos.put("tipo", tipo);
        // Counters as long and coins as double, the types Firestore returns for whole and decimal
        // numbers.
        datos.put("realizado", (long) realizado);
        datos.put("necesario", (long) necesario);
        datos.put("monedas", 100.0);
        datos.put("reclamado", false);
        // Same uid-W-date id form as the weekly ranking documents.
        ref("reto", uid + "-W-" + fecha).set(datos);
    }

    /** The codes of the player's coin movements, sorted, with the coins of each. */
    protected static java.util.List<String> movimientos(String uid) {
        java.util.List<String> codigos = new java.util.ArrayList<>();
        for (DocumentSnapshot d : FirebaseFirestore.getInstance().collection("movimiento")
                .whereEqualTo("idUsuario", uid).get().getResult().getDocuments()) {
            // intValue truncates the coins, so 12.9 is listed as 12.
            codigos.add(d.getString("codigoMoviento") + "=" + d.getDouble("monedas").intValue());
        }
        // Sorted so the result does not depend on the query's order.
        java.util.Collections.sort(codigos);
        return codigos;
    }

    /** Puts one remote-config value in the stand-in, as a fetch from the console would. */
    @SuppressWarnings("unchecked")
    protected static void config(String clave, String valor) throws Exception {
        ((Map<String, String>) campo(FirebaseRemoteConfig.getInstance(), "values")).put(clave, valor);
    }

    protected static Object campo(Object objeto, String nombre) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and throws
        // if the field is absent.
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /** The Madrid time dias days ago, in the form the SNTP client gives the app. */
    protected static String fechaMadrid(int dias) {
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        // Days are subtracted on a Madrid calendar, so the wall-clock time holds across a
        // daylight-saving change.
        Calendar c = Calendar.getInstance(madrid);
        c.add(Calendar.DATE, -dias);
        // "Z" writes the numeric offset, such as +0200.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        f.setTimeZone(madrid);
        return f.format(c.getTime());
    }

    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialogo(FragmentActivity activity) {
        // Null when no dialog was shown under the tag "dialog".
        return (T) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @SuppressWarnings("unchecked")
    protected static <T extends android.view.View> T vista(DialogFragment dialogo, int id) {
        return (T) dialogo.getDialog().findViewById(id);
    }

    /** The one alarm the app set: checks it is due in 3 h, then returns the request code it carries. */
    protected static int alarmaEnTresHoras() {
        ShadowAlarmManager alarmas = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm, so an extra or repeated schedule fails here.
        org.junit.Assert.assertEquals(1, alarmas.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarma = alarmas.getNextScheduledAlarm();
        org.junit.Assert.assertEquals(AlarmManager.RTC_WAKEUP, alarma.getType());
        // 10800000 ms is 3 h, with one minute of slack for the time between scheduling and this
        // check.
        org.junit.Assert.assertEquals(System.currentTimeMillis() + 10800000L, alarma.getTriggerAtMs(), 60000);
        android.content.Intent intent = shadowOf(alarma.operation).getSavedIntent();
        org.junit.Assert.assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        // Gives 0 when the alarm carries no request code.
        return intent.getIntExtra("requestCode", 0);
    }
}
