/*
 * Starts and stops live ranking subscriptions, filtered by orden and an optional idLigaAmigo.
 */
package com.ralmerix.tipstergame.clasificacionModule.model;

public interface ClasificacionInteractor {
    public void subscribeToClasificacion(String orden, String idLigaAmigo);
    public void unsubscribeToClasificacion();
}
