/*
 * Contract between the quiz view and its model: it loads the questions, saves the reward for
 * correct answers and receives the reward's result event.
 */
package com.ralmerix.tipstergame.quizModule;

import com.ralmerix.tipstergame.common.pojo.Pregunta;
import com.ralmerix.tipstergame.quizModule.events.AltaRewardQuizEvent;

import java.util.ArrayList;

public interface QuizPresenter {

    ArrayList<Pregunta> onShowQuiz();

    void onDestroy();

    void onEventListener(AltaRewardQuizEvent event);

    void addRewardQuiz(int preguntasAcertadas);
}
