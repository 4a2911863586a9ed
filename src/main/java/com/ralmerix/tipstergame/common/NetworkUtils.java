package com.ralmerix.tipstergame.common;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Clase NetworkUtils
 */
public class NetworkUtils {

  /**
   * Este método retorna true si hay conexión con la red
   */
  public static boolean isOnline(Service ser) {
    // Both public overloads only obtain the ConnectivityManager and share the same check.
    ConnectivityManager cm =
        (ConnectivityManager)ser.getSystemService(ser.CONNECTIVITY_SERVICE);
    return isOnline(cm);
  }

  /**
   * Este método retorna true si hay conexión con la red
   */
  public static boolean isOnline(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
    return isOnline(cm);
  }

  /**
   * Este método retorna true si hay conexión con la red
   */
  private static boolean isOnline(ConnectivityManager cm) {
    // No active network gives null, which counts as offline.
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if (netInfo != null && netInfo.isConnected()) {
      return true;
    }
    return false;
  }
}
