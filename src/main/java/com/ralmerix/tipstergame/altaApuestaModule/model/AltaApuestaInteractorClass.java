/*
 * Stores a bet through the Firestore data-access class and reports the outcome as an
 * AltaApuestaEvent on the default EventBus, where the presenter's subscriber receives it. Success
 * is posted as type 0 with resMsg 0. Failures carry the data layer's code and string resource
 * unchanged.
 */
package com.ralmerix.tipstergame.altaApuestaModule.model;

import com.ralmerix.tipstergame.altaApuestaModule.events.AltaApuestaEvent;
import com.ralmerix.tipstergame.altaApuestaModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.pojo.Apuesta;
import com.ralmerix.tipstergame.retoModule.events.RetoEvent;

import org.greenrobot.eventbus.EventBus;

public class AltaApuestaInteractorClass implements AltaApuestaInteractor {
    private Firestore mDatabase = new Firestore();

    @Override
    public void addApuesta(final Apuesta apuesta) {
        mDatabase.altaApuesta(apuesta, new BasicErrorEventCallback() {
            @Override
            public void onSuccess() {
                post(0);
            }

            @Override
            public void onError(int typeError, int resMsg) {
                post(typeError,resMsg);
            }
        });
    }

    /**
     * Shorthand for success events, which need no message resource, so resMsg defaults to 0.
     */
    private void post(int typeEvent){
        post(typeEvent,0);
    }
    private void post(int typeEvent, int resMsg){
        AltaApuestaEvent event = new AltaApuestaEvent();
        event.setTypeEvent(typeEvent);
        event.setResMsg(resMsg);
        EventBus.getDefault().post(event);
    }
    private void postReto(int typeEvent) {
        postReto(typeEvent,0);
    }
    /**
     * Same shape as post, but it builds a RetoEvent, so it reaches subscribers of that type
     * instead.
     */
    private void postReto(int typeEvent, int resMsg) {
        RetoEvent event = new RetoEvent();
        event.setTypeEvent(typeEvent);
        event.setResMsg(resMsg);
        EventBus.getDefault().post(event);
    }
}
