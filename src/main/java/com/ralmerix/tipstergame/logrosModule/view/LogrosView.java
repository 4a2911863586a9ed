/*
 * Callbacks for the achievements screen: an error message resource id, or achievements to show.
 */
package com.ralmerix.tipstergame.logrosModule.view;

import com.ralmerix.tipstergame.common.pojo.Logros;

public interface LogrosView {
    void onShowError(int msgResId);
    void cargarLogros(Logros logros);
}
