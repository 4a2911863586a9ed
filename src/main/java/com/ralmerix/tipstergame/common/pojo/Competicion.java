package com.ralmerix.tipstergame.common.pojo;

/**
 * A row of the competitions list built from the remote-config PAISES_JSON: a country (with a flag)
 * or one of its leagues (id of the division, no flag).
 */
public class Competicion {

    private String nombre;
    private int id;
    private String bandera;
    private String pais;
    /**
     * Boxed, so it stays null until setMostrar is called, even though the setter takes a
     * primitive.
     */
    private Boolean mostrar;
    private boolean mostrarDesplegable = false;

    /**
     * pais and mostrar are not constructor arguments and stay null until their setters run.
     */
    public Competicion(String nombre, int id, String bandera) {
        this.nombre = nombre;
        this.id = id;
        this.bandera = bandera;
    }

    public String getNombre() {
        return nombre;
    }

    public int getId() {
        return id;
    }

    public String getBandera() {
        return bandera;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public Boolean getMostrar() {
        return mostrar;
    }

    public void setMostrar(boolean mostrar) {
        this.mostrar = mostrar;
    }

    public boolean getMostrarDesplegable() {
        return mostrarDesplegable;
    }

    public void setMostrarDesplegable(boolean mostrarDesplegable) {
        this.mostrarDesplegable = mostrarDesplegable;
    }
}
