/*
 * Callback for the achievements query: the loaded achievements, or a string resource id for an
 * error.
 */
package com.ralmerix.tipstergame.logrosModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Logros;

public interface LogrosEventListener {
    public void onLogroFinded(Logros logros);
    public void onError(int msgResId);
}
