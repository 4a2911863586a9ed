/*
 * Marker interface for the settings activity; it declares no methods.
 */
package com.ralmerix.tipstergame.settingsModule.view;

public interface SettingsView {

}
