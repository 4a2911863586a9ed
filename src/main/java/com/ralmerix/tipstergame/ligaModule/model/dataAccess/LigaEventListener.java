/*
 * Callback pair for a league lookup: the found Liga, or an integer error.
 */
package com.ralmerix.tipstergame.ligaModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Liga;

public interface LigaEventListener {

    void onLigaFinded(Liga liga);

    void onError(int msgError);
}
