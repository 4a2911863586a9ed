/*
 * Holds one user's standings record as a mutable bean that the Firestore client maps to and from
 * stored documents through its getters and setters. The statistics come in nine parallel groups of
 * seven values each: bets won, bets placed, bets lost, points won, points played, net profit and
 * yield. There is one unsuffixed group, six groups suffixed 05 to 55, one Resultado group and one
 * DobleOportunidad group. The public string constants repeat the property names so that other code
 * can refer to fields without literal strings. Identity is the document id, which is kept out of
 * the stored data and alone decides equality and hashing.
 */
package com.ralmerix.tipstergame.common.pojo;

import com.google.common.base.Objects;
import com.google.firebase.firestore.Exclude;

/**
 * The class declares no constructor, so Java supplies the public no-argument one that Firestore's
 * object mapping needs to build instances when reading documents; adding only constructors with
 * arguments would stop that mapping from working.
 */
public class Clasificacion {

    /**
     * These three strings are values, not property names, unlike the constants below them; the
     * class itself never compares tipoClasificacion against them, so any string can be stored
     * there.
     */
    public static final String TIPO_LIFETIME = "LIFETIME";
    public static final String TIPO_WEEKLY = "WEEKLY";
    public static final String TIPO_MONTHLY = "MONTHLY";
    /**
     * Each constant from here on is spelled exactly like the bean property it pairs with, which
     * Firestore derives from the getter (getYield gives "yield"). Renaming a field or accessor
     * without changing its constant breaks that pairing without any compile error.
     */
    public static final String YIELD = "yield";
    public static final String YIELD_05 = "yield05";
    public static final String YIELD_15 = "yield15";
    public static final String YIELD_25 = "yield25";
    public static final String YIELD_35 = "yield35";
    public static final String YIELD_45 = "yield45";
    public static final String YIELD_55 = "yield55";
    public static final String APUESTAS_GANADAS = "apuestasGanadas";
    public static final String APUESTAS_GANADAS_05 = "apuestasGanadas05";
    public static final String APUESTAS_GANADAS_15 = "apuestasGanadas15";
    public static final String APUESTAS_GANADAS_25 = "apuestasGanadas25";
    public static final String APUESTAS_GANADAS_35 = "apuestasGanadas35";
    public static final String APUESTAS_GANADAS_45 = "apuestasGanadas45";
    public static final String APUESTAS_GANADAS_55 = "apuestasGanadas55";
    public static final String APUESTAS_REALIZADAS = "apuestasRealizadas";
    public static final String APUESTAS_REALIZADAS_05 = "apuestasRealizadas05";
    public static final String APUESTAS_REALIZADAS_15 = "apuestasRealizadas15";
    public static final String APUESTAS_REALIZADAS_25 = "apuestasRealizadas25";
    public static final String APUESTAS_REALIZADAS_35 = "apuestasRealizadas35";
    public static final String APUESTAS_REALIZADAS_45 = "apuestasRealizadas45";
    public static final String APUESTAS_REALIZADAS_55 = "apuestasRealizadas55";
    public static final String APUESTAS_PERDIDAS = "apuestasPerdidas";
    public static final String APUESTAS_PERDIDAS_05 = "apuestasPerdidas05";
    public static final String APUESTAS_PERDIDAS_15 = "apuestasPerdidas15";
    public static final String APUESTAS_PERDIDAS_25 = "apuestasPerdidas25";
    public static final String APUESTAS_PERDIDAS_35 = "apuestasPerdidas35";
    public static final String APUESTAS_PERDIDAS_45 = "apuestasPerdidas45";
    public static final String APUESTAS_PERDIDAS_55 = "apuestasPerdidas55";
    public static final String BENEFICIO_NETO = "beneficioNeto";
    public static final String BENEFICIO_NETO_05 = "beneficioNeto05";
    public static final String BENEFICIO_NETO_15 = "beneficioNeto15";
    public static final String BENEFICIO_NETO_25 = "beneficioNeto25";
    public static final String BENEFICIO_NETO_35 = "beneficioNeto35";
    public static final String BENEFICIO_NETO_45 = "beneficioNeto45";
    public static final String BENEFICIO_NETO_55 = "beneficioNeto55";
    public static final String PUNTOS_JUGADOS = "puntosJugados";
    public static final String PUNTOS_JUGADOS_05 = "puntosJugados05";
    public static final String PUNTOS_JUGADOS_15 = "puntosJugados15";
    public static final String PUNTOS_JUGADOS_25 = "puntosJugados25";
    public static final String PUNTOS_JUGADOS_35 = "puntosJugados35";
    public static final String PUNTOS_JUGADOS_45 = "puntosJugados45";
    public static final String PUNTOS_JUGADOS_55 = "puntosJugados55";
    public static final String PUNTOS_GANADOS = "puntosGanados";
    public static final String PUNTOS_GANADOS_05 = "puntosGanados05";
    public static final String PUNTOS_GANADOS_15 = "puntosGanados15";
    public static final String PUNTOS_GANADOS_25 = "puntosGanados25";
    public static final String PUNTOS_GANADOS_35 = "puntosGanados35";
    public static final String PUNTOS_GANADOS_45 = "puntosGanados45";
    public static final String PUNTOS_GANADOS_55 = "puntosGanados55";
    /**
     * Names the property that holds the standings type as free text; no check ties its value to
     * the TIPO_ constants above.
     */
    public static final String TIPO_CLASIFICACION = "tipoClasificacion";
    /**
     * Constants for the Resultado group, one per statistic, matching the seven Resultado fields
     * declared further down.
     */
    public static final String PUNTOS_GANADOS_RESULTADO = "puntosGanadosResultado";
    public static final String PUNTOS_JUGADOS_RESULTADO = "puntosJugadosResultado";
    public static final String BENEFICIO_NETO_RESULTADO = "beneficioNetoResultado";
    public static final String APUESTAS_REALIZADAS_RESULTADO = "apuestasRealizadasResultado";
    public static final String APUESTAS_PERDIDAS_RESULTADO = "apuestasPerdidasResultado";
    public static final String APUESTAS_GANADAS_RESULTADO = "apuestasGanadasResultado";
    public static final String YIELD_RESULTADO = "yieldResultado";

