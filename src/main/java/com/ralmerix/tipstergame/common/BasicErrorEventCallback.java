/*
 * Callback that reports either success or an error identified by an id and a code.
 */
package com.ralmerix.tipstergame.common;

public interface BasicErrorEventCallback {
  public void onSuccess();

  public void onError(int errorId, int errorCode);
}
