/*
 * Formats coin amounts and awards achievements for five counters: consecutive daily gift days,
 * bets placed, quizzes won, level reached and challenges claimed. Each calcular method compares
 * its counter with fixed thresholds. On a match it marks that level in the passed Logros with a
 * yyyyMMdd date and a coin amount, fills the passed Movimiento as a LOGRO entry, and returns the
 * coins. Coin amounts come from getPremioLogro, which parses the achievement list held in Firebase
 * Remote Config. The hay predicates repeat the same thresholds without side effects, so the
 * outcome can be tested before anything is changed.
 */
package com.ralmerix.tipstergame.common;

import com.ralmerix.tipstergame.common.pojo.LogroPantalla;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Movimiento;
import com.google.common.reflect.TypeToken;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QuizUtils {
  /**
   * Parsea número a moneda con separador de miles y un decimal
   */
  public static String formatoDinero(Double importe) {
    String importeTexto = "";
    // A null amount is formatted as 0.0 instead of throwing, so the result always holds a number.
    if (importe == null || importe.equals("")) {
      importeTexto = String.format("%1$,.1f", 0.0);
    } else {
      // %1$,.1f takes the first argument, adds the default locale's grouping separators and rounds
      // to one decimal; e.g. 1234.56 gives 1,234.6 under an English locale.
      importeTexto = String.format("%1$,.1f", importe);
    }
    return importeTexto;
  }
/**Método que calcula los ojetivos logros de días consecutivos
 * Se calcula premio de acuerdo a los dias logrador
 * actualiza logro en bbdd
 * devuelve los caramelos ganados por el logro conseguido
 * */
  public static double calcularDiasConsecutivosRegalos(long checkDiarios, long diasRegalosConsecutivos,Logros logros,Movimiento movimiento) {
    // The Calendar only supplies today's date for the achievement stamp, while the movement takes
    // its own new Date further down.
    Calendar cal = Calendar.getInstance();
    // Stays 0 when no level matches, and in that case neither logros nor movimiento is modified;
    // the Integer is widened to the double return type.
    Integer premio = 0;
    //valores de logro a comprobar para actualizar en bbdd por pantalla
    if (checkDiarios==1 && diasRegalosConsecutivos==5    && !logros.isRegalosDiasConsecutivosLv1()) {//Nivel 1
      logros.setRegalosDiasConsecutivosLv1(true);
      // The date is stored as an eight-character yyyyMMdd string from formatoFechas.fechaToString,
      // using the Calendar read at the start.
      logros.setFechaRegalosDiasConsecutivosLv1(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      // The Remote Config reward is written to both the achievement and the movement, so both
      // carry the same coin amount.
      premio= getPremioLogro("regalosDiasConsecutivosLv1");
      logros.setMonedasRegalosDiasConsecutivosLv1(premio);
      movimiento.setMonedas(premio);
      // The movement gets a balance of 0 and an empty user id; only the coins, type, time and code
      // are set from the achievement.
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      // The code string is the same key used for the reward lookup, so the movement can be matched
      // to its Remote Config entry.
      movimiento.setCodigoMoviento("regalosDiasConsecutivosLv1");
    }else
    if (checkDiarios==1 && diasRegalosConsecutivos==20   && !logros.isRegalosDiasConsecutivosLv2()) { //Nivel 2
      logros.setRegalosDiasConsecutivosLv2(true);
      logros.setFechaRegalosDiasConsecutivosLv2(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("regalosDiasConsecutivosLv2");
      logros.setMonedasRegalosDiasConsecutivosLv2(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("regalosDiasConsecutivosLv2");

    }else
    if (checkDiarios==1 && diasRegalosConsecutivos==50   && !logros.isRegalosDiasConsecutivosLv3()) {    //Nivel 3
      logros.setRegalosDiasConsecutivosLv3(true);
      logros.setFechaRegalosDiasConsecutivosLv3(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("regalosDiasConsecutivosLv3");
      logros.setMonedasRegalosDiasConsecutivosLv3(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("regalosDiasConsecutivosLv3");

    }else
    if (checkDiarios==1 && diasRegalosConsecutivos==100  && !logros.isRegalosDiasConsecutivosLv4()) {      //Nivel 4
      logros.setRegalosDiasConsecutivosLv4(true);
      logros.setFechaRegalosDiasConsecutivosLv4(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("regalosDiasConsecutivosLv4");
      logros.setMonedasRegalosDiasConsecutivosLv4(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("regalosDiasConsecutivosLv4");


    }

    return premio;
  }
  /**Método que calcula los objetivos logros de apuestas total
   * Se calcula premio de acuerdo a las apuestas logradoas
   * actualiza logro en bbdd
   * devuelve los caramelos ganados por el logro conseguido
   * */
  public static double calcularLogrosApuestasRealizadas(long apuestasRealizadas,Logros logros,Movimiento movimiento){
    Calendar cal = Calendar.getInstance();
    Integer premio = 0;
    //valores de logro a comprobar para actualizar en bbdd por pantalla
    if (apuestasRealizadas == 10) {  //Nivel 1
      logros.setApuestasRealizadasLv1(true);
      // Uses the same date stamp, reward lookup and movement layout as the streak levels; only the
      // level key changes.
      logros.setFechaApuestasRealizadasLv1(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("apuestasRealizadasLv1");
      logros.setMonedasApuestasRealizadasLv1(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("apuestasRealizadasLv1");
    }else
    if (apuestasRealizadas == 50) { //Nivel 2
      logros.setApuestasRealizadasLv2(true);
      logros.setFechaApuestasRealizadasLv2(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("apuestasRealizadasLv2");
      logros.setMonedasApuestasRealizadasLv2(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("apuestasRealizadasLv2");
    }else
    if (apuestasRealizadas == 100) {  //Nivel 3
      logros.setApuestasRealizadasLv3(true);
      logros.setFechaApuestasRealizadasLv3(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("apuestasRealizadasLv3");
      logros.setMonedasApuestasRealizadasLv3(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("apuestasRealizadasLv3");
    }else
    if (apuestasRealizadas == 500) {  //Nivel 4
      logros.setApuestasRealizadasLv4(true);
      logros.setFechaApuestasRealizadasLv4(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("apuestasRealizadasLv4");
      logros.setMonedasApuestasRealizadasLv4(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("apuestasRealizadasLv4");
    }else
    if (apuestasRealizadas == 2000) {  //Nivel 5
      logros.setApuestasRealizadasLv5(true);
      logros.setFechaApuestasRealizadasLv5(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("apuestasRealizadasLv5");
      logros.setMonedasApuestasRealizadasLv5(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("apuestasRealizadasLv5");
    }
    return premio;
  }
  /**Método que calcula los objetivos logros del quizlogrado
   * Se calcula premio de acuerdo al nº de aciertos en el quiz
   * actualiza logro en bbdd
   * devuelve los caramelos ganados por el logro conseguido
   * */
  public static double calcularLogrosQuizAcertados(int tipoAcierto, long quizGanados,Logros logros,Movimiento movimiento){
    Calendar cal = Calendar.getInstance();
    Integer premio = 0;
    //valores de logro a comprobar para actualizar en bbdd por pantalla
    if (tipoAcierto == 3) {
      // Thresholds are exact matches at 5, 10, 50 and 100 quizzes won, and the else-if chain stops
      // at the first match.
      if (quizGanados == 5) {  //Nivel 1
        logros.setQuizGanadosLv1(true);
        logros.setFechaQuizGanadosLv1(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("quizGanadosLv1");
        logros.setMonedasQuizGanadosLv1(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("quizGanadosLv1");
      }else
      if (quizGanados == 10) {  //Nivel 2
        logros.setQuizGanadosLv2(true);
        logros.setFechaQuizGanadosLv2(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("quizGanadosLv2");
        logros.setMonedasQuizGanadosLv2(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("quizGanadosLv2");
      }else
      if (quizGanados == 50) {  //Nivel 3
        logros.setQuizGanadosLv3(true);
        logros.setFechaQuizGanadosLv3(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("quizGanadosLv3");
        logros.setMonedasQuizGanadosLv3(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("quizGanadosLv3");
      }else
      if (quizGanados == 100) {  //Nivel 4
        logros.setQuizGanadosLv4(true);
        logros.setFechaQuizGanadosLv4(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("quizGanadosLv4");
        logros.setMonedasQuizGanadosLv4(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("quizGanadosLv4");
      }

    }
    return premio;
  }
  /**Método que calcula los objetivos logros de nivel logrado
   * Se calcula premio de acuerdo al nivel y si es superior al que ya tenía
   * actualiza logro en bbdd
   * devuelve los caramelos ganados por el logro conseguido
   * */
  public static double calcularLogrosNivel(long nivel,long nivelAntiguo,Logros logros,Movimiento movimiento){
    Integer premio = 0;
    Calendar cal = Calendar.getInstance();
    // A positive difference means the level went up. E.g. 4 to 5 grants Lv1, 5 to 5 gives 0, and 4
    // to 6 gives 0 because nivel must equal a threshold exactly.
    long diferenciaNivel=nivel-nivelAntiguo;
    //valores de logro a comprobar para actualizar en bbdd por pantalla
    if (diferenciaNivel>0 && nivel==5) {  //Nivel 1
      logros.setNivelAlcanzadoLv1(true);
      logros.setFechaNivelAlcanzadoLv1(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("nivelAlcanzadoLv1");
      logros.setMonedasNivelAlcanzadoLv1(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("nivelAlcanzadoLv1");
    }else
    if (diferenciaNivel>0 && nivel==20) { //Nivel 2
      logros.setNivelAlcanzadoLv2(true);
      logros.setFechaNivelAlcanzadoLv2(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("nivelAlcanzadoLv2");
      logros.setMonedasNivelAlcanzadoLv2(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("nivelAlcanzadoLv2");
    }else
    if (diferenciaNivel>0 && nivel==50) {   //Nivel 3
      logros.setNivelAlcanzadoLv3(true);
      logros.setFechaNivelAlcanzadoLv3(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("nivelAlcanzadoLv3");
      logros.setMonedasNivelAlcanzadoLv3(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("nivelAlcanzadoLv3");
    }else
    if (diferenciaNivel>0 && nivel==100) { //Nivel 4
      logros.setNivelAlcanzadoLv4(true);
      logros.setFechaNivelAlcanzadoLv4(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
      premio= getPremioLogro("nivelAlcanzadoLv4");
      logros.setMonedasNivelAlcanzadoLv4(premio);
      movimiento.setMonedas(premio);
      movimiento.setSaldoFinal(0);
      movimiento.setIdUsuario("");
      movimiento.setTipoMovimiento("LOGRO");
      movimiento.setFechaMovimiento(new Date());
      movimiento.setCodigoMoviento("nivelAlcanzadoLv4");
    }
    return premio;
  }
  //valores de logro a comprobar para actualizar en bbdd por pantalla
  public static double calcularLogrosRetosReclamados(long retosReclamados,Logros logros,Movimiento movimiento) {
    Integer premio = 0;
    Calendar cal = Calendar.getInstance();
    //valores de logro a comprobar para actualizar en bbdd por pantalla
      if (retosReclamados == 5) {  //Nivel 1
        logros.setRetosReclamadosLv1(true);
        logros.setFechaRetosReclamadosLv1(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("retosReclamadosLv1");
        logros.setMonedasRetosReclamadosLv1(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("retosReclamadosLv1");
      }
      if (retosReclamados == 10) {//Nivel 2
        logros.setRetosReclamadosLv2(true);
        logros.setFechaRetosReclamadosLv2(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("retosReclamadosLv2");
        logros.setMonedasRetosReclamadosLv2(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("retosReclamadosLv2");
      }
      if (retosReclamados == 20) { //Nivel 3
        logros.setRetosReclamadosLv3(true);
        logros.setFechaRetosReclamadosLv3(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("retosReclamadosLv3");
        logros.setMonedasRetosReclamadosLv3(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("retosReclamadosLv3");
      }
      if (retosReclamados == 50) {//Nivel 4
        logros.setRetosReclamadosLv4(true);
        logros.setFechaRetosReclamadosLv4(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("retosReclamadosLv4");
        logros.setMonedasRetosReclamadosLv4(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("retosReclamadosLv4");
      }
      if (retosReclamados == 100) { //Nivel 5
        logros.setRetosReclamadosLv5(true);
        logros.setFechaRetosReclamadosLv5(formatoFechas.fechaToString(cal.getTime(), "yyyyMMdd"));
        premio= getPremioLogro("retosReclamadosLv5");
        logros.setMonedasRetosReclamadosLv5(premio);
        movimiento.setMonedas(premio);
        movimiento.setSaldoFinal(0);
        movimiento.setIdUsuario("");
        movimiento.setTipoMovimiento("LOGRO");
        movimiento.setFechaMovimiento(new Date());
        movimiento.setCodigoMoviento("retosReclamadosLv5");
      }
    return premio;
  }
  // Se obtiene el premio del logro a partir de la lista de logros en Remote Config
  private static  Integer getPremioLogro(String nombreLogro) {
    // Returned as is when the list holds no entry with the requested name.
    Integer premio = 0;
    String TAG_BBDD ="LOGROS";
    // The whole achievement table is read as one JSON string under the LOGROS key of the Remote
    // Config singleton and parsed again on every call.
    String configLogros = FirebaseRemoteConfig.getInstance().getString(TAG_BBDD);

    // The anonymous TypeToken subclass keeps the List<LogroPantalla> element type at runtime so
    // Gson builds LogroPantalla objects; it is Guava's TypeToken, whose getType Gson accepts as a
    // plain Type.
    ArrayList<LogroPantalla> listaLogros = new GsonBuilder().create().fromJson(configLogros, new TypeToken<List<LogroPantalla>>() {}.getType());
    //recuperamos lista del objeto lougoPatalla
    for (LogroPantalla logro : listaLogros) {
      if (logro.getLogro().equals(nombreLogro)) {
        premio= logro.getMonedas();
      }
    }
    return premio;
  }




  // devuelve el porcentaje de una division por x poder mostrarlo en un porcentaje en un progress
  // bar o progress button
  public static int calcularPorcentaje(long max, long nivelActual){
    int porc=0;
    // Both values zero gives 0 instead of the NaN that 0/0 would produce. A zero max with a
    // nonzero current value still divides and yields infinity, which the int cast turns into
    // Integer.MAX_VALUE for positive values.
    if(max==0 && nivelActual == 0) {
      porc=0;
    }else {//si los dos valores son un nº dividimos los valores para obtener el porcetage
      float valorPorc = (float) nivelActual;
      float maxPorc = (float) max;
      // Division is done in float so fractions survive until the end; e.g. 3 of 8 gives 37.5,
      // truncated to 37 by the cast, and a current value above max gives more than 100.
      float result = valorPorc / maxPorc * 100;
      porc= (int) result;
    }
    return porc;
  }

  public static boolean hayLogrosApuestasRealizadas(long apuestasRealizadas) {
    // Same five thresholds as calcularLogrosApuestasRealizadas, so true here means that method
    // will grant a level for this count.
    return (apuestasRealizadas==10 || apuestasRealizadas == 50 || apuestasRealizadas == 100 || apuestasRealizadas == 500 || apuestasRealizadas == 2000) ? true : false;
  }

  public static boolean hayLogrosDiasConsecutivosRegalos(long checkDiarios, long diasRegalosConsecutivos) {
    // Mirrors the streak conditions but ignores the Logros flags, so true here can still meet a
    // zero reward from calcularDiasConsecutivosRegalos when that level was already earned.
    return (checkDiarios==1 &&
            (diasRegalosConsecutivos==5 || diasRegalosConsecutivos==20
                    || diasRegalosConsecutivos==50 || diasRegalosConsecutivos==100))
            ? true : false;
  }

  public static boolean hayLogrosNivel(long nivel, long nivelAntiguo) {
    // Same rule as calcularLogrosNivel: a rise that lands exactly on 5, 20, 50 or 100; a drop or
    // an unchanged level gives false.
    long diferenciaNivel=nivel-nivelAntiguo;
    return (diferenciaNivel>0 && (nivel==5 || nivel == 20 || nivel == 50 || nivel == 100)) ? true : false;
  }

  public static boolean hayLogrosQuizAcertados(int tipoAcierto, long quizGanados) {
    // True only for a tipoAcierto of 3 together with exactly 5, 10, 50 or 100 quizzes won,
    // matching calcularLogrosQuizAcertados.
    return (tipoAcierto == 3 && (quizGanados == 5 || quizGanados == 10 || quizGanados == 50 || quizGanados == 100)) ? true : false;
  }

  public static boolean hayLogrosRetosReclamados(long retosReclamados) {
    // Matches the five exact thresholds of calcularLogrosRetosReclamados, so true means that
    // method will return a reward for this count.
    return (retosReclamados == 5 || retosReclamados == 10 || retosReclamados == 20 || retosReclamados == 50 || retosReclamados == 100) ? true : false;
  }


}
