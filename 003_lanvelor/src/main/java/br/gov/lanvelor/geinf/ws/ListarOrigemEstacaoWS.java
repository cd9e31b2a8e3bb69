package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarOrigemEstacaoWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarOrigemEstacaoWS", propOrder = {
    "codigo"
})
public class ListarOrigemEstacaoWS {

    // The single element, bound by field name and listed in propOrder. A null value is left out on
    // marshal.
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
