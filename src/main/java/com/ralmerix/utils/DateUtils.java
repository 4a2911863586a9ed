/*
 * Parses "yyyy-MM-dd HH:mm" text as a wall-clock time in the zone named by UTC1 and returns it as
 * a java.util.Date instant. The class also keeps a table of region zone IDs, each held in a static
 * field and gathered into UTCS.
 */
package com.ralmerix.utils;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {
    /**
     * Each field holds a tz database region ID, not a fixed offset, so the zone's daylight-saving
     * rules apply when it is used.
     */
    static private String UTCm11 = "Pacific/Niue";
    static private String UTCm10 = "Pacific/Honolulu";
    static private String UTCm9 = "America/Nome";
    static private String UTCm8 = "America/Vancouver";
    static private String UTCm7 = "America/Denver";
    static private String UTCm6 = "America/Chicago";
    static private String UTCm5 = "America/Toronto";
    static private String UTCm4_5 = "America/Caracas";
    static private String UTCm4 = "America/Santiago";
    static private String UTCm3 = "America/Sao_Paulo";
    static private String UTCm2 = "America/Noronha";
    static private String UTCm1 = "Atlantic/Azores";
    static private String UTC = "Europe/London";
    static private String UTC1 = "Europe/Madrid";
    static private String UTC2 = "Europe/Athens";
    static private String UTC3 = "Europe/Moscow";
    static private String UTC4 = "Asia/Dubai";
    static private String UTC5 = "Asia/Tashkent";
    static private String UTC6 = "Asia/Dhaka";
    static private String UTC7 = "Asia/Bangkok";
    static private String UTC8 = "Australia/Perth";
    static private String UTC9 = "Asia/Tokyo";
    static private String UTC9_5 = "Asia/Darwin";
    static private String UTC10 = "Australia/Melbourne";
    static private String UTC11 = "Pacific/Noumea";
    static private String UTC12 = "Pacific/Fiji";
    /**
     * Keeps the fields in declaration order, from UTCm11 through UTC12.
     */
    static private String[] UTCS = {UTCm11, UTCm10, UTCm9, UTCm8, UTCm7, UTCm6, UTCm5, UTCm4_5, UTCm4,
            UTCm3,UTCm2,UTCm1,UTC,UTC1,UTC2,UTC3,UTC4,UTC5,UTC6,UTC7,UTC8,UTC9,UTC9_5,UTC10,UTC11,UTC12};

    public static void main (String[] args)
    {
    }

    /**
     * Input that does not match the pattern, such as a missing minute, makes Joda's parseDateTime
     * throw IllegalArgumentException, which this method does not catch.
     */
    public static Date DateWithTimeZone(String input) {


        // Set time zone
        String formatString = "yyyy-MM-dd HH:mm";
        // Europe/Madrid shifts with the seasons, so "12:00" parses as 10:00 UTC in summer but
        // 11:00 UTC in winter.
        DateTimeZone tz = DateTimeZone.forID(DateUtils.UTC1);

        // set up the time zone offset as the formatter, this is the key part
        DateTimeFormatter fmt = DateTimeFormat.forPattern( formatString ).withZone( tz );
        // parse from the string, back to a Joda DateTime
        DateTime dateTime = fmt.parseDateTime( input );

        // convert the Joda DateTime back to a JDK Date
        DateTime now = new DateTime( dateTime );
        // A Date holds only the instant; how it prints depends on the JVM's default zone.
        return now.toDate();
    }

}
