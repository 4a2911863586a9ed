/*
 * Plain bean for a challenge's text, coin amount and required count; the boxed types let any of
 * the three fields be null when unset.
 */
package com.ralmerix.tipstergame.common.pojo.utilities;

public class RetoJson {
    private String reto;
    private Double monedas;
    private Integer necesario;

    public String getReto() {
        return reto;
    }

    public void setReto(String reto) {
        this.reto = reto;
    }

    public Double getMonedas() {
        return monedas;
    }

    public void setMonedas(Double monedas) {
        this.monedas = monedas;
    }

    public Integer getNecesario() {
        return necesario;
    }

    public void setNecesario(Integer necesario) {
        this.necesario = necesario;
    }
}
