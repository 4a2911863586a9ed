package com.ralmerix.tipstergame.altaApuestaModule.events;

/**
 * Bus message with the result of placing a bet: typeEvent 0 on success, or the data layer's
 * error code 200..204.
 */
public class AltaApuestaEvent {

    /**
     * Subscribers tell success from failure by this field: 0 means the bet was placed, and any
     * other value is an error code.
     */
    private int typeEvent;
    /**
     * String resource id of the message for error events, 0 otherwise.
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
