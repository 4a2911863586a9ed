/*
 * Holds one user profile as a single object shared across the process: getInstance creates it on
 * the first call and keeps returning it until clean drops it. Every accessor reads and writes the
 * shared USUARIO rather than the object it is called on, so all references from getInstance see
 * the same values. The string constants spell the mapped property names, and the ESTADO_RETO_
 * numbers give the states for the estadoReto fields.
 */
package com.ralmerix.tipstergame.common.pojo;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.firebase.firestore.Exclude;

import java.util.Objects;

public class Usuario {

    /**
     * Each of these equals the name of the matching property below, so it matches the key
     * Firestore uses for that property.
     */
    public static String NOMBRE = "nombre";
    public static String ULTIMA_FECHA_PREMIO = "ultimaFechaPremio";
    public static String ULTIMA_FECHA_PREGUNTA = "ultimaFechaPregunta";
    public static String EXPERIENCIA = "experiencia";
    public static String NIVEL = "nivel";
    public static String MONEDAS = "monedas";
    public static String TOKEN_FCM = "tokenFCM";
    public static String RETO_ANTERIOR = "retoAnterior";
    public static String FECHA_RETO = "fechaReto";
    public static String ESTADO_RETO = "estadoReto";
    public static String RETOS_RECLAMADOS = "retosReclamados";
    public static String DIAS_CONSECUTIVOS_REGALOS = "diasConsecutivosRegalos";
    public static String APUESTAS_REALIZADAS = "apuestasRealizadas";
    public static String QUIZ_ACERTADOS = "quizAcertados";
    public static String RETO = "reto";
    public static String ID_DIVISION_RETO = "idDivisionReto";
    public static String ESTADO_RETO_ANTERIOR = "estadoRetoAnterior";
    public static String FECHA_RETO_ANTERIOR = "fechaRetoAnterior";
    public static String ID_DIVISION_RETO_ANTERIOR = "idDivisionRetoAnterior";
    public static String ID_LIGA_AMIGO = "idLigaAmigo";


    /**
     * The three states 0, 1 and 2 are held as boxed Integers, so comparing them with estadoReto
     * should use equals.
     */
    public static final Integer ESTADO_RETO_EN_CURSO = 0;
    public static final Integer ESTADO_RETO_SIN_RECLAMAR = 1;
    public static final Integer ESTADO_RETO_RECLAMADO = 2;
    /**
     * The shared instance; it is null before the first getInstance and again after clean.
     */
    private static Usuario USUARIO = null;

    @Exclude
    private String uid;
    private String nombre;
    private String ultimaFechaPremio;
    private String ultimaFechaPregunta;
    /**
     * The counters and states are boxed Long, Double and Integer, so unlike primitives they stay
     * null until set.
     */
    private Long experiencia;
    private Long nivel;
    private Double monedas;
    private String tokenFCM;
    private Long quizAcertados;
    private Long apuestasRealizadas;
    private Long diasConsecutivosRegalos;
    private Long retosReclamados;
    private String reto;
    private String fechaReto;
    private Integer estadoReto;
    private String retoAnterior;
    private String fechaRetoAnterior;
    private Integer estadoRetoAnterior;
    private Integer idDivisionReto;
    private Integer idDivisionRetoAnterior;
    private String idLigaAmigo;

    /**
     * Private, so outside code reaches the profile only through getInstance.
     */
    private Usuario() {
    }

    /**
     * Creates the instance lazily on the first call; later calls return that same object, so two
     * calls in a row give identical references.
     */
    public static Usuario getInstance() {
        if (USUARIO == null) {
            USUARIO = new Usuario();
        }
        return USUARIO;
    }

    /**
     * After this call, the next getInstance builds a fresh profile with every field null.
     * Accessors dereference USUARIO, so getInstance must run again before any reference taken
     * earlier is used.
     */
    public static void clean() {
            USUARIO = null;
    }

    @Exclude
    public String getUid() {
        // Reads through USUARIO, so the result is the shared value whichever Usuario the method is
        // called on.
        return USUARIO.uid;
    }

    @Exclude
    public void setUid(String uid) {
        USUARIO.uid = uid;
    }

    public Long getExperiencia() {
        return USUARIO.experiencia;
    }

    /**
     * Takes a primitive long that is boxed into the Long field; the getter can still return null
     * if this was never called.
     */
    public void setExperiencia(long experiencia) {
        USUARIO.experiencia = experiencia;
    }

    public Long getNivel() {
        return USUARIO.nivel;
    }

    /**
     * Same boxing as setExperiencia: a primitive in, while getNivel returns a Long that is null
     * until the first set.
     */
    public void setNivel(long nivel) {
        USUARIO.nivel = nivel;
    }

    public String getNombre() {
        return USUARIO.nombre;
    }

    public void setNombre(String nombre) {
        USUARIO.nombre = nombre;
    }

