/*
 * Contract for the statistics screen: report an error from an int message, or display a
 * Clasificacion.
 */
package com.ralmerix.tipstergame.estadisticasModule.view;

import com.ralmerix.tipstergame.common.pojo.Clasificacion;

public interface EstadisticasView{

    void onShowError(int message);

    void cargarEstadisticas(Clasificacion clasificacion);
}
