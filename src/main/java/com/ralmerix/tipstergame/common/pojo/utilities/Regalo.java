/*
 * Plain bean holding a coin count and a weight, read and set only through its getters and setters.
 */
package com.ralmerix.tipstergame.common.pojo.utilities;

public class Regalo {
    int monedas;
    int peso;

    public int getMonedas() {
        return monedas;
    }

    public void setMonedas(int monedas) {
        this.monedas = monedas;
    }

    public int getPeso() {
        return peso;
    }

    public void setPeso(int peso) {
        this.peso = peso;
    }
}
