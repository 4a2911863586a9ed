/*
 * Message posted on the EventBus from the interactor to the presenter. It holds a type code plus
 * whichever payload that type uses: a Liga, a Clasificacion, or an int in resMsg. The presenter
 * picks the view callback from the type code.
 */
package com.ralmerix.tipstergame.ligaModule.events;

import com.ralmerix.tipstergame.common.pojo.Clasificacion;
import com.ralmerix.tipstergame.common.pojo.Liga;

public class LigaEvent {

    /**
     * Codes 0 to 3 report league operations that succeeded; SUCCESS_ADD, SUCCESS_JOIN and
     * SUCCESS_FIND carry a Liga.
     */
    public static final int SUCCESS_ADD = 0;
    public static final int SUCCESS_JOIN = 1;
    public static final int SUCCESS_LEAVE = 2;
    public static final int SUCCESS_FIND = 3;
    /**
     * Codes 20 to 31 are standings changes for the weekly, monthly and lifetime periods, in that
     * order and four per period. Codes 32 to 34 carry each period's child count.
     */
    public static final int C_SUCCESS_ADD = 20;
    public static final int SUCCESS_UPDATE = 21;
    public static final int SUCCESS_REMOVE = 22;
    public static final int SUCCESS_FINDED = 23;
    public static final int SUCCESS_ADD_MONTHLY = 24;
    public static final int SUCCESS_UPDATE_MONTHLY = 25;
    public static final int SUCCESS_REMOVE_MONTHLY = 26;
    public static final int SUCCESS_FINDED_MONTHLY = 27;
    public static final int SUCCESS_ADD_LIFETIME = 28;
    public static final int SUCCESS_UPDATE_LIFETIME = 29;
    public static final int SUCCESS_REMOVE_LIFETIME = 30;
    public static final int SUCCESS_FINDED_LIFETIME = 31;
    public static final int SUCCESS_CHILDS_FINDED = 32;
    public static final int SUCCESS_CHILDS_FINDED_MONTHLY = 33;
    public static final int SUCCESS_CHILDS_FINDED_LIFETIME = 34;
    /**
     * Codes 200 to 202 are league-operation failures with a message id in resMsg. Codes 2100 to
     * 2102 are standings server errors for each period.
     */
    public static final int ERROR_ADD = 200;
    public static final int ERROR_JOIN = 201;
    public static final int ERROR_LEAVE = 202;
    public static final int ERROR_SERVER = 2100;
    public static final int ERROR_SERVER_MONTHLY = 2101;
    public static final int ERROR_SERVER_LIFETIME = 2102;
    private Clasificacion clasificacion;

    public Clasificacion getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(Clasificacion clasificacion) {
        this.clasificacion = clasificacion;
    }

    public Liga getLiga() {
        return liga;
    }

    public void setLiga(Liga liga) {
        this.liga = liga;
    }

    private Liga liga;
    private int typeEvent;
    /**
     * A message id for error types, a child count for the CHILDS_FINDED types, and 0 when unused.
     */
    private int resMsg;

    public int getTypeEvent() {
        return typeEvent;
    }

    public void setTypeEvent(int typeEvent) {
        this.typeEvent = typeEvent;
    }

    public int getResMsg() {
        return resMsg;
    }

    public void setResMsg(int resMsg) {
        this.resMsg = resMsg;
    }
}
