/*
 * Keeps one user's achievement record as a bean that the Firestore mapper can read and write. It
 * is laid out in seven families: apuestasGanadas, apuestasRealizadas, regalosDiasConsecutivos,
 * monedasGanadas, retosReclamados, quizGanados and nivelAlcanzado. Each family has four or five
 * levels, and each level has a primitive flag, a String date and a boxed Integer coin amount. The
 * mapper reaches the fields only through the public is/get/set accessors, and the String constants
 * repeat the property names it derives from them. The uid is kept out of the stored data by
 * @Exclude and is the only input to equals and hashCode. No constructor is declared, so the mapper
 * builds instances through the implicit public no-argument one; adding any other constructor
 * removes it unless a no-argument one is added too.
 */
package com.ralmerix.tipstergame.common.pojo;

import com.google.firebase.firestore.Exclude;

import java.util.Objects;

/**
 *
 *    Objeto que almacenará las estadisticas de logros conseguidos
 *    Cada variable booleana "logroLvx" indica si se ha superado ese nivel
 *    al igual que los enteros "monedaLogroLvx" son las monedas ganadas al superar ese nivel y la
 *    "fechaLogroLvx" es la fecha asociada al logroLvx
 */
public class Logros {

    /*
     * === INICIO CONSTANTES DE LOS CAMPOS DE STATS ===
     */

    public static final String APUESTAS_GANADAS_LVL1 = "apuestasGanadasLv1";
    /**
     * Every constant in this block holds the name of one property the Firestore mapper derives
     * from an accessor below. isApuestasGanadasLv1 becomes apuestasGanadasLv1, the value of the
     * flag constant just above, and this one and the next name the date and coin property of the
     * same level. Renaming a field or accessor changes the stored key, so the matching constant
     * has to change with it, or lookups by that constant stop finding the field.
     */
    public static final String FECHA_APUESTAS_GANADAS_LVL1 = "fechaApuestasGanadasLv1";
    /**
     * Names the Integer coin property of level 1. The value is a property name, not an amount, so
     * this constant says nothing about how many coins the level gives.
     */
    public static final String MONEDAS_APUESTAS_GANADAS_LVL1 = "monedasApuestasGanadasLv1";

    /**
     * Within a family the constants come in triples per level: flag name, then date name, then
     * coin name. The trailing LVL number matches the Lv suffix in each value, so LVL2 maps to the
     * ...Lv2 properties.
     */
    public static final String APUESTAS_GANADAS_LVL2 = "apuestasGanadasLv2";
    public static final String FECHA_APUESTAS_GANADAS_LVL2 = "fechaApuestasGanadasLv2";
    public static final String MONEDAS_APUESTAS_GANADAS_LVL2 = "monedasApuestasGanadasLv2";

    /**
     * Level 3 of apuestasGanadas. Its flag setter, unlike levels 1 and 2, is spelled with Lv,
     * matching the property name held here.
     */
    public static final String APUESTAS_GANADAS_LVL3 = "apuestasGanadasLv3";
    public static final String FECHA_APUESTAS_GANADAS_LVL3 = "fechaApuestasGanadasLv3";
    public static final String MONEDAS_APUESTAS_GANADAS_LVL3 = "monedasApuestasGanadasLv3";

    /**
     * Level 4 is the last apuestasGanadas level; no Lv5 constant or field exists for this family.
     */
    public static final String APUESTAS_GANADAS_LVL4 = "apuestasGanadasLv4";
    public static final String FECHA_APUESTAS_GANADAS_LVL4 = "fechaApuestasGanadasLv4";
    public static final String MONEDAS_APUESTAS_GANADAS_LVL4 = "monedasApuestasGanadasLv4";


    /**
     * apuestasRealizadas runs from Lv1 to Lv5, one level more than apuestasGanadas. Code that
     * loops over families cannot assume a common level count.
     */
    public static final String APUESTAS_REALIZADAS_LVL1 = "apuestasRealizadasLv1";
    public static final String FECHA_APUESTAS_REALIZADAS_LVL1 = "fechaApuestasRealizadasLv1";
    public static final String MONEDAS_APUESTAS_REALIZADAS_LVL1 = "monedasApuestasRealizadasLv1";

    public static final String APUESTAS_REALIZADAS_LVL2 = "apuestasRealizadasLv2";
    public static final String FECHA_APUESTAS_REALIZADAS_LVL2 = "fechaApuestasRealizadasLv2";
    public static final String MONEDAS_APUESTAS_REALIZADAS_LVL2 = "monedasApuestasRealizadasLv2";

    public static final String APUESTAS_REALIZADAS_LVL3 = "apuestasRealizadasLv3";
    public static final String FECHA_APUESTAS_REALIZADAS_LVL3 = "fechaApuestasRealizadasLv3";
    public static final String MONEDAS_APUESTAS_REALIZADAS_LVL3 = "monedasApuestasRealizadasLv3";

    public static final String APUESTAS_REALIZADAS_LVL4 = "apuestasRealizadasLv4";
    public static final String FECHA_APUESTAS_REALIZADAS_LVL4 = "fechaApuestasRealizadasLv4";
    public static final String MONEDAS_APUESTAS_REALIZADAS_LVL4 = "monedasApuestasRealizadasLv4";

    /**
     * Fifth and highest apuestasRealizadas level; the class declares no Lv6 field for it.
     */
    public static final String APUESTAS_REALIZADAS_LVL5 = "apuestasRealizadasLv5";
    public static final String FECHA_APUESTAS_REALIZADAS_LVL5 = "fechaApuestasRealizadasLv5";
    public static final String MONEDAS_APUESTAS_REALIZADAS_LVL5 = "monedasApuestasRealizadasLv5";

    /**
     * regalosDiasConsecutivos has four levels. Its values follow the same flag, fecha, monedas
     * prefix pattern as the other families.
     */
    public static final String REGALOS_DIAS_CONSECUTIVOS_LVL1 = "regalosDiasConsecutivosLv1";
    public static final String FECHA_REGALOS_DIAS_CONSECUTIVOS_LVL1 = "fechaRegalosDiasConsecutivosLv1";
    public static final String MONEDAS_REGALOS_DIAS_CONSECUTIVOS_LVL1 = "monedasRegalosDiasConsecutivosLv1";

    public static final String REGALOS_DIAS_CONSECUTIVOS_LVL2 = "regalosDiasConsecutivosLv2";
    public static final String FECHA_REGALOS_DIAS_CONSECUTIVOS_LVL2 = "fechaRegalosDiasConsecutivosLv2";
    public static final String MONEDAS_REGALOS_DIAS_CONSECUTIVOS_LVL2 = "monedasRegalosDiasConsecutivosLv2";

