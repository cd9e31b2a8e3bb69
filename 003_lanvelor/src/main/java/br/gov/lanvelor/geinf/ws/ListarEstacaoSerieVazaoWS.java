package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarEstacaoSerieVazaoWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarEstacaoSerieVazaoWS", propOrder = {
    "codigo"
})
public class ListarEstacaoSerieVazaoWS {

    // The sole request element. Its name must match propOrder because access is by field. Integer
    // lets a missing codigo stay null rather than 0.
    protected Integer codigo;

    /**
     * Gets the value of the codigo property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Sets the value of the codigo property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCodigo(Integer value) {
        this.codigo = value;
    }

}
