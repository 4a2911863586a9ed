/*
 * Presenter that passes a new bet from the view to the interactor and turns the asynchronous
 * result into view feedback. It subscribes to the default EventBus in onShow and unsubscribes in
 * onDestroy. onShow must therefore run before altaApuesta, or the AltaApuestaEvent posted on
 * completion reaches no subscriber from this class.
 */
package com.ralmerix.tipstergame.altaApuestaModule;

import com.ralmerix.tipstergame.altaApuestaModule.events.AltaApuestaEvent;
import com.ralmerix.tipstergame.altaApuestaModule.model.AltaApuestaInteractor;
import com.ralmerix.tipstergame.altaApuestaModule.model.AltaApuestaInteractorClass;
import com.ralmerix.tipstergame.altaApuestaModule.view.AltaApuestaView;
import com.ralmerix.tipstergame.common.pojo.Apuesta;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AltaApuestaPresenterClass implements AltaApuestaPresenter {
    private AltaApuestaView mView;
    private AltaApuestaInteractor mInteractor;
    private int fragmentPadre;
    public AltaApuestaPresenterClass(AltaApuestaView mView) {
        this.mView = mView;
        mInteractor = new AltaApuestaInteractorClass();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onShow() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void altaApuesta(Apuesta apuesta, int fragmentPadre) {
        // Buttons are disabled before the write starts, so the same bet cannot be submitted again
        // while the request is pending.
        mView.disableButtons();
        mInteractor.addApuesta(apuesta);
        this.fragmentPadre=fragmentPadre;
    }
    @Override
    @Subscribe
    public void onEventListener(AltaApuestaEvent event) {
        if (mView != null) {
            // 0 = success, 200..204 = error codes from the data layer
            switch (event.getTypeEvent()) {
                case 0:
                    mView.onShowSuccess();
                    break;
                // Codes 200 to 204 all lead to the same generic error display; the resMsg carried
                // by the event is not read here.
                case 200:
                    mView.onShowError();
                    break;
                case 201:
                    mView.onShowError();
                    break;
                case 202:
                    mView.onShowError();
                    break;
                case 203:
                    mView.onShowError();
                    break;
                case 204:
                    mView.onShowError();
                    break;
               // Any other type code is ignored, and the view gets no feedback for it.
               default:
                    break;
            }
        }
    }


}
