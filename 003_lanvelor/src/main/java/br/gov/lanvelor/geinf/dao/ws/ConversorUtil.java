package br.gov.lanvelor.geinf.dao.ws;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Date conversions between the web service types and java.util.Date.
 */
public class ConversorUtil {

    //Trata objetos de Data
    /*Converter de javax.xml.datatype.XMLGregorianCalendar to Date*/
    public static Date toDate(XMLGregorianCalendar calendar) {
        // A missing XML date becomes a missing Date, so callers need no null check of their own.
        if (calendar == null) {
            return null;
        }
        // The instant is computed with the offset stored in the XML value, so the same moment
        // comes out whatever the local zone is.
        return calendar.toGregorianCalendar().getTime();
    }

    /*Converter de Data to XMLGregorianCalendar */
    public static XMLGregorianCalendar toXMLGregorianCalendar(Date date) {
        // A missing Date becomes a missing XML date, as in toDate. The calendar
        // uses the JVM default time zone, so the XML value carries that zone's offset. If no
        // DatatypeFactory can be created, the error is logged and null is returned, so callers can
        // get null back for a non-null date.
        if (date == null) {
            return null;
        }
        GregorianCalendar gCalendar = new GregorianCalendar();
        gCalendar.setTime(date);
        XMLGregorianCalendar xmlCalendar = null;
        try {
            xmlCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gCalendar);
        } catch (DatatypeConfigurationException ex) {
            Logger.getLogger(ConversorUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return xmlCalendar;
    }
}
