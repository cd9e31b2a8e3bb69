package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de listarCotasDiariasMensaisPorPeriodoWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="listarCotasDiariasMensaisPorPeriodoWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serieCota" type="{http://ws.servico.gov/}seriesCotasEntityWS" minOccurs="0"/>
 *         &lt;element name="periodo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarCotasDiariasMensaisPorPeriodoWS", propOrder = {
    "serieCota",
    "periodo"
})
public class ListarCotasDiariasMensaisPorPeriodoWS {

    // propOrder fixes the element order as serieCota then periodo, whatever the field order. Both
    // are optional: a null serieCota drops the whole nested element.
    protected SeriesCotasEntityWS serieCota;
    // periodo is free text. Nothing here checks its format.
    protected String periodo;

    /**
     * Obt√©m o valor da propriedade serieCota.
     * 
     * @return
     *     possible object is
     *     {@link SeriesCotasEntityWS }
     *     
     */
    public SeriesCotasEntityWS getSerieCota() {
        return serieCota;
    }

    /**
     * Define o valor da propriedade serieCota.
     * 
     * @param value
     *     allowed object is
     *     {@link SeriesCotasEntityWS }
     *     
     */
    public void setSerieCota(SeriesCotasEntityWS value) {
        this.serieCota = value;
    }

    /**
     * Obt√©m o valor da propriedade periodo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPeriodo() {
        return periodo;
    }

    /**
     * Define o valor da propriedade periodo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPeriodo(String value) {
        this.periodo = value;
    }

}
