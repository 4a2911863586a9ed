/*
 * Sends a gift to the Firestore data layer and turns its callback into an AltaRewardEvent on the
 * default EventBus for the presenter. Success posts type 0 with the gift's coins, and failure
 * posts the error id and message resource with zero coins.
 */
package com.ralmerix.tipstergame.altaRewardModule.model;

import com.ralmerix.tipstergame.altaRewardModule.events.AltaRewardEvent;
import com.ralmerix.tipstergame.altaRewardModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;

import org.greenrobot.eventbus.EventBus;

public class AltaRewardInteractorClass implements AltaRewardInteractor {

    private Firestore mDatabase;

    public AltaRewardInteractorClass(){
        this.mDatabase = new Firestore();
    }

    @Override
    public void addReward(String fecha, final Double monedas) {
        mDatabase.altaReward(fecha, monedas, new BasicErrorEventCallback(){
            @Override
            public void onSuccess() {
                // longValue truncates the amount, so 12.5 is reported as 12. The event carries the
                // gift only, not the achievement or level bonuses or the new balance.
                post(monedas.longValue(), 0);
            }

            @Override
            public void onError(int errorId, int resMessage) {
                post(0, errorId, resMessage);
            }
        });
    }

    private void post(long monedas,  int typeEvent){
        post(monedas, typeEvent, 0);
    }

    private void post(long monedas, int typeEvent, int msg) {
        AltaRewardEvent prEvent = new AltaRewardEvent();
        prEvent.setMonedas(monedas);
        prEvent.setTypeEvent(typeEvent);
        prEvent.setResMsg(msg);

        EventBus.getDefault().post(prEvent);
    }
}
