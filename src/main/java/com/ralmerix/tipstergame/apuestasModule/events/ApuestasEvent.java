/*
 * Event object posted on the EventBus that carries an Apuesta, a type code and an int payload. The
 * codes without the TRATADAS suffix belong to the pendientes list and those with it to the
 * tratadas list.
 */
package com.ralmerix.tipstergame.apuestasModule.events;

import com.ralmerix.tipstergame.common.pojo.Apuesta;

public class ApuestasEvent {

    /**
     * Error events carry no Apuesta; their resMsg holds a string resource id.
     */
    public static final int ERROR_SERVER = 1100;
    public static final int ERROR_SERVER_TRATADAS = 1101;
    /**
     * For the CHILDS_FINDED codes, resMsg holds a child count instead of a message id.
     */
    public static final int SUCCESS_CHILDS_FINDED = 16;
    public static final int SUCCESS_CHILDS_FINDED_TRATADAS = 18;

    public static final int SUCCESS_ADD = 10;
    public static final int SUCCESS_UPDATE = 11;
    public static final int SUCCESS_REMOVE = 12;
    public static final int ERROR_TO_REMOVE = 101;

    public static final int SUCCESS_ADD_TRATADAS = 13;
    public static final int SUCCESS_UPDATE_TRATADAS = 14;
    public static final int SUCCESS_REMOVE_TRATADAS = 15;
    /**
     * The NOMORE codes are posted only when a next page returns zero children.
     */
    public static final int SUCCESS_CHILD_NOMORE_TRATADAS = 19;
    public static final int SUCCESS_CHILD_NOMORE = 20;


    private Apuesta apuesta;
    private int typeEvent;
    /**
     * Holds a message resource id, a count, or 0 for add, update and remove events.
     */
    private int resMsg;

    public Apuesta getApuesta() {
        return apuesta;
    }

    public void setApuesta(Apuesta apuesta) {
        this.apuesta = apuesta;
    }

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
