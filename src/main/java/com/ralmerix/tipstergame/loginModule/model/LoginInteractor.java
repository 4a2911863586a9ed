/*
 * Login data operations: a check of the auth status plus resume and pause hooks.
 */
package com.ralmerix.tipstergame.loginModule.model;

public interface LoginInteractor {

    void getStatusAuth();

    void onResume();
    void onPause();
}
