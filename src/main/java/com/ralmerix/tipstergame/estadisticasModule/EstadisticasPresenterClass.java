/*
 * Sits between the statistics view and its interactor: Android lifecycle calls coming through the
 * view decide when the data subscription runs, and the results come back asynchronously on the
 * default EventBus. The bus registration lasts from onCreate to onDestroy, while the data
 * subscription runs only from onResume to onPause.
 */
package com.ralmerix.tipstergame.estadisticasModule;

import com.ralmerix.tipstergame.clasificacionModule.events.ClasificacionEvent;
import com.ralmerix.tipstergame.estadisticasModule.model.EstadisticasInteractor;
import com.ralmerix.tipstergame.estadisticasModule.model.EstadisticasInteractorClass;
import com.ralmerix.tipstergame.estadisticasModule.view.EstadisticasView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subscribes to the user's lifetime figures while the screen is visible; of the ClasificacionEvent
 * posts only the lifetime ones (31 found, 2102 error) concern this screen.
 */
public class EstadisticasPresenterClass implements EstadisticasPresenter {

    EstadisticasView mView;
    EstadisticasInteractor mInteractor;

    public EstadisticasPresenterClass(EstadisticasView view) {
        this.mView = view;
        this.mInteractor = new EstadisticasInteractorClass();
    }

    @Override
    public void onCreate() {
        // Registering here, before onResume starts the subscription, means no result is posted
        // while nobody is listening.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Subscribes again on every resume, so returning to the screen brings fresh figures.
        mInteractor.suscribeToEstadisticas();
    }

    @Override
    public void onPause() {
        mInteractor.unsuscribeToEstadisticas();
    }

    @Override
    public void onDestroy() {
        // Unregisters before dropping the view; the null check in the listener covers any post
        // still on its way.
        EventBus.getDefault().unregister(this);
        mView = null;
    }

    @Subscribe
    @Override
    public void onEventListener(ClasificacionEvent event) {
        if (mView != null) {
            // Any other type code is ignored without reaching the view.
            switch (event.getTypeEvent()) {
                case ClasificacionEvent.SUCCESS_FINDED_LIFETIME:
                    mView.cargarEstadisticas(event.getClasificacion());
                    break;
                case ClasificacionEvent.ERROR_SERVER_LIFETIME:
                    mView.onShowError(event.getResMsg());
                    break;
            }
        }
    }
}
