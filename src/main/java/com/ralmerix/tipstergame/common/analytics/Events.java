/*
 * Holds the event name strings used for analytics logging, grouped into menu actions and settings
 * changes.
 */
package com.ralmerix.tipstergame.common.analytics;

/**
 * Each constant is a compile-time constant String, so callers inline its value. Changing a value
 * alters the name under which new events are recorded, while events already logged keep the old
 * name.
 */
public class Events {

    //Menú opciones
    public static final String GET_REWARD = "get_reward";
    public static final String CREATE_LEAGUE = "create_league";
    public static final String JOIN_LEAGUE = "join_league";
    public static final String LEAVE_LEAGUE = "leave_league";
    public static final String VIEW_TIPS = "view_tips";
    public static final String ALTA_APUESTA = "alta_apuesta";
    public static final String SHOW_STATS = "show_stats";
    public static final String SHOW_ACHIEVEMENTS = "show_achievements";
    public static final String GET_RETO = "get_challenge_prize";
    public static final String QUIZ_REWARD = "quiz_reward";
    public static final String LOGOUT = "logout";
    public static final String RATE_APP = "rate_app";
    public static final String RATE_APP_CANCEL = "rate_app_cancel";
    public static final String RATE_APP_LATER = "rate_app_later";
    public static final String SEND_EMAIL_VERIFICATION = "send_email_verification";

    //Ajustes
    public static final String MODIFY_SETTINGS_NOTIFICATIONS = "modify_settings_notifications";
    /**
     * Settings events share the modify_settings_ prefix followed by the setting that changed.
     */
    public static final String MODIFY_SETTINGS_USERNAME = "modify_settings_username";
    public static final String MODIFY_SETTINGS_TIPO_CLASIFICACION = "modify_settings_tipoclasificacion";

}