    public Double getMonedas() {
        return USUARIO.monedas;
    }

    /**
     * Accepts null, and a null stored here is returned unchanged by getMonedas.
     */
    public void setMonedas(Double monedas) {
        USUARIO.monedas = monedas;
    }

    public String getUltimaFechaPremio() {
        return USUARIO.ultimaFechaPremio;
    }

    public void setUltimaFechaPremio(String ultimaFechaPremio) {
        USUARIO.ultimaFechaPremio = ultimaFechaPremio;
    }

    public String getUltimaFechaPregunta() {
        return USUARIO.ultimaFechaPregunta;
    }

    public void setUltimaFechaPregunta(String ultimaFechaPregunta) {
        USUARIO.ultimaFechaPregunta = ultimaFechaPregunta;
    }

    public String getTokenFCM() {
        return USUARIO.tokenFCM;
    }

    public void setTokenFCM(String tokenFCM) {
        USUARIO.tokenFCM = tokenFCM;
    }

    public Long getQuizAcertados() {
        return USUARIO.quizAcertados;
    }

    /**
     * Stores the boxed value as given; no check stops it from going negative or from being null.
     */
    public void setQuizAcertados(Long quizAcertados) {
        USUARIO.quizAcertados = quizAcertados;
    }

    public Long getApuestasRealizadas() {
        return USUARIO.apuestasRealizadas;
    }

    public void setApuestasRealizadas(Long apuestasRealizadas) {
        USUARIO.apuestasRealizadas = apuestasRealizadas;
    }

    /**
     * Like every setter here, it writes into the shared instance, so the change is visible through
     * any other reference to the profile.
     */
    public void setDiasConsecutivosRegalos(Long diasConsecutivosRegalos) {
        USUARIO.diasConsecutivosRegalos = diasConsecutivosRegalos;
    }

    public Long getDiasConsecutivosRegalos() {
        return USUARIO.diasConsecutivosRegalos;
    }

    public Long getRetosReclamados() {
        return USUARIO.retosReclamados;
    }

    public void setRetosReclamados(Long retosReclamados) {
        USUARIO.retosReclamados = retosReclamados;
    }

    public String getReto() {
        return USUARIO.reto;
    }

    public void setReto(String reto) {
        USUARIO.reto = reto;
    }

    public String getFechaReto() {
        return USUARIO.fechaReto;
    }

    public void setFechaReto(String fechaReto) {
        USUARIO.fechaReto = fechaReto;
    }

    public Integer getEstadoReto() {
        return USUARIO.estadoReto;
    }

    /**
     * Accepts any Integer, including null; nothing limits it to the ESTADO_RETO_ values.
     */
    public void setEstadoReto(Integer estadoReto) {
        USUARIO.estadoReto = estadoReto;
    }

    public String getRetoAnterior() {
        return USUARIO.retoAnterior;
    }

    public void setRetoAnterior(String retoAnterior) {
        USUARIO.retoAnterior = retoAnterior;
    }

    public String getFechaRetoAnterior() {
        return USUARIO.fechaRetoAnterior;
    }

    public void setFechaRetoAnterior(String fechaRetoAnterior) {
        USUARIO.fechaRetoAnterior = fechaRetoAnterior;
    }

    public Integer getEstadoRetoAnterior() {
        return USUARIO.estadoRetoAnterior;
    }

    /**
     * Takes the same state codes as estadoReto, with no check between the two fields.
     */
    public void setEstadoRetoAnterior(Integer estadoRetoAnterior) {
        USUARIO.estadoRetoAnterior = estadoRetoAnterior;
    }

    public Integer getIdDivisionReto() {
        return USUARIO.idDivisionReto;
    }

    public void setIdDivisionReto(Integer idDivisionReto) {
        USUARIO.idDivisionReto = idDivisionReto;
    }

    public Integer getIdDivisionRetoAnterior() {
        return USUARIO.idDivisionRetoAnterior;
    }

    public void setIdDivisionRetoAnterior(Integer idDivisionRetoAnterior) {
        USUARIO.idDivisionRetoAnterior = idDivisionRetoAnterior;
    }

    public String getIdLigaAmigo() {
        return USUARIO.idLigaAmigo;
    }

    /**
     * Stored as given; null is accepted.
     */
    public void setIdLigaAmigo(String idLigaAmigo) {
        USUARIO.idLigaAmigo = idLigaAmigo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Usuario usuario = (Usuario) o;

        // Compares the two objects' own uid fields, not USUARIO's, and two null uids count as
        // equal.
        return uid != null ? uid.equals(usuario.uid) : usuario.uid == null;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        // Objects.hash combines nombre, monedas and uid in that order, so the hash changes
        // whenever the name or the coin amount changes. A Usuario kept in a hash-based collection
        // is found again only while those values stay the same.
        return Objects.hash(nombre, monedas, uid);
    }

}
