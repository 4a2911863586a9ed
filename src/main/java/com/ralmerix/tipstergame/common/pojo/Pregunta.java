/*
 * A data holder with no logic: every field is a reference type, so any value missing from the
 * source reads as null instead of a default. It declares no constructor, so whatever fills it uses
 * Java's implicit no-argument one together with the setters.
 */
package com.ralmerix.tipstergame.common.pojo;

/**
 * One quiz question as read from the quiz server; respuestaCorrecta names the right answer among
 * respuestaA, respuestaB and respuestaC.
 */
public class Pregunta {

    /**
     * Boxed, so callers that switch or compare on it as an int must handle null or get a
     * NullPointerException on unboxing.
     */
    private Integer tipoPregunta;
    /**
     * The home and away team names, set and read as plain strings with no check that they are
     * present.
     */
    private String nombreLocal;
    private String nombreVisitante;
    /**
     * A plain string with nothing here tying it to the three answers; any comparison against
     * respuestaA to respuestaC is done by the caller.
     */
    private String respuestaCorrecta;
    /**
     * The three candidate answers; none is required, so each may be null.
     */
    private String respuestaA;
    private String respuestaB;
    private String respuestaC;

    public Integer getTipoPregunta() {
        return tipoPregunta;
    }

    public void setTipoPregunta(Integer tipoPregunta) {
        this.tipoPregunta = tipoPregunta;
    }

    public String getNombreLocal() {
        return nombreLocal;
    }

    public void setNombreLocal(String nombreLocal) {
        this.nombreLocal = nombreLocal;
    }

    public String getNombreVisitante() {
        return nombreVisitante;
    }

    public void setNombreVisitante(String nombreVisitante) {
        this.nombreVisitante = nombreVisitante;
    }

    public String getRespuestaCorrecta() {
        return respuestaCorrecta;
    }

    public void setRespuestaCorrecta(String respuestaCorrecta) {
        this.respuestaCorrecta = respuestaCorrecta;
    }

    public String getRespuestaA() {
        return respuestaA;
    }

    public void setRespuestaA(String respuestaA) {
        this.respuestaA = respuestaA;
    }

    public String getRespuestaB() {
        return respuestaB;
    }

    public void setRespuestaB(String respuestaB) {
        this.respuestaB = respuestaB;
    }

    public String getRespuestaC() {
        return respuestaC;
    }

    public void setRespuestaC(String respuestaC) {
        this.respuestaC = respuestaC;
    }
}
