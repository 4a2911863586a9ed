/*
 * Carries one ranking update through EventBus. typeEvent says which period and what happened,
 * clasificacion holds the affected entry when there is one, and resMsg holds a number for the
 * events that need it. The interactor creates and posts these, and receivers switch on typeEvent
 * to decide which field to read.
 */
package com.ralmerix.tipstergame.clasificacionModule.events;

import com.ralmerix.tipstergame.common.pojo.Clasificacion;

public class ClasificacionEvent {
    /* ----------------------------------------------------------------------
       * Constantes para identificar el tipo de evento
       * ----------------------------------------------------------------------
       */
      public static final int SUCCESS_ADD = 20;
      public static final int SUCCESS_UPDATE = 21;
      public static final int SUCCESS_REMOVE = 22;
      public static final int SUCCESS_FINDED = 23;
      /**
       * Monthly codes mirror the unsuffixed weekly codes 20-23, shifted up by four.
       */
      public static final int SUCCESS_ADD_MONTHLY = 24;
      public static final int SUCCESS_UPDATE_MONTHLY = 25;
      public static final int SUCCESS_REMOVE_MONTHLY = 26;
      public static final int SUCCESS_FINDED_MONTHLY = 27;
      /**
       * Lifetime codes are again four higher than the monthly ones.
       */
      public static final int SUCCESS_ADD_LIFETIME = 28;
      public static final int SUCCESS_UPDATE_LIFETIME = 29;
      public static final int SUCCESS_REMOVE_LIFETIME = 30;
      public static final int SUCCESS_FINDED_LIFETIME = 31;
      /**
       * Count events: clasificacion is null and resMsg holds the number of documents in the latest
       * snapshot of that period's query.
       */
      public static final int SUCCESS_CHILDS_FINDED = 32;
      public static final int SUCCESS_CHILDS_FINDED_MONTHLY = 33;
      public static final int SUCCESS_CHILDS_FINDED_LIFETIME = 34;
    
      /**
       * Error events, one per period: clasificacion is null and resMsg is an Android string
       * resource id for the message.
       */
      public static final int ERROR_SERVER = 2100;
      public static final int ERROR_SERVER_MONTHLY = 2101;
      public static final int ERROR_SERVER_LIFETIME = 2102;
    
      /* ----------------------------------------------------------------------
       * Atributos privados
       * ----------------------------------------------------------------------
       */
      private int typeEvent;
      private Clasificacion clasificacion;
    
      /**
       * Stays 0 for add, update, remove and found events; only count and error events put a value
       * here.
       */
      private int resMsg;
    
      /* ----------------------------------------------------------------------
       * Get's y Set's
       * ----------------------------------------------------------------------
       */
      public Clasificacion getClasificacion() {
        return clasificacion;
      }
    
      public void setClasificacion(Clasificacion clasificacion) {
        this.clasificacion = clasificacion;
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
