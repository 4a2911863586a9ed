/*
 * Mediates between a RetoView and a RetoInteractorClass it creates itself. View requests go to the
 * interactor, and its results come back as RetoEvent posts on the default EventBus, which are
 * routed to view methods by type code. onCreate must run before any query so the subscriber is
 * registered, and onDestroy unregisters and drops the view.
 */
package com.ralmerix.tipstergame.retoModule;

import com.ralmerix.tipstergame.retoModule.events.RetoEvent;
import com.ralmerix.tipstergame.retoModule.model.RetoInteractor;
import com.ralmerix.tipstergame.retoModule.model.RetoInteractorClass;
import com.ralmerix.tipstergame.retoModule.views.RetoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RetoPresenterClass implements RetoPresenter {

    RetoView mView;
    RetoInteractor mInteractor;

    public RetoPresenterClass(RetoView view) {
        this.mView = view;
        this.mInteractor = new RetoInteractorClass();
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // With the view cleared, late events and claim requests become no-ops.
        this.mView = null;
    }

    @Subscribe
    @Override
    public void onEventListener(RetoEvent event) {
        if(this.mView != null) {
            // The interactor sets these codes: 0 for the current challenge, 1 for the previous
            // one, 2 for a claim, 100 for an error. Any other code is ignored.
            switch (event.getTypeEvent()) {
                case 0:
                    mView.cargarDatosRetoActual(event);
                    break;
                case 1:
                    mView.cargarDatosRetosAnterior(event);
                    break;
                case 2:
                    mView.retoReclamado();
                    break;
                case 100:
                    mView.onShowError(event.getResMsg());
                    break;
            }
        }
    }

    @Override
    public void consultaReto() {
        mInteractor.consultaReto();
    }

    @Override
    public void reclamarReto(String fecha) {
        if(mView != null) {
            mView.disableButtons();
            mInteractor.reclamarReto(fecha);
        }
    }
}
