/*
 * Stores a coin gift for the given date and reports the result asynchronously.
 */
package com.ralmerix.tipstergame.altaRewardModule.model;

public interface AltaRewardInteractor {

    void addReward(String fecha, Double monedas);
}
