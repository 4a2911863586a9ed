/*
 * Robolectric tests drive the league screens end to end, seeding Firestore league and standings
 * documents and opening MainActivity, either plainly or from a shared league link. The tests then
 * move through the drawer to LigaActivity and check views, dialogs, shared links and the stored
 * documents. The helpers build on each other: liga seeds a league and calls miembro to tag the
 * creator's standings, abrirLiga needs a MainActivity that is already set up, and dialogo and
 * cerrar both work on the fragment tagged "dialog". enlaceCorto clicks share and returns the short
 * link, which compartido resolves through Dynamic Links. The codes the app keeps are read back
 * from the "tipster" SharedPreferences, where "0" marks a player with no league.
 */
package com.ralmerix.tipstergame.ligaModule;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.ligaModule.views.ClasificacionDatosLigaFragment;
import com.ralmerix.tipstergame.ligaModule.views.LigaActivity;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.splashModule.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LigaTest extends TipsterTest {

    /** A league another player made: its creator is its only member. */
    private static void liga(String id, String codigo, String acceso, String creador) {
        // numUsuarios starts at 1 because only the creator belongs to the league.
        Map<String, Object> l = new HashMap<>();
        l.put("codigoLiga", codigo);
        l.put("codigoAcceso", acceso);
        l.put("usuarioCreador", creador);
        l.put("numUsuarios", 1);
        // A fixed document id lets tests join by codes and then read doc("liga", id) directly.
        FirebaseFirestore.getInstance().collection("liga").document(id).set(l);
        miembro(creador, id);
    }

    /** The sample player's weekly, monthly and lifetime figures count in the league. */
    private static void miembro(String uid, String liga) {
        // Every clasificacion document whose idUsuario is uid gets the league id, so a player with
        // several standings rows (weekly, monthly, lifetime) appears in each tab.
        for (DocumentSnapshot d : FirebaseFirestore.getInstance().collection("clasificacion")
                .whereEqualTo("idUsuario", uid).get().getResult().getDocuments()) {
            d.getReference().update("idLigaAmigo", liga);
        }
    }

    /** The league link as shared (long form of the Dynamic Links prefix). */
    private static String enlace(String codigo, String acceso) {
        // The inner URL is encoded so that its own "?" and "&" stay inside the link parameter and
        // do not split the outer query; cl carries the league code and ca the access code.
        return "https://share-links.example/?link="
                + Uri.encode("https://www.league-share.example/shareLeague?cl=" + codigo + "&ca=" + acceso);
    }

    /** MainActivity opened by a shared league link, for a verified player. */
    private static ActivityController<MainActivity> abrirMainConEnlace(String email, String enlace) {
        // The player is signed in before the activity is built, so MainActivity starts with a
        // user.
        entrar(email);
        // setClass targets MainActivity directly, skipping the intent-filter resolution that the
        // splash test checks separately.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(enlace))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Coins being set on the Usuario singleton shows that the player's data has loaded, which
        // the league flows rely on.
        esperar(() -> Usuario.getInstance().getMonedas() != null);
        return main;
    }

    /** Drawer → "Mi liga": MainActivity starts LigaActivity and goes to the background. */
    private static ActivityController<LigaActivity> abrirLiga(ActivityController<MainActivity> main) {
        ((NavigationView) main.get().findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.nav_liga, 0);
        // Robolectric only records the started intent, so LigaActivity is built from it by hand.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LigaActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused and stopped first, in the order Android uses when a new activity
        // covers it.
        main.pause().stop();
        ActivityController<LigaActivity> liga = Robolectric.buildActivity(LigaActivity.class, intent).setup();
        idle();
        return liga;
    }

    /**
     * Both panels are checked, so a layout halfway through a switch does not count as being in a
     * league.
     */
    private static boolean enLiga(LigaActivity liga) {
        return liga.findViewById(R.id.linear_miliga_clasificacion).getVisibility() == View.VISIBLE
                && liga.findViewById(R.id.linear_miliga_crear).getVisibility() == View.GONE;
    }

    /** The dialog the activity shows under the tag "dialog", once it is on screen. */
    private static Dialog dialogo(AppCompatActivity activity) {
        // The fragment can appear before its dialog exists, so idle runs the pending work before
        // getDialog is read.
        esperar(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    private static void cerrar(AppCompatActivity activity) {
        // Waiting until the fragment is gone keeps a later dialogo call from finding the old
        // dialog.
        dialogo(activity).findViewById(R.id.iv_close).performClick();
        esperar(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    /** Share: the chooser's text is a short link that resolves to the league link with its codes. */
    private static Uri compartido(LigaActivity liga) {
        // The short text is opened as a VIEW intent so that Dynamic Links resolves it back to the
        // long league URL.
        Intent abierto = new Intent(Intent.ACTION_VIEW, Uri.parse(enlaceCorto(liga)));
        return FirebaseDynamicLinks.getInstance().getDynamicLink(abierto).getResult().getLink();
    }

    private static String enlaceCorto(LigaActivity liga) {
        // idle lets the short-link creation finish before the started chooser is read.
        shadowOf(liga).clickMenuItem(R.id.action_compartir);
        idle();
        Intent chooser = shadowOf(liga).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, and its EXTRA_TEXT holds the short link.
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return envio.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Info: the dialog shows both codes. */
    private static void assertInfo(LigaActivity liga, String codigo, String acceso) {
        shadowOf(liga).clickMenuItem(R.id.action_info);
        Dialog info = dialogo(liga);
        assertEquals("Código de la liga: " + codigo, texto(info, R.id.alert_idLiga));
        assertEquals("Código de acceso: " + acceso, texto(info, R.id.alert_codigo));
        cerrar(liga);
    }

    /**
     * Returns the names shown by the ClasificacionDatosLigaFragment whose getTipo equals tipo
     * ("LIFETIME", "MONTHLY" or "WEEKLY"), in adapter order, so tests can compare rankings; it
     * returns null when no such fragment is attached.
     */
    private static List<String> nombres(LigaActivity liga, String tipo) {
        for (Fragment f : liga.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClasificacionDatosLigaFragment && tipo.equals(((ClasificacionDatosLigaFragment) f).getTipo())) {
                RecyclerView rv = f.getView().findViewById(R.id.rvClasificacion);
                List<String> nombres = new java.util.ArrayList<>();
                for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                    final int p = i;
                    // Rows off screen have no view holder, so each position is scrolled to and
                    // waited on before its name is read.
                    rv.scrollToPosition(p);
                    esperar(() -> rv.findViewHolderForAdapterPosition(p) != null);
                    nombres.add(((TextView) rv.findViewHolderForAdapterPosition(p).itemView
                            .findViewById(R.id.tvNombreUsuarioClasif)).getText().toString());
                }
                return nombres;
            }
        }
        return null;
    }

    private static SharedPreferences codigos() {
        // Mode 0 is MODE_PRIVATE; these are the preferences where the app stores codigoLiga and
        // codigoAcceso.
        return RuntimeEnvironment.getApplication().getSharedPreferences("tipster", 0);
    }

    @Test
    public void crearCompartirInfoYAbandonarLiga() {
        ActivityController<MainActivity> main = abrirMain("creadora@tipster.example");
        String uid = Usuario.getInstance().getUid();
        LigaActivity liga = abrirLiga(main).get();
        // A fresh player starts outside any league, with the creation panel showing.
        assertFalse(enLiga(liga));

        liga.findViewById(R.id.btnCrearLiga).performClick();
        // The condition waits for both the layout and the singleton, because they update
        // separately.
        esperar(() -> enLiga(liga) && Usuario.getInstance().getIdLigaAmigo() != null);
        // Nothing was seeded, so exactly one league must exist: the one just created.
        List<DocumentSnapshot> ligas = FirebaseFirestore.getInstance().collection("liga").get().getResult().getDocuments();
        assertEquals(1, ligas.size());
        DocumentSnapshot nueva = ligas.get(0);
        String codigo = nueva.getString("codigoLiga");
        String acceso = nueva.getString("codigoAcceso");
        // The league code is six digits and the access code is eight letters or digits.
        assertTrue(codigo, codigo.matches("[0-9]{6}"));
        assertTrue(acceso, acceso.matches("[A-Za-z0-9]{8}"));
        assertEquals(uid, nueva.getString("usuarioCreador"));
        assertEquals(1L, (long) nueva.getLong("numUsuarios"));
        // The new league id is written into both the player's usuario document and their
        // clasificacion document.
        assertEquals(nueva.getId(), doc("usuario", uid).getString("idLigaAmigo"));
        assertEquals(nueva.getId(), doc("clasificacion", uid).getString("idLigaAmigo"));
        assertEquals(codigo, codigos().getString("codigoLiga", null));

        TabLayout tabs = liga.findViewById(R.id.tabsClasificacionLiga);
        assertEquals(3, tabs.getTabCount());
        // The only member's lifetime row shows the name taken from the part of the address before
        // the "@".
        esperar(() -> nombres(liga, "LIFETIME").size() == 1);
        assertEquals("creadora", nombres(liga, "LIFETIME").get(0));

        Uri link = compartido(liga);
        assertEquals(codigo, link.getQueryParameter("cl"));
        assertEquals(acceso, link.getQueryParameter("ca"));
        assertInfo(liga, codigo, acceso);

        // The last member leaves: the league is deleted.
        shadowOf(liga).clickMenuItem(R.id.liga_abandonar);
        esperar(() -> !enLiga(liga) && Usuario.getInstance().getIdLigaAmigo() == null);
        // The league document is deleted, not left with zero members.
        assertFalse(doc("liga", nueva.getId()).exists());
        assertNull(doc("usuario", uid).getString("idLigaAmigo"));
        assertNull(doc("clasificacion", uid).getString("idLigaAmigo"));
        // Leaving stores "0" instead of removing the key.
        assertEquals("0", codigos().getString("codigoLiga", null));
    }

    @Test
    public void alRecrearLaPantallaSeConservanDialogosYClasificacion() {
        ActivityController<LigaActivity> ligaCtrl = abrirLiga(abrirMain("giro@tipster.example"));
        // The code fields are empty, so joining fails and the error dialog opens.
        ligaCtrl.get().findViewById(R.id.btnUnirLiga).performClick();
        dialogo(ligaCtrl.get());
        // recreate returns the same controller holding a new activity, and the dialog fragment
        // must come back in it with its texts.
        Dialog error = dialogo(ligaCtrl.recreate().get());
        assertEquals("Error al unirse a la liga", texto(error, R.id.title_unir_liga_error));
        assertEquals("No existe ninguna liga con esos códigos.", texto(error, R.id.alert_resultado));
        LigaActivity liga = ligaCtrl.get();
        cerrar(liga);
        liga.findViewById(R.id.btnCrearLiga).performClick();
        esperar(() -> enLiga(liga) && Usuario.getInstance().getIdLigaAmigo() != null);
        shadowOf(liga).clickMenuItem(R.id.action_info);
        dialogo(liga);
        Dialog info = dialogo(ligaCtrl.recreate().get());
        // After recreation the info dialog still shows the codes the app stored on creation.
        assertEquals("Código de la liga: " + codigos().getString("codigoLiga", null), texto(info, R.id.alert_idLiga));
        assertEquals("Código de acceso: " + codigos().getString("codigoAcceso", null), texto(info, R.id.alert_codigo));
        cerrar(ligaCtrl.get());
        // The recreated activity loads the standings again.
        esperar(() -> nombres(ligaCtrl.get(), "LIFETIME").size() == 1);
    }

    @Test
    public void seAbandonaUnaLigaQueYaNoExiste() {
        ActivityController<MainActivity> main = abrirMain("sola@tipster.example");
        String uid = Usuario.getInstance().getUid();
        // The player points at a league id that has no document, written straight to usuario; the
        // singleton following it shows that the app picks up the change.
        FirebaseFirestore.getInstance().collection("usuario").document(uid).update("idLigaAmigo", "L9");
        esperar(() -> "L9".equals(Usuario.getInstance().getIdLigaAmigo()));
        LigaActivity liga = abrirLiga(main).get();
        // Leaving must still succeed and clear idLigaAmigo even though no league document exists
        // to update.
        liga.findViewById(R.id.btnAbandonarLiga).performClick();
        esperar(() -> !enLiga(liga) && Usuario.getInstance().getIdLigaAmigo() == null);
        assertNull(doc("usuario", uid).getString("idLigaAmigo"));
    }

    @Test
    public void unirsePorCodigosRechazaCodigosDesconocidosYAbandonarDescuentaMiembro() {
        liga("L1", "123456", "Abcd1234", "jugador01");
        ActivityController<MainActivity> main = abrirMain("amigo@tipster.example");
        String uid = Usuario.getInstance().getUid();
        LigaActivity liga = abrirLiga(main).get();

        ((EditText) liga.findViewById(R.id.et_idliga)).setText("123456");
        ((EditText) liga.findViewById(R.id.et_passliga)).setText("Abcd9999");
        liga.findViewById(R.id.btnUnirLiga).performClick();
        Dialog error = dialogo(liga);
        assertEquals("Error al unirse a la liga", texto(error, R.id.title_unir_liga_error));
        assertEquals("No existe ninguna liga con esos códigos.", texto(error, R.id.alert_resultado));
        cerrar(liga);
        assertNull(doc("usuario", uid).getString("idLigaAmigo"));

        ((EditText) liga.findViewById(R.id.et_passliga)).setText("Abcd1234");
        liga.findViewById(R.id.btnUnirLiga).performClick();
        esperar(() -> enLiga(liga) && "L1".equals(Usuario.getInstance().getIdLigaAmigo()));
        // Joining raises numUsuarios from 1 to 2.
        assertEquals(2L, (long) doc("liga", "L1").getLong("numUsuarios"));
        assertEquals("L1", doc("clasificacion", uid).getString("idLigaAmigo"));
        esperar(() -> nombres(liga, "LIFETIME").size() == 2);
        // With two members, lucia (the creator's row) ranks above the new player.
        assertEquals("[lucia, amigo]", nombres(liga, "LIFETIME").toString());

        liga.findViewById(R.id.btnAbandonarLiga).performClick();
        esperar(() -> !enLiga(liga) && Usuario.getInstance().getIdLigaAmigo() == null);
        // The count drops back to 1 and the league survives, because its creator is still a
        // member.
        assertEquals(1L, (long) doc("liga", "L1").getLong("numUsuarios"));
        assertEquals("L1", doc("clasificacion", "jugador01").getString("idLigaAmigo"));
    }

    @Test
    public void enlaceCompartidoAbreLaAppYUneAlSegundoJugador() {
        ActivityController<MainActivity> main = abrirMain("creadora@tipster.example");
        LigaActivity liga = abrirLiga(main).get();
        liga.findViewById(R.id.btnCrearLiga).performClick();
        esperar(() -> enLiga(liga) && Usuario.getInstance().getIdLigaAmigo() != null);
        String idLiga = Usuario.getInstance().getIdLigaAmigo();
        String codigo = codigos().getString("codigoLiga", null);
        // The short link is taken before logout; CATEGORY_BROWSABLE makes it match as a link
        // opened from a browser.
        Intent enlace = new Intent(Intent.ACTION_VIEW, Uri.parse(enlaceCorto(liga)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Application app = RuntimeEnvironment.getApplication();
        ((NavigationView) main.get().findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        shadowOf(app).clearNextStartedActivities(); // the sign-in screen the logout opens
        codigos().edit().clear().commit(); // the second player's device

        entrar("segundo@tipster.example");
        // The manifest routes the link to SplashActivity, which passes it on to MainActivity.
        assertEquals(SplashActivity.class.getName(), enlace.resolveActivity(app.getPackageManager()).getClassName());
        Robolectric.buildActivity(SplashActivity.class, enlace).setup();
        esperar(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent siguiente = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, siguiente).setup();
        // The second player's preferences were cleared, so the default "0" holds until the link's
        // league is joined.
        esperar(() -> codigo.equals(codigos().getString("codigoLiga", "0")));
        assertEquals(idLiga, doc("usuario", Usuario.getInstance().getUid()).getString("idLigaAmigo"));
        assertEquals(2L, (long) doc("liga", idLiga).getLong("numUsuarios"));
        // The access code is fetched from the league document rather than copied from the first
        // player's device.
        assertEquals(doc("liga", idLiga).getString("codigoAcceso"), codigos().getString("codigoAcceso", null));
    }

    @Test
    public void enlaceTrasAbandonarTraeLosCodigosNuevosYRechazaSegundaLiga() {
        // L1 has jugador01 and jugador03 as members (numUsuarios stays 1, as miembro only tags
        // standings); L2 has jugador02.
        liga("L1", "123456", "Abcd1234", "jugador01");
        liga("L2", "654321", "Zyxw9876", "jugador02");
        miembro("jugador03", "L1");
        ActivityController<MainActivity> main = abrirMainConEnlace("viajero@tipster.example", enlace("123456", "Abcd1234"));
        esperar(() -> "Abcd1234".equals(codigos().getString("codigoAcceso", "0")));
        assertEquals("L1", Usuario.getInstance().getIdLigaAmigo());
        // Joining by link adds one to the seeded count: 1 + 1 = 2.
        assertEquals(2L, (long) doc("liga", "L1").getLong("numUsuarios"));
        ActivityController<LigaActivity> ligaCtrl = abrirLiga(main);
        LigaActivity liga = ligaCtrl.get();
        esperar(() -> enLiga(liga));
        // A member's standings load on opening, with no pause or resume.
        esperar(() -> nombres(liga, "LIFETIME").size() == 3 && nombres(liga, "MONTHLY").size() == 3
                && nombres(liga, "WEEKLY").size() == 3);
        // The three rows are jugador01, jugador03 and this player; the weekly order differs,
        // showing that each tab is sorted by its own figures.
        assertEquals("[lucia, anatips, viajero]", nombres(liga, "LIFETIME").toString());
        assertEquals("[lucia, anatips, viajero]", nombres(liga, "MONTHLY").toString());
        assertEquals("[lucia, viajero, anatips]", nombres(liga, "WEEKLY").toString());
        liga.findViewById(R.id.btnAbandonarLiga).performClick();
        esperar(() -> !enLiga(liga) && Usuario.getInstance().getIdLigaAmigo() == null);
        // Both activities are destroyed, so the next link opens a fresh MainActivity.
        ligaCtrl.pause().stop().destroy();
        main.destroy();

        // Joined again from another link: the codes marked "0" on leaving are fetched again.
        main = abrirMainConEnlace("viajero@tipster.example", enlace("654321", "Zyxw9876"));
        esperar(() -> "Zyxw9876".equals(codigos().getString("codigoAcceso", "0")));
        ligaCtrl = abrirLiga(main);
        LigaActivity otra = ligaCtrl.get();
        Uri link = compartido(otra);
        assertEquals("654321", link.getQueryParameter("cl"));
        assertEquals("Zyxw9876", link.getQueryParameter("ca"));
        assertInfo(otra, "654321", "Zyxw9876");
        ligaCtrl.pause().stop().destroy();
        main.destroy();

        // A link to another league while in one: refused, nothing changes.
        MainActivity tercera = abrirMainConEnlace("viajero@tipster.example", enlace("123456", "Abcd1234")).get();
        // The refusal dialog is shown by MainActivity itself, without opening LigaActivity.
        Dialog error = dialogo(tercera);
        assertEquals("Error al unirse a la liga", texto(error, R.id.title_unir_liga_error));
        assertEquals("No se ha podido unir a la liga.", texto(error, R.id.alert_resultado));
        assertEquals("L2", doc("usuario", Usuario.getInstance().getUid()).getString("idLigaAmigo"));
        // L1 is back at 1 after this player left earlier, and the refused link does not add to it.
        assertEquals(1L, (long) doc("liga", "L1").getLong("numUsuarios"));
    }
}
