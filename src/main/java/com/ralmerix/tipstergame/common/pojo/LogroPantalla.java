/*
 * Plain holder for one achievement as shown on screen: whether it is locked, its text, its type
 * and a coin amount. All four values come in through the constructor, and each setter stores its
 * argument unchanged.
 */
package com.ralmerix.tipstergame.common.pojo;

public class LogroPantalla {

    private boolean bloqueado;
    private String logro;
    private String tipo;
    /**
     * A boxed Integer, so it may be null when no coin amount applies.
     */
    private Integer monedas;

    public LogroPantalla(boolean bloqueado, String logro, String tipo, Integer monedas) {
        this.bloqueado = bloqueado;
        this.logro = logro;
        this.tipo = tipo;
        this.monedas = monedas;
    }

    public boolean isBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(boolean bloqueado) {
        this.bloqueado = bloqueado;
    }

    public String getLogro() {
        return logro;
    }

    public void setLogro(String logro) {
        this.logro = logro;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Integer getMonedas() {
        return monedas;
    }

    public void setMonedas(Integer monedas) {
        this.monedas = monedas;
    }
}
