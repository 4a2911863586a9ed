package com.ralmerix.tipstergame.common;

import android.annotation.SuppressLint;

import com.ralmerix.utils.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class formatoFechas {

    /**
     * Returns the first day of the current month in the device's default time zone as "yyyyMMdd",
     * e.g. any day in March 2024 gives "20240301".
     */
    public static String fechaMensual() {
        Calendar fecha = Calendar.getInstance();
        fecha.set(Calendar.DAY_OF_MONTH, 1);

        DateFormat formatF = new SimpleDateFormat("yyyyMMdd");
        return formatF.format(fecha.getTime());
    }

    /**
     * Returns the Monday of the current week as "yyyyMMdd", treating Monday as the first day and
     * Sunday as the last.
     */
    public static String fechaSemanal() {
        Calendar calendar = Calendar.getInstance();
        DateFormat formatF = new SimpleDateFormat("yyyyMMdd");
        Date fechaActual = calendar.getTime();
        // getDay() is 0 for Sunday, 1 for Monday and so on up to 6 for Saturday, so stepping back
        // getDay()-1 days lands on Monday; e.g. Thursday (4) steps back 3.
        if (fechaActual.getDay() != 0) {
            calendar.add(Calendar.DATE, -(fechaActual.getDay() - 1)); // Numero de dias a añadir, o restar en caso de días<0
        } else {
            calendar.add(Calendar.DATE, -6);
        }
        return formatF.format(calendar.getTime());
    }

    /**
     * Returns midnight of next week's Monday as an ISO-like timestamp with offset.
     */
    public static String fechaSemanalSiguiente() {
        Calendar calendar = Calendar.getInstance();
        // The weekday is read from the calendar, in Madrid time like the fields it steps back;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        calendar.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        int diaSemana = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (diaSemana != 0) {
            calendar.add(Calendar.DATE, -(diaSemana - 1)); // Numero de días a añadir, o restar en caso de días<0
        } else {
            calendar.add(Calendar.DATE, -6);
        }

        // One week after this Monday is next Monday; the clock is then reset to 00:00:00 so the
        // result marks the start of that day.
        calendar.add(Calendar.DATE, 7); // Numero de días a añadir, o restar en caso de días<0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return format.format(calendar.getTime());
    }

    public static String fechaSemanalAnterior() {
        Calendar calendar = Calendar.getInstance();
        DateFormat formatF = new SimpleDateFormat("yyyyMMdd");
        Date fechaActual = calendar.getTime();
        if (fechaActual.getDay() != 0) {
            calendar.add(Calendar.DATE, -(fechaActual.getDay() - 1)); // Numero de dias a añadir, o restar en caso de días<0
        } else {
            calendar.add(Calendar.DATE, -6);
        }
        // One week before this Monday gives the Monday of the previous week.
        calendar.add(Calendar.DATE, -7); // Numero de días a añadir, o restar en caso de días<0
        return formatF.format(calendar.getTime());
    }

    /**
     * Expects mes in 1..12; 0 or 13 throws ArrayIndexOutOfBoundsException.
     */
    public static String ObtenerMes(int mes) {
        String[] meses = new String[]{"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};
        return meses[mes - 1];
    }

    /**
     * Returns "" for a null input; otherwise the last three characters are cut off before parsing.
     */
    public static String ObtenerFecha(String stringDate, String formato) {
        DateFormat formatoFecha = new SimpleDateFormat(formato);
        String strFecha = "";
        Date fecha = null;

        if (stringDate != null) {
            fecha = DateUtils.DateWithTimeZone(stringDate.substring(0, stringDate.length() - 3));

            strFecha = formatoFecha.format(fecha);
        }
        return strFecha;

    }

    /**
     * Convierte una fecha en formato string "yyyy-MM-dd HH:mm" al formato indicado
     */
    public static String ObtenerFechaWithoutTZ(String stringDate, String formato) {
        // An unparseable input gives "", as ObtenerFecha does for a null one.
        DateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateFormat formatoSalida = new SimpleDateFormat(formato);
        Date fecha = null;

        try {
            fecha = formatoEntrada.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return formatoSalida.format(fecha);
    }

    @SuppressLint("SimpleDateFormat")
    public static Date StringToFecha(String fecha) {
        Date parsedFecha = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            parsedFecha = simpleDateFormat.parse(fecha);
        } catch (ParseException e) {
        }

        return parsedFecha;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatYYYYMMdd_to_dd_MM_YYYY(String fecha) {
        Date parsedFecha = null;
        String fechaResultado = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            parsedFecha = simpleDateFormat.parse(fecha);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
            fechaResultado = outputFormat.format(parsedFecha);
        } catch (ParseException e) {
        }

        return fechaResultado;
    }

    public static String fechaToString(Date fecha, String formato) {
        SimpleDateFormat format = new SimpleDateFormat(formato);
        return format.format(fecha);
    }

    /**
     * Obtiene la diferencia de días en fecha fin y fecha inicio
     */
    public static long diferenciaDias(String fechaInicio, String fechaFin){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        SimpleDateFormat fechaFormat = new SimpleDateFormat("yyyy-MM-dd");
        fechaFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));

        long diferencia = 0;
        if (!(fechaInicio == null || fechaInicio.equals(""))) {
            try {
                Date fechaDateInicio = dateFormat.parse(fechaInicio);
                Date fechaDateFin = dateFormat.parse(fechaFin);
                // Formatting to date only and parsing back drops the time, so 23:00 and 01:00 on
                // the next day count as 1 day.
                String fechaInicioString = fechaFormat.format(fechaDateInicio);
                String fechaFinString = fechaFormat.format(fechaDateFin);

                Date fechaInicioSinHoras = fechaFormat.parse(fechaInicioString);
                Date fechaFinSinHoras = fechaFormat.parse(fechaFinString);

                // Rounded, so a 23- or 25-hour day across a DST change still counts as 1 day.
                diferencia = Math.round((fechaFinSinHoras.getTime() - fechaInicioSinHoras.getTime()) / (24.0 * 60 * 60 * 1000));
            } catch (ParseException e) {

            }
        }
        return diferencia;
    }
}
