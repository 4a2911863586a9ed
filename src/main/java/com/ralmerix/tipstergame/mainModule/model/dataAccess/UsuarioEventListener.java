package com.ralmerix.tipstergame.mainModule.model.dataAccess;

/**
 * Receives outcomes of the user lookup and its live watch.
 */
public interface UsuarioEventListener {
    void onUsuarioFinded();

    void onUsuarioLevelUp();

    void onError(int resError);
}
