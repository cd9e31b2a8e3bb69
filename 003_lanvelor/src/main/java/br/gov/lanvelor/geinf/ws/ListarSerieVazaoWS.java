package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listarSerieVazaoWS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listarSerieVazaoWS", propOrder = {
    "codigo",
    "nivelConsistencia"
})
public class ListarSerieVazaoWS {

    // Field access binds these by name in propOrder order: codigo, then nivelConsistencia. Boxed
    // Integer lets either be missing as null instead of 0.
    protected Integer codigo;
    // Taken as given; no allowed values are checked here, and null leaves the element out.
    protected Integer nivelConsistencia;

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

    /**
     * Gets the value of the nivelConsistencia property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    /**
     * Sets the value of the nivelConsistencia property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setNivelConsistencia(Integer value) {
        this.nivelConsistencia = value;
    }

}
