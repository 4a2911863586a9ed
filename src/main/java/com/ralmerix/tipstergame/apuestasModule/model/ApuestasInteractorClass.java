/*
 * Turns Firestore listener callbacks into ApuestasEvent objects posted on the default EventBus.
 * subscribeToApuestas opens one listener for pendientes and one for tratadas, and the
 * subscribeToMore methods ask for the next page of each list. Each list has its own set of event
 * codes, so subscribers can tell the two lists apart only by typeEvent. unsubscribeToApuestas
 * hands the stop request to the same Firestore object.
 */
package com.ralmerix.tipstergame.apuestasModule.model;

import com.ralmerix.tipstergame.apuestasModule.events.ApuestasEvent;
import com.ralmerix.tipstergame.apuestasModule.model.dataAccess.ApuestasEventListener;
import com.ralmerix.tipstergame.apuestasModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.common.pojo.Apuesta;

import org.greenrobot.eventbus.EventBus;

public class ApuestasInteractorClass implements ApuestasInteractor{

    /**
     * A single Firestore instance serves all subscriptions, so unsubscribeToApuestas goes through
     * the same object that opened them.
     */
    private Firestore mDatabase;

    public ApuestasInteractorClass() {
        mDatabase = new Firestore();
    }

    @Override
    public void subscribeToApuestas() {
        mDatabase.subscribeToApuestasPendientes(new ApuestasEventListener() {
            @Override
            public void onChildAdded(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_ADD);
            }

            @Override
            public void onChildUpdated(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_UPDATE);
            }

            @Override
            public void onChildRemoved(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_REMOVE);
            }

            @Override
            public void onError(int resMsg) {
                // The Apuesta is null here, and resMsg carries the error's message id.
                post(ApuestasEvent.ERROR_SERVER, resMsg);
            }

            @Override
            public void onChildsFinded(int totalChild) {
                // The child count travels in the resMsg field of the event.
                post(ApuestasEvent.SUCCESS_CHILDS_FINDED, totalChild);

            }
        });

        // Mirrors the listener above but posts the TRATADAS codes, so subscribers can keep the two
        // lists apart.
        mDatabase.subscribeToApuestasTratadas(new ApuestasEventListener() {
            @Override
            public void onChildAdded(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_ADD_TRATADAS);
            }

            @Override
            public void onChildUpdated(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_UPDATE_TRATADAS);
            }

            @Override
            public void onChildRemoved(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_REMOVE_TRATADAS);
            }

            @Override
            public void onError(int resMsg) {
                post(ApuestasEvent.ERROR_SERVER_TRATADAS, resMsg);
            }

            @Override
            public void onChildsFinded(int totalChild) {
                post(ApuestasEvent.SUCCESS_CHILDS_FINDED_TRATADAS, totalChild);
            }
        });
    }

    @Override
    public void subscribeToMoreApuestasTratadas() {
        // Next-page items reuse the same add, update and remove codes as the first page, so
        // subscribers handle them the same way.
        mDatabase.subscribeNextToApuestasTratadas(new ApuestasEventListener() {
            @Override
            public void onChildAdded(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_ADD_TRATADAS);
            }

            @Override
            public void onChildUpdated(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_UPDATE_TRATADAS);
            }

            @Override
            public void onChildRemoved(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_REMOVE_TRATADAS);
            }

            @Override
            public void onError(int resMsg) {
                post(ApuestasEvent.ERROR_SERVER_TRATADAS, resMsg);
            }

            @Override
            public void onChildsFinded(int totalChild) {
                // A non-zero count is dropped; only an empty page is reported, as NOMORE with
                // resMsg 0.
                if(totalChild == 0) {
                    post(ApuestasEvent.SUCCESS_CHILD_NOMORE_TRATADAS, totalChild);
                }
            }
        });
    }

    @Override
    public void subscribeToMoreApuestasPendientes() {
        mDatabase.subscribeNextApuestasPendientes(new ApuestasEventListener() {
            @Override
            public void onChildAdded(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_ADD);
            }

            @Override
            public void onChildUpdated(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_UPDATE);
            }

            @Override
            public void onChildRemoved(Apuesta apuesta) {
                post(apuesta, ApuestasEvent.SUCCESS_REMOVE);
            }

            @Override
            public void onError(int resMsg) {
                post(ApuestasEvent.ERROR_SERVER, resMsg);
            }

            @Override
            public void onChildsFinded(int totalChild) {
                // As for tratadas: only an empty next page is reported, as SUCCESS_CHILD_NOMORE.
                if(totalChild == 0) {
                    post(ApuestasEvent.SUCCESS_CHILD_NOMORE, totalChild);
                }
            }
        });
    }

    @Override
    public void unsubscribeToApuestas() {
        mDatabase.unsuscribeToApuestas();
    }

    private void post(int typeEvent) {
        post(null, typeEvent, 0);
    }

    private void post(int typeEvent, int resMsg) {
        post(null, typeEvent, resMsg);
    }
    private void post(Apuesta apuesta, int typeEvent) {
        post(apuesta, typeEvent, 0);
    }

    /**
     * Every overload ends here. Each call builds a new event object, so one event is never reused
     * for another post.
     */
    private void post(Apuesta apuesta, int typeEvent, int resMsg) {
        ApuestasEvent mApuestaEvent = new ApuestasEvent();
        mApuestaEvent.setApuesta(apuesta);
        mApuestaEvent.setTypeEvent(typeEvent);
        mApuestaEvent.setResMsg(resMsg);
        EventBus.getDefault().post(mApuestaEvent);
    }

}
