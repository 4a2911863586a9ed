/*
 * Bridges the Firestore data-access callbacks to the default EventBus. Each subscription hands
 * Firestore an anonymous listener whose callbacks all funnel into post, which builds a MainEvent
 * and broadcasts it. The general match stream and the per-competition stream map the same
 * callbacks to separate event codes, so subscribers can tell them apart. Every result reaches the
 * caller only as an EventBus event.
 */
package com.ralmerix.tipstergame.mainModule.model;

import com.ralmerix.tipstergame.common.pojo.Partido;
import com.ralmerix.tipstergame.mainModule.events.MainEvent;
import com.ralmerix.tipstergame.mainModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.mainModule.model.dataAccess.PartidosEventListener;
import com.ralmerix.tipstergame.mainModule.model.dataAccess.UsuarioEventListener;

import org.greenrobot.eventbus.EventBus;

public class MainInteractorClass implements MainInteractor {

    /**
     * A single Firestore instance is created per interactor, so the cached listeners and
     * registrations inside it are shared by every subscribe and unsubscribe call here.
     */
    private Firestore mDatabase;

    public MainInteractorClass(){
        mDatabase = new Firestore();
    }

    @Override
    public void subscribeToPartidos() {
        // Document changes become SUCCESS_ADD, SUCCESS_UPDATE or SUCCESS_REMOVE events carrying
        // the match. Errors carry the string resource id in resMsg.
        mDatabase.subscribeToPartidos(new PartidosEventListener() {
            @Override
            public void onChildAdded(Partido partido) {
                post(partido, MainEvent.SUCCESS_ADD);
            }

            @Override
            public void onChildUpdated(Partido partido) {
                post(partido, MainEvent.SUCCESS_UPDATE);
            }

            @Override
            public void onChildRemoved(Partido partido) {
                post(partido, MainEvent.SUCCESS_REMOVE);
            }

            @Override
            public void onError(int resMsg) {
                post(MainEvent.ERROR_SERVER, resMsg);
            }

            @Override
            public void onChildsFinded(int size) {
                // The snapshot size travels in resMsg with a null partido. For example, a 10-match
                // snapshot yields typeEvent 8 and resMsg 10.
                post(MainEvent.SUCCESS_MATCHS_FINDED, size);
            }
        });
    }

    @Override
    public void unsubscribeToPartidos(){
        mDatabase.unsuscribeToPartidos();
    }

    private void post(int typeEvent) {
        post(null, typeEvent, 0);
    }

    private void post(int typeEvent, int resMsg) {
        post(null, typeEvent, resMsg);
    }

    private void post(Partido partido, int typeEvent) {
        post(partido, typeEvent, 0);
    }

    /**
     * The shorter overloads fill in a null partido and a resMsg of 0. The event is posted on the
     * caller's thread, which here is the Firestore callback thread.
     */
    private void post(Partido partido, int typeEvent, int resMsg) {
        MainEvent mainEvent = new MainEvent();
        mainEvent.setPartido(partido);
        mainEvent.setTypeEvent(typeEvent);
        mainEvent.setResMsg(resMsg);
        // notify event
        EventBus.getDefault().post(mainEvent);

    }

    @Override
    public void recuperarUsuario() {
        // User lookups report only status codes, with no partido; an error's resource id goes in
        // resMsg.
        mDatabase.consultaUsuario(new UsuarioEventListener() {
            @Override
            public void onUsuarioFinded() {
                post(MainEvent.USER_FIND);
            }

            @Override
            public void onUsuarioLevelUp() {
                post(MainEvent.USER_LEVELUP);
            }

            @Override
            public void onError(int resError) {
                post(MainEvent.ERROR_USUARIO, resError);
            }
        });
    }

    @Override
    public void updateTokenFCM(String token) {
        mDatabase.updateTokenFCM(token);
    }

    @Override
    public void subscribeToPartidosCompeticion(int idCompeticion) {
        // This mirrors subscribeToPartidos but filters by competition and uses the
        // *_MATCHCOMPETICION codes, so both streams can be active at once without mixing.
        mDatabase.subscribeToPartidosCompeticion(new PartidosEventListener() {
            @Override
            public void onChildAdded(Partido partido) {
                post(partido, MainEvent.SUCCESS_ADD_MATCHCOMPETICION);
            }

            @Override
            public void onChildUpdated(Partido partido) {
                post(partido, MainEvent.SUCCESS_UPDATE_MATCHCOMPETICION);
            }

            @Override
            public void onChildRemoved(Partido partido) {
                post(partido, MainEvent.SUCCESS_REMOVE_MATCHCOMPETICION);
            }

            @Override
            public void onError(int resMsg) {
                post(MainEvent.ERROR_SERVER_MATCHCOMPETICION, resMsg);
            }

            @Override
            public void onChildsFinded(int size) {
                post(MainEvent.SUCCESS_MATCHS_FINDED_MATCHCOMPETICION, size);
            }
        }, idCompeticion);
    }

    @Override
    public void unsubscribeToPartidosCompeticion() {
        mDatabase.unsuscribeToPartidosCompeticion();
    }


}