    /**
     * Constants for the DobleOportunidad group, again one for each of the seven statistics.
     */
    public static final String PUNTOS_JUGADOS_DOBLEOPORTUNIDAD = "puntosJugadosDobleOportunidad";
    public static final String PUNTOS_GANADOS_DOBLEOPORTUNIDAD = "puntosGanadosDobleOportunidad";
    public static final String BENEFICIO_NETO_DOBLEOPORTUNIDAD = "beneficioNetoDobleOportunidad";
    public static final String APUESTAS_REALIZADAS_DOBLEOPORTUNIDAD = "apuestasRealizadasDobleOportunidad";
    public static final String APUESTAS_PERDIDAS_DOBLEOPORTUNIDAD = "apuestasPerdidasDobleOportunidad";
    public static final String APUESTAS_GANADAS_DOBLEOPORTUNIDAD = "apuestasGanadasDobleOportunidad";
    public static final String YIELD_DOBLEOPORTUNIDAD = "yieldDobleOportunidad";

    /**
     * Identity and metadata property names. There is no constant for id because that property is
     * excluded from the stored document.
     */
    public static final String NOMBRE_USUARIO = "nombreUsuario";
    public static final String FECHA_INICIO = "fechaInicio";
    public static final String FECHA_FIN = "fechaFin";
    public static final String ID_USUARIO = "idUsuario";
    public static final String PERMITIR_CLASIFICACION_YIELD = "permitirClasificacionYield";
    public static final String ID_LIGA_AMIGO = "idLigaAmigo";

    @Exclude
    private String id;

    /**
     * Plain strings with no validation; any of these stays null if the stored document lacks the
     * matching field.
     */
    private String idUsuario;
    private String nombreUsuario;
    /**
     * Dates are kept as text and never parsed or checked here, so the order of fechaInicio and
     * fechaFin is not enforced.
     */
    private String fechaInicio;
    private String fechaFin;
    private String tipoClasificacion;

