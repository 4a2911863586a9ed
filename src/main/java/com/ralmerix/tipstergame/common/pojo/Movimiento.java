/*
 * A plain bean that Firestore's mapper writes, with one property per getter/setter pair and no
 * logic of its own. The stored field names follow the accessor names, so renaming an accessor
 * renames the field.
 */
package com.ralmerix.tipstergame.common.pojo;

import java.util.Date;

/**
 * Firestore-mapped coin movement (collection "movimiento"), only ever written. monedas stays null
 * until set, which callers use to tell whether there is anything to record.
 */
public class Movimiento {

    private Double monedas;
    /**
     * Primitive, so an unset balance is written as 0.0 rather than left out.
     */
    private double saldoFinal;
    private String idUsuario;
    private String tipoMovimiento;
    /**
     * java.util.Date, which Firestore stores as a timestamp value.
     */
    private Date fechaMovimiento;
    /**
     * The stored field name comes from the accessors, so it is "codigoMoviento" exactly as
     * spelled; renaming the accessors would write a different field.
     */
    private String codigoMoviento;

    public Movimiento() {
    }

    public Double getMonedas() {
        return monedas;
    }

    /**
     * Takes a primitive and boxes it, so once called monedas can never go back to null.
     */
    public void setMonedas(double monedas) {
        this.monedas = monedas;
    }

    public double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getTipoMovimiento() {
        return tipoMovimiento;
    }

    public void setTipoMovimiento(String tipoMovimiento) {
        this.tipoMovimiento = tipoMovimiento;
    }

    public Date getFechaMovimiento() {
        return fechaMovimiento;
    }

    public void setFechaMovimiento(Date fechaMovimiento) {
        this.fechaMovimiento = fechaMovimiento;
    }

    public String getCodigoMoviento() {
        return codigoMoviento;
    }

    public void setCodigoMoviento(String codigoMoviento) {
        this.codigoMoviento = codigoMoviento;
    }
}
