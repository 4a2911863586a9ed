/*
 * Robolectric tests of the settings screen reached from the main menu: renaming the user, the
 * notifications and ranking-type preferences, and the about dialog. The tests tap rows of the
 * platform PreferenceFragment list with pulsar, type into the username dialog with cambiarNombre,
 * and read the result dialog with mensaje, which also closes it. clasificaciones seeds the user's
 * lifetime, monthly and weekly ranking documents. A rename is then checked against those documents
 * as well as the usuario document.
 */
package com.ralmerix.tipstergame.settingsModule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.settingsModule.view.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends TipsterTest {

    @Test
    public void ajustesDesdeElMenuCambianNombrePreferenciasYMuestranAcercaDe() {
        MainActivity main = abrirMain("ajustes@tipster.es").get();
        // All three ranking documents exist here, so the rename must reach each of them.
        DocumentReference[] clasificaciones = clasificaciones(true);

        ((NavigationView) main.findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.nav_ajustes, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        PreferenceFragment f = ajustes(Robolectric.buildActivity(SettingsActivity.class, intent).setup().get());

        cambiarNombre(f, "Ajustes77");
        assertEquals("Modificado con exito", mensaje());
        assertEquals("Ajustes77", usuario().get().getResult().getString("nombre"));
        for (DocumentReference c : clasificaciones) {
            assertEquals("Ajustes77", c.get().getResult().getString("nombreUsuario"));
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f.getActivity());
        pulsar(f, "notifications");
        // The notifications preference reads as on by default, so a single tap stores false.
        assertFalse(prefs.getBoolean("notifications", true));
        ListPreference tipo = (ListPreference) f.findPreference("tipoClasificacion");
        pulsar(f, "tipoClasificacion");
        ((AlertDialog) tipo.getDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("2", prefs.getString("tipoClasificacion", "1"));
        assertEquals("Yield", tipo.getSummary().toString());

        pulsar(f, "acercade");
        Dialog acercaDe = ShadowDialog.getLatestDialog();
        assertTrue(acercaDe.isShowing());
        acercaDe.findViewById(R.id.iv_close).performClick();
        assertFalse(acercaDe.isShowing());
    }

    @Test
    public void nombreNoValidoSeRechazaYSoloSeRenombranLasClasificacionesQueExisten() {
        abrirMain("rosa@tipster.es");
        DocumentReference[] clasificaciones = clasificaciones(false);
        PreferenceFragment f = ajustes(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        String error = f.getString(R.string.error_modifyusername_invalid);

        // Each rejected name must produce the invalid-name message and leave the old name
        // everywhere. The name itself is the assertion message, so a failure shows which one was
        // accepted.
        for (String malo : new String[]{"rosa_2", "", "rosa garcia", "admin", "12mierda3"}) {
            cambiarNombre(f, malo);
            assertEquals(malo, error, mensaje());
            assertEquals("rosa", usuario().get().getResult().getString("nombre"));
            assertEquals("rosa", clasificaciones[0].get().getResult().getString("nombreUsuario"));
        }

        // No weekly ranking yet: the name goes to the other two and no weekly doc is created.
        cambiarNombre(f, "rosa2");
        assertEquals("Modificado con exito", mensaje());
        assertEquals("rosa2", usuario().get().getResult().getString("nombre"));
        assertEquals("rosa2", clasificaciones[0].get().getResult().getString("nombreUsuario"));
        assertEquals("rosa2", clasificaciones[1].get().getResult().getString("nombreUsuario"));
        assertFalse(clasificaciones[2].get().getResult().exists());
    }

    private static DocumentReference usuario() {
        return FirebaseFirestore.getInstance().collection("usuario").document(Usuario.getInstance().getUid());
    }

    /** The user's lifetime, monthly and weekly ranking docs, written with the old name (weekly if asked). */
    private static DocumentReference[] clasificaciones(boolean semanal) {
        // Ids use yyyyMMdd dates: the monthly id takes the 1st of this month and the weekly id
        // this week's Monday.
        SimpleDateFormat dia = new SimpleDateFormat("yyyyMMdd");
        Calendar mes = Calendar.getInstance();
        mes.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lunes = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d + 5) % 7 is the number of days back
        // to Monday: Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
        lunes.add(Calendar.DATE, -((lunes.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        String uid = Usuario.getInstance().getUid();
        String[] ids = {uid, uid + "-M-" + dia.format(mes.getTime()), uid + "-W-" + dia.format(lunes.getTime())};
        DocumentReference[] refs = new DocumentReference[3];
        for (int i = 0; i < 3; i++) {
            refs[i] = FirebaseFirestore.getInstance().collection("clasificacion").document(ids[i]);
            // The lifetime and monthly documents are always written; the weekly one only when
            // semanal is true.
            if (i < 2 || semanal) {
                Map<String, Object> doc = new HashMap<>();
                doc.put("idUsuario", uid);
                // Each document stores the current name, so a later rename can be seen replacing
                // it.
                doc.put("nombreUsuario", Usuario.getInstance().getNombre());
                doc.put("tipoClasificacion", new String[]{"LIFETIME", "MONTHLY", "WEEKLY"}[i]);
                doc.put("apuestasRealizadas", 4L);
                doc.put("beneficioNeto", 12.5);
                doc.put("yield", 3.1);
                refs[i].set(doc);
            }
        }
        return refs;
    }

    private static PreferenceFragment ajustes(SettingsActivity activity) {
        idle();
        // The preference fragment sits in the content container of the platform fragment manager,
        // not the support one; idle first lets it attach.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the preference's row in the settings list. */
    private static void pulsar(PreferenceFragment f, String clave) {
        ListView lista = f.getView().findViewById(android.R.id.list);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // Rows are matched by identity against findPreference, and the row position is passed
            // as the clicked item and id.
            if (lista.getAdapter().getItem(i) == f.findPreference(clave)) {
                lista.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /** Opens the username dialog, types the name and presses OK. */
    private static void cambiarNombre(PreferenceFragment f, String nombre) {
        EditTextPreference username = (EditTextPreference) f.findPreference("username");
        pulsar(f, "username");
        // The name is set on the dialog's EditText before OK commits it.
        username.getEditText().setText(nombre);
        ((AlertDialog) username.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text of the result dialog now shown, which the user then closes. */
    private static String mensaje() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // A result dialog must be showing and must close on iv_close, so each call reads the
        // dialog of the latest action.
        assertTrue(dialogo.isShowing());
        String texto = ((TextView) dialogo.findViewById(R.id.alert_resultado_reward)).getText().toString();
        dialogo.findViewById(R.id.iv_close).performClick();
        assertFalse(dialogo.isShowing());
        return texto;
    }
}
