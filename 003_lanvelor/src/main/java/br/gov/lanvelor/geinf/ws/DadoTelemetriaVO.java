package br.gov.lanvelor.geinf.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de dadoTelemetriaVO complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="dadoTelemetriaVO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="lista" type="dadoTelemetricoWS" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadoTelemetriaVO", propOrder = {
    "codigo",
    "lista"
})
public class DadoTelemetriaVO {

    // codigo is an optional int and is null when the element is absent.
    protected Integer codigo;
    // nillable keeps null entries in the list and writes them as xsi:nil elements. Code iterating
    // lista must handle null items. An empty list writes no lista elements.
    @XmlElement(nillable = true)
    protected List<DadoTelemetricoWS> lista;

    /**
     * Obtém o valor da propriedade codigo.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Define o valor da propriedade codigo.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCodigo(Integer value) {
        this.codigo = value;
    }

    /**
     * Gets the value of the lista property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the lista property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLista().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DadoTelemetricoWS }
     *
     *
     */
    public List<DadoTelemetricoWS> getLista() {
        // The list is created on first access, so it is never null. Changes to the returned live
        // list are what gets marshalled.
        if (lista == null) {
            lista = new ArrayList<DadoTelemetricoWS>();
        }
        return this.lista;
    }

}
