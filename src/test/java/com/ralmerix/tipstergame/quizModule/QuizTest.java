/*
 * Robolectric tests of the daily quiz: the dialog opened from the main screen, the wildcard that
 * skips a question, the question JSON parser, and the rewards credited by QuizInteractorClass. The
 * UI tests click the quiz icon and then drive QuizFragment through responder. responder reads the
 * fragment's private itemPreguntaActual with campo, clicks a radio button and presses Continue.
 * The reward tests seed a player with jugador and a challenge with reto, then call addRewardQuiz.
 * Afterwards they check the usuario, reto, logros and movement documents, always after idle or an
 * esperar condition on a stored field.
 */
package com.ralmerix.tipstergame.quizModule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.PremiosBase;
import com.ralmerix.tipstergame.common.QuizUtils;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Pregunta;
import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.ralmerix.tipstergame.mainModule.view.MainActivity;
import com.ralmerix.tipstergame.quizModule.events.AltaRewardQuizEvent;
import com.ralmerix.tipstergame.quizModule.model.QuizInteractorClass;
import com.ralmerix.tipstergame.quizModule.model.dataAccess.JsonRecuperarPreguntas;
import com.ralmerix.tipstergame.quizModule.views.QuizFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends PremiosBase {

    @Test
    public void quizConComodinAcreditaAciertosPorPremio() throws Exception {
        // The coins sound MediaPlayer.create(context, R.raw.monedas) plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ralmerix.tipstergame/"
                + R.raw.monedas), new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = abrirMain("quiz@tipster.example").get();
        String uid = Usuario.getInstance().getUid();
        main.findViewById(R.id.iv_Quiz).performClick();
        idle();
        QuizFragment quiz = dialogo(main);
        TextView texto = vista(quiz, R.id.txtPregunta1);
        // The question text is filled only once the questions are loaded, so non-empty text marks
        // the dialog as ready.
        esperar(() -> texto.getText().length() > 0);
        Pregunta primera = (Pregunta) campo(quiz, "itemPreguntaActual");
        // The expected text comes from the string named quiz_question_tipo plus the question type
        // (type 1 uses quiz_question_tipo1), formatted with the two team names.
        assertEquals(main.getString(main.getResources().getIdentifier("quiz_question_tipo" + primera.getTipoPregunta(),
                "string", main.getPackageName()), primera.getNombreLocal(), primera.getNombreVisitante()), texto.getText());

        // The first question is answered correctly: one hit so far.
        responder(quiz, true);
        // El comodín (anuncio visto) salta la segunda pregunta sin contarla
        vista(quiz, R.id.iv_QuizComodin).performClick();
        idle();
        // The wildcard disappears after use.
        assertEquals(View.INVISIBLE, vista(quiz, R.id.iv_QuizComodin).getVisibility());
        // The counter stays at 2 while the current question jumps from index 1 to index 2, so the
        // skipped question is neither shown nor counted.
        assertEquals("2", ((TextView) vista(quiz, R.id.tv_quiz_numero_pregunta)).getText().toString());
        assertEquals(((List<?>) campo(quiz, "listaPreguntas")).get(2), campo(quiz, "itemPreguntaActual"));
        // A right answer on the third stored question and a wrong one on the fourth make two hits
        // in total.
        responder(quiz, true);
        responder(quiz, false);

        // Two hits at 10 coins each give the 20 shown in the result.
        assertEquals("20", ((TextView) vista(quiz, R.id.tv_quiz_resultado_valor)).getText().toString());
        assertEquals("Has acertado 2 preguntas", ((TextView) vista(quiz, R.id.tv_quiz_resultado_resumen)).getText().toString());
        vista(quiz, R.id.btnQuizContinuar).performClick();
        // ultimaFechaPregunta is written when Continue saves the quiz, so its presence marks the
        // save as done; idle then lets the main screen refresh.
        esperar(() -> doc("usuario", uid).getString("ultimaFechaPregunta") != null);
        idle();
        DocumentSnapshot usuario = doc("usuario", uid);
        // 1020 is a starting balance of 1000 plus 20. Experience rises by one per hit, and
        // quizAcertados stays 0 because two hits are not a won quiz.
        assertEquals(1020.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(2L, (long) usuario.getLong("experiencia"));
        assertEquals(0L, (long) usuario.getLong("quizAcertados"));
        assertEquals(QuizUtils.formatoDinero(1020.0), ((TextView) main.findViewById(R.id.tvMonedas)).getText().toString());
        // Once the quiz is saved, its icon is hidden and the dialog tagged "dialog" is gone.
        assertEquals(View.GONE, main.findViewById(R.id.iv_Quiz).getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(2, alarmaEnTresHoras());
        // Nothing remains subscribed to AltaRewardQuizEvent once the quiz has ended.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(AltaRewardQuizEvent.class));
    }

    @Test
    public void quizRecreadoPorElFrameworkSeCierraYSeGuarda() {
        MainActivity main = abrirMain("recrearquiz@tipster.example").get();
        String uid = Usuario.getInstance().getUid();
        // Como al recrear la actividad: el diálogo sale de su constructor sin argumentos
        QuizFragment quiz = (QuizFragment) main.getSupportFragmentManager().getFragmentFactory()
                .instantiate(main.getClassLoader(), QuizFragment.class.getName());
        quiz.show(main.getSupportFragmentManager(), "dialog");
        idle();
        TextView texto = vista(quiz, R.id.txtPregunta1);
        esperar(() -> texto.getText().length() > 0);
        // Closing the rebuilt dialog must still save the quiz date and hide the quiz icon.
        vista(quiz, R.id.iv_close).performClick();
        esperar(() -> doc("usuario", uid).getString("ultimaFechaPregunta") != null);
        assertEquals(View.GONE, main.findViewById(R.id.iv_Quiz).getVisibility());
    }

    @Test
    public void comodinSinPreguntasCargadasNoHaceNada() {
        MainActivity main = abrirMain("sinred@tipster.example").get();
        // With no active network, the wildcard is pressed while no question has been loaded.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.iv_Quiz).performClick();
        idle();
        QuizFragment quiz = dialogo(main);
        vista(quiz, R.id.iv_QuizComodin).performClick();
        idle();
        // The wildcard stays visible, so pressing it with nothing loaded does not use it up.
        assertEquals(View.VISIBLE, vista(quiz, R.id.iv_QuizComodin).getVisibility());
    }

    @Test
    public void preguntaSinTipoNoCortaLaListaYUnaIlegibleLaDejaVacia() throws Exception {
        // A well-formed question; each variant below differs from it in a single field.
        String buena = "{\"tipoPregunta\": 1, \"nombreLocal\": \"Betis\", \"nombreVisitante\": \"Sevilla\", "
                + "\"respuestaA\": \"0\", \"respuestaB\": \"1\", \"respuestaC\": \"2\", \"respuestaCorrecta\": \"A\"}";
        String sinTipo = buena.replace("\"tipoPregunta\": 1", "\"tipoPregunta\": null");
        // parseJSONdata takes the array wrapped in one extra leading and trailing character, here
        // parentheses.
        List<Pregunta> leidas = JsonRecuperarPreguntas.parseJSONdata("([" + sinTipo + ", " + buena + "])");
        assertEquals(2, leidas.size());
        // A null type stays null and does not drop the question, whose other fields are still
        // read.
        assertNull(leidas.get(0).getTipoPregunta());
        assertEquals("Betis", leidas.get(0).getNombreLocal());
        assertEquals(1, (int) leidas.get(1).getTipoPregunta());
        // A la segunda le falta respuestaC: no queda ninguna
        String sinRespuesta = buena.replace(", \"respuestaC\": \"2\"", "");
        // Unlike a null type, a missing respuestaC empties the whole result, including the good
        // question parsed before it.
        assertTrue(JsonRecuperarPreguntas.parseJSONdata("([" + buena + ", " + sinRespuesta + "])").isEmpty());
    }

    @Test
    public void respuestaSinPrimerCaracterYTipoFueraDeRangoMuestraError() throws Exception {
        // Type 7 is outside the types the quiz can display, and respuestaC holds the text "null".
        String json = "[{\"tipoPregunta\": 7, \"nombreLocal\": \"Betis\", \"nombreVisitante\": \"Sevilla\", "
                + "\"respuestaA\": \"1\", \"respuestaB\": \"X\", \"respuestaC\": \"null\", \"respuestaCorrecta\": \"B\"}]";
        List<Pregunta> leidas = JsonRecuperarPreguntas.parseJSONdata("(" + json + ")");
        assertEquals(1, leidas.size());
        Pregunta p = leidas.get(0);
        // The text "null" in respuestaC comes back as a Java null, while "1" and "X" stay as text.
        assertEquals(Arrays.asList(7, "Betis", "Sevilla", "1", "X", null, "B"), Arrays.asList(p.getTipoPregunta(),
                p.getNombreLocal(), p.getNombreVisitante(), p.getRespuestaA(), p.getRespuestaB(), p.getRespuestaC(),
                p.getRespuestaCorrecta()));
        // Sin el carácter inicial se pierde el '[': ninguna pregunta; vacía: null
        assertTrue(JsonRecuperarPreguntas.parseJSONdata(json).isEmpty());
        assertNull(JsonRecuperarPreguntas.parseJSONdata(""));
        // Lo que sirve el servidor del quiz: las 4 preguntas pedidas
        assertEquals(4, new QuizInteractorClass().startQuiz().size());

        // Una pregunta de tipo 7 en el quiz muestra la vista de error
        MainActivity main = abrirMain("tipo7@tipster.example").get();
        main.findViewById(R.id.iv_Quiz).performClick();
        idle();
        QuizFragment quiz = dialogo(main);
        TextView texto = vista(quiz, R.id.txtPregunta1);
        esperar(() -> texto.getText().length() > 0);
        @SuppressWarnings("unchecked")
        List<Pregunta> lista = (List<Pregunta>) campo(quiz, "listaPreguntas");
        // Putting the type-7 question second makes the question shown after answering the first
        // one impossible to display.
        lista.set(1, p);
        responder(quiz, true);
        // The error view replaces both the question layout and the Continue bar.
        assertEquals(View.VISIBLE, vista(quiz, R.id.quiz_layout_error).getVisibility());
        assertEquals(View.GONE, vista(quiz, R.id.quiz_layout_pregunta1).getVisibility());
        assertEquals(View.GONE, vista(quiz, R.id.quiz_constraint_continuar).getVisibility());
        assertEquals(main.getString(R.string.quiz_error), ((TextView) vista(quiz, R.id.tv_quiz_error)).getText().toString());
        // Cerrar el error no da premio ni oculta el quiz, y el tiempo ya no corre
        vista(quiz, R.id.iv_close).performClick();
        idle();
        // Advancing the main looper by 30 seconds lets any pending quiz timer fire, and the checks
        // below must still hold.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(AltaRewardQuizEvent.class));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_Quiz).getVisibility());
        // No ultimaFechaPregunta means the quiz was not saved, which keeps it available.
        assertNull(doc("usuario", Usuario.getInstance().getUid()).getString("ultimaFechaPregunta"));
    }

    @Test
    public void quizPuntuaAciertosLogrosYReto() {
        // jugador takes alternating field names and values: four won quizzes, level 4, experience
        // 999 and current challenge RETO2.
        String uid = jugador("aciertos@tipster.example", "quizAcertados", 4L, "nivel", 4L, "experiencia", 999L,
                "reto", "RETO2");
        // The weekly RETO2 challenge starts at 0 done of 1 needed, so one won quiz completes it.
        reto(uid, formatoFechas.fechaSemanal(), "RETO2", 0, 1);
        QuizInteractorClass quiz = new QuizInteractorClass();

        // 3 aciertos × 10, quinto quiz ganado (50), nivel 5: subida 6 × 10 y logro de nivel (50)
        quiz.addRewardQuiz(fechaMadrid(0), 3);
        idle();
        DocumentSnapshot usuario = doc("usuario", uid);
        // 1190 = 1000 + 30 for hits + 50 for the fifth won quiz + 60 for level 5 + 50 for the
        // level achievement. Experience goes 999 + 3 = 1002 and the level moves to 5.
        assertEquals(1190.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(5L, (long) usuario.getLong("quizAcertados"));
        assertEquals(1002L, (long) usuario.getLong("experiencia"));
        assertEquals(5L, (long) usuario.getLong("nivel"));
        // The won quiz completes RETO2: realizado becomes 1 and estadoReto becomes
        // ESTADO_RETO_SIN_RECLAMAR.
        assertEquals(Usuario.ESTADO_RETO_SIN_RECLAMAR.longValue(), (long) usuario.getLong("estadoReto"));
        assertEquals(1L, (long) doc("reto", uid + "-W-" + formatoFechas.fechaSemanal()).getLong("realizado"));
        Logros logros = doc("logros", uid).toObject(Logros.class);
        assertTrue(logros.isQuizGanadosLv1() && logros.isNivelAlcanzadoLv1());
        // Only the level bonus and the two achievements are logged as movements; the 30 coins for
        // hits are not.
        assertEquals(Arrays.asList("NIVEL_5=60", "nivelAlcanzadoLv1=50", "quizGanadosLv1=50"), movimientos(uid));

        // 2 aciertos: 20, sin quiz ganado ni logro; el reto ya no está en curso
        quiz.addRewardQuiz(fechaMadrid(0), 2);
        idle();
        usuario = doc("usuario", uid);
        // 1190 + 20 for two hits. With no quiz won, quizAcertados, realizado and the three
        // movements are unchanged.
        assertEquals(1210.0, usuario.getDouble("monedas"), 0.001);
        assertEquals(5L, (long) usuario.getLong("quizAcertados"));
        assertEquals(1004L, (long) usuario.getLong("experiencia"));
        assertEquals(1L, (long) doc("reto", uid + "-W-" + formatoFechas.fechaSemanal()).getLong("realizado"));
        assertEquals(3, movimientos(uid).size());
    }

    /** Checks the right answer (by its tag) or a wrong one, then Continue. */
    private static void responder(QuizFragment quiz, boolean bien) throws Exception {
        Pregunta pregunta = (Pregunta) campo(quiz, "itemPreguntaActual");
        for (int id : new int[]{R.id.radio_pregunta1_respuesta1, R.id.radio_pregunta1_respuesta2, R.id.radio_pregunta1_respuesta3}) {
            RadioButton radio = vista(quiz, id);
            // Clicks the first radio whose match with the correct answer equals bien: the correct
            // one when true, the first wrong one when false.
            if (radio.getTag().equals(pregunta.getRespuestaCorrecta()) == bien) {
                radio.performClick();
                break;
            }
        }
        vista(quiz, R.id.btnQuizContinuar).performClick();
        idle();
    }
}
