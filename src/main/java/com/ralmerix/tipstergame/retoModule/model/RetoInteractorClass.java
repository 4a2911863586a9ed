/*
 * Turns challenge data-access callbacks into RetoEvent posts on the default EventBus, where the
 * presenter receives them. Each operation calls Firestore asynchronously and posts a typed event
 * when the answer arrives: 0 when the current week is found, 1 when the previous week is found, 2
 * when a challenge is created or claimed, and 100 for an error with a string resource id.
 */
package com.ralmerix.tipstergame.retoModule.model;

import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.formatoFechas;
import com.ralmerix.tipstergame.common.pojo.Reto;
import com.ralmerix.tipstergame.retoModule.events.RetoEvent;
import com.ralmerix.tipstergame.retoModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.retoModule.model.dataAccess.RetoEventListener;

import org.greenrobot.eventbus.EventBus;

public class RetoInteractorClass implements RetoInteractor {

    private Firestore mDatabase = new Firestore();

    @Override
    public void consultaReto() {
        // The two weekly queries run independently, so the type 0 and type 1 events can arrive in
        // either order.
        mDatabase.consultaReto(formatoFechas.fechaSemanal(), "-W-", new RetoEventListener() {
            @Override
            public void onRetoFinded(Reto reto) {
                post(reto, 0, 0);
            }

            @Override
            public void onRetoNotFinded(int resMsg) {
                // A missing current challenge posts an error event carrying the resource id from
                // the data layer.
                post(null, 100, resMsg);
            }
        });

        //Consulta Reto anterior
        mDatabase.consultaReto(formatoFechas.fechaSemanalAnterior(), "-W-", new RetoEventListener() {
            @Override
            public void onRetoFinded(Reto reto) {
                post(reto, 1, 0);
            }

            // A missing previous-week challenge posts nothing, so the view just never gets a type
            // 1 event.
            @Override
            public void onRetoNotFinded(int resMsg) {

            }
        });
    }

    @Override
    public void crearRetoIfNecessary() {
        mDatabase.consultaReto(formatoFechas.fechaSemanal(), "-W-", new RetoEventListener() {
            @Override
            public void onRetoFinded(Reto reto) {
                //No hacemos nada si ya existe un reto para esta fecha
            }

            @Override
            public void onRetoNotFinded(int resMsg) {
                //Creamos el reto
                mDatabase.crearReto(new BasicErrorEventCallback() {
                    @Override
                    public void onSuccess() {
                        // Creation posts type 2, the same code a successful claim uses.
                        post(null, 2, 0);
                    }

                    // A failed creation posts no event.
                    @Override
                    public void onError(int codigo, int resMsg) {
                    }
                });
            }
        });
    }

    @Override
    public void reclamarReto(String fecha) {
        //Recuperar Reto si esta completo y no ha sido reclamado.
        //Añadir Monedas
        //Actualizar Usuario.
        mDatabase.reclamarReto(fecha, new BasicErrorEventCallback() {
            @Override
            public void onSuccess() {
                post(null, 2, 0);
            }

            @Override
            public void onError(int codigo, int resMsg) {
                post(null, 100, resMsg);
            }
        });
    }

    /**
     * Builds and posts one event. reto is null except when a challenge was found.
     */
    private void post(Reto reto, int typeEvent, int resMsg) {
        RetoEvent event = new RetoEvent();
        event.setReto(reto);
        event.setTypeEvent(typeEvent);
        event.setResMsg(resMsg);
        EventBus.getDefault().post(event);
    }
}
