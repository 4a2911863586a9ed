/*
 * View operations QuizFragment implements for errors, added rewards and disabling Continue.
 */
package com.ralmerix.tipstergame.quizModule.views;

public interface QuizView {
    void showError(int errorCode);
    void rewardQuizAdded();
    void disableButtons();
}
