/*
 * Contract for the achievements screen's presenter: lifecycle hooks plus the handler for
 * achievement events.
 */
package com.ralmerix.tipstergame.logrosModule;

import com.ralmerix.tipstergame.logrosModule.events.LogrosEvent;

public interface LogrosPresenter {

    void onCreate();
    void onDestroy();
    void onEventListener(LogrosEvent event);

    void onResume();
    void onPause();
}
