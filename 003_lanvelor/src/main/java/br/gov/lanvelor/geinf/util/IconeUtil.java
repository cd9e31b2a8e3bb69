package br.gov.lanvelor.geinf.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JFrame;

/**
 * Classe que define as configurações dos icones do software.
 * 
 */
public class IconeUtil {
	
    /**
     * Método que define o icone da aplicação.
     * @param janela Janela principal do software
     */
    public static void setIconeFramePrincipal(JFrame janela){
        // The leading slash resolves the image from the classpath root, not relative to the
        // frame's package.
        URL url = janela.getClass().getResource("/br/gov/lanvelor/geinf/img/iconeSiadh.jpg");
        Image imagemTitulo = Toolkit.getDefaultToolkit().getImage( url );
        janela.setIconImage(imagemTitulo);
    }
}
