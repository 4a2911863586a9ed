/*
 * Bridges the Firestore statistics listener to the default EventBus. suscribeToEstadisticas
 * registers a listener whose callbacks become ClasificacionEvent posts, and
 * unsuscribeToEstadisticas detaches it. A found record goes out as SUCCESS_FINDED_LIFETIME
 * carrying the Clasificacion. An error goes out as ERROR_SERVER_LIFETIME with the error code in
 * resMsg and no Clasificacion.
 */
package com.ralmerix.tipstergame.estadisticasModule.model;

import com.ralmerix.tipstergame.clasificacionModule.events.ClasificacionEvent;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.estadisticasModule.model.dataAccess.EstadisticasEventListener;
import com.ralmerix.tipstergame.estadisticasModule.model.dataAccess.Firestore;

import org.greenrobot.eventbus.EventBus;

public class EstadisticasInteractorClass implements EstadisticasInteractor {

    /**
     * One Firestore per interactor, created in the constructor, so the subscribe and unsubscribe
     * calls act on the same registration.
     */
    private Firestore mDatabase;

    public EstadisticasInteractorClass() {
        mDatabase = new Firestore();
    }

    @Override
    public void suscribeToEstadisticas() {
        mDatabase.subscribeToEstadisticas(new EstadisticasEventListener() {
            @Override
            public void onEstadisticasFinded(Clasificacion clasificacion) {
                post(clasificacion, ClasificacionEvent.SUCCESS_FINDED_LIFETIME);
            }

            @Override
            public void onError(int error) {
                post(ClasificacionEvent.ERROR_SERVER_LIFETIME, error);
            }
        });
    }

    @Override
    public void unsuscribeToEstadisticas() {
        mDatabase.unsuscribeToEstadisticas();
    }

    /**
     * The shorter overloads fill the missing parts with null and 0, then delegate to the
     * four-argument post that builds and sends the event.
     */
    private void post(int typeEvent){
        post(null, typeEvent, 0);
    }

    private void post(int typeEvent, int resMsg){
        post(null, typeEvent, resMsg);
    }

    private void post(Clasificacion clasificacion, int typeEvent){
        post(clasificacion, typeEvent, 0);
    }
    private void post(Clasificacion clasificacion, int typeEvent, int resMsg){
        ClasificacionEvent clasificacionEvent = new ClasificacionEvent();
        clasificacionEvent.setClasificacion(clasificacion);
        clasificacionEvent.setTypeEvent(typeEvent);
        clasificacionEvent.setResMsg(resMsg);
        EventBus.getDefault().post(clasificacionEvent);
    }
}
