/*
 * Bundles the text and options for one graph: main and axis titles, a date format, a directory,
 * the log-scale and xyLine flags, a numeric codGrafico, a TipoAnalise and an ano string. Apart
 * from toString, the members are unchecked getters and setters. toString returns a fixed text for
 * codGrafico 451 and otherwise the directory string with separators stripped.
 */
package br.gov.lanvelor.geinf.vo;

import br.gov.lanvelor.geinf.util.TipoAnalise;

import java.io.File;

public class Titulos {
 	
	private String tituloGrafico;
	
	private String tituloX;
	
	private String tituloY;
	
	private String formatoData;
	
    private String diretorio;
	
	private boolean escalaLogaritmica;

	private boolean xyLine;
	
	private Integer codGrafico;
	
	private TipoAnalise tipoAnalise;
	
	private String ano;
	
	/**
	 * codGrafico must be set first, since a null one throws NullPointerException when unboxed for
	 * the comparison; diretorio must be non-null unless codGrafico is 451. Where the separator is
	 * "/", "/Vazoes/" also becomes "Vazoes".
	 */
	@Override
	public String toString() {
        if (codGrafico==451) {
        	return "451-Desvio Curva-Chave"; 
        }
        // Removes every backslash and file separator, so "\Vazoes\" becomes "Vazoes".
        return diretorio.replace("\\", "").replace(File.separator, "");
    } 
	
	public TipoAnalise getTipoAnalise() {
		return tipoAnalise;
	}

	public void setTipoAnalise(TipoAnalise tipoAnalise) {
		this.tipoAnalise = tipoAnalise;
	}

	public Integer getCodGrafico() {
		return codGrafico;
	}


	public void setCodGrafico(Integer codGrafico) {
		this.codGrafico = codGrafico;
	}
	
	public boolean isXyLine() {
		return xyLine;
	}

	public void setXyLine(boolean xyLine) {
		this.xyLine = xyLine;
	}

	public String getFormatoData() {
		return formatoData;
	}

	public void setFormatoData(String formatoData) {
		this.formatoData = formatoData;
	}

	public String getTituloGrafico() {
		return tituloGrafico;
	}

	public void setTituloGrafico(String tituloGrafico) {
		this.tituloGrafico = tituloGrafico;
	}

	public String getTituloX() {
		return tituloX;
	}

	public void setTituloX(String tituloX) {
		this.tituloX = tituloX;
	}

	public String getTituloY() {
		return tituloY;
	}

	public void setTituloY(String tituloY) {
		this.tituloY = tituloY;
	}

	public String getDiretorio() {
		return diretorio;
	}

	public void setDiretorio(String diretorio) {
		this.diretorio = diretorio;
	}

	public boolean isEscalaLogaritmica() {
		return escalaLogaritmica;
	}

	public void setEscalaLogaritmica(boolean escalaLogaritmica) {
		this.escalaLogaritmica = escalaLogaritmica;
	}
	

	public String getAno() {
		return ano;
	}

	public void setAno(String ano) {
		this.ano = ano;
	}
		 
}
