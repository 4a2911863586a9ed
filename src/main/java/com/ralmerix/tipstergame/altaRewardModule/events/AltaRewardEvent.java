package com.ralmerix.tipstergame.altaRewardModule.events;

/**
 * Bus message with the result of claiming the daily gift: typeEvent 0 with the coins credited, or
 * an error code (200, 201) with its message.
 */
public class AltaRewardEvent {

    /**
     * Coins credited by the gift. This is meaningful only when typeEvent is 0; error events carry
     * resMsg instead.
     */
    private long monedas;
    private int typeEvent;
    /**
     * String resource id of the message for error events, 0 otherwise.
     */
    private int resMsg;

    public long getMonedas() {
        return monedas;
    }

    public void setMonedas(long monedas) {
        this.monedas = monedas;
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
