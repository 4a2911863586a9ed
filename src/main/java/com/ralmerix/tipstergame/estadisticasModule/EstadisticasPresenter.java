/*
 * Contract for the statistics presenter: activity lifecycle hooks plus a handler for
 * ClasificacionEvent posts.
 */
package com.ralmerix.tipstergame.estadisticasModule;

import com.ralmerix.tipstergame.clasificacionModule.events.ClasificacionEvent;

public interface EstadisticasPresenter {
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();
    void onEventListener(ClasificacionEvent event);
}