    /**
     * Counters are primitive longs, so a field missing from a stored document reads back as 0, not
     * null. The class never checks that won plus lost equals placed for any group.
     */
    private long apuestasGanadas;
    private long apuestasRealizadas;
    private long apuestasPerdidas;
    private long apuestasGanadas05;
    private long apuestasRealizadas05;
    private long apuestasPerdidas05;
    private long apuestasGanadas15;
    private long apuestasRealizadas15;
    private long apuestasPerdidas15;
    private long apuestasGanadas25;
    private long apuestasRealizadas25;
    private long apuestasPerdidas25;
    private long apuestasGanadas35;
    private long apuestasRealizadas35;
    private long apuestasPerdidas35;
    private long apuestasGanadas45;
    private long apuestasRealizadas45;
    private long apuestasPerdidas45;
    private long apuestasGanadas55;
    private long apuestasRealizadas55;
    private long apuestasPerdidas55;
    /**
     * Points are doubles and can hold fractional amounts; like the counters they default to 0.0
     * when absent.
     */
    private double puntosGanados;
    private double puntosJugados;
    private double puntosGanados05;
    private double puntosJugados05;
    private double puntosGanados15;
    private double puntosJugados15;
    private double puntosGanados25;
    private double puntosJugados25;
    private double puntosGanados35;
    private double puntosJugados35;
    private double puntosGanados45;
    private double puntosJugados45;
    private double puntosGanados55;
    private double puntosJugados55;
    /**
     * Net profit for each group is stored as given; nothing here derives it from the points
     * fields.
     */
    private double beneficioNeto;
    private double beneficioNeto05;
    private double beneficioNeto15;
    private double beneficioNeto25;
    private double beneficioNeto35;
    private double beneficioNeto45;
    private double beneficioNeto55;
    /**
     * Yield values are stored, not computed: setting puntosGanados or puntosJugados leaves yield
     * unchanged, so whoever writes the record must keep them consistent.
     */
    private double yield;
    private double yield05;
    private double yield15;
    private double yield25;
    private double yield35;
    private double yield45;
    private double yield55;

    /**
     * Stored as an int, not a boolean, and with no range check; the class does not limit which
     * numbers may be stored.
     */
    private int permitirClasificacionYield;

    /**
     * Resultado group, with the same seven statistics and the same types as the unsuffixed group.
     */
    private long apuestasGanadasResultado;
    private long apuestasRealizadasResultado;
    private long apuestasPerdidasResultado;
    private double puntosGanadosResultado;
    private double puntosJugadosResultado;
    private double beneficioNetoResultado;
    private double yieldResultado;

    /**
     * DobleOportunidad group, which mirrors the Resultado group field for field.
     */
    private long apuestasGanadasDobleOportunidad;
    private long apuestasRealizadasDobleOportunidad;
    private long apuestasPerdidasDobleOportunidad;
    private double puntosGanadosDobleOportunidad;
    private double puntosJugadosDobleOportunidad;
    private double beneficioNetoDobleOportunidad;
    private double yieldDobleOportunidad;

    /**
     * Defaults to null and is written as a null field when never set.
     */
    private String idLigaAmigo;

    /**
     * Excluded from mapping together with the setter, so reading a document never fills this in
     * and writing never stores it.
     */
    @Exclude
    public String getId() {
        return id;
    }

