package br.gov.lanvelor.geinf.properties;

import br.gov.lanvelor.sgh.geinf.properties.Propriedades;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads and writes one of the settings files that Propriedades creates under user.dir/config:
 * tipo 1 (Constantes.NOVOREGISTRO) is bundle.properties (prop.arquivo, prop.diretorio), tipo 2
 * is client.properties (versaoSiADH). A missing file is first created with Propriedades' defaults.
 * Errors are printed, not thrown, so getValor may return null.
 */
public class Bundle {

    public static final int BUNDLE = 1;
    public static final int CLIENT = 2;

    private Properties properties;
    private String arquivo;

    public Bundle(int tipo) {
        properties = new Properties();
        String nome = tipo == CLIENT ? Propriedades.CLIENT : Propriedades.BUNDLE;
        // montaFile gives the same path that Propriedades.create writes.
        arquivo = new Propriedades().montaFile(nome);
        if (!new File(arquivo).exists()) {
            new Propriedades().create(nome);
        }
        try (InputStream fis = new FileInputStream(arquivo)) {
            properties.load(fis);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    public String getValor(String chave) {
        return properties.getProperty(chave);
    }

    /**
     * Sets the value and rewrites the whole file; returns false when writing fails.
     */
    public boolean setValor(String chave, String valor) {
        try {
            properties.setProperty(chave, valor);
            try (FileOutputStream out = new FileOutputStream(arquivo)) {
                properties.store(out, "");
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
