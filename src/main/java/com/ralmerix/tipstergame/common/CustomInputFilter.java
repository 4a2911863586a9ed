/*
 * Android input filter that limits numeric entry to a range. filter builds the text the edit would
 * produce and keeps the edit unless that text is all digits and falls outside the inclusive
 * bounds.
 */
package com.ralmerix.tipstergame.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class CustomInputFilter implements InputFilter {

  private double minValue;
  private double maxValue;

  /**
   * Constructor de la clase
   */
  public CustomInputFilter(double minValue, double maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  /**
   * Método filter de la clase
   */
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    try {
      CharSequence rc = null;
      String tmp = "" + dest;
      // Cuts the replaced span out of dest, then inserts source at dstart; e.g. dest 12 plus a
      // typed 5 at the end gives 125.
      String tmp2 = tmp.substring(0, dstart) + tmp.substring(dend, tmp.length());
      String tmp3 = tmp2.substring(0, dstart) + source.toString() + tmp2.substring(dstart, tmp2.length());

      if (TextUtils.isDigitsOnly(tmp3) == false) {
        rc = null;
      } else {
        double varDouble = Double.parseDouble(tmp3);
        if (isInRange(minValue, maxValue, varDouble)) {
          rc = null;
        } else {
          // An empty string discards the edit while null keeps it, so with bounds 1 and 100 the
          // text 125 is refused.
          rc = "";
        }
      }

      return rc;
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Método que comprueba que el valor introducido está dentro del rango a y b.
   */
  private boolean isInRange(double a, double b, double c) {
    // Both bounds are inclusive and may be passed in either order.
    return b > a ? c >= a && c <= b : c >= b && c <= a;
  }
}
