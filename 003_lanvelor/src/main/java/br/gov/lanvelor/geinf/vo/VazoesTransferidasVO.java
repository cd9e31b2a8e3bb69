package br.gov.lanvelor.geinf.vo;

import java.util.Date;

/**
 * One transferred daily flow of a station, as VazoesControllerTransferidas builds it and
 * PlanVazoes writes it, one spreadsheet per station code.
 */
public class VazoesTransferidasVO {
	private Integer codigoEstacao;
	private Date dataHora;
	private Double valor;
	private Integer status;

	public VazoesTransferidasVO(Integer codigoEstacao, Date dataHora, Double valor, Integer status) {
		this.codigoEstacao = codigoEstacao;
		this.dataHora = dataHora;
		this.valor = valor;
		this.status = status;
	}

	public Integer getCodigoEstacao() {
		return codigoEstacao;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public Double getValor() {
		return valor;
	}

	public Integer getStatus() {
		return status;
	}
}
