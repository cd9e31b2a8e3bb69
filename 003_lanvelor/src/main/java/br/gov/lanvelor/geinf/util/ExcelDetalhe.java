/*
 * Translates numeric codes into the Portuguese labels written into spreadsheet cells. Every method
 * works the same way: null, or any code without a case, yields the empty string, so callers always
 * get a non-null value.
 */
package br.gov.lanvelor.geinf.util;

public class ExcelDetalhe{	
	/**
	 * Codes 1 and 2 only; e.g. 2 gives "Consistido", while 0 or 3 gives "".
	 */
	public static String getDetalheBC(Integer tipo){
		String descricao = "";
		// The null check must come first, because switching on a null Integer unboxes it and
		// throws NullPointerException.
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 1:
			descricao = "Bruto";
			break;
		case 2:
			descricao = "Consistido";
			break;
		}
		return descricao;
	}
	
	/**
	 * Code 1 maps to the fluviometric label and 2 to the pluviometric one; any other code gives an
	 * empty string.
	 */
	public static String getDetalhePluFlu(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 1:
			descricao = "Fluviométrica";
			break;
		case 2:
			descricao = "Pluviométrica";
			break;
		}
		return descricao;
	}
	
	/**
	 * 0 and 1 map to no and yes; any other value, such as 2, gives an empty string.
	 */
	public static String getDetalheSimNao(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 0:
			descricao = "Não";
			break;
		case 1:
			descricao = "Sim";
			break;
		}
		return descricao;
	}
	
	/**
	 * Covers codes 0 to 9, where 0 means no; 10 or a negative code gives an empty string.
	 */
	public static String getDetalheCursaDagua(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 0:
			descricao = "Não";
			break;
		case 1:
			descricao = "Manancial/Nascente";
			break;
		case 2:
			descricao = "Curso principal";
			break;
		case 3:
			descricao = "Afluente";
			break;
		case 4:
			descricao = "Subafluente";
			break;
		case 5:
			descricao = "Outros afluentes";
			break;
		case 6:
			descricao = "Galeria pluvial";
			break;
		case 7:
			descricao = "Esgoto doméstico";
			break;
		case 8:
			descricao = "Esgoto industrial";
			break;
		case 9:
			descricao = "Outras";
			break;
		}
		return descricao;
	}
	
	/**
	 * Covers codes 0 to 7; the label for 7 carries two trailing spaces, which end up in the cell
	 * text.
	 */
	public static String getDetalheCaptacao(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 0:
			descricao = "Não";
			break;
		case 1:
			descricao = "Uso doméstico";
			break;
		case 2:
			descricao = "Uso industrial";
			break;
		case 3:
			descricao = "Uso para irrigação";
			break;
		case 4:
			descricao = "Uso para recreação";
			break;
		case 5:
			descricao = "Uso para piscicultura";
			break;
		case 6:
			descricao = "Uso para geração";
			break;
                case 7:
                        descricao = "Uso geral  ";
                        break;
		}
		return descricao;
	}
	
	/**
	 * Covers codes 0 to 10, with 10 being the unclassified label.
	 */
	public static String getDetalheQualAgua(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 0:
			descricao = "Não";
			break;
		case 1:
			descricao = "Especial";
			break;
		case 2:
			descricao = "Água doce classe 1";
			break;
		case 3:
			descricao = "Água doce classe 2";
			break;
		case 4:
			descricao = "Água doce classe 3";
			break;
		case 5:
			descricao = "Água doce classe 4";
			break;
		case 6:
			descricao = "Água salgada (1)";
			break;
		case 7:
			descricao = "Água salgada (2)";
			break;
		case 8:
			descricao = "Água salobra (1)";
			break;
		case 9:
			descricao = "Água salobra (2)";
			break;
                case 10:
                        descricao = "Sem classificação";
                        break;
		}
		return descricao;
	}
	
	/**
	 * Codes 0 to 7, with 0 meaning no and 1 to 7 naming kinds of flow.
	 */
	public static String getDetalheClasseVazao(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 0:
			descricao = "Não";
			break;
		case 1:
			descricao = "Vazão observada";
			break;
		case 2:
			descricao = "Vazão natural";
			break;
		case 3:
			descricao = "Vazão equivalente";
			break;
		case 4:
			descricao = "Vazão turbinada";
			break;
		case 5:
			descricao = "Vazão vertida";
			break;
		case 6:
			descricao = "Vazão afluente";
			break;
		case 7:
			descricao = "Vazão de fundo";
			break;
		}
		return descricao;
	}
	
	/**
	 * Renders a flag as a mark: 1 gives X, 0 gives a dash, and anything else an empty cell.
	 */
	public static String getDetalhe_X(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 0:
			descricao = "-";
			break;
		case 1:
			descricao = "X";
			break;
		}
		return descricao;
	}
	
	/**
	 * Only codes 1 and 2 have labels.
	 */
	public static String getDetalheTipoSecao(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 1:
			descricao = "Régua";
			break;
		case 2:
			descricao = "Medição";
			break;
		}
		return descricao;
	}
	
	/**
	 * Codes 1 to 4 map to equation shapes written in capitals, unlike the other labels.
	 */
	public static String getDetalheTipoEquacao(Integer tipo){
		String descricao = "";
		if(tipo == null)
			return descricao;
			
		switch (tipo) {
		case 1:
			descricao = "POTÊNCIA";
			break;
		case 2:
			descricao = "LINEAR";
			break;
		case 3:
			descricao = "PARABÔLICA";
			break;
		case 4:
			descricao = "CÚBICA";
			break;
		}
		return descricao;
	}
        
}