    public static final String REGALOS_DIAS_CONSECUTIVOS_LVL3 = "regalosDiasConsecutivosLv3";
    public static final String FECHA_REGALOS_DIAS_CONSECUTIVOS_LVL3 = "fechaRegalosDiasConsecutivosLv3";
    public static final String MONEDAS_REGALOS_DIAS_CONSECUTIVOS_LVL3 = "monedasRegalosDiasConsecutivosLv3";

    public static final String REGALOS_DIAS_CONSECUTIVOS_LVL4 = "regalosDiasConsecutivosLv4";
    public static final String FECHA_REGALOS_DIAS_CONSECUTIVOS_LVL4 = "fechaRegalosDiasConsecutivosLv4";
    public static final String MONEDAS_REGALOS_DIAS_CONSECUTIVOS_LVL4 = "monedasRegalosDiasConsecutivosLv4";

    /**
     * The family name itself starts with monedas. This constant therefore names the boolean flag,
     * not a coin amount, and the coin property of each level doubles the word:
     * MONEDAS_MONEDAS_GANADAS_LVL1 holds monedasMonedasGanadasLv1.
     */
    public static final String MONEDAS_GANADAS_LVL1 = "monedasGanadasLv1";
    public static final String FECHA_MONEDAS_GANADAS_LVL1 = "fechaMonedasGanadasLv1";
    /**
     * Coin amount of monedasGanadas level 1. It is read through getMonedasMonedasGanadasLv1, not
     * through isMonedasGanadasLv1, which returns the flag.
     */
    public static final String MONEDAS_MONEDAS_GANADAS_LVL1 = "monedasMonedasGanadasLv1";

    public static final String MONEDAS_GANADAS_LVL2 = "monedasGanadasLv2";
    public static final String FECHA_MONEDAS_GANADAS_LVL2 = "fechaMonedasGanadasLv2";
    public static final String MONEDAS_MONEDAS_GANADAS_LVL2 = "monedasMonedasGanadasLv2";

    public static final String MONEDAS_GANADAS_LVL3 = "monedasGanadasLv3";
    public static final String FECHA_MONEDAS_GANADAS_LVL3 = "fechaMonedasGanadasLv3";
    public static final String MONEDAS_MONEDAS_GANADAS_LVL3 = "monedasMonedasGanadasLv3";

    public static final String MONEDAS_GANADAS_LVL4 = "monedasGanadasLv4";
    public static final String FECHA_MONEDAS_GANADAS_LVL4 = "fechaMonedasGanadasLv4";
    public static final String MONEDAS_MONEDAS_GANADAS_LVL4 = "monedasMonedasGanadasLv4";

    /**
     * In this family only the flag constants end in LVL. The FECHA_ and MONEDAS_ constants end in
     * LV1 to LV5, so Java code must use those exact identifiers, while the stored values keep the
     * same Lv form as every other family.
     */
    public static final String RETOS_RECLAMADOS_LVL1 = "retosReclamadosLv1";
    /**
     * Identifier ends in LV1 rather than LVL1, but the value fechaRetosReclamadosLv1 lines up with
     * the date field of retosReclamados level 1.
     */
    public static final String FECHA_RETOS_RECLAMADOS_LV1 = "fechaRetosReclamadosLv1";
    public static final String MONEDAS_RETOS_RECLAMADOS_LV1 = "monedasRetosReclamadosLv1";

    public static final String RETOS_RECLAMADOS_LVL2 = "retosReclamadosLv2";
    public static final String FECHA_RETOS_RECLAMADOS_LV2 = "fechaRetosReclamadosLv2";
    public static final String MONEDAS_RETOS_RECLAMADOS_LV2 = "monedasRetosReclamadosLv2";

    public static final String RETOS_RECLAMADOS_LVL3 = "retosReclamadosLv3";
    public static final String FECHA_RETOS_RECLAMADOS_LV3 = "fechaRetosReclamadosLv3";
    public static final String MONEDAS_RETOS_RECLAMADOS_LV3 = "monedasRetosReclamadosLv3";

    public static final String RETOS_RECLAMADOS_LVL4 = "retosReclamadosLv4";
    public static final String FECHA_RETOS_RECLAMADOS_LV4 = "fechaRetosReclamadosLv4";
    public static final String MONEDAS_RETOS_RECLAMADOS_LV4 = "monedasRetosReclamadosLv4";

    /**
     * retosReclamados, like apuestasRealizadas, has a fifth level; its three constants pair with
     * the Lv5 fields near the end of the field list.
     */
    public static final String RETOS_RECLAMADOS_LVL5 = "retosReclamadosLv5";
    public static final String FECHA_RETOS_RECLAMADOS_LV5 = "fechaRetosReclamadosLv5";
    public static final String MONEDAS_RETOS_RECLAMADOS_LV5 = "monedasRetosReclamadosLv5";

    /**
     * Flag and date constants for quizGanados levels 1 to 4 pair with the quizGanadosLvN and
     * fechaQuizGanadosLvN fields. The quiz fields are declared much earlier in the class than
     * these constants.
     */
    public static final String QUIZ_GANADOS_LVL1 = "quizGanadosLv1";
    public static final String FECHA_QUIZ_GANADOS_LVL1 = "fechaQuizGanadosLv1";
    public static final String MONEDAS_QUIZ_GANADOS_LVL1 = "monedasQuizGanadosLv1";

    public static final String QUIZ_GANADOS_LVL2 = "quizGanadosLv2";
    public static final String FECHA_QUIZ_GANADOS_LVL2 = "fechaQuizGanadosLv2";
    public static final String MONEDAS_QUIZ_GANADOS_LVL2 = "monedasQuizGanadosLv2";

    public static final String QUIZ_GANADOS_LVL3 = "quizGanadosLv3";
    public static final String FECHA_QUIZ_GANADOS_LVL3 = "fechaQuizGanadosLv3";
    /**
     * Sits in the level-3 block, but its value, monedasQuizGanadosLv4, names the level-4 coin
     * property. Pick quiz coin constants by the value they hold, not by the block they appear in.
     */
    public static final String MONEDAS_QUIZ_GANADOS_LVL4 = "monedasQuizGanadosLv4";

    public static final String QUIZ_GANADOS_LVL4 = "quizGanadosLv4";
    public static final String FECHA_QUIZ_GANADOS_LVL4 = "fechaQuizGanadosLv4";
    public static final String MONEDAS_QUIZ_GANADOS_LVL5 = "monedasQuizGanadosLv5";

    /**
     * nivelAlcanzado has four levels. Its constants repeat the triple pattern for the fields
     * declared after the quiz group.
     */
    public static final String NIVEL_ALCANZADO_LVL1 = "nivelAlcanzadoLv1";
    public static final String FECHA_NIVEL_ALCANZADO_LVL1 = "fechaNivelAlcanzadoLv1";
    public static final String MONEDAS_NIVEL_ALCANZADO_LVL1 = "monedasNivelAlcanzadoLv1";

