/*
 * Model-side contract that persists a new username for the current user.
 */
package com.ralmerix.tipstergame.settingsModule.model;

public interface SettingsInteractor {

    void modifyUsername(String newUsername);

}
