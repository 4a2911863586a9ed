/*
 * Model side of the quiz: it loads the questions and saves the reward for correct answers.
 */
package com.ralmerix.tipstergame.quizModule.model;

import com.ralmerix.tipstergame.common.pojo.Pregunta;

import java.util.ArrayList;

public interface QuizInteractor {

    ArrayList<Pregunta> startQuiz();

    void addRewardQuiz(String fecha, int preguntas);
}
