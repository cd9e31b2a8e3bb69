package br.gov.lanvelor.geinf;

import java.io.File;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.hidro.CriarBanco;

/**
 * Creates the sample Access database once per test JVM and connects to it as the program does
 * (Conexao holds one static connection, so every test shares it).
 */
public final class BancoTeste {

    private static File banco;

    private BancoTeste() {
    }

    public static synchronized File conectar() {
        if (banco == null) {
            try {
                banco = CriarBanco.criar(new File("hidro-test.accdb").getAbsoluteFile());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (!new Conexao().iniciarBanco(IConstantesCon.ACCESS, banco.getPath(), "", "", "")) {
                throw new IllegalStateException("iniciarBanco falhou: " + Conexao.message);
            }
        }
        return banco;
    }
}
