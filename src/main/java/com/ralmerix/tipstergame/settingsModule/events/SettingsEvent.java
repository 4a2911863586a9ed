package com.ralmerix.tipstergame.settingsModule.events;

/**
 * Bus message with the result of a settings change: typeEvent 0 on success, 200 an error message.
 */
public class SettingsEvent {

    /**
     * Errors use 200 here, not the 100 of LogrosEvent and RetoEvent; an unset value reads as
     * success.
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
