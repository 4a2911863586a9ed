/*
 * Model operations for weekly challenges: query, create if absent, and claim by date.
 */
package com.ralmerix.tipstergame.retoModule.model;

public interface RetoInteractor {
    void consultaReto();

    void crearRetoIfNecessary();

    void reclamarReto(String fecha);
}
