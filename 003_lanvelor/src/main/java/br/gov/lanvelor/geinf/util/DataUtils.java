package br.gov.lanvelor.geinf.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the telemetry and monthly readers, in the default time zone.
 */
public class DataUtils {

    /**
     * The day ano/mes/dia (mes 1 to 12) at 00:00:00.000.
     */
    public static Date criaData(int ano, int mes, int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ano, mes - 1, dia);
        return c.getTime();
    }

    /**
     * The same day at 00:00:00.000.
     */
    public static Date firstTimeOfDay(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * The same day at 23:59:59.999.
     */
    public static Date lastTimeOfDay(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    /**
     * Last day (28 to 31) of month mes (1 to 12) of ano.
     */
    public static int getUltimoDiaMes(int mes, int ano) {
        return Data.verificarDiasDoMes(mes, ano);
    }
}
