/*
 * Turns Firestore ranking updates into EventBus events. subscribeToClasificacion computes the
 * start of the current week and the start of the current month as yyyyMMdd strings and builds one
 * callback adapter per period. It hands the adapters to the Firestore object for the ranking
 * queries and for the current user's own documents. Each adapter maps a callback to a
 * ClasificacionEvent code and sends it through post. unsubscribeToClasificacion detaches both
 * groups of registrations kept in that same Firestore instance.
 */
package com.ralmerix.tipstergame.clasificacionModule.model;

import com.ralmerix.tipstergame.clasificacionModule.events.ClasificacionEvent;
import com.ralmerix.tipstergame.clasificacionModule.model.dataAccess.ClasificacionEventListener;
import com.ralmerix.tipstergame.clasificacionModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import static com.ralmerix.tipstergame.clasificacionModule.events.ClasificacionEvent.*;

public class ClasificacionInteractorClass implements ClasificacionInteractor {
    /**
     * One Firestore wrapper per interactor keeps the registrations, so unsubscribe must go through
     * the instance that subscribed.
     */
    private Firestore mDatabase;

    public ClasificacionInteractorClass() {
        mDatabase = new Firestore();
    }

    @Override
    public void subscribeToClasificacion(String orden, String idLigaAmigo) {
        // semana starts at the current time and is moved back to Monday; the yyyyMMdd format drops
        // the time of day.
        Calendar semana = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");

        // Retrocede al lunes de la semana actual
        Date date = semana.getTime();
        // Date.getDay gives 0 for Sunday through 6 for Saturday. Wednesday (3) moves back 3-1=2
        // days and Monday (1) moves back 0 days. Sunday moves back 6 days, so the week runs Monday
        // to Sunday.
        if (date.getDay() != 0)
            semana.add(Calendar.DAY_OF_MONTH, -(date.getDay() - 1));
        else
            semana.add(Calendar.DAY_OF_MONTH, -6);
        // First day of the current month; this string is also passed to the lifetime query and to
        // the user's monthly document.
        Calendar primerDiaMes = Calendar.getInstance();
        primerDiaMes.set(Calendar.DAY_OF_MONTH, 1);

        // Weekly adapter: ranking changes and the user's own weekly document both arrive here.
        // Count and error events carry their number in resMsg with no Clasificacion.
        ClasificacionEventListener listenerWeekly = new ClasificacionEventListener() {
            @Override
            public void onChildAdded(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_ADD);
            }

            @Override
            public void onChildUpdated(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_UPDATE);
            }

            @Override
            public void onChildRemoved(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_REMOVE);
            }

            @Override
            public void onClasificacionFinded(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_FINDED);
            }

            @Override
            public void onError(int resMsg) {
                post(ERROR_SERVER, resMsg);
            }

            @Override
            public void onChildsFinded(int cantidad) {
                post(SUCCESS_CHILDS_FINDED, cantidad);
            }


        };
        // Monthly adapter, shared by the monthly ranking query and the user's monthly document;
        // the document listener only calls onClasificacionFinded or onError.
        ClasificacionEventListener listenerMensual = new ClasificacionEventListener() {
            @Override
            public void onChildAdded(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_ADD_MONTHLY);
            }

            @Override
            public void onChildUpdated(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_UPDATE_MONTHLY);
            }

            @Override
            public void onChildRemoved(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_REMOVE_MONTHLY);
            }

            @Override
            public void onClasificacionFinded(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_FINDED_MONTHLY);
            }

            @Override
            public void onChildsFinded(int cantidad) {
                post(SUCCESS_CHILDS_FINDED_MONTHLY, cantidad);
            }

            @Override
            public void onError(int resMsg) {
                post(ERROR_SERVER_MONTHLY, resMsg);
            }
        };
        // Lifetime adapter, with the same mapping but using the _LIFETIME codes.
        ClasificacionEventListener listenerLifetime = new ClasificacionEventListener() {
            @Override
            public void onChildAdded(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_ADD_LIFETIME);
            }

            @Override
            public void onChildUpdated(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_UPDATE_LIFETIME);
            }

            @Override
            public void onChildRemoved(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_REMOVE_LIFETIME);
            }

            @Override
            public void onClasificacionFinded(Clasificacion clasificacion) {
                post(clasificacion, SUCCESS_FINDED_LIFETIME);
            }

            @Override
            public void onChildsFinded(int cantidad) {
                post(SUCCESS_CHILDS_FINDED_LIFETIME, cantidad);
            }

            @Override
            public void onError(int resMsg) {
                post(ERROR_SERVER_LIFETIME, resMsg);
            }
        };

        // The ranking queries are registered first, then the user's own documents. The weekly and
        // monthly pairs get the same date strings, so the user's entry belongs to the period being
        // ranked.
        mDatabase.subscribeToWeeklyClasificacion(df.format(semana.getTime()), listenerWeekly, orden, idLigaAmigo);
        mDatabase.subscribeToMonthlyClasificacion(df.format(primerDiaMes.getTime()), listenerMensual, orden, idLigaAmigo);
        mDatabase.subscribeToLifetimeClasificacion(df.format(primerDiaMes.getTime()), listenerLifetime, orden, idLigaAmigo);
        mDatabase.subscribeMyMonthlyClasificacion(df.format(primerDiaMes.getTime()), listenerMensual);
        mDatabase.subscribeMyWeeklyClasificacion(df.format(semana.getTime()), listenerWeekly);
        mDatabase.subscribeMyLifetimeClasificacion(listenerLifetime);
    }

    @Override
    public void unsubscribeToClasificacion() {
        // Detaches the ranking query registrations first, then the user's document registrations.
        mDatabase.unsuscribeToClasificacion();
        mDatabase.unsuscribeMyClasificacion();
    }


    private void post(int typeEvent) {
        post(null, typeEvent, 0);
    }

    /**
     * Used for errors and counts. msg is a string resource id for ERROR_* types and a document
     * count for SUCCESS_CHILDS_* types, and clasificacion stays null.
     */
    private void post(int typeEvent, int msg) {
        post(null, typeEvent, msg);
    }

    private void post(Clasificacion clasificacion, int typeEvent) {
        post(clasificacion, typeEvent, 0);
    }

    /**
     * Builds a new event for each call and posts it on the default EventBus.
     */
    private void post(Clasificacion clasificacion, int typeEvent, int msg) {
        ClasificacionEvent event = new ClasificacionEvent();
        event.setClasificacion(clasificacion);
        event.setTypeEvent(typeEvent);
        event.setResMsg(msg);
        EventBus.getDefault().post(event);
    }
}
