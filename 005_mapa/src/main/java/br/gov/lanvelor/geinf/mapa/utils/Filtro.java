/*
 * Lists three search modes, each pairing a column name used in the Estacao queries with the
 * heading shown at the top of the listing dialog.
 */
package br.gov.lanvelor.geinf.mapa.utils;

public enum Filtro {
    
    RIO("RioCodigo","SELECIONE UM RIO"), 
    SUBBACIA("SubBaciaCodigo","SELECIONE UMA SUB-BACIA"),
    CODESTACAO("Codigo","SELECIONE AS ESTAÇÕES"); 
    
    private String nomeCampo;
    private String titulo;
    
    Filtro(String campo, String titulo){
        this.nomeCampo = campo;
        this.titulo = titulo;
    }
    
    /**
     * Returns the column name fixed at construction, for example "SubBaciaCodigo" for SUBBACIA.
     */
    public String getNomeCampo(){
        return this.nomeCampo;
    }
    
    public String getTitulo(){
        return this.titulo;
    }
    
    
}
