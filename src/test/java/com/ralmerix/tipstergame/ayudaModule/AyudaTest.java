/*
 * Drives the help screen end to end: it opens the screen from the main screen's side menu, checks
 * that the four answers behave as an accordion, and checks that the floating button starts a
 * chooser wrapping an email intent. In the accordion, opening one answer closes the others, and
 * its toggle icon switches between the expand and collapse drawables. abiertas checks all four
 * answers' visibility at once against the single index expected to be open.
 */
package com.ralmerix.tipstergame.ayudaModule;

import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.ayudaModule.view.AyudaActivity;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AyudaTest extends TipsterTest {

    /**
     * RESPUESTAS and BOTONES are parallel arrays of length 4: the toggle at index i must open the
     * answer at the same index, and the loops below rely on that order.
     */
    private static final int[] RESPUESTAS = {R.id.linear_animado_respuesta1, R.id.linear_animado_respuesta2,
            R.id.linear_animado_respuesta3, R.id.linear_animado_respuesta4};
    private static final int[] BOTONES = {R.id.iv_desplegable_respuesta1, R.id.iv_desplegable_respuesta2,
            R.id.iv_desplegable_respuesta3, R.id.iv_desplegable_respuesta4};

    @Test
    public void ayudaDesdeElMenuDespliegaUnaRespuestaCadaVezYEnviaCorreo() {
        MainActivity main = abrirMain("ayuda@tipster.es").get();
        ((NavigationView) main.findViewById(R.id.navview)).getMenu().performIdentifierAction(R.id.nav_ayuda, 0);
        // The menu action only asks for the activity; the started intent is read from the shadow
        // and then used to build a real AyudaActivity, so the screen is created with exactly what
        // the menu sent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AyudaActivity.class.getName(), intent.getComponent().getClassName());
        AyudaActivity a = Robolectric.buildActivity(AyudaActivity.class, intent).setup().get();

        abiertas(a, -1);
        // Each click opens answer i and leaves the previous one GONE; at i = 2, for example, only
        // the third answer is VISIBLE.
        for (int i = 0; i < 4; i++) {
            a.findViewById(BOTONES[i]).performClick();
            abiertas(a, i);
            assertEquals(R.drawable.ver_menos, shadowOf(a.findViewById(BOTONES[i]).getBackground()).getCreatedFromResId());
        }
        // A second click on the toggle that is already open collapses it, leaving no answer shown.
        a.findViewById(BOTONES[3]).performClick();
        abiertas(a, -1);
        assertEquals(R.drawable.ver_mas, shadowOf(a.findViewById(BOTONES[3]).getBackground()).getCreatedFromResId());

        a.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email intent travels inside the chooser as its EXTRA_INTENT extra.
        Intent correo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals("text/email", correo.getType());
        assertArrayEquals(new String[]{"contacto@tipster.example"}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("TIPSTER GAME - Sugerencia", correo.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Only the answer at index abierta (none for -1) is shown. */
    private static void abiertas(AyudaActivity a, int abierta) {
        for (int i = 0; i < 4; i++) {
            // The message numbers the answer from 1, so a failure points to the panel a user would
            // see.
            assertEquals("respuesta " + (i + 1), i == abierta ? View.VISIBLE : View.GONE,
                    a.findViewById(RESPUESTAS[i]).getVisibility());
        }
    }
}