    public static final String NIVEL_ALCANZADO_LVL2 = "nivelAlcanzadoLv2";
    public static final String FECHA_NIVEL_ALCANZADO_LVL2 = "fechaNivelAlcanzadoLv2";
    public static final String MONEDAS_NIVEL_ALCANZADO_LVL2 = "monedasNivelAlcanzadoLv2";

    public static final String NIVEL_ALCANZADO_LVL3 = "nivelAlcanzadoLv3";
    public static final String FECHA_NIVEL_ALCANZADO_LVL3 = "fechaNivelAlcanzadoLv3";
    public static final String MONEDAS_NIVEL_ALCANZADO_LVL3 = "monedasNivelAlcanzadoLv3";

    public static final String NIVEL_ALCANZADO_LVL4 = "nivelAlcanzadoLv4";
    public static final String FECHA_NIVEL_ALCANZADO_LVL4 = "fechaNivelAlcanzadoLv4";
    public static final String MONEDAS_NIVEL_ALCANZADO_LVL4 = "monedasNivelAlcanzadoLv4";


    /*
     * === FIN CONSTANTES DE LOS CAMPOS DE STATS ===
     */

    @Exclude
    private String uid;

    @Exclude
    public String getUid() {
        return uid;
    }
    /**
     * This setter is the only way uid gets a value. Call it before relying on equals or hashCode,
     * or before putting the object in a hash-based collection, because both read uid alone.
     */
    @Exclude
    public void setUid(String uid) {
        this.uid = uid;
    }

    // APUESTAS GANADAS 1
    private boolean apuestasGanadasLv1;
    /**
     * Dates are plain Strings. This class neither formats nor parses them, so whatever text a
     * caller stores is written as is, and an unset level stays null.
     */
    private String fechaApuestasGanadasLv1;
    /**
     * Coin amounts are boxed Integer, so an unset level reads back as null rather than 0. Unboxing
     * one into an int without a null check throws NullPointerException.
     */
    private Integer monedasApuestasGanadasLv1;

    // APUESTAS GANADAS 2
    private boolean apuestasGanadasLv2;
    /**
     * The flag declared just above is a primitive boolean, so a new object or a stored record
     * without that value leaves it false. Date and coin stay null instead, which lets a reader
     * tell an unset level from one with a zero coin reward.
     */
    private String fechaApuestasGanadasLv2;
    private Integer monedasApuestasGanadasLv2;

    // APUESTAS GANADAS 3
    private boolean apuestasGanadasLv3;
    private String fechaApuestasGanadasLv3;
    private Integer monedasApuestasGanadasLv3;

    // APUESTAS GANADAS 4
    private boolean apuestasGanadasLv4;
    /**
     * Last apuestasGanadas level. Its flag, date and coin accessors are split between the flag
     * section and the coin section further down.
     */
    private String fechaApuestasGanadasLv4;
    private Integer monedasApuestasGanadasLv4;

    // QUIZ GANADOS 1
    private boolean quizGanadosLv1;
    /**
     * quizGanados fields for levels 1 to 4. Their flag and date accessors sit with the other flag
     * accessors, and their coin accessors in the coin section.
     */
    private String fechaQuizGanadosLv1;
    private Integer monedasQuizGanadosLv1;

    // QUIZ GANADOS 2
    private boolean quizGanadosLv2;
    private String fechaQuizGanadosLv2;
    private Integer monedasQuizGanadosLv2;

    // QUIZ GANADOS 3
    private boolean quizGanadosLv3;
    private String fechaQuizGanadosLv3;
    private Integer monedasQuizGanadosLv3;

    // QUIZ GANADOS 4
    private boolean quizGanadosLv4;
    private String fechaQuizGanadosLv4;
    private Integer monedasQuizGanadosLv4;

    // NIVEL ALCANZADO 1
    private boolean nivelAlcanzadoLv1;
    /**
     * nivelAlcanzado level 1. Like every level, its flag, date and coin fields are set
     * independently; nothing here links the flag becoming true to a date or coin value being
     * filled.
     */
    private String fechaNivelAlcanzadoLv1;
    private Integer monedasNivelAlcanzadoLv1;


    // NIVEL ALCANZADO 2
    private boolean nivelAlcanzadoLv2;
    private String fechaNivelAlcanzadoLv2;
    private Integer monedasNivelAlcanzadoLv2;


    // NIVEL ALCANZADO 3
    private boolean nivelAlcanzadoLv3;
    private String fechaNivelAlcanzadoLv3;
    private Integer monedasNivelAlcanzadoLv3;


    // NIVEL ALCANZADO 4
    private boolean nivelAlcanzadoLv4;
    private String fechaNivelAlcanzadoLv4;
    private Integer monedasNivelAlcanzadoLv4;


    /**
     * apuestasRealizadas level 1, first of five levels. This group has no heading comment, unlike
     * the groups around it.
     */
    private boolean apuestasRealizadasLv1;
    private String fechaApuestasRealizadasLv1;
    private Integer monedasApuestasRealizadasLv1;

    private boolean apuestasRealizadasLv2;
    private String fechaApuestasRealizadasLv2;
    private Integer monedasApuestasRealizadasLv2;

    private boolean apuestasRealizadasLv3;
    private String fechaApuestasRealizadasLv3;
    private Integer monedasApuestasRealizadasLv3;

    private boolean apuestasRealizadasLv4;
    private String fechaApuestasRealizadasLv4;
    private Integer monedasApuestasRealizadasLv4;

    /**
     * Fifth apuestasRealizadas level. APUESTAS_REALIZADAS_LVL5 and its two sibling constants name
     * these three fields.
     */
    private boolean apuestasRealizadasLv5;
    private String fechaApuestasRealizadasLv5;
    private Integer monedasApuestasRealizadasLv5;

    // REGALOS DIAS CONSECUTIVOS 1
    private boolean regalosDiasConsecutivosLv1;
    /**
     * regalosDiasConsecutivos level 1. Its coin accessors are declared between the
     * apuestasRealizadasLv1 coin getter and setter.
     */
    private String fechaRegalosDiasConsecutivosLv1;
    private Integer monedasRegalosDiasConsecutivosLv1;


    // REGALOS DIAS CONSECUTIVOS 2
    private boolean regalosDiasConsecutivosLv2;
    private String fechaRegalosDiasConsecutivosLv2;
    private Integer monedasRegalosDiasConsecutivosLv2;


    // REGALOS DIAS CONSECUTIVOS 3
    private boolean regalosDiasConsecutivosLv3;
    private String fechaRegalosDiasConsecutivosLv3;
    private Integer monedasRegalosDiasConsecutivosLv3;


