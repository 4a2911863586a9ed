/*
 * Model-side operations for leagues and live standings; unsubscribeToClasificacion undoes the
 * listeners that subscribeToClasificacion attaches.
 */
package com.ralmerix.tipstergame.ligaModule.model;

public interface LigaInteractor {

    void crearLiga();
    void unirseLiga(String codigoLiga, String codigoAcceso);
    void abandonarLiga();
    void subscribeToClasificacion(String tipo ,String idLiga);
    void unsubscribeToClasificacion();
    void consultarLiga(String idLiga);
}
