/*
 * A plain bean that Firestore's object mapper builds through the no-argument constructor and reads
 * and writes through the getter/setter pairs, so each property name is also a stored field name.
 * Equality and hashing rest on the document id alone, which is kept out of the stored fields and
 * reaches the object only through setId. The int constants give meaning to the values of
 * resultadoApuesta, apuestaTratada and apuestaDoble, and the String constant lets queries name a
 * field without spelling it out.
 */
package com.ralmerix.tipstergame.common.pojo;

import com.google.firebase.firestore.Exclude;

import java.util.Objects;

/**
 * Firestore-mapped bet record (collection "apuesta"). The String constant names the document field
 * used in queries and must match its property name below.
 */
public class Apuesta {

    public static final String FECHA_PARTIDO = "fechaPartido";

    /**
     * Values of resultadoApuesta: 0 pending, 1 won, 2 lost, 3 cancelled.
     */
    public static final int APUESTA_PENDIENTE = 0;
    /**
     * Values of apuestaTratada: 1 or 0. APUESTA_TRATADA_NO and APUESTA_PENDIENTE are both 0 but
     * belong to different fields, so use the constant that matches the field being tested.
     */
    public static final int APUESTA_TRATADA_SI = 1;
    public static final int APUESTA_TRATADA_NO = 0;
    /**
     * Boxed, because it is compared with getApuestaDoble(), which is null on a normal bet.
     */
    public static final Integer APUESTA_DOBLE_SI = 1;

    /**
     * Excluded on the field and on both accessors so the mapper neither writes it as a property
     * nor expects it in the stored data.
     */
    @Exclude
    private String id;
    private String idUsuario;
    private String idPartido;
    private Integer idDivision;
    private String equipoLocal;
    private String equipoVisitante;
    private String fechaPartido;
    private String fechaApuesta;
    private String tipoApuesta;
    /**
     * Boxed, so a bet read back without a stored odds value gets null here rather than 0.0;
     * unboxing it in arithmetic then throws a NullPointerException.
     */
    private Double cuota;
    /**
     * Primitive, so a missing stored value reads as 0.0, unlike the boxed cuota above.
     */
    private double monedasApostadas;
    private Integer apuestaDoble;
    private double monedasApuestaDoble;
    /**
     * Primitive, so a bet stored without this field maps to 0, which is the pending value.
     */
    private int resultadoApuesta;
    private int apuestaTratada;
    /**
     * The two scores and the two payout fields below are boxed, so each one reads null until a
     * value has been stored.
     */
    private Integer golesLocal;
    private Integer golesVisitante;
    private Double monedasGanadas;
    private Double beneficioNeto;

    /**
     * The mapper needs this public no-argument constructor to create instances from stored
     * documents; removing it breaks every read of this type.
     */
    public Apuesta() {
    }

    @Exclude
    public String getId() {
        return id;
    }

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

    public String getIdPartido() {
        return idPartido;
    }

    public void setIdPartido(String idPartido) {
        this.idPartido = idPartido;
    }

    public Integer getIdDivision() {
        return idDivision;
    }

    public void setIdDivision(Integer idDivision) {
        this.idDivision = idDivision;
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

    public String getFechaPartido() {
        return fechaPartido;
    }

    public void setFechaPartido(String fechaPartido) {
        this.fechaPartido = fechaPartido;
    }

    public String getFechaApuesta() {
        return fechaApuesta;
    }

    public void setFechaApuesta(String fechaApuesta) {
        this.fechaApuesta = fechaApuesta;
    }

    public String getTipoApuesta() {
        return tipoApuesta;
    }

    public void setTipoApuesta(String tipoApuesta) {
        this.tipoApuesta = tipoApuesta;
    }

    public Double getCuota() {
        return cuota;
    }

    public void setCuota(Double cuota) {
        this.cuota = cuota;
    }

    public double getMonedasApostadas() {
        return monedasApostadas;
    }

    public void setMonedasApostadas(double monedasApostadas) {
        this.monedasApostadas = monedasApostadas;
    }

    public Integer getApuestaDoble() {
        return apuestaDoble;
    }

    public void setApuestaDoble(Integer apuestaDoble) {
        this.apuestaDoble = apuestaDoble;
    }

    public double getMonedasApuestaDoble() {
        return monedasApuestaDoble;
    }

    public void setMonedasApuestaDoble(double monedasApuestaDoble) {
        this.monedasApuestaDoble = monedasApuestaDoble;
    }

    public int getResultadoApuesta() {
        return resultadoApuesta;
    }

    public void setResultadoApuesta(int resultadoApuesta) {
        this.resultadoApuesta = resultadoApuesta;
    }

    public int getApuestaTratada() {
        return apuestaTratada;
    }

    public void setApuestaTratada(int apuestaTratada) {
        this.apuestaTratada = apuestaTratada;
    }

    public Integer getGolesLocal() {
        return golesLocal;
    }

    public void setGolesLocal(Integer golesLocal) {
        this.golesLocal = golesLocal;
    }

    public Integer getGolesVisitante() {
        return golesVisitante;
    }

    public void setGolesVisitante(Integer golesVisitante) {
        this.golesVisitante = golesVisitante;
    }

    public Double getMonedasGanadas() {
        return monedasGanadas;
    }

    public void setMonedasGanadas(Double monedasGanadas) {
        this.monedasGanadas = monedasGanadas;
    }

    public Double getBeneficioNeto() {
        return beneficioNeto;
    }

    public void setBeneficioNeto(Double beneficioNeto) {
        this.beneficioNeto = beneficioNeto;
    }

    /**
     * Two bets are equal only when their ids match, so two unsaved bets with null ids count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        // Compares the id only; the team, date, stake and result fields play no part, so two
        // objects holding the same id but different data count as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Apuesta apuesta = (Apuesta) o;
        return Objects.equals(id, apuesta.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal bets always land in the same
        // hash bucket.
        return Objects.hash(id);
    }
}
