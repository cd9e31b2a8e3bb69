package br.gov.lanvelor.geinf.mapa.utils;

/**
 * Descricao: Armazenar as constantes do sistema.
 *
 */
public interface Constantes {

    
    /** Constante que representa o Base de dados Microsoft Access. */
    static final int ACCESS = 1;
    
    /** Constante que representa o Base de dados MSSQL. */
    static final int SQLSERVER = 2;

    /** Constante que representa o Base de dados do SERVIDOR DE PRODUCAO. */
    static final String BD_PRODUCAO = "db-producao.example";
    
    /**
     * 
     * CODIGO DO TIPO DA ESTACAO PLUVIOMETICA
     */
    static final int PLUVIOMETRICA = 1;
    
    /**
     * 
     * CODIGO DO TIPO DA ESTACAO FLUVIOMETRICA
     */
    static final int FLUVIOMETRICA = 2;
    
    
     /**
     * 
     * Brasil camada
     */
    static final int BRASIL = 1;
    
    
    
    /**
     * 
     * Estacoes camada
     */
    
    static final int ESTACOES = 2;
    
    
     
    /**
     * 
     * RIOS camada
     */
    static final int RIOS = 3;
    
    
    /**
     * 
     * HIDROGRAFIA camada
     */
    static final int HIDROGRAFIA= 4;
    
    
 
     /** Matriz entidade label. */
    public enum Label {
        /**
         * The attribute strings are returned exactly as given. "codigonome" is lowercase, unlike
         * the other two.
         */
        CODIGO("Codigo"), NOME("Nome"), CODIGONOME ("codigonome"); 
    
        private String nomeAtributo;
          
        Label(String atributo){
              this.nomeAtributo = atributo;
           
       }
        
        /**
         * Get: nome do atributo.
         *
         * @return String
         */
        
        
        public String getNomeAtibuto(){
            return nomeAtributo;
        }
        
        
       
    }
}
