/*
 * Starts, pages and stops the subscriptions to the pendientes and tratadas Apuesta lists.
 */
package com.ralmerix.tipstergame.apuestasModule.model;

public interface ApuestasInteractor {

    void subscribeToApuestas();
    void subscribeToMoreApuestasTratadas();
    void subscribeToMoreApuestasPendientes();
    void unsubscribeToApuestas();

}
