package com.ralmerix.tipstergame.common.pojo.utilities;

/**
 * A football competition inside a country of PAISES_JSON, read with Gson; id is the division id
 * the matches carry. Not to be confused with the friends' league pojo.Liga.
 */
public class Liga {

    private int id;
    private String nombre;
    /**
     * Gson fills these fields by reflection, with no setters. A missing visible reads as false and
     * a missing id as 0.
     */
    private boolean visible;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public boolean isVisible() {
        return visible;
    }
}
