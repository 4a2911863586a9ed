package com.ralmerix.tipstergame.quizModule;

import com.ralmerix.tipstergame.R;
import com.ralmerix.tipstergame.common.pojo.Pregunta;
import com.ralmerix.tipstergame.common.sntp.SNTPClient;
import com.ralmerix.tipstergame.quizModule.events.AltaRewardQuizEvent;
import com.ralmerix.tipstergame.quizModule.model.QuizInteractor;
import com.ralmerix.tipstergame.quizModule.model.QuizInteractorClass;
import com.ralmerix.tipstergame.quizModule.views.QuizView;

import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuizPresenterClass implements QuizPresenter {

    QuizView mView;
    QuizInteractor mInteractor;

    private ArrayList<Pregunta> listaPreguntas;
    /**
     * Set once the reward is asked for: the dialog closes at once, and the presenter stays
     * registered until the reward's result has reached the view.
     */
    private boolean premioPedido;

    public QuizPresenterClass(QuizView view) {
        mView = view;
        mInteractor = new QuizInteractorClass();
    }

    @Override
    public ArrayList<Pregunta> onShowQuiz() {
        //Registro de EventBus
        EventBus.getDefault().register(this);
        listaPreguntas = mInteractor.startQuiz();
        return listaPreguntas;
    }

    /**
     * MAIN delivers on the main thread whatever thread posted, so the Firestore and SNTP callbacks
     * can reach the view. Types other than 0, 200 and 201 reach no view method but still
     * unregister.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventListener(AltaRewardQuizEvent event) {
        if (mView != null) {
            switch (event.getTypeEvent()) {
                case 0:
                    mView.rewardQuizAdded();
                    break;

                    case 200:
                    mView.showError(event.getResMsg());
                    break;

                    case 201:
                    mView.showError(event.getResMsg());
            }
        }
        // The reward's result is the last event the quiz waits for
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addRewardQuiz(final int preguntas) {
        premioPedido = true;
        mView.disableButtons();
        // The saved date comes from network time in the Madrid zone, not from the device clock.
        SNTPClient.getDate(TimeZone.getTimeZone("Europe/Madrid"), new SNTPClient.Listener() {
            @Override
            public void onTimeReceived(String s) {
                mInteractor.addRewardQuiz(s, preguntas);
            }

            @Override
            public void onError(Exception ex) {
                // Without the network time no reward is saved: the view is told on the main thread
                AltaRewardQuizEvent event = new AltaRewardQuizEvent();
                event.setTypeEvent(201);
                event.setResMsg(R.string.altaReward_message_error);
                EventBus.getDefault().post(event);
            }
        });

    }

    @Override
    public void onDestroy() {
        // After a reward request the event handler unregisters instead, so the result still
        // arrives once the view is closed.
        if (!premioPedido)
            EventBus.getDefault().unregister(this);
    }
}
