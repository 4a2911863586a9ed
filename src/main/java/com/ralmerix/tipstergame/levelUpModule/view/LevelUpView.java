/*
 * Level-up view interface; it declares no methods for a presenter to call.
 */
package com.ralmerix.tipstergame.levelUpModule.view;

public interface LevelUpView {
}
