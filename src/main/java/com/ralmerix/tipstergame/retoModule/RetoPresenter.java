/*
 * Presenter contract for the challenge screen: lifecycle, bus events, loading challenges, claiming
 * one by date.
 */
package com.ralmerix.tipstergame.retoModule;

import com.ralmerix.tipstergame.retoModule.events.RetoEvent;

public interface RetoPresenter {
    void onCreate();
    void onDestroy();
    void onEventListener(RetoEvent event);
    void consultaReto();
    void reclamarReto(String fecha);
}
