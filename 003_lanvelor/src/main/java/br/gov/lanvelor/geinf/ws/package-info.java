/**
 * Places the XML elements of all JAXB classes in this package under this namespace.
 */
@XmlSchema(namespace = "http://ws.servico.gov/")
package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlSchema;
