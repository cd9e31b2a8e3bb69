package br.gov.lanvelor.geinf.util;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A calendar day (dia, mes 1 to 12, ano), plus static date helpers shared by the DAOs and
 * controllers.
 */
public class Data {

    private static final DateTimeFormatter FORMATO_BANCO = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final String[] MESES = {"Janeiro", "Fevereiro", "Mar\u00e7o", "Abril", "Maio", "Junho",
        "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    private Integer dia;
    private Integer mes;
    private Integer ano;

    public Data(Integer dia, Integer mes, Integer ano) {
        this.dia = dia;
        this.mes = mes;
        this.ano = ano;
    }

    public Integer getDia() {
        return dia;
    }

    public Integer getMes() {
        return mes;
    }

    public Integer getAno() {
        return ano;
    }

    /**
     * Number of days (28 to 31) of month mes (1 to 12) of ano, leap years included.
     */
    public static int verificarDiasDoMes(int mes, int ano) {
        return YearMonth.of(ano, mes).lengthOfMonth();
    }

    /**
     * Gregorian leap year.
     */
    public static boolean isBissexto(int ano) {
        return new GregorianCalendar().isLeapYear(ano);
    }

    /**
     * Year of the date in the default time zone.
     */
    public static int getAno(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.YEAR);
    }

    /**
     * Month of the date, 1 to 12, in the default time zone.
     */
    public static int getMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * Portuguese name of month mes (1 to 12).
     */
    public static String retornaMes(int mes) {
        return MESES[mes - 1];
    }

    /**
     * Daylight-saving fix for a "Data" column read as text (yyyy-MM-dd HH:mm:ss, with or without
     * fraction): in summer time a month start is stored as 23:00 of the day before, so the value is
     * moved one hour forward and given back as yyyy-MM-dd HH:mm:ss. For example
     * "2005-09-30 23:00:00.0" gives "2005-10-01 00:00:00".
     */
    public static String trataDataHorarioVerao(String dtStr) {
        LocalDateTime dt = LocalDateTime.parse(dtStr.substring(0, 19), FORMATO_BANCO);
        return dt.plusHours(1).format(FORMATO_BANCO);
    }
}
