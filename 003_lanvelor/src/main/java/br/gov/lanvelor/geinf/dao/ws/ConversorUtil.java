package br.gov.lanvelor.geinf.dao.ws;

import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Date conversions between the web service types and java.util.Date; the conversions live in
 * EstacaoDaoImplWSObjeto.
 */
public class ConversorUtil {

    public static Date toDate(XMLGregorianCalendar calendar) {
        return EstacaoDaoImplWSObjeto.toDate(calendar);
    }

    public static XMLGregorianCalendar toXMLGregorianCalendar(Date date) {
        return EstacaoDaoImplWSObjeto.toXMLGregorianCalendar(date);
    }
}