    // REGALOS DIAS CONSECUTIVOS 4
    private boolean regalosDiasConsecutivosLv4;
    private String fechaRegalosDiasConsecutivosLv4;
    private Integer monedasRegalosDiasConsecutivosLv4;


    //   MONEDAS GANADAS 1
    private boolean monedasGanadasLv1;
    /**
     * Date of monedasGanadas level 1. Its flag is the boolean monedasGanadasLv1 just above,
     * exposed by isMonedasGanadasLv1.
     */
    private String fechaMonedasGanadasLv1;
    /**
     * Coin amount of monedasGanadas level 1. The doubled prefix keeps this name apart from the
     * flag field monedasGanadasLv1.
     */
    private Integer monedasMonedasGanadasLv1;

    //   MONEDAS GANADAS 2
    private boolean monedasGanadasLv2;
    private String fechaMonedasGanadasLv2;
    private Integer monedasMonedasGanadasLv2;

    //   MONEDAS GANADAS 3
    private boolean monedasGanadasLv3;
    private String fechaMonedasGanadasLv3;
    private Integer monedasMonedasGanadasLv3;

    //   MONEDAS GANADAS 4
    private boolean monedasGanadasLv4;
    private String fechaMonedasGanadasLv4;
    private Integer monedasMonedasGanadasLv4;


    //   RETOS RECLAMADOS 1
    private boolean retosReclamadosLv1;
    /**
     * retosReclamados level 1. Unlike the earlier families, all of its accessors, flag, date and
     * coin together, sit in one contiguous block near the end of the class.
     */
    private String fechaRetosReclamadosLv1;
    private Integer monedasRetosReclamadosLv1;


    //   RETOS RECLAMADOS 2
    private boolean retosReclamadosLv2;
    private String fechaRetosReclamadosLv2;
    private Integer monedasRetosReclamadosLv2;

    //   RETOS RECLAMADOS 3
    private boolean retosReclamadosLv3;
    private String fechaRetosReclamadosLv3;
    private Integer monedasRetosReclamadosLv3;

    //   RETOS RECLAMADOS 4
    private boolean retosReclamadosLv4;
    private String fechaRetosReclamadosLv4;
    private Integer monedasRetosReclamadosLv4;

    //   RETOS RECLAMADOS 5
    private boolean retosReclamadosLv5;
    /**
     * retosReclamados level 5. These are the last data fields; nothing after them adds state
     * besides the inherited Object behaviour overridden below.
     */
    private String fechaRetosReclamadosLv5;
    private Integer monedasRetosReclamadosLv5;


    /**
     * Named with is, as is every flag getter here, so the Firestore mapper exposes it as property
     * apuestasGanadasLv1, the value of APUESTAS_GANADAS_LVL1.
     */
    public boolean isApuestasGanadasLv1() {
        return apuestasGanadasLv1;
    }

    /**
     * Writes the same field as setApuestasGanadasLv1 further down; the two differ only in the Lvl
     * spelling of the method name.
     */
    public void setApuestasGanadasLvl1(boolean apuestasGanadasLv1) {
        this.apuestasGanadasLv1 = apuestasGanadasLv1;
    }

    /**
     * Returns the stored date text unchanged, or null if it was never set or read.
     */
    public String getFechaApuestasGanadasLv1() {return fechaApuestasGanadasLv1;}

    public void setFechaApuestasGanadasLv1(String fechaApuestasGanadasLv1) {this.fechaApuestasGanadasLv1 = fechaApuestasGanadasLv1;}

    /**
     * Flag of apuestasGanadas level 2, exposed as property apuestasGanadasLv2.
     */
    public boolean isApuestasGanadasLv2() {
        return apuestasGanadasLv2;
    }

    /**
     * Writes the same field as setApuestasGanadasLv2 further down; the two differ only in the Lvl
     * spelling of the method name.
     */
    public void setApuestasGanadasLvl2(boolean apuestasGanadasLv2) {
        this.apuestasGanadasLv2 = apuestasGanadasLv2;
    }

    public String getFechaApuestasGanadasLv2() {return fechaApuestasGanadasLv2;}

    public void setFechaApuestasGanadasLv2(String fechaApuestasGanadasLv2) {this.fechaApuestasGanadasLv2 = fechaApuestasGanadasLv2;}

    public boolean isApuestasGanadasLv3() {
        return apuestasGanadasLv3;
    }

    /**
     * From level 3 on, the flag setter uses the Lv spelling, so getter and setter names match this
     * level's property name exactly.
     */
    public void setApuestasGanadasLv3(boolean apuestasGanadasLv3) {
        this.apuestasGanadasLv3 = apuestasGanadasLv3;
    }

    public String getFechaApuestasGanadasLv3() {return fechaApuestasGanadasLv3;}

    public void setFechaApuestasGanadasLv3(String fechaApuestasGanadasLv3) {this.fechaApuestasGanadasLv3 = fechaApuestasGanadasLv3;}

    public boolean isApuestasGanadasLv4() {
        return apuestasGanadasLv4;
    }

    public void setApuestasGanadasLv4(boolean apuestasGanadasLv4) {
        this.apuestasGanadasLv4 = apuestasGanadasLv4;
    }

    public String getFechaApuestasGanadasLv4() {return fechaApuestasGanadasLv4;}

    public void setFechaApuestasGanadasLv4(String fechaApuestasGanadasLv4) {this.fechaApuestasGanadasLv4 = fechaApuestasGanadasLv4;}

    /**
     * Quiz flag getters and setters follow the same is/set pattern as the apuestasGanadas ones,
     * mapping to properties quizGanadosLv1 to quizGanadosLv4.
     */
    public boolean isQuizGanadosLv1() {
        return quizGanadosLv1;
    }

    public void setQuizGanadosLv1(boolean quizGanadosLv1) {
        this.quizGanadosLv1 = quizGanadosLv1;
    }

    public String getFechaQuizGanadosLv1() {return fechaQuizGanadosLv1;}

    public void setFechaQuizGanadosLv1(String fechaQuizGanadosLv1) {this.fechaQuizGanadosLv1 = fechaQuizGanadosLv1;}

    public boolean isQuizGanadosLv2() {
        return quizGanadosLv2;
    }

    public void setQuizGanadosLv2(boolean quizGanadosLv2) {
        this.quizGanadosLv2 = quizGanadosLv2;
    }

    public String getFechaQuizGanadosLv2() {return fechaQuizGanadosLv2;}

    public void setFechaQuizGanadosLv2(String fechaQuizGanadosLv2) {this.fechaQuizGanadosLv2 = fechaQuizGanadosLv2;}

    public boolean isQuizGanadosLv3() {
        return quizGanadosLv3;
    }

