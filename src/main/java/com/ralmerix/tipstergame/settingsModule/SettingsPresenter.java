/*
 * Contract for the settings screen: submit a username change, register and unregister with the
 * event bus, and receive result events.
 */
package com.ralmerix.tipstergame.settingsModule;

import com.ralmerix.tipstergame.settingsModule.events.SettingsEvent;

public interface SettingsPresenter {

    void modifyUsername(String username);

    void onCreate();

    void onDestroy();

    void onEventListener(SettingsEvent settingsEvent);
}
