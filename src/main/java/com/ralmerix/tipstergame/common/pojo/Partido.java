/*
 * Holds one match as read from and written to Firestore: team names, goals, a date, a state code,
 * a set of double-valued cuota fields, crests, a division number and countries. The constants
 * spell each mapped property name and the possible state codes. The id is kept out of the mapping
 * and alone decides equals and hashCode. Every setter stores its argument as given, with no
 * checks.
 */
package com.ralmerix.tipstergame.common.pojo;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.firebase.firestore.Exclude;

import java.util.Objects;

public class Partido {


    /**
     * Each constant equals the name of one property below, so it matches the key Firestore uses
     * for that property in a document.
     */
    public static final String EQUIPO_LOCAL = "equipoLocal";
    public static final String EQUIPO_VISITANTE = "equipoVisitante";
    public static final String GOLES_LOCAL = "golesLocal";
    public static final String GOLES_VISITANTE = "golesVisitante";
    public static final String FECHA = "fecha";
    public static final String ESTADO = "estado";
    public static final String CUOTA1 = "cuota1";
    public static final String CUOTAX = "cuotaX";
    public static final String CUOTA2 = "cuota2";
    public static final String CUOTA1X = "cuota1X";
    public static final String CUOTA12 = "cuota12";
    public static final String CUOTAX2 = "cuotaX2";
    public static final String CUOTA_UNDER05 = "cuotaUnder05";
    public static final String CUOTA_OVER05 = "cuotaOver05";
    public static final String CUOTA_UNDER15 = "cuotaUnder15";
    public static final String CUOTA_OVER15 = "cuotaOver15";
    public static final String CUOTA_UNDER25 = "cuotaUnder25";
    public static final String CUOTA_OVER25 = "cuotaOver25";
    public static final String CUOTA_UNDER35 = "cuotaUnder35";
    public static final String CUOTA_OVER35 = "cuotaOver35";
    public static final String CUOTA_UNDER45 = "cuotaUnder45";
    public static final String CUOTA_OVER45 = "cuotaOver45";
    public static final String CUOTA_UNDER55 = "cuotaUnder55";
    public static final String CUOTA_OVER55 = "cuotaOver55";
    public static final String ESCUDO_LOCAL = "escudoLocal";
    public static final String ESCUDO_VISITANTE = "escudoVisitante";
    public static final String IDDIVISION = "idDivision";
    public static final String PAIS_LOCAL = "paisLocal";
    public static final String PAIS_VISITANTE = "paisVisitante";

    /**
     * Codes for the estado field; they are Strings, so comparisons against them need equals rather
     * than ==.
     */
    public static final String ESTADO_SIN_COMENZAR = "S";
    public static final String ESTADO_FINALIZADO = "FT";
    public static final String ESTADO_CANCELADO = "X";
    public static final String ESTADO_TRATADO = "TR";

    /*Datos Principales del Partido*/
    @Exclude
    private String id;
    /**
     * Team names are plain strings, and nothing here checks them for null or empty.
     */
    private String equipoLocal;
    private String equipoVisitante;
    /**
     * Goals are primitive ints, so a document without them maps to 0, and a missing score reads
     * the same as 0-0.
     */
    private int golesLocal;
    private int golesVisitante;
    /**
     * The date and state are plain strings; no format is checked here.
     */
    private String fecha;
    private String estado;
    /*Datos secundarios del Partido*/
    private double cuota1;
    /**
     * Every cuota is a primitive double, so an absent value maps to 0.0 rather than null, and
     * reading code cannot tell a missing value from zero.
     */
    private double cuotaX;
    private double cuota2;
    private double cuota1X;
    private double cuota12;
    private double cuotaX2;
    /**
     * Under and Over come in pairs, one pair for each suffix from 05 to 55, and each has its own
     * name constant above.
     */
    private double cuotaUnder05;
    private double cuotaOver05;
    private double cuotaUnder15;
    private double cuotaOver15;
    private double cuotaUnder25;
    private double cuotaOver25;
    private double cuotaUnder35;
    private double cuotaOver35;
    private double cuotaUnder45;
    private double cuotaOver45;
    private double cuotaUnder55;
    private double cuotaOver55;
    /**
     * Crest values are plain strings, stored and returned unchanged.
     */
    private String escudoLocal;
    private String escudoVisitante;
    /**
     * A primitive int, so it defaults to 0 when the document lacks it.
     */
    private int idDivision;
    private String paisLocal;
    private String paisVisitante;


    /**
     * Public no-argument constructor, which Firestore needs to create an instance before it fills
     * the properties through the setters.
     */
    public Partido() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Using getClass makes an instance of any subclass unequal to a Partido, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        Partido partido = (Partido) o;