    public void setQuizGanadosLv3(boolean quizGanadosLv3) {
        this.quizGanadosLv3 = quizGanadosLv3;
    }

    public String getFechaQuizGanadosLv3() {return fechaQuizGanadosLv3;}

    public void setFechaQuizGanadosLv3(String fechaQuizGanadosLv3) {this.fechaQuizGanadosLv3 = fechaQuizGanadosLv3;}

    public boolean isQuizGanadosLv4() {
        return quizGanadosLv4;
    }

    public void setQuizGanadosLv4(boolean quizGanadosLv4) {
        this.quizGanadosLv4 = quizGanadosLv4;
    }

    public String getFechaQuizGanadosLv4() {return fechaQuizGanadosLv4;}

    public void setFechaQuizGanadosLv4(String fechaQuizGanadosLv4) {this.fechaQuizGanadosLv4 = fechaQuizGanadosLv4;}

    /**
     * nivelAlcanzado flags are read through is-getters, mapping to properties nivelAlcanzadoLv1 to
     * nivelAlcanzadoLv4.
     */
    public boolean isNivelAlcanzadoLv1() {
        return nivelAlcanzadoLv1;
    }

    public void setNivelAlcanzadoLv1(boolean nivelAlcanzadoLv1) {
        this.nivelAlcanzadoLv1 = nivelAlcanzadoLv1;
    }

    public String getFechaNivelAlcanzadoLv1() {return fechaNivelAlcanzadoLv1;}

    public void setFechaNivelAlcanzadoLv1(String fechaNivelAlcanzadoLv1) {this.fechaNivelAlcanzadoLv1 = fechaNivelAlcanzadoLv1;}

    public boolean isNivelAlcanzadoLv2() {
        return nivelAlcanzadoLv2;
    }

    public void setNivelAlcanzadoLv2(boolean nivelAlcanzadoLv2) {
        this.nivelAlcanzadoLv2 = nivelAlcanzadoLv2;
    }

    public String getFechaNivelAlcanzadoLv2() {return fechaNivelAlcanzadoLv2;}

    public void setFechaNivelAlcanzadoLv2(String fechaNivelAlcanzadoLv2) {this.fechaNivelAlcanzadoLv2 = fechaNivelAlcanzadoLv2;}

    public boolean isNivelAlcanzadoLv3() {
        return nivelAlcanzadoLv3;
    }

    public void setNivelAlcanzadoLv3(boolean nivelAlcanzadoLv3) {
        this.nivelAlcanzadoLv3 = nivelAlcanzadoLv3;
    }

    public String getFechaNivelAlcanzadoLv3() {return fechaNivelAlcanzadoLv3;}

    public void setFechaNivelAlcanzadoLv3(String fechaNivelAlcanzadoLv3) {this.fechaNivelAlcanzadoLv3 = fechaNivelAlcanzadoLv3;}

    public boolean isNivelAlcanzadoLv4() {
        return nivelAlcanzadoLv4;
    }

    public void setNivelAlcanzadoLv4(boolean nivelAlcanzadoLv4) {
        this.nivelAlcanzadoLv4 = nivelAlcanzadoLv4;
    }

    public String getFechaNivelAlcanzadoLv4() {return fechaNivelAlcanzadoLv4;}

    public void setFechaNivelAlcanzadoLv4(String fechaNivelAlcanzadoLv4) {this.fechaNivelAlcanzadoLv4 = fechaNivelAlcanzadoLv4;}

    /**
     * apuestasRealizadas flag accessors for levels 1 to 5. Their coin accessors come later, after
     * the nivelAlcanzado coin accessors.
     */
    public boolean isApuestasRealizadasLv1() {
        return apuestasRealizadasLv1;
    }

    public void setApuestasRealizadasLv1(boolean apuestasRealizadasLv1) {
        this.apuestasRealizadasLv1 = apuestasRealizadasLv1;
    }

    public String getFechaApuestasRealizadasLv1() {return fechaApuestasRealizadasLv1;}

    public void setFechaApuestasRealizadasLv1(String fechaApuestasRealizadasLv1) {this.fechaApuestasRealizadasLv1 = fechaApuestasRealizadasLv1;}

    public boolean isApuestasRealizadasLv2() {
        return apuestasRealizadasLv2;
    }

    public void setApuestasRealizadasLv2(boolean apuestasRealizadasLv2) {
        this.apuestasRealizadasLv2 = apuestasRealizadasLv2;
    }

    public String getFechaApuestasRealizadasLv2() {return fechaApuestasRealizadasLv2;}

    public void setFechaApuestasRealizadasLv2(String fechaApuestasRealizadasLv2) {this.fechaApuestasRealizadasLv2 = fechaApuestasRealizadasLv2;}

    public boolean isApuestasRealizadasLv3() {
        return apuestasRealizadasLv3;
    }

    public void setApuestasRealizadasLv3(boolean apuestasRealizadasLv3) {
        this.apuestasRealizadasLv3 = apuestasRealizadasLv3;
    }

    public String getFechaApuestasRealizadasLv3() {return fechaApuestasRealizadasLv3;}

    public void setFechaApuestasRealizadasLv3(String fechaApuestasRealizadasLv3) {this.fechaApuestasRealizadasLv3 = fechaApuestasRealizadasLv3;}

    public boolean isApuestasRealizadasLv4() {
        return apuestasRealizadasLv4;
    }

    public void setApuestasRealizadasLv4(boolean apuestasRealizadasLv4) {
        this.apuestasRealizadasLv4 = apuestasRealizadasLv4;
    }

    public String getFechaApuestasRealizadasLv4() {return fechaApuestasRealizadasLv4;}

    public void setFechaApuestasRealizadasLv4(String fechaApuestasRealizadasLv4) {this.fechaApuestasRealizadasLv4 = fechaApuestasRealizadasLv4;}

    /**
     * Flag of the fifth apuestasRealizadas level. Reading it on an object that never held this
     * level returns false, not an error.
     */
    public boolean isApuestasRealizadasLv5() {
        return apuestasRealizadasLv5;
    }

    public void setApuestasRealizadasLv5(boolean apuestasRealizadasLv5) {
        this.apuestasRealizadasLv5 = apuestasRealizadasLv5;
    }

    public String getFechaApuestasRealizadasLv5() {return fechaApuestasRealizadasLv5;}

    public void setFechaApuestasRealizadasLv5(String fechaApuestasRealizadasLv5) {this.fechaApuestasRealizadasLv5 = fechaApuestasRealizadasLv5;}

    /**
     * regalosDiasConsecutivos flag and date accessors for levels 1 to 4; their coin accessors are
     * further down.
     */
    public boolean isRegalosDiasConsecutivosLv1() {
        return regalosDiasConsecutivosLv1;
    }

