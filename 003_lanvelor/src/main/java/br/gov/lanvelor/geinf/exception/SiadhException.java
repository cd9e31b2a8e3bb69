package br.gov.lanvelor.geinf.exception;

/**
 * Exceção verificada do sistema. A mensagem é mostrada ao usuário pelos chamadores, que só usam
 * getMessage().
 */
public class SiadhException extends Exception {

    private static final long serialVersionUID = 1L;

    public SiadhException(String mensagem) {
        super(mensagem);
    }

    public SiadhException(Throwable causa) {
        super(causa);
    }

    public SiadhException(String mensagem, Throwable causa) {
        super(mensagem, causa);
    }
}