    /**
     * Changing the id changes equals and hashCode, so an instance already placed in a HashSet or
     * used as a HashMap key can no longer be found after this call.
     */
    @Exclude
    public void setId(String id) {
        this.id = id;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getTipoClasificacion() {
        return tipoClasificacion;
    }

    public void setTipoClasificacion(String tipoClasificacion) {
        this.tipoClasificacion = tipoClasificacion;
    }

    /**
     * Returns the stored yield as is. For example, after setPuntosGanados(12) and
     * setPuntosJugados(10) this still returns 0.0 until setYield is called.
     */
    public double getYield() {
        return yield;
    }

    public void setYield(double yield) {
        this.yield = yield;
    }

    public double getPuntosGanados() {
        return puntosGanados;
    }

    public void setPuntosGanados(double puntosGanados) {
        this.puntosGanados = puntosGanados;
    }

    public double getPuntosJugados() {
        return puntosJugados;
    }

    public void setPuntosJugados(double puntosJugados) {
        this.puntosJugados = puntosJugados;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public double getBeneficioNeto() {
        return beneficioNeto;
    }

    public void setBeneficioNeto(double beneficioNeto) {
        this.beneficioNeto = beneficioNeto;
    }

    /**
     * The three unsuffixed bet counters are independent: setting apuestasGanadas to 3 and
     * apuestasPerdidas to 2 does not set apuestasRealizadas to 5.
     */
    public long getApuestasGanadas() {
        return apuestasGanadas;
    }

    public void setApuestasGanadas(long apuestasGanadas) {
        this.apuestasGanadas = apuestasGanadas;
    }

    public long getApuestasRealizadas() {
        return apuestasRealizadas;
    }

    public void setApuestasRealizadas(long apuestasRealizadas) {
        this.apuestasRealizadas = apuestasRealizadas;
    }

    public long getApuestasPerdidas() {
        return apuestasPerdidas;
    }

    public void setApuestasPerdidas(long apuestasPerdidas) {
        this.apuestasPerdidas = apuestasPerdidas;
    }

    /**
     * Resultado accessors only read and write their own fields; the unsuffixed statistics are not
     * touched.
     */
    public long getApuestasGanadasResultado() {
        return apuestasGanadasResultado;
    }

    public void setApuestasGanadasResultado(long apuestasGanadasResultado) {
        this.apuestasGanadasResultado = apuestasGanadasResultado;
    }

    public long getApuestasRealizadasResultado() {
        return apuestasRealizadasResultado;
    }

    public void setApuestasRealizadasResultado(long apuestasRealizadasResultado) {
        this.apuestasRealizadasResultado = apuestasRealizadasResultado;
    }

    public long getApuestasPerdidasResultado() {
        return apuestasPerdidasResultado;
    }

    public void setApuestasPerdidasResultado(long apuestasPerdidasResultado) {
        this.apuestasPerdidasResultado = apuestasPerdidasResultado;
    }

    public double getBeneficioNetoResultado() {
        return beneficioNetoResultado;
    }

    public void setBeneficioNetoResultado(double beneficioNetoResultado) {
        this.beneficioNetoResultado = beneficioNetoResultado;
    }

    public double getPuntosJugadosResultado() {
        return puntosJugadosResultado;
    }

    public void setPuntosJugadosResultado(double puntosJugadosResultado) {
        this.puntosJugadosResultado = puntosJugadosResultado;
    }

    public double getPuntosGanadosResultado() {
        return puntosGanadosResultado;
    }

    public void setPuntosGanadosResultado(double puntosGanadosResultado) {
        this.puntosGanadosResultado = puntosGanadosResultado;
    }

    public double getYieldResultado() {
        return yieldResultado;
    }

    public void setYieldResultado(double yieldResultado) {
        this.yieldResultado = yieldResultado;
    }

    /**
     * DobleOportunidad accessors behave the same way: they plain read and write the value with no
     * cross-field updates.
     */
    public long getApuestasGanadasDobleOportunidad() {
        return apuestasGanadasDobleOportunidad;
    }

    public void setApuestasGanadasDobleOportunidad(long apuestasGanadasDobleOportunidad) {
        this.apuestasGanadasDobleOportunidad = apuestasGanadasDobleOportunidad;
    }

    public long getApuestasRealizadasDobleOportunidad() {
        return apuestasRealizadasDobleOportunidad;
    }

    public void setApuestasRealizadasDobleOportunidad(long apuestasRealizadasDobleOportunidad) {
        this.apuestasRealizadasDobleOportunidad = apuestasRealizadasDobleOportunidad;
    }

    public long getApuestasPerdidasDobleOportunidad() {
        return apuestasPerdidasDobleOportunidad;
    }

    public void setApuestasPerdidasDobleOportunidad(long apuestasPerdidasDobleOportunidad) {
        this.apuestasPerdidasDobleOportunidad = apuestasPerdidasDobleOportunidad;
    }

    public double getBeneficioNetoDobleOportunidad() {
        return beneficioNetoDobleOportunidad;
    }

    public void setBeneficioNetoDobleOportunidad(double beneficioNetoDobleOportunidad) {
        this.beneficioNetoDobleOportunidad = beneficioNetoDobleOportunidad;
    }

    public double getPuntosJugadosDobleOportunidad() {
        return puntosJugadosDobleOportunidad;
    }

    public void setPuntosJugadosDobleOportunidad(double puntosJugadosDobleOportunidad) {
        this.puntosJugadosDobleOportunidad = puntosJugadosDobleOportunidad;
    }

    public double getPuntosGanadosDobleOportunidad() {
        return puntosGanadosDobleOportunidad;
    }

    public void setPuntosGanadosDobleOportunidad(double puntosGanadosDobleOportunidad) {
        this.puntosGanadosDobleOportunidad = puntosGanadosDobleOportunidad;
    }

    public double getYieldDobleOportunidad() {
        return yieldDobleOportunidad;
    }

    public void setYieldDobleOportunidad(double yieldDobleOportunidad) {
        this.yieldDobleOportunidad = yieldDobleOportunidad;
    }

    /**
     * From here the 05 through 55 groups repeat the same seven accessors per suffix. Each getter
     * and setter name yields the property named by the matching constant, such as
     * getApuestasGanadas05 for APUESTAS_GANADAS_05.
     */
    public long getApuestasGanadas05() {
        return apuestasGanadas05;
    }

    public void setApuestasGanadas05(long apuestasGanadas05) {
        this.apuestasGanadas05 = apuestasGanadas05;
    }

    public long getApuestasRealizadas05() {
        return apuestasRealizadas05;
    }

    public void setApuestasRealizadas05(long apuestasRealizadas05) {
        this.apuestasRealizadas05 = apuestasRealizadas05;
    }

    public long getApuestasPerdidas05() {
        return apuestasPerdidas05;
    }

    public void setApuestasPerdidas05(long apuestasPerdidas05) {
        this.apuestasPerdidas05 = apuestasPerdidas05;
    }

    public double getBeneficioNeto05() {
        return beneficioNeto05;
    }

    public void setBeneficioNeto05(double beneficioNeto05) {
        this.beneficioNeto05 = beneficioNeto05;
    }

    public double getPuntosJugados05() {
        return puntosJugados05;
    }

    public void setPuntosJugados05(double puntosJugados05) {
        this.puntosJugados05 = puntosJugados05;
    }

    public double getPuntosGanados05() {
        return puntosGanados05;
    }

    public void setPuntosGanados05(double puntosGanados05) {
        this.puntosGanados05 = puntosGanados05;
    }

    public double getYield05() {
        return yield05;
    }

    public void setYield05(double yield05) {
        this.yield05 = yield05;
    }

    /**
     * 15 group: same layout as the 05 group, with every value kept separately from the other
     * groups.
     */
    public long getApuestasGanadas15() {
        return apuestasGanadas15;
    }

    public void setApuestasGanadas15(long apuestasGanadas15) {
        this.apuestasGanadas15 = apuestasGanadas15;
    }

    public long getApuestasRealizadas15() {
        return apuestasRealizadas15;
    }

    public void setApuestasRealizadas15(long apuestasRealizadas15) {
        this.apuestasRealizadas15 = apuestasRealizadas15;
    }

    public long getApuestasPerdidas15() {
        return apuestasPerdidas15;
    }

    public void setApuestasPerdidas15(long apuestasPerdidas15) {
        this.apuestasPerdidas15 = apuestasPerdidas15;
    }

    public double getBeneficioNeto15() {
        return beneficioNeto15;
    }

    public void setBeneficioNeto15(double beneficioNeto15) {
        this.beneficioNeto15 = beneficioNeto15;
    }

    public double getPuntosJugados15() {
        return puntosJugados15;
    }

    public void setPuntosJugados15(double puntosJugados15) {
        this.puntosJugados15 = puntosJugados15;
    }

    public double getPuntosGanados15() {
        return puntosGanados15;
    }

    public void setPuntosGanados15(double puntosGanados15) {
        this.puntosGanados15 = puntosGanados15;
    }

    public double getYield15() {
        return yield15;
    }

    public void setYield15(double yield15) {
        this.yield15 = yield15;
    }

    /**
     * 25 group, storing values exactly as given.
     */
    public long getApuestasGanadas25() {
        return apuestasGanadas25;
    }

    public void setApuestasGanadas25(long apuestasGanadas25) {
        this.apuestasGanadas25 = apuestasGanadas25;
    }

    public long getApuestasRealizadas25() {
        return apuestasRealizadas25;
    }

    public void setApuestasRealizadas25(long apuestasRealizadas25) {
        this.apuestasRealizadas25 = apuestasRealizadas25;
    }

    public long getApuestasPerdidas25() {
        return apuestasPerdidas25;
    }

    public void setApuestasPerdidas25(long apuestasPerdidas25) {
        this.apuestasPerdidas25 = apuestasPerdidas25;
    }

    public double getBeneficioNeto25() {
        return beneficioNeto25;
    }

    public void setBeneficioNeto25(double beneficioNeto25) {
        this.beneficioNeto25 = beneficioNeto25;
    }

    public double getPuntosJugados25() {
        return puntosJugados25;
    }

    public void setPuntosJugados25(double puntosJugados25) {
        this.puntosJugados25 = puntosJugados25;
    }

    public double getPuntosGanados25() {
        return puntosGanados25;
    }

    public void setPuntosGanados25(double puntosGanados25) {
        this.puntosGanados25 = puntosGanados25;
    }

    public double getYield25() {
        return yield25;
    }

    public void setYield25(double yield25) {
        this.yield25 = yield25;
    }

    /**
     * 35 group, with the same seven accessors.
     */
    public long getApuestasGanadas35() {
        return apuestasGanadas35;
    }

    public void setApuestasGanadas35(long apuestasGanadas35) {
        this.apuestasGanadas35 = apuestasGanadas35;
    }

    public long getApuestasRealizadas35() {
        return apuestasRealizadas35;
    }

    public void setApuestasRealizadas35(long apuestasRealizadas35) {
        this.apuestasRealizadas35 = apuestasRealizadas35;
    }

    public long getApuestasPerdidas35() {
        return apuestasPerdidas35;
    }

    public void setApuestasPerdidas35(long apuestasPerdidas35) {
        this.apuestasPerdidas35 = apuestasPerdidas35;
    }

    public double getBeneficioNeto35() {
        return beneficioNeto35;
    }

    public void setBeneficioNeto35(double beneficioNeto35) {
        this.beneficioNeto35 = beneficioNeto35;
    }

    public double getPuntosJugados35() {
        return puntosJugados35;
    }

    public void setPuntosJugados35(double puntosJugados35) {
        this.puntosJugados35 = puntosJugados35;
    }

    public double getPuntosGanados35() {
        return puntosGanados35;
    }

    public void setPuntosGanados35(double puntosGanados35) {
        this.puntosGanados35 = puntosGanados35;
    }

    public double getYield35() {
        return yield35;
    }

    public void setYield35(double yield35) {
        this.yield35 = yield35;
    }

    /**
     * 45 group, with the same seven accessors.
     */
    public long getApuestasGanadas45() {
        return apuestasGanadas45;
    }

    public void setApuestasGanadas45(long apuestasGanadas45) {
        this.apuestasGanadas45 = apuestasGanadas45;
    }

    public long getApuestasRealizadas45() {
        return apuestasRealizadas45;
    }

    public void setApuestasRealizadas45(long apuestasRealizadas45) {
        this.apuestasRealizadas45 = apuestasRealizadas45;
    }

    public long getApuestasPerdidas45() {
        return apuestasPerdidas45;
    }

    public void setApuestasPerdidas45(long apuestasPerdidas45) {
        this.apuestasPerdidas45 = apuestasPerdidas45;
    }

    public double getBeneficioNeto45() {
        return beneficioNeto45;
    }

    public void setBeneficioNeto45(double beneficioNeto45) {
        this.beneficioNeto45 = beneficioNeto45;
    }

    public double getPuntosJugados45() {
        return puntosJugados45;
    }

    public void setPuntosJugados45(double puntosJugados45) {
        this.puntosJugados45 = puntosJugados45;
    }

    public double getPuntosGanados45() {
        return puntosGanados45;
    }

    public void setPuntosGanados45(double puntosGanados45) {
        this.puntosGanados45 = puntosGanados45;
    }

    public double getYield45() {
        return yield45;
    }

    public void setYield45(double yield45) {
        this.yield45 = yield45;
    }

    /**
     * 55 group, the last suffixed group, whose property names match the _55 constants.
     */
    public long getApuestasGanadas55() {
        return apuestasGanadas55;
    }

    public void setApuestasGanadas55(long apuestasGanadas55) {
        this.apuestasGanadas55 = apuestasGanadas55;
    }

    public long getApuestasRealizadas55() {
        return apuestasRealizadas55;
    }

    public void setApuestasRealizadas55(long apuestasRealizadas55) {
        this.apuestasRealizadas55 = apuestasRealizadas55;
    }

    public long getApuestasPerdidas55() {
        return apuestasPerdidas55;
    }

    public void setApuestasPerdidas55(long apuestasPerdidas55) {
        this.apuestasPerdidas55 = apuestasPerdidas55;
    }

    public double getBeneficioNeto55() {
        return beneficioNeto55;
    }

    public void setBeneficioNeto55(double beneficioNeto55) {
        this.beneficioNeto55 = beneficioNeto55;
    }

    public double getPuntosJugados55() {
        return puntosJugados55;
    }

    public void setPuntosJugados55(double puntosJugados55) {
        this.puntosJugados55 = puntosJugados55;
    }

    public double getPuntosGanados55() {
        return puntosGanados55;
    }

    public void setPuntosGanados55(double puntosGanados55) {
        this.puntosGanados55 = puntosGanados55;
    }

    public double getYield55() {
        return yield55;
    }

    public void setYield55(double yield55) {
        this.yield55 = yield55;
    }

    /**
     * Returns the raw int. What counts as allowed is decided by the code that reads it, not here.
     */
    public int getPermitirClasificacionYield() {
        return permitirClasificacionYield;
    }

    /**
     * Accepts any int, including negatives; no normalisation to 0 or 1 happens.
     */
    public void setPermitirClasificacionYield(int permitirClasificacionYield) {
        this.permitirClasificacionYield = permitirClasificacionYield;
    }

    /**
     * May return null when the record was never given a value for this property.
     */
    public String getIdLigaAmigo() {
        return idLigaAmigo;
    }

    public void setIdLigaAmigo(String idLigaAmigo) {
        this.idLigaAmigo = idLigaAmigo;
    }

    /**
     * Two records are equal only when they are the same class and have equal ids; the statistics
     * are ignored, so adding a record with updated numbers to a HashSet that already holds one
     * with the same id keeps the old instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Clasificacion even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Clasificacion clasificacion = (Clasificacion) o;

        // Guava's Objects.equal treats two nulls as equal, so any two records whose id was never
        // set compare equal to each other.
        return Objects.equal(id, clasificacion.id);
    }

    /**
     * Consistent with equals because both depend only on id; records with equal ids always share a
     * hash.
     */
    @Override
    public int hashCode() {
        // Guava hashes the id wrapped in a one-element array, so a null id is accepted and gives
        // the same fixed hash for every unset record.
        return Objects.hashCode(id);
    }
}
