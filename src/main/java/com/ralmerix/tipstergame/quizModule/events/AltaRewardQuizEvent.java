package com.ralmerix.tipstergame.quizModule.events;

/**
 * Bus message with the result of crediting the quiz reward: typeEvent 0 on success, or an error
 * code with its message.
 */
public class AltaRewardQuizEvent {

    /**
     * Defaults to 0, the success code, so an event whose type is never set reads as success.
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
