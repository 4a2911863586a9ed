/*
 * A plain bean that Firestore's mapper builds through the no-argument constructor and the
 * getter/setter pairs. The document id is kept out of the stored fields and reaches the object
 * only through setId. Primitive fields (realizado, reclamado) read as 0 or false when absent,
 * while the boxed ones (necesario, monedas, idDivision) read as null, so callers unboxing them
 * must check for null first.
 */
package com.ralmerix.tipstergame.common.pojo;

import com.google.firebase.firestore.Exclude;

/**
 * Firestore-mapped weekly challenge (collection "reto"); the document id is
 * {uid}-W-{yyyyMMdd} and is copied into id after mapping.
 */
public class Reto {

    /**
     * Excluded on the field and on both accessors so the mapper neither writes an "id" property
     * nor expects one in the stored data.
     */
    @Exclude
    private String id;
    private String tipo;
    private String fechaInicio;
    private String idUsuario;
    private String frecuencia;
    /**
     * Primitive, so a stored challenge without this field maps to 0.
     */
    private int realizado;
    /**
     * Boxed: null when absent, and unboxing it to compare with realizado throws in that case.
     */
    private Integer necesario;
    private Double monedas;
    /**
     * Primitive, so a missing value maps to false.
     */
    private boolean reclamado;
    /**
     * Set only for the challenges tied to one division (RETO5, RETO6).
     */
    private Integer idDivision;

    /**
     * Required by the mapper to create instances from documents; removing it breaks every read of
     * this type.
     */
    public Reto() {
    }

    @Exclude
    public String getId() {
        return id;
    }

    @Exclude
    public void setId(String id) {
        this.id = id;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(String frecuencia) {
        this.frecuencia = frecuencia;
    }

    public int getRealizado() {
        return realizado;
    }

    public void setRealizado(int realizado) {
        this.realizado = realizado;
    }

    public Integer getNecesario() {
        return necesario;
    }

    public void setNecesario(Integer necesario) {
        this.necesario = necesario;
    }

    public Double getMonedas() {
        return monedas;
    }

    public void setMonedas(Double monedas) {
        this.monedas = monedas;
    }

    /**
     * Under the bean naming rules the "is" prefix maps this getter to the property "reclamado",
     * the same name the setter uses.
     */
    public boolean isReclamado() {
        return reclamado;
    }

    public void setReclamado(boolean reclamado) {
        this.reclamado = reclamado;
    }

    public Integer getIdDivision() {
        return idDivision;
    }

    public void setIdDivision(Integer idDivision) {
        this.idDivision = idDivision;
    }
}
