/*
 * Contract for starting and stopping the live statistics subscription.
 */
package com.ralmerix.tipstergame.estadisticasModule.model;

public interface EstadisticasInteractor {
    void suscribeToEstadisticas();
    void unsuscribeToEstadisticas();
}
