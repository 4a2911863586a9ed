/*
 * Contract for the league screen's presenter: lifecycle hooks, a handler for LigaEvent results,
 * and league create, join, leave, lookup, standings and share requests.
 */
package com.ralmerix.tipstergame.ligaModule;

import com.ralmerix.tipstergame.ligaModule.events.LigaEvent;

public interface LigaPresenter {

    void onCreate();
    void onDestroy();
    void onPause();
    void onEventListener(LigaEvent event);
    void crearLiga();
    void unirseLiga(String codigoLiga, String codigoAcceso);
    void abandonarLiga();
    void buscarClasificacion(String idLiga);
    void consultarLiga(String idLiga);
    void compartirLiga(String codLiga, String codigoAcceso);
}
