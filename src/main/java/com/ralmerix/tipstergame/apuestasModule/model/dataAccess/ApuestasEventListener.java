/*
 * Callbacks a bet query reports to: each added, updated or removed bet, snapshot sizes and error
 * string resources.
 */
package com.ralmerix.tipstergame.apuestasModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Apuesta;

public interface ApuestasEventListener {

    void onChildAdded(Apuesta apuesta);
    void onChildUpdated(Apuesta apuesta);
    void onChildRemoved(Apuesta apuesta);

    void onChildsFinded(int childsFinded);

    void onError(int errorStringId);
}
