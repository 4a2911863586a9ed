/*
 * Contract between the bet-entry view and its presenter: lifecycle hooks, bet submission, and the
 * handler that receives the bet result event.
 */
package com.ralmerix.tipstergame.altaApuestaModule;

import com.ralmerix.tipstergame.altaApuestaModule.events.AltaApuestaEvent;
import com.ralmerix.tipstergame.common.pojo.Apuesta;

public interface AltaApuestaPresenter {
    void onCreate();
    void onShow();
    void onDestroy();
    void altaApuesta(Apuesta apuesta, int fragmentPadre);

    void onEventListener(AltaApuestaEvent event);
}
