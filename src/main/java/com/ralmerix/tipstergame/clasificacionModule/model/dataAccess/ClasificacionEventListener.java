/*
 * Callbacks fired by the Firestore class: add, update and remove for each document in a ranking
 * query, one result for the user's own document, an error resource id, and a snapshot document
 * count.
 */
package com.ralmerix.tipstergame.clasificacionModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Clasificacion;

public interface ClasificacionEventListener {
    public void onChildAdded(Clasificacion clasificacion);
    public void onChildUpdated(Clasificacion clasificacion);
    public void onChildRemoved(Clasificacion clasificacion);
    public void onClasificacionFinded(Clasificacion clasificacion);
    public void onError(int resMsg);
    public void onChildsFinded(int cantidad);

}
