/*
 * Carries the conta and senha strings of a login check as a JAXB bean. The fields are bound
 * directly and written in the order conta, then senha.
 */
package br.gov.lanvelor.geinf.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaLoginWS", propOrder = {
	"conta", "senha"
})
public class VerificaLoginWS {

	protected String conta;
	// Stored and marshalled exactly as set, with no transformation.
	protected String senha;

	public String getConta() {
		return this.conta;
	}

	public void setConta(String value) {
		this.conta = value;
	}

	public String getSenha() {
		return this.senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

}
