/*
 * Model-side entry point that stores a new bet asynchronously.
 */
package com.ralmerix.tipstergame.altaApuestaModule.model;

import com.ralmerix.tipstergame.common.pojo.Apuesta;

public interface AltaApuestaInteractor {
    void addApuesta(Apuesta apuesta);
}