    public void setRegalosDiasConsecutivosLv1(boolean regalosDiasConsecutivosLv1) {
        this.regalosDiasConsecutivosLv1 = regalosDiasConsecutivosLv1;
    }

    public String getFechaRegalosDiasConsecutivosLv1() {return fechaRegalosDiasConsecutivosLv1;}

    public void setFechaRegalosDiasConsecutivosLv1(String fechaRegalosDiasConsecutivosLv1) {this.fechaRegalosDiasConsecutivosLv1 = fechaRegalosDiasConsecutivosLv1;}

    public boolean isRegalosDiasConsecutivosLv2() {
        return regalosDiasConsecutivosLv2;
    }

    public void setRegalosDiasConsecutivosLv2(boolean regalosDiasConsecutivosLv2) {
        this.regalosDiasConsecutivosLv2 = regalosDiasConsecutivosLv2;
    }

    public String getFechaRegalosDiasConsecutivosLv2() {return fechaRegalosDiasConsecutivosLv2;}

    public void setFechaRegalosDiasConsecutivosLv2(String fechaRegalosDiasConsecutivosLv2) {this.fechaRegalosDiasConsecutivosLv2 = fechaRegalosDiasConsecutivosLv2;}

    public boolean isRegalosDiasConsecutivosLv3() {
        return regalosDiasConsecutivosLv3;
    }

    public void setRegalosDiasConsecutivosLv3(boolean regalosDiasConsecutivosLv3) {
        this.regalosDiasConsecutivosLv3 = regalosDiasConsecutivosLv3;
    }

    public String getFechaRegalosDiasConsecutivosLv3() {return fechaRegalosDiasConsecutivosLv3;}

    public void setFechaRegalosDiasConsecutivosLv3(String fechaRegalosDiasConsecutivosLv3) {this.fechaRegalosDiasConsecutivosLv3 = fechaRegalosDiasConsecutivosLv3;}

    public boolean isRegalosDiasConsecutivosLv4() {
        return regalosDiasConsecutivosLv4;
    }

    public void setRegalosDiasConsecutivosLv4(boolean regalosDiasConsecutivosLv4) {
        this.regalosDiasConsecutivosLv4 = regalosDiasConsecutivosLv4;
    }

    public String getFechaRegalosDiasConsecutivosLv4() {return fechaRegalosDiasConsecutivosLv4;}

    public void setFechaRegalosDiasConsecutivosLv4(String fechaRegalosDiasConsecutivosLv4) {this.fechaRegalosDiasConsecutivosLv4 = fechaRegalosDiasConsecutivosLv4;}

    /**
     * Has the same effect as setApuestasGanadasLvl1. This is the setter whose name matches the
     * isApuestasGanadasLv1 getter and the apuestasGanadasLv1 property.
     */
    public void setApuestasGanadasLv1(boolean apuestasGanadasLv1) {
        this.apuestasGanadasLv1 = apuestasGanadasLv1;
    }

    /**
     * Returns null until a coin amount is set or read for level 1; callers that sum rewards must
     * treat null as absent.
     */
    public Integer getMonedasApuestasGanadasLv1() {
        return monedasApuestasGanadasLv1;
    }

    /**
     * Accepts null, which clears the level-1 coin amount back to the unset state.
     */
    public void setMonedasApuestasGanadasLv1(Integer monedasApuestasGanadasLv1) {
        this.monedasApuestasGanadasLv1 = monedasApuestasGanadasLv1;
    }

    /**
     * Has the same effect as setApuestasGanadasLvl2, with a name that matches the
     * isApuestasGanadasLv2 getter.
     */
    public void setApuestasGanadasLv2(boolean apuestasGanadasLv2) {
        this.apuestasGanadasLv2 = apuestasGanadasLv2;
    }

    public Integer getMonedasApuestasGanadasLv2() {
        return monedasApuestasGanadasLv2;
    }

    public void setMonedasApuestasGanadasLv2(Integer monedasApuestasGanadasLv2) {
        this.monedasApuestasGanadasLv2 = monedasApuestasGanadasLv2;
    }

    /**
     * Levels 3 and 4 of apuestasGanadas only need their coin accessors here; their flag setters
     * already use the Lv spelling above.
     */
    public Integer getMonedasApuestasGanadasLv3() {
        return monedasApuestasGanadasLv3;
    }

    public void setMonedasApuestasGanadasLv3(Integer monedasApuestasGanadasLv3) {
        this.monedasApuestasGanadasLv3 = monedasApuestasGanadasLv3;
    }

    public Integer getMonedasApuestasGanadasLv4() {
        return monedasApuestasGanadasLv4;
    }

    public void setMonedasApuestasGanadasLv4(Integer monedasApuestasGanadasLv4) {
        this.monedasApuestasGanadasLv4 = monedasApuestasGanadasLv4;
    }

    /**
     * Coin getters and setters for quizGanados levels 1 to 4. Each returns null while its level
     * holds no amount.
     */
    public Integer getMonedasQuizGanadosLv1() {
        return monedasQuizGanadosLv1;
    }

    public void setMonedasQuizGanadosLv1(Integer monedasQuizGanadosLv1) {
        this.monedasQuizGanadosLv1 = monedasQuizGanadosLv1;
    }

    public Integer getMonedasQuizGanadosLv2() {
        return monedasQuizGanadosLv2;
    }

    public void setMonedasQuizGanadosLv2(Integer monedasQuizGanadosLv2) {
        this.monedasQuizGanadosLv2 = monedasQuizGanadosLv2;
    }

    public Integer getMonedasQuizGanadosLv3() {
        return monedasQuizGanadosLv3;
    }

    public void setMonedasQuizGanadosLv3(Integer monedasQuizGanadosLv3) {
        this.monedasQuizGanadosLv3 = monedasQuizGanadosLv3;
    }

    public Integer getMonedasQuizGanadosLv4() {
        return monedasQuizGanadosLv4;
    }

    public void setMonedasQuizGanadosLv4(Integer monedasQuizGanadosLv4) {
        this.monedasQuizGanadosLv4 = monedasQuizGanadosLv4;
    }

    /**
     * nivelAlcanzado coin accessors for levels 1 to 4. They follow the same null-when-unset rule
     * as the other Integer fields.
     */
    public Integer getMonedasNivelAlcanzadoLv1() {
        return monedasNivelAlcanzadoLv1;
    }

    public void setMonedasNivelAlcanzadoLv1(Integer monedasNivelAlcanzadoLv1) {
        this.monedasNivelAlcanzadoLv1 = monedasNivelAlcanzadoLv1;
    }

    public Integer getMonedasNivelAlcanzadoLv2() {
        return monedasNivelAlcanzadoLv2;
    }

