/*
 * Operations the main screen's presenter asks of the model layer; each result comes back
 * asynchronously.
 */
package com.ralmerix.tipstergame.mainModule.model;

public interface MainInteractor {

    void subscribeToPartidos();
    void unsubscribeToPartidos();
    void recuperarUsuario();
    void updateTokenFCM(String tokenFCM);
    void subscribeToPartidosCompeticion(int idCompeticion);
    void unsubscribeToPartidosCompeticion();

}
