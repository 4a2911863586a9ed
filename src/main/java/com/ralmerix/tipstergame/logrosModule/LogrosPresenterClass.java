/*
 * Lifecycle calls from the view drive it: onCreate registers on the default EventBus, onResume
 * starts the query, onPause stops it and onDestroy unregisters and drops the view. Results arrive
 * asynchronously as LogrosEvent posts and reach the view only while it is still held.
 */
package com.ralmerix.tipstergame.logrosModule;

import com.ralmerix.tipstergame.logrosModule.events.LogrosEvent;
import com.ralmerix.tipstergame.logrosModule.model.LogrosInteractor;
import com.ralmerix.tipstergame.logrosModule.model.LogrosInteractorClass;
import com.ralmerix.tipstergame.logrosModule.view.LogrosView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Starts the achievements query while the screen is visible and routes LogrosEvent results from
 * the EventBus back to the view.
 */
public class LogrosPresenterClass implements LogrosPresenter {

    LogrosView mView;
    LogrosInteractor mInteractor;

    public LogrosPresenterClass(LogrosView view) {
        this.mView = view;
        this.mInteractor = new LogrosInteractorClass();
    }

    @Override
    public void onCreate() {
        // Registered before onResume starts the query, so the first result is not lost.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Runs the query again on every resume, paired with the unsubscribe in onPause.
        mInteractor.consultarLogros();
    }

    @Override
    public void onPause() {
        mInteractor.unsuscribeLogros();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mView = null;
    }

    @Subscribe
    @Override
    public void onEventListener(LogrosEvent event) {
        // After onDestroy mView is null, so a late post is dropped.
        if (mView != null) {
            switch (event.getTypeEvent()) {
                // Type 0 carries the list and 100 an error message id; any other code is ignored.
                case 0:
                    mView.cargarLogros(event.getLogros());
                    break;
                case 100:
                    mView.onShowError(event.getResMsg());
                    break;
            }
        }
    }
}