        // Two matches are equal when their ids match, and two null ids count as equal; goals, odds
        // and state play no part.
        return id != null ? id.equals(partido.id) : partido.id == null;

    }

    /**
     * This hashes only the id, as equals compares only the id, so a reloaded match with new goals
     * finds its bucket. Changing the id while the match sits in a hash-based collection moves it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, which stays consistent with equals treating two
        // null ids as equal.
        return Objects.hashCode(id);
    }

    @Exclude
    public String getId() {
        return id;
    }

    @Exclude
    public void setId(String id) {
        this.id = id;
    }

    public String getEquipoLocal() {
        return equipoLocal;
    }

    public void setEquipoLocal(String equipoLocal) {
        this.equipoLocal = equipoLocal;
    }

    public String getEquipoVisitante() {
        return equipoVisitante;
    }

    public void setEquipoVisitante(String equipoVisitante) {
        this.equipoVisitante = equipoVisitante;
    }

    public int getGolesLocal() {
        return golesLocal;
    }

    /**
     * No range check is made, so a negative value is stored as given.
     */
    public void setGolesLocal(int golesLocal) {
        this.golesLocal = golesLocal;
    }

    public int getGolesVisitante() {
        return golesVisitante;
    }

    public void setGolesVisitante(int golesVisitante) {
        this.golesVisitante = golesVisitante;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getEstado() {
        return estado;
    }

    /**
     * Any string is accepted; nothing here ties the value to the ESTADO_ codes.
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }

    public double getCuota1() {
        return cuota1;
    }

    /**
     * Stored as given, with no check that the value is positive; an unset value remains 0.0.
     */
    public void setCuota1(double cuota1) {
        this.cuota1 = cuota1;
    }

    public double getCuotaX() {
        return cuotaX;
    }

    public void setCuotaX(double cuotaX) {
        this.cuotaX = cuotaX;
    }

    public double getCuota2() {
        return cuota2;
    }

    public void setCuota2(double cuota2) {
        this.cuota2 = cuota2;
    }

    public double getCuota1X() {
        return cuota1X;
    }

    public void setCuota1X(double cuota1X) {
        this.cuota1X = cuota1X;
    }

    public double getCuota12() {
        return cuota12;
    }

    public void setCuota12(double cuota12) {
        this.cuota12 = cuota12;
    }

    public double getCuotaX2() {
        return cuotaX2;
    }

    public void setCuotaX2(double cuotaX2) {
        this.cuotaX2 = cuotaX2;
    }

    public double getCuotaUnder05() {
        return cuotaUnder05;
    }

    /**
     * Like every Under and Over setter, it writes only its own field and leaves the paired value
     * untouched.
     */
    public void setCuotaUnder05(double cuotaUnder05) {
        this.cuotaUnder05 = cuotaUnder05;
    }

    public double getCuotaOver05() {
        return cuotaOver05;
    }

    public void setCuotaOver05(double cuotaOver05) {
        this.cuotaOver05 = cuotaOver05;
    }

    public double getCuotaUnder15() {
        return cuotaUnder15;
    }

    public void setCuotaUnder15(double cuotaUnder15) {
        this.cuotaUnder15 = cuotaUnder15;
    }

    public double getCuotaOver15() {
        return cuotaOver15;
    }

    public void setCuotaOver15(double cuotaOver15) {
        this.cuotaOver15 = cuotaOver15;
    }

    public double getCuotaUnder25() {
        return cuotaUnder25;
    }

    public void setCuotaUnder25(double cuotaUnder25) {
        this.cuotaUnder25 = cuotaUnder25;
    }

    public double getCuotaOver25() {
        return cuotaOver25;
    }

    public void setCuotaOver25(double cuotaOver25) {
        this.cuotaOver25 = cuotaOver25;
    }

    public double getCuotaUnder35() {
        return cuotaUnder35;
    }

    public void setCuotaUnder35(double cuotaUnder35) {
        this.cuotaUnder35 = cuotaUnder35;
    }

    public double getCuotaOver35() {
        return cuotaOver35;
    }

    public void setCuotaOver35(double cuotaOver35) {
        this.cuotaOver35 = cuotaOver35;
    }

    public double getCuotaUnder45() {
        return cuotaUnder45;
    }

    public void setCuotaUnder45(double cuotaUnder45) {
        this.cuotaUnder45 = cuotaUnder45;
    }

    public double getCuotaOver45() {
        return cuotaOver45;
    }

    public void setCuotaOver45(double cuotaOver45) {
        this.cuotaOver45 = cuotaOver45;
    }

    public double getCuotaUnder55() {
        return cuotaUnder55;
    }

    public void setCuotaUnder55(double cuotaUnder55) {
        this.cuotaUnder55 = cuotaUnder55;
    }

    public double getCuotaOver55() {
        return cuotaOver55;
    }

    public void setCuotaOver55(double cuotaOver55) {
        this.cuotaOver55 = cuotaOver55;
    }

    public int getIdDivision() {
        return idDivision;
    }

    /**
     * Any int is accepted, including 0, the value an unset division already holds.
     */
    public void setIdDivision(int idDivision) {
        this.idDivision = idDivision;
    }

    public String getEscudoLocal() {
        return escudoLocal;
    }

    /**
     * Stored unchanged; null is accepted and is returned as null.
     */
    public void setEscudoLocal(String escudoLocal) {
        this.escudoLocal = escudoLocal;
    }

    public String getEscudoVisitante() {
        return escudoVisitante;
    }

    public void setEscudoVisitante(String escudoVisitante) {
        this.escudoVisitante = escudoVisitante;
    }

    public String getPaisLocal() {
        return paisLocal;
    }

    /**
     * Country strings are stored as given, without any check against the team fields.
     */
    public void setPaisLocal(String paisLocal) {
        this.paisLocal = paisLocal;
    }

    public String getPaisVisitante() {
        return paisVisitante;
    }

    public void setPaisVisitante(String paisVisitante) {
        this.paisVisitante = paisVisitante;
    }
}
