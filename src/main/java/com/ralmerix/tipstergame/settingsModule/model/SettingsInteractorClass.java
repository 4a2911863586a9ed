/*
 * Forwards a username change to the Firestore data-access class and turns its callback into a
 * SettingsEvent on the default EventBus. Success becomes type 0; an error keeps the error type and
 * message it was given. The presenter subscribed to that bus turns the event into feedback in the
 * view.
 */
package com.ralmerix.tipstergame.settingsModule.model;

import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.settingsModule.events.SettingsEvent;
import com.ralmerix.tipstergame.settingsModule.model.dataAccess.Firestore;

import org.greenrobot.eventbus.EventBus;

public class SettingsInteractorClass implements SettingsInteractor {

    private Firestore mDatabase;

    public SettingsInteractorClass() {
        mDatabase = new Firestore();
    }

    @Override
    public void modifyUsername(String newUsername) {
        mDatabase.modificarUsername(newUsername, new BasicErrorEventCallback() {
            @Override
            public void onSuccess() {
                SettingsInteractorClass.this.post(0);
            }

            @Override
            public void onError(int tipoError, int resMsg) {
                SettingsInteractorClass.this.post(tipoError,resMsg);
            }
        });
    }

    /**
     * Success events carry message id 0, because the subscriber reads the message only for error
     * type 200.
     */
    private void post(int tipoEvento) {
        post(tipoEvento,0);
    }

    private void post(int tipoEvento, int resMsg) {
        SettingsEvent settingsEvent = new SettingsEvent();
        settingsEvent.setTypeEvent(tipoEvento);
        settingsEvent.setResMsg(resMsg);
        EventBus.getDefault().post(settingsEvent);
    }
}
