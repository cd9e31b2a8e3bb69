package br.gov.lanvelor.geinf.exception;

/**
 * Falha de acesso a dados, por exemplo "Dados de Cotas não encontrados". É uma SiadhException, de
 * modo que os métodos que declaram SiadhException também a propagam.
 */
public class DAOException extends SiadhException {

    private static final long serialVersionUID = 1L;

    public DAOException(String mensagem) {
        super(mensagem);
    }

    public DAOException(Exception causa) {
        super(causa);
    }
}
