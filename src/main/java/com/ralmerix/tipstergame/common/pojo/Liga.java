/*
 * Holds one league as read from and written to Firestore: a creation date, the creator, an access
 * code, a league code and a member count, plus an id that is kept out of the mapping. The
 * constants spell the mapped property names, and equality rests on the id alone.
 */
package com.ralmerix.tipstergame.common.pojo;

import com.google.firebase.firestore.Exclude;

import java.util.Objects;

public class Liga {

    /**
     * Each constant equals the name of one property below, so it matches the key Firestore uses
     * for that property in a document.
     */
    public static final String USUARIO_CREADOR = "usuarioCreador";
    public static final String NUM_USUARIOS = "numUsuarios";
    public static final String FECHA_ALTA = "fechaAlta";
    public static final String CODIGO_ACCESO = "codigoAcceso";
    public static final String CODIGO_LIGA = "codigoLiga";

    @Exclude
    private String id;
    private String fechaAlta;
    private String usuarioCreador;
    private String codigoAcceso;
    private String codigoLiga;
    /**
     * A primitive long, so a document without this property maps to 0, not null.
     */
    private long numUsuarios;

    /**
     * Public no-argument constructor, which Firestore needs to create an instance before it fills
     * the properties through the setters.
     */
    public Liga() {
    }

    @Exclude
    public String getId() {
        return id;
    }

    @Exclude
    public void setId(String id) {
        this.id = id;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(String fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public String getUsuarioCreador() {
        return usuarioCreador;
    }

    public void setUsuarioCreador(String usuarioCreador) {
        this.usuarioCreador = usuarioCreador;
    }

    public String getCodigoAcceso() {
        return codigoAcceso;
    }

    public void setCodigoAcceso(String codigoAcceso) {
        this.codigoAcceso = codigoAcceso;
    }

    public String getCodigoLiga() {
        return codigoLiga;
    }

    public void setCodigoLiga(String codigoLiga) {
        this.codigoLiga = codigoLiga;
    }

    public long getNumUsuarios() {
        return numUsuarios;
    }

    public void setNumUsuarios(long numUsuarios) {
        this.numUsuarios = numUsuarios;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Liga liga = (Liga) o;
        // Two leagues are equal when their ids match, and two null ids count as equal; every other
        // field is ignored.
        return Objects.equals(id, liga.id);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps id in a one-element array, so the result is 31 plus the id's hash,
        // and a null id hashes to 31.
        return Objects.hash(id);
    }
}