    public void setMonedasNivelAlcanzadoLv2(Integer monedasNivelAlcanzadoLv2) {
        this.monedasNivelAlcanzadoLv2 = monedasNivelAlcanzadoLv2;
    }

    public Integer getMonedasNivelAlcanzadoLv3() {
        return monedasNivelAlcanzadoLv3;
    }

    public void setMonedasNivelAlcanzadoLv3(Integer monedasNivelAlcanzadoLv3) {
        this.monedasNivelAlcanzadoLv3 = monedasNivelAlcanzadoLv3;
    }

    public Integer getMonedasNivelAlcanzadoLv4() {
        return monedasNivelAlcanzadoLv4;
    }

    public void setMonedasNivelAlcanzadoLv4(Integer monedasNivelAlcanzadoLv4) {
        this.monedasNivelAlcanzadoLv4 = monedasNivelAlcanzadoLv4;
    }

    /**
     * The apuestasRealizadas level-1 coin accessors are split: this getter is here, and its setter
     * follows the regalosDiasConsecutivos coin accessors.
     */
    public Integer getMonedasApuestasRealizadasLv1() {
        return monedasApuestasRealizadasLv1;
    }

    /**
     * regalosDiasConsecutivos coin accessors for levels 1 to 4 sit between the
     * apuestasRealizadasLv1 coin getter and setter.
     */
    public Integer getMonedasRegalosDiasConsecutivosLv1() {
        return monedasRegalosDiasConsecutivosLv1;
    }

    public void setMonedasRegalosDiasConsecutivosLv1(Integer monedasRegalosDiasConsecutivosLv1) {
        this.monedasRegalosDiasConsecutivosLv1 = monedasRegalosDiasConsecutivosLv1;
    }

    public Integer getMonedasRegalosDiasConsecutivosLv2() {
        return monedasRegalosDiasConsecutivosLv2;
    }

    public void setMonedasRegalosDiasConsecutivosLv2(Integer monedasRegalosDiasConsecutivosLv2) {
        this.monedasRegalosDiasConsecutivosLv2 = monedasRegalosDiasConsecutivosLv2;
    }

    public Integer getMonedasRegalosDiasConsecutivosLv3() {
        return monedasRegalosDiasConsecutivosLv3;
    }

    public void setMonedasRegalosDiasConsecutivosLv3(Integer monedasRegalosDiasConsecutivosLv3) {
        this.monedasRegalosDiasConsecutivosLv3 = monedasRegalosDiasConsecutivosLv3;
    }

    public Integer getMonedasRegalosDiasConsecutivosLv4() {
        return monedasRegalosDiasConsecutivosLv4;
    }

    public void setMonedasRegalosDiasConsecutivosLv4(Integer monedasRegalosDiasConsecutivosLv4) {
        this.monedasRegalosDiasConsecutivosLv4 = monedasRegalosDiasConsecutivosLv4;
    }

    /**
     * Setter for the getter declared before the regalosDiasConsecutivos block. Together they map
     * to property monedasApuestasRealizadasLv1.
     */
    public void setMonedasApuestasRealizadasLv1(Integer monedasApuestasRealizadasLv1) {
        this.monedasApuestasRealizadasLv1 = monedasApuestasRealizadasLv1;
    }

    public Integer getMonedasApuestasRealizadasLv2() {
        return monedasApuestasRealizadasLv2;
    }

    public void setMonedasApuestasRealizadasLv2(Integer monedasApuestasRealizadasLv2) {
        this.monedasApuestasRealizadasLv2 = monedasApuestasRealizadasLv2;
    }

    public Integer getMonedasApuestasRealizadasLv3() {
        return monedasApuestasRealizadasLv3;
    }

    public void setMonedasApuestasRealizadasLv3(Integer monedasApuestasRealizadasLv3) {
        this.monedasApuestasRealizadasLv3 = monedasApuestasRealizadasLv3;
    }

    public Integer getMonedasApuestasRealizadasLv4() {
        return monedasApuestasRealizadasLv4;
    }

    public void setMonedasApuestasRealizadasLv4(Integer monedasApuestasRealizadasLv4) {
        this.monedasApuestasRealizadasLv4 = monedasApuestasRealizadasLv4;
    }

    public Integer getMonedasApuestasRealizadasLv5() {
        return monedasApuestasRealizadasLv5;
    }

    public void setMonedasApuestasRealizadasLv5(Integer monedasApuestasRealizadasLv5) {
        this.monedasApuestasRealizadasLv5 = monedasApuestasRealizadasLv5;
    }

    /**
     * Returns the achievement flag of monedasGanadas level 1. The coin amount of this level is
     * read through getMonedasMonedasGanadasLv1 instead.
     */
    public boolean isMonedasGanadasLv1() {
        return monedasGanadasLv1;
    }

    public void setMonedasGanadasLv1(boolean monedasGanadasLv1) {
        this.monedasGanadasLv1 = monedasGanadasLv1;
    }

    public String getFechaMonedasGanadasLv1() {return fechaMonedasGanadasLv1;}

    public void setFechaMonedasGanadasLv1(String fechaMonedasGanadasLv1) {this.fechaMonedasGanadasLv1 = fechaMonedasGanadasLv1;}

    /**
     * Coin amount of monedasGanadas level 1, mapped to property monedasMonedasGanadasLv1, which is
     * the value of MONEDAS_MONEDAS_GANADAS_LVL1.
     */
    public Integer getMonedasMonedasGanadasLv1() {
        return monedasMonedasGanadasLv1;
    }

    public void setMonedasMonedasGanadasLv1(Integer monedasMonedasGanadasLv1) {
        this.monedasMonedasGanadasLv1 = monedasMonedasGanadasLv1;
    }

    public boolean isMonedasGanadasLv2() {
        return monedasGanadasLv2;
    }

    public void setMonedasGanadasLv2(boolean monedasGanadasLv2) {
        this.monedasGanadasLv2 = monedasGanadasLv2;
    }

    public String getFechaMonedasGanadasLv2() {return fechaMonedasGanadasLv2;}

    public void setFechaMonedasGanadasLv2(String fechaMonedasGanadasLv2) {this.fechaMonedasGanadasLv2 = fechaMonedasGanadasLv2;}

    public Integer getMonedasMonedasGanadasLv2() {
        return monedasMonedasGanadasLv2;
    }

    public void setMonedasMonedasGanadasLv2(Integer monedasMonedasGanadasLv2) {
        this.monedasMonedasGanadasLv2 = monedasMonedasGanadasLv2;
    }

    public boolean isMonedasGanadasLv3() {
        return monedasGanadasLv3;
    }

    public void setMonedasGanadasLv3(boolean monedasGanadasLv3) {
        this.monedasGanadasLv3 = monedasGanadasLv3;
    }

