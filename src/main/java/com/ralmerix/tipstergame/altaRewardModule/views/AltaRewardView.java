/*
 * Callbacks the reward presenter uses to update the gift dialog.
 */
package com.ralmerix.tipstergame.altaRewardModule.views;

public interface AltaRewardView {

    void disableButtons();
    void rewardAdded(long monedas);
    void showError(int resMsg);
}
