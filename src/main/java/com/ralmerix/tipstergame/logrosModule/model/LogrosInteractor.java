/*
 * Starts listening for the user's achievements and stops that listening.
 */
package com.ralmerix.tipstergame.logrosModule.model;

public interface LogrosInteractor {
    void consultarLogros();
    void unsuscribeLogros();
}
