package com.ralmerix.tipstergame.retoModule.events;

import com.ralmerix.tipstergame.common.pojo.Reto;

/**
 * Bus message for the weekly challenge: typeEvent 0 current challenge, 1 previous one, 2 created
 * or claimed, 100 error message. reto is null except for 0 and 1.
 */
public class RetoEvent {

    /**
     * Filled only for types 0 and 1; check typeEvent before reading it.
     */
    private Reto reto;
    /**
     * Defaults to 0, so an unset event reads as a current-challenge event.
     */
    private int typeEvent;
    /**
     * String resource id of the message for error events, 0 otherwise.
     */
    private int resMsg;

    public Reto getReto() {
        return reto;
    }

    public void setReto(Reto reto) {
        this.reto = reto;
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
