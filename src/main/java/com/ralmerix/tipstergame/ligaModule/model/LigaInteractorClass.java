/*
 * Runs league and standings operations through the Firestore data-access class. It turns each
 * callback into a LigaEvent posted on the default EventBus, so callers get results only through
 * bus subscribers. League create, join, leave and lookup are one-time requests.
 * subscribeToClasificacion attaches live listeners for weekly, monthly and lifetime standings,
 * keyed by start dates from the device clock. unsubscribeToClasificacion removes them. The post
 * overloads fill unused event fields with null or 0.
 */
package com.ralmerix.tipstergame.ligaModule.model;

import com.ralmerix.tipstergame.clasificacionModule.model.dataAccess.ClasificacionEventListener;
import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Liga;
import com.ralmerix.tipstergame.ligaModule.callbacks.LigaErrorEventCallback;
import com.ralmerix.tipstergame.ligaModule.events.LigaEvent;
import com.ralmerix.tipstergame.ligaModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.ligaModule.model.dataAccess.LigaEventListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LigaInteractorClass implements LigaInteractor {

    /**
     * The listeners attached through this instance are also removed through it, so subscribe and
     * unsubscribe must run on the same interactor.
     */
    private Firestore mDatabase;

    public LigaInteractorClass() {

        mDatabase = new Firestore();

    }

    @Override
    public void crearLiga() {
        mDatabase.crearLiga(new LigaErrorEventCallback() {
            @Override
            public void onSuccess(Liga liga) {
                post(liga, null, LigaEvent.SUCCESS_ADD, 0);
            }

            // Only the overload that carries a Liga posts an event; a success without a league
            // sends nothing.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int typeEvent, int resMsg) {

                // The data layer picks the event type, and it is forwarded as is along with the
                // message id.
                post(typeEvent, resMsg);

            }
        });
    }

    @Override
    public void unirseLiga(String codigoLiga, String codigoAcceso) {

        mDatabase.unirseLiga(codigoLiga, codigoAcceso, new LigaErrorEventCallback() {
            @Override
            public void onSuccess(Liga liga) {
                post(liga, null, LigaEvent.SUCCESS_JOIN, 0);
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int typeEvent, int resMsg) {

                post(typeEvent, resMsg);

            }
        });
    }

    @Override
    public void abandonarLiga() {
        mDatabase.abandonarLiga(new BasicErrorEventCallback() {
            @Override
            public void onSuccess() {
                // A successful leave posts no league; the presenter then removes the standings
                // listeners.
                post(LigaEvent.SUCCESS_LEAVE);
            }

            @Override
            public void onError(int typeEvent, int resMsg) {

                post(typeEvent, resMsg);

            }
        });
    }


    @Override
    public void consultarLiga(String idLiga) {
        mDatabase.consultaLiga(idLiga, new LigaEventListener() {
            @Override
            public void onLigaFinded(Liga liga) {
                post(liga, null, LigaEvent.SUCCESS_FIND, 0);
            }

            @Override
            public void onError(int error) {

            }
        });
    }

    @Override
    public void subscribeToClasificacion(String tipo,String idLiga) {


        // Current date and time in the device's default time zone; the week and month keys below
        // are derived from it.
        Calendar calendar = Calendar.getInstance();
        // Date keys are formatted as year, month and day digits with no separators.
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date date = calendar.getTime();
        // Move back to the Monday of the current week
        if(date.getDay() != 0){
            // Date.getDay counts Sunday as 0, so Monday to Saturday step back getDay()-1 days. A
            // Wednesday (3) steps back 2 days to Monday.
            calendar.add(Calendar.DATE,-(date.getDay()-1));

        }else{
            // A Sunday (0) steps back 6 days to the Monday before it, so the week runs Monday to
            // Sunday.
            calendar.add(Calendar.DATE,-6);
        }

        Calendar calendarMonthly = Calendar.getInstance();
        // Moves the date to the first of the current month; on the 17th, for example, the key
        // becomes that month's 1st.
        calendarMonthly.set(Calendar.DAY_OF_MONTH, 1);

        // Each of the three listeners tags its callbacks with its own period's codes. onError
        // passes the error code as resMsg, and onChildsFinded passes the count as resMsg.
        ClasificacionEventListener listenerWeekly = new ClasificacionEventListener() {
            @Override
            public void onChildAdded(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.C_SUCCESS_ADD);
            }

            @Override
            public void onChildUpdated(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_UPDATE);
            }

            @Override
            public void onChildRemoved(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_REMOVE);
            }

            @Override
            public void onClasificacionFinded(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_FINDED);
            }

            @Override
            public void onError(int error) {
                post(LigaEvent.ERROR_SERVER, error);
            }

            @Override
            public void onChildsFinded(int count) {
                post(LigaEvent.SUCCESS_CHILDS_FINDED,count);
            }
        };

        ClasificacionEventListener listenerMonthly = new ClasificacionEventListener() {
            @Override
            public void onChildAdded(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_ADD_MONTHLY);
            }

            @Override
            public void onChildUpdated(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_UPDATE_MONTHLY);
            }

            @Override
            public void onChildRemoved(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_REMOVE_MONTHLY);
            }

            @Override
            public void onClasificacionFinded(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_FINDED_MONTHLY);
            }

            @Override
            public void onError(int error) {
                post(LigaEvent.ERROR_SERVER_MONTHLY, error);
            }

            @Override
            public void onChildsFinded(int count) {
                post(LigaEvent.SUCCESS_CHILDS_FINDED_MONTHLY,count);
            }
        };

        ClasificacionEventListener listenerLifetime = new ClasificacionEventListener() {
            @Override
            public void onChildAdded(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_ADD_LIFETIME);
            }

            @Override
            public void onChildUpdated(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_UPDATE_LIFETIME);
            }

            @Override
            public void onChildRemoved(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_REMOVE_LIFETIME);
            }

            @Override
            public void onClasificacionFinded(Clasificacion clasificacion) {
                post(clasificacion, LigaEvent.SUCCESS_FINDED_LIFETIME);
            }

            @Override
            public void onChildsFinded(int count) {
                post(LigaEvent.SUCCESS_CHILDS_FINDED_LIFETIME,count);
            }

            @Override
            public void onError(int error) {
                post(LigaEvent.ERROR_SERVER_LIFETIME, error);
            }
        };

        // League-wide standings for the three periods. The lifetime subscription also receives the
        // month-start key.
        mDatabase.subscribeToWeeklyClasificacion(df.format(calendar.getTime()), listenerWeekly,tipo,idLiga);
        mDatabase.subscribeToMonthlyClasificacion(df.format(calendarMonthly.getTime()), listenerMonthly,tipo,idLiga);
        mDatabase.subscribeToLifetimeClasificacion(df.format(calendarMonthly.getTime()), listenerLifetime,tipo,idLiga);

        // The same listener objects also receive the user's own standings, so both streams arrive
        // as the same event codes. The lifetime one takes no date key.
        mDatabase.subscribeMyMonthlyClasificacion(df.format(calendarMonthly.getTime()), listenerMonthly);
        mDatabase.subscribeMyWeeklyClasificacion(df.format(calendar.getTime()), listenerWeekly);
        mDatabase.subscribeMyLifetimeClasificacion(listenerLifetime);
    }

    @Override
    public void unsubscribeToClasificacion() {
        // Removes both the league-wide and the user's own standings listeners.
        mDatabase.unsuscribeToClasificacion();
        mDatabase.unsuscribeMyClasificacion();
    }

    /**
     * Builds the event from all four fields and posts it on the default bus, which is the one the
     * presenter registers with.
     */
    private void post(Liga liga, Clasificacion clasificacion,int typeEvent, int resMsg) {
        LigaEvent event = new LigaEvent();
        event.setLiga(liga);
        event.setClasificacion(clasificacion);
        event.setTypeEvent(typeEvent);
        event.setResMsg(resMsg);
        EventBus.getDefault().post(event);
    }

    /**
     * For results with no payload, such as SUCCESS_LEAVE.
     */
    private void post(int typeEvent) {
        post(null, null, typeEvent,0);
    }

    /**
     * For errors and counts, whose int travels in resMsg.
     */
    private void post(int typeEvent, int resMsg) {
        post(null, null, typeEvent, resMsg);
    }

    /**
     * For standings changes, which carry only a Clasificacion.
     */
    private void post(Clasificacion clasificacion,int typeEvent) {
        post(null, clasificacion, typeEvent,0);
    }
}
