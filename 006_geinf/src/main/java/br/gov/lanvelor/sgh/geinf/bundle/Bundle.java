/*
 * Loads a Properties set chosen by an integer kind and answers key lookups from it. The
 * constructor reads server.properties or client.properties from the config folder under the
 * working directory, or config.properties from the classpath. When a config file is missing,
 * createProperties has Propriedades write it with defaults, and the constructor loads that fresh
 * file instead. Load failures are printed and swallowed, so getValue may simply return null.
 */
package br.gov.lanvelor.sgh.geinf.bundle;

import br.gov.lanvelor.sgh.geinf.properties.Propriedades;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Bundle {

    public static final int SERVER = 1;
    public static final int CLIENT = 2;
    public static final int CONFIG = 3;

    /**
     * Filled only by the constructor and only read afterwards, by getValue.
     */
    private Properties properties;

    public Bundle(Integer tipo) {

        properties = new Properties();
        InputStream fis = null;

        try {
            switch (tipo) {
                case SERVER: //Server
                    // The path matches what Propriedades writes. For example,
                    // user.dir "C:\app" gives "C:\app\config\server.properties".
                    fis = new FileInputStream(new StringBuilder(System.getProperty("user.dir").toString()).append(File.separator).append("config").append(File.separator).append("server.properties").toString());
                    break;
                case CLIENT: //Client
                    fis = new FileInputStream(new StringBuilder(System.getProperty("user.dir").toString()).append(File.separator).append("config").append(File.separator).append("client.properties").toString());
                    break;
                case CONFIG: //Config
                    // The file comes from the classpath rather than the working directory, so a
                    // missing resource raises no FileNotFoundException and never reaches the
                    // create-defaults path.
                    fis = super.getClass().getResourceAsStream("/br/gov/lanvelor/sgh/geinf/properties/config.properties");
                    break;
            }
            try {
                properties.load(fis);
            } finally {
                // Closing in finally releases the file even when load fails, and the IOException
                // still reaches the outer handlers.
                fis.close();
            }
        } catch (FileNotFoundException fne) {
            // The properties file does not exist yet: create it with default values
            try {
                // Only the SERVER and CLIENT branches open files, so only they land here, and the
                // returned stream reads the file just written.
                InputStream novo = createProperties(tipo);
                try {
                    properties.load(novo);
                } finally {
                    novo.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null for an absent key, which includes every key when loading failed.
     */
    public String getValue(String chave) {
        return properties.getProperty(chave);
    }

    private InputStream createProperties(Integer tipo) {

        InputStream is = null;

        // tipo is unboxed here, so the comparison is by value and not by Integer identity.
        if (tipo == SERVER) {
            new Propriedades().create("server");
            try {
                is = new FileInputStream(new StringBuilder(System.getProperty("user.dir").toString()).append(File.separator).append("config").append(File.separator).append("server.properties").toString());
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Bundle.class.getName()).log(Level.SEVERE, null, ex);
            }
            // A missing server file also rewrites config/bundle.properties with its defaults,
            // replacing any existing copy.
            new Propriedades().create("bundle");
        } else {
            if (tipo == CLIENT) {
                new Propriedades().create("client");
                try {
                    is = new FileInputStream(new StringBuilder(System.getProperty("user.dir").toString()).append(File.separator).append("config").append(File.separator).append("client.properties").toString());
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(Bundle.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Runs for CLIENT and for any other kind, and for other kinds no stream is opened and
            // null is returned.
            new Propriedades().create("bundle");
        }

        return is;
    }
}
