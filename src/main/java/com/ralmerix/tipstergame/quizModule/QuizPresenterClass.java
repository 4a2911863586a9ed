package com.ralmerix.tipstergame.quizModule;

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

public class QuizPresenterClass implements QuizPresenter {

    QuizView mView;
    QuizInteractor mInteractor;

    private ArrayList<Pregunta> listaPreguntas;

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

    @Override
    @Subscribe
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
    }

    @Override
    public void addRewardQuiz(final int preguntas) {
        mView.disableButtons();
        SNTPClient.getDate(TimeZone.getTimeZone("Europe/Madrid"), new SNTPClient.Listener() {
            @Override
            public void onTimeReceived(String s) {
                mInteractor.addRewardQuiz(s, preguntas);
            }

            @Override
            public void onError(Exception ex) {

            }
        });

    }

    @Override
    public void onDestroy() {

    }
}
