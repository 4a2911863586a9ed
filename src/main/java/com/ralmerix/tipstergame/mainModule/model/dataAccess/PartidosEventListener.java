package com.ralmerix.tipstergame.mainModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Partido;

/**
 * Receives match changes from a live query, followed by the total count of each snapshot.
 */
public interface PartidosEventListener {
    void onChildAdded(Partido partido);

    void onChildUpdated(Partido partido);

    void onChildRemoved(Partido partido);

    void onError(int resMsg);

    void onChildsFinded(int childs);
}
