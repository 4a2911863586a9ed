/*
 * Callbacks that update the main screen: progress, pending and settled bets, upcoming and
 * per-competition matches, standings, dialogs, coins, level, rewards, quizzes and challenges. Most
 * item types have add, update and remove calls, paired with enable calls that take a count and
 * error calls.
 */
package com.ralmerix.tipstergame.mainModule.view;

import android.widget.TextView;

import com.ralmerix.tipstergame.altaApuestaModule.view.AltaApuestaFragment;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.Partido;

import java.util.Map;

public interface MainView {




    void showProgress();

    void hideProgress();

    void add (Apuesta apuesta);

    void addCompeticion(Partido partido);
    void updateCompeticion(Partido partido);
    void removeCompeticion(Partido partido);

    void addTratadas(Apuesta apuesta);

    void update(Apuesta apuesta);

    void updateTratadas(Apuesta apuesta);

    /**
     * The same tipoClasificacion string also names the list in onShowErrorClasificacion.
     */
    void enable(String tipoClasificacion,int size);

    void remove(Apuesta apuesta);

    void removeTratadas(Apuesta apuesta);

    void onShowErrorPartidos();
    void onShowErrorPartidosCompeticion();

    /**
     * The player could not be read or created; resMsg is the message's string resource id.
     */
    void onShowErrorUsuario(int resMsg);

    void onShowErrorApuestasTratadas();

    void onShowErrorApuestasPendiente();

    void disableNextApuestasTratadas();

    void disableNextApuestasPendiente();

    void enableApuestas(int n);

    void enableApuestasTratadas(int n);

    void add(Partido partido);

    void update(Partido partido);

    void remove(Partido partido);
    void add(Clasificacion clasificacion);

    void update(Clasificacion clasificacion);

    void remove(Clasificacion clasificacion);

    void enablePartidos(int n);

    void enablePartidosCompeticion(int n);

    void onShowErrorClasificacion(String tipoClasificacion);

    /**
     * Takes the bet's parameters as a map plus a date TextView and returns the
     * AltaApuestaFragment.
     */
    AltaApuestaFragment mostrarDialogApuesta(Map<String, Object> parametros, TextView tvFecha);

    void mostrarLevel();

    void mostrarDialogLevelUp();

    void mostrarMonedas();

    void cargarDynamicLink();

    void removeFail();

    void mostrarNuevoRetoIcono();

    void refresh(Clasificacion clasificacion);

    void calcularTiempoReward();

    void hideAltaRewardButton();

    void mostrarRetoIcono(int n);

    void calcularTiempoQuiz();

    void hideQuizButton();

    /**
     * resMsg is a string resource id, as in onShowErrorUsuario.
     */
    void mostrarDialogErrorUnirLiga(int resMsg);

    void mostrarPartidosCompeticion(Competicion competicion);

    void ocultarPartidosCompeticion();
}
