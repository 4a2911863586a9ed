package com.ralmerix.tipstergame.loginModule.events;

/**
 * Bus message from the login interactor to its presenter; typeEvent tells the auth status.
 */
public class LoginEvent {

    /**
     * 0 means a user is signed in and 1 means nobody is. Set by LoginInteractorClass.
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
