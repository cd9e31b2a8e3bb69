/*
 * A JAX-WS client entry point for the HidroTelemetriaWS service. A static initializer resolves the
 * WSDL address once, from a system property or the built-in default, and keeps either the URL or
 * the error it raised. The constructors that take no URL go through __getWsdlLocation, so a bad
 * address only fails when one of them runs. getHidroTelemetriaWSPort then returns a
 * HidroTelemetriaWS proxy for the fixed port name.
 */
package br.gov.lanvelor.geinf.ws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "HidroTelemetriaWS", targetNamespace = "http://ws.servico.gov/", wsdlLocation = "http://www.snirh.gov.br/ws-hidro-telemetria/HidroTelemetriaWS?wsdl")
public class HidroTelemetriaWS_Service
    extends Service
{

    /**
     * Exactly one of this field and the next is non-null after class loading: a URL that parses
     * leaves the exception null, and a malformed one leaves the URL null.
     */
    private final static URL HIDROTELEMETRIAWS_WSDL_LOCATION;
    private final static WebServiceException HIDROTELEMETRIAWS_EXCEPTION;
    /**
     * Service name used by every constructor that does not take its own QName.
     */
    private final static QName HIDROTELEMETRIAWS_QNAME = new QName("http://ws.servico.gov/", "HidroTelemetriaWS");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // The setting hidrotelemetria.wsdl (a system property) points the client at another copy
            // of the service, e.g. the stand-in in stubs/ws; the built-in address is the default.
            url = new URL(System.getProperty("hidrotelemetria.wsdl", "http://www.snirh.gov.br/ws-hidro-telemetria/HidroTelemetriaWS?wsdl"));
        } catch (MalformedURLException ex) {
            // Holding the exception here lets the class load even with a malformed address.
            e = new WebServiceException(ex);
        }
        HIDROTELEMETRIAWS_WSDL_LOCATION = url;
        HIDROTELEMETRIAWS_EXCEPTION = e;
    }

    public HidroTelemetriaWS_Service() {
        super(__getWsdlLocation(), HIDROTELEMETRIAWS_QNAME);
    }

    public HidroTelemetriaWS_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), HIDROTELEMETRIAWS_QNAME, features);
    }

    /**
     * An explicit URL ignores both the system property and any stored exception.
     */
    public HidroTelemetriaWS_Service(URL wsdlLocation) {
        super(wsdlLocation, HIDROTELEMETRIAWS_QNAME);
    }

    public HidroTelemetriaWS_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, HIDROTELEMETRIAWS_QNAME, features);
    }

    /**
     * Replaces the default service QName too, so it must match a service in that WSDL.
     */
    public HidroTelemetriaWS_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public HidroTelemetriaWS_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns HidroTelemetriaWS
     */
    @WebEndpoint(name = "HidroTelemetriaWSPort")
    public HidroTelemetriaWS getHidroTelemetriaWSPort() {
        return super.getPort(new QName("http://ws.servico.gov/", "HidroTelemetriaWSPort"), HidroTelemetriaWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns HidroTelemetriaWS
     */
    @WebEndpoint(name = "HidroTelemetriaWSPort")
    public HidroTelemetriaWS getHidroTelemetriaWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.servico.gov/", "HidroTelemetriaWSPort"), HidroTelemetriaWS.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same stored instance on every call, so each default-address constructor
        // fails the same way.
        if (HIDROTELEMETRIAWS_EXCEPTION!= null) {
            throw HIDROTELEMETRIAWS_EXCEPTION;
        }
        return HIDROTELEMETRIAWS_WSDL_LOCATION;
    }

}
