/*
 * Carries one result from the data layer to subscribers of the main screen. typeEvent picks one of
 * the codes below, and partido holds the affected match when there is one. resMsg's meaning
 * depends on the type: it can be a string resource id, a match count, or 0.
 */
package com.ralmerix.tipstergame.mainModule.events;

import com.ralmerix.tipstergame.common.pojo.Partido;

public class MainEvent {

    public static final int SUCCESS_ADD = 0;
    public static final int SUCCESS_UPDATE = 1;
    public static final int SUCCESS_REMOVE = 2;
    public static final int USER_FIND = 3;
    public static final int SUCCESS_ADD_MATCHCOMPETICION = 4;
    public static final int SUCCESS_UPDATE_MATCHCOMPETICION = 5;
    public static final int SUCCESS_REMOVE_MATCHCOMPETICION = 6;
    public static final int USER_LEVELUP = 7;
    public static final int SUCCESS_MATCHS_FINDED = 8;
    public static final int SUCCESS_MATCHS_FINDED_MATCHCOMPETICION = 9;

    /**
     * Error codes start at 100 so they never overlap the success codes 0 to 9.
     */
    public static final int ERROR_SERVER = 100;
    public static final int ERROR_TO_REMOVE = 101;
    public static final int ERROR_SERVER_MATCHCOMPETICION = 102;
    public static final int ERROR_USUARIO = 103;


    private Partido partido;
    private int typeEvent;
    /**
     * For the ERROR_* types this is a string resource id. For the *_FINDED types it is the number
     * of matches in the snapshot, for example 10. Otherwise it is 0.
     */
    private int resMsg;

    public Partido getPartido() {
        return partido;
    }

    public void setPartido(Partido partido) {
        this.partido = partido;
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
