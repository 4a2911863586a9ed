package com.ralmerix.tipstergame.altaApuestaModule.view;

/**
 * Vista de un alta de apuesta.
 */
public interface AltaApuestaView {

    /**
     * Muestra un error de guardado de apuesta.
     */
    void onShowError();

    /**
     * Muestra el exito.
     */
    void onShowSuccess();

    /**
     * Blocks the bet and double buttons from being pressed again.
     */
    void disableButtons();
}
