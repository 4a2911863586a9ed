/*
 * Callbacks the league presenter uses to drive its screen: error dialogs, creating, finding,
 * joining and leaving leagues, a share link, and incremental changes to a standings list.
 */
package com.ralmerix.tipstergame.ligaModule.views;

import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Liga;

public interface LigaView {

    /**
     * msgResId is a string resource id; typeDialog selects which dialog shows the error.
     */
    public void onShowError(int msgResId, int typeDialog);
    public void onShowErrorClasificacion(String tipoClasificacion);
    public void refresh(Clasificacion classification);
    public void hideProgress();
    public void ligaCreadaSuccess(Liga liga);
    public void ligaEncontradaSuccess();
    public void ligaUnidaSuccess(Liga liga);
    public void mandarLink (String link);
    public void ligaAbandonadaSuccess ();
    public void add (Clasificacion classification);
    public void update (Clasificacion classification);
    public void remove (Clasificacion classification);
    /**
     * Receives a standings type together with a size count.
     */
    public void enable(String tipoClasificacion, int size);

}
