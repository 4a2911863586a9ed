/*
 * Callback for league operations: adds a success that carries a Liga to the basic success and
 * error callback.
 */
package com.ralmerix.tipstergame.ligaModule.callbacks;

import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.pojo.Liga;

public interface LigaErrorEventCallback extends BasicErrorEventCallback {
    void onSuccess(Liga liga);
}
