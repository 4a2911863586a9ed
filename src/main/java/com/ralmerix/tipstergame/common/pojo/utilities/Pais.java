package com.ralmerix.tipstergame.common.pojo.utilities;

import java.util.List;

/**
 * A country of the remote-config PAISES_JSON, read with Gson. pais is the flag file name (e.g.
 * "espana.png"); nombre is filled in by the app from the string resources or the localized names.
 */
public class Pais {

    private String pais;
    private String nombre;
    private String nombreCastellano;
    private String nombreIngles;
    private boolean visible;
    /**
     * Null when the JSON has no competiciones entry, because Gson does not create an empty list
     * for it.
     */
    private List<Liga> competiciones;

    public String getPais() {
        return pais;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreCastellano() {
        return nombreCastellano;
    }

    public String getNombreIngles() {
        return nombreIngles;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<Liga> getCompeticiones() {
        return competiciones;
    }
}
