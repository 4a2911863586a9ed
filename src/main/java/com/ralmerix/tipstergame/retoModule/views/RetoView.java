/*
 * Callbacks through which the presenter fills the challenge dialog, reports claims and errors, and
 * disables buttons.
 */
package com.ralmerix.tipstergame.retoModule.views;

import com.ralmerix.tipstergame.retoModule.events.RetoEvent;

public interface RetoView {
    void cargarDatosRetoActual(RetoEvent retoEvent);
    void onShowError(int message);
    void disableButtons();
    void cargarDatosRetosAnterior(RetoEvent retoEvent);
    void retoReclamado();
}
