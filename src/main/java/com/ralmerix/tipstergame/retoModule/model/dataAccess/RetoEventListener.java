/*
 * Callback for a challenge lookup: the found Reto, or a string resource error.
 */
package com.ralmerix.tipstergame.retoModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Reto;

public interface RetoEventListener {
    void onRetoFinded(Reto reto);
    void onRetoNotFinded(int resMsg);
}