    public String getFechaMonedasGanadasLv3() {return fechaMonedasGanadasLv3;}

    public void setFechaMonedasGanadasLv3(String fechaMonedasGanadasLv3) {this.fechaMonedasGanadasLv3 = fechaMonedasGanadasLv3;}

    public Integer getMonedasMonedasGanadasLv3() {
        return monedasMonedasGanadasLv3;
    }

    public void setMonedasMonedasGanadasLv3(Integer monedasMonedasGanadasLv3) {
        this.monedasMonedasGanadasLv3 = monedasMonedasGanadasLv3;
    }

    public boolean isMonedasGanadasLv4() {
        return monedasGanadasLv4;
    }

    public void setMonedasGanadasLv4(boolean monedasGanadasLv4) {
        this.monedasGanadasLv4 = monedasGanadasLv4;
    }

    public String getFechaMonedasGanadasLv4() {return fechaMonedasGanadasLv4;}

    public void setFechaMonedasGanadasLv4(String fechaMonedasGanadasLv4) {this.fechaMonedasGanadasLv4 = fechaMonedasGanadasLv4;}

    public Integer getMonedasMonedasGanadasLv4() {
        return monedasMonedasGanadasLv4;
    }

    public void setMonedasMonedasGanadasLv4(Integer monedasMonedasGanadasLv4) {
        this.monedasMonedasGanadasLv4 = monedasMonedasGanadasLv4;
    }

    /**
     * retosReclamados keeps flag, date and coin accessors of each level together, in that order,
     * for levels 1 to 5.
     */
    public boolean isRetosReclamadosLv1() {
        return retosReclamadosLv1;
    }

    public void setRetosReclamadosLv1(boolean retosReclamadosLv1) {
        this.retosReclamadosLv1 = retosReclamadosLv1;
    }

    public String getFechaRetosReclamadosLv1() {return fechaRetosReclamadosLv1;}

    public void setFechaRetosReclamadosLv1(String fechaRetosReclamadosLv1) {this.fechaRetosReclamadosLv1 = fechaRetosReclamadosLv1;}

    /**
     * Returns null while no coin amount is stored for retosReclamados level 1.
     */
    public Integer getMonedasRetosReclamadosLv1() {
        return monedasRetosReclamadosLv1;
    }

    public void setMonedasRetosReclamadosLv1(Integer monedasRetosReclamadosLv1) {
        this.monedasRetosReclamadosLv1 = monedasRetosReclamadosLv1;
    }

    public boolean isRetosReclamadosLv2() {
        return retosReclamadosLv2;
    }

    public void setRetosReclamadosLv2(boolean retosReclamadosLv2) {
        this.retosReclamadosLv2 = retosReclamadosLv2;
    }

    public String getFechaRetosReclamadosLv2() {return fechaRetosReclamadosLv2;}

    public void setFechaRetosReclamadosLv2(String fechaRetosReclamadosLv2) {this.fechaRetosReclamadosLv2 = fechaRetosReclamadosLv2;}

    public Integer getMonedasRetosReclamadosLv2() {
        return monedasRetosReclamadosLv2;
    }

    public void setMonedasRetosReclamadosLv2(Integer monedasRetosReclamadosLv2) {
        this.monedasRetosReclamadosLv2 = monedasRetosReclamadosLv2;
    }

    public boolean isRetosReclamadosLv3() {
        return retosReclamadosLv3;
    }

    public void setRetosReclamadosLv3(boolean retosReclamadosLv3) {
        this.retosReclamadosLv3 = retosReclamadosLv3;
    }

    public String getFechaRetosReclamadosLv3() {return fechaRetosReclamadosLv3;}

    public void setFechaRetosReclamadosLv3(String fechaRetosReclamadosLv3) {this.fechaRetosReclamadosLv3 = fechaRetosReclamadosLv3;}

    public Integer getMonedasRetosReclamadosLv3() {
        return monedasRetosReclamadosLv3;
    }

    public void setMonedasRetosReclamadosLv3(Integer monedasRetosReclamadosLv3) {
        this.monedasRetosReclamadosLv3 = monedasRetosReclamadosLv3;
    }

    public boolean isRetosReclamadosLv4() {
        return retosReclamadosLv4;
    }

    public void setRetosReclamadosLv4(boolean retosReclamadosLv4) {
        this.retosReclamadosLv4 = retosReclamadosLv4;
    }

    public String getFechaRetosReclamadosLv4() {return fechaRetosReclamadosLv4;}

    public void setFechaRetosReclamadosLv4(String fechaRetosReclamadosLv4) {this.fechaRetosReclamadosLv4 = fechaRetosReclamadosLv4;}

    public Integer getMonedasRetosReclamadosLv4() {
        return monedasRetosReclamadosLv4;
    }

    public void setMonedasRetosReclamadosLv4(Integer monedasRetosReclamadosLv4) {
        this.monedasRetosReclamadosLv4 = monedasRetosReclamadosLv4;
    }

    /**
     * Flag of the fifth retosReclamados level, mapped to RETOS_RECLAMADOS_LVL5.
     */
    public boolean isRetosReclamadosLv5() {
        return retosReclamadosLv5;
    }

    public void setRetosReclamadosLv5(boolean retosReclamadosLv5) {
        this.retosReclamadosLv5 = retosReclamadosLv5;
    }

    public String getFechaRetosReclamadosLv5() {return fechaRetosReclamadosLv5;}

    public void setFechaRetosReclamadosLv5(String fechaRetosReclamadosLv5) {this.fechaRetosReclamadosLv5 = fechaRetosReclamadosLv5;}

    /**
     * Coin amount of the fifth retosReclamados level, or null when unset.
     */
    public Integer getMonedasRetosReclamadosLv5() {
        return monedasRetosReclamadosLv5;
    }

    /**
     * Last accessor of the class. Like every setter here, it stores the argument without checking
     * range or sign, so negative amounts pass through.
     */
    public void setMonedasRetosReclamadosLv5(Integer monedasRetosReclamadosLv5) {
        this.monedasRetosReclamadosLv5 = monedasRetosReclamadosLv5;
    }

    /**
     * Identity is uid alone. Two instances with the same uid are equal even if every flag, date
     * and coin differs, and two instances whose uid is still null are equal too, since
     * Objects.equals(null, null) is true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Logros, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Logros logros = (Logros) o;
        // Only uid is compared, so equality between two objects says nothing about whether their
        // achievement fields match.
        return Objects.equals(uid, logros.uid);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes only uid. With uid null, Objects.hash wraps it
        // in a one-element array and yields 31 * 1 + 0 = 31. Changing uid after the object has
        // been added to a HashSet or used as a HashMap key moves it to another bucket, so lookups
        // no longer find it.
        return Objects.hash(uid);
    }
}
