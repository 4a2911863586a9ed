package com.ralmerix.tipstergame.logrosModule.events;

import com.ralmerix.tipstergame.common.pojo.Logros;

/**
 * Bus message from interactor to presenter: typeEvent 0 carries the user's Logros, 100 an error
 * message.
 */
public class LogrosEvent {

    /**
     * Set only for typeEvent 0.
     */
    private Logros logros;
    /**
     * Defaults to 0, so an event whose type is never set reaches the view as a load with null
     * achievements.
     */
    private int typeEvent;
    /**
     * String resource id of the message for error events, 0 otherwise.
     */
    private int resMsg;

    public Logros getLogros() {
        return logros;
    }

    public void setLogros(Logros logros) {
        this.logros = logros;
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
