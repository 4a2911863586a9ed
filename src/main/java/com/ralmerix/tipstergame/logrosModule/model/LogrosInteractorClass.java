/*
 * Links the achievements data source to the rest of the app through the EventBus. consultarLogros
 * registers a callback with Firestore, and each callback becomes a LogrosEvent posted on the
 * default bus. A loaded achievements object is posted with type 0 and message 0. An error is
 * posted with type 100, a null achievements object and the message resource id. unsuscribeLogros
 * passes straight through to the data source.
 */
package com.ralmerix.tipstergame.logrosModule.model;

import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.logrosModule.events.LogrosEvent;
import com.ralmerix.tipstergame.logrosModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.logrosModule.model.dataAccess.LogrosEventListener;

import org.greenrobot.eventbus.EventBus;

public class LogrosInteractorClass implements LogrosInteractor {
    private Firestore mDatabase;

    public LogrosInteractorClass() {
        mDatabase = new Firestore();
    }

    @Override
    public void consultarLogros() {
        mDatabase.consultaLogros(new LogrosEventListener() {
            @Override
            public void onLogroFinded(Logros logros) {
                // Success path: event type 0 and message 0.
                post(logros,0);
            }

            @Override
            public void onError(int msgResId) {
                // Error path: event type 100, with no achievements attached.
                post(100,msgResId);
            }
        });
    }

    @Override
    public void unsuscribeLogros () {
        mDatabase.unsuscribeLogros();
    }

    private void post (int typeEvent, int msgResId){
        post (null, typeEvent,msgResId);
    }

    private void post (Logros logros, int typeEvent) {
        post (logros, typeEvent,0);
    }

    /**
     * Every post builds a new event and sends it to the default EventBus, so every subscriber
     * registered there receives it.
     */
    private void post (Logros logros, int typeEvent, int msgResId) {
        LogrosEvent event = new LogrosEvent();
        event.setLogros(logros);
        event.setTypeEvent(typeEvent);
        event.setResMsg(msgResId);

        EventBus.getDefault().post(event);
    }
}
