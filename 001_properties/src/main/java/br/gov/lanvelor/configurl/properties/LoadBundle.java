/*
 * Keeps key/value settings from lib/urlbd.properties under the working directory: the constructor
 * loads the file once into memory, reads use that copy, and each write updates the copy then
 * rewrites the whole file.
 */
package br.gov.lanvelor.configurl.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

public class LoadBundle {

    Properties properties;

    public LoadBundle() {
        properties = new Properties();
        load();
    }

    private void load() {

        try (InputStream fis = new FileInputStream(System.getProperty("user.dir").toString() + File.separator + "lib" + File.separator + "urlbd.properties")) {

            properties.load(fis);

        } catch (Exception ex) {
            // A missing or unreadable file only prints its message, so the instance starts empty.
            System.out.println(ex.getMessage());
        }
    }

    public String getValor(String chave) {
        // Returns null for an absent key.
        return properties.getProperty(chave);
    }

    public boolean setValor(String chave, String valor) {

        try {
            String file = System.getProperty("user.dir").toString() + File.separator + "lib" + File.separator + "urlbd.properties";

            // Memory is updated first, so a failed write still leaves the new value readable.
            properties.setProperty(chave, valor);
            try (FileOutputStream out = new FileOutputStream(file)) {
                properties.store(out, "");
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
