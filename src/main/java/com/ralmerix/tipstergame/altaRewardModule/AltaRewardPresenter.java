/*
 * Contract between the reward dialog, its presenter and event delivery for gift requests.
 */
package com.ralmerix.tipstergame.altaRewardModule;

import com.ralmerix.tipstergame.altaRewardModule.events.AltaRewardEvent;

public interface AltaRewardPresenter {

    void onShow();
    void onDestroy();

    void onEventListener(AltaRewardEvent event);

    void addReward(boolean doblar);
}
