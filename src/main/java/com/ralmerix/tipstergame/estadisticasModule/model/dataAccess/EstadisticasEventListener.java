/*
 * Callback that receives either a loaded Clasificacion or an int error, which Firestore supplies
 * as a string resource id.
 */
package com.ralmerix.tipstergame.estadisticasModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Clasificacion;

public interface EstadisticasEventListener {
    void onEstadisticasFinded(Clasificacion clasificacion);
    void onError(int error);
}
