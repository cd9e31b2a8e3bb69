package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de perfilTransversalVertEntityWS complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="perfilTransversalVertEntityWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cota" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="distancia" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "perfilTransversalVertEntityWS", propOrder = {
    "cota",
    "distancia"
})
public class PerfilTransversalVertEntityWS {

    // One point of the cross-section table. Both values are optional, so either may be null after
    // unmarshal.
    protected Double cota;
    // propOrder fixes the element order as cota, then distancia. Renaming a field must also update
    // propOrder.
    protected Double distancia;

    /**
     * Obtém o valor da propriedade cota.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getCota() {
        return cota;
    }

    /**
     * Define o valor da propriedade cota.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setCota(Double value) {
        this.cota = value;
    }

    /**
     * Obtém o valor da propriedade distancia.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getDistancia() {
        return distancia;
    }

    /**
     * Define o valor da propriedade distancia.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setDistancia(Double value) {
        this.distancia = value;
    }

}
