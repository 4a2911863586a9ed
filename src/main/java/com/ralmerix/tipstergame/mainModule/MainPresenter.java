/*
 * Declares what the main screen's view can ask of its presenter: lifecycle hooks, requests to load
 * or hide data and a stored tab index. It also declares one handler per event type from the main,
 * ranking, bet, challenge and league modules.
 */
package com.ralmerix.tipstergame.mainModule;

import com.ralmerix.tipstergame.apuestasModule.events.ApuestasEvent;
import com.ralmerix.tipstergame.clasificacionModule.events.ClasificacionEvent;
import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.ligaModule.events.LigaEvent;
import com.ralmerix.tipstergame.mainModule.events.MainEvent;
import com.ralmerix.tipstergame.retoModule.events.RetoEvent;

public interface MainPresenter {
    void onCreate();
    void onDestroy();
    void onPause();
    void onResume();
    void recuperarUsuario();

    void recuperarPartidosCompeticion(Competicion competicion);
    void ocultarPartidosCompeticion();

    void masApuestasTratadas();
    void masApuestasPendientes();

    void unirseLiga(String codigoLiga, String codigoAcceso);

    void borrarTokenFCM();

    int getCurrentTab();
    void setCurrentTab(int currentTab);

    /**
     * Each of the five listeners takes a single module's event class, so an implementation can
     * route each module's results on its own.
     */
    void onEventListener(MainEvent event);
    
    void onEventClasifListener(ClasificacionEvent event);
    
    void onEventApuestasListener(ApuestasEvent event);
    
    void onRetoListener(RetoEvent event);
    
    void onLigaListener(LigaEvent event);
}
