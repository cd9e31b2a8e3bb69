package br.gov.lanvelor.geinf.mapa.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.MapContext;
import org.geotools.map.MapViewport;
import org.geotools.renderer.lite.StreamingRenderer;

/**
 * Exporta o mapa como imagem e copia os arquivos do shape das estações.
 */
public class Exportar {

    /** Tamanho da imagem de um mapa que ainda não foi mostrado na tela. */
    private static final Rectangle TAMANHO_PADRAO = new Rectangle(800, 600);

    /**
     * Grava em path, como JPEG, a área do mapa que está na tela e do tamanho em que está na tela
     * (sem a barra de ferramentas). Devolve false se a gravação falhar.
     */
    public static boolean exportarMapa(MapContext map, String path) {
        MapViewport viewport = map.getViewport();
        Rectangle tamanho = viewport.isEmpty() ? TAMANHO_PADRAO : viewport.getScreenArea();
        ReferencedEnvelope area = viewport.isEmpty() ? map.getLayerBounds() : viewport.getBounds();
        // JPEG não tem transparência: a imagem é RGB sobre fundo branco.
        BufferedImage imagem = new BufferedImage(tamanho.width, tamanho.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imagem.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, tamanho.width, tamanho.height);
        StreamingRenderer renderer = new StreamingRenderer();
        renderer.setMapContent(map);
        renderer.paint(g, new Rectangle(tamanho.width, tamanho.height), area);
        g.dispose();
        try {
            return ImageIO.write(imagem, "jpg", new File(path));
        } catch (IOException ex) {
            Logger.getLogger(Exportar.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Copia os arquivos para a pasta destDir, substituindo os de mesmo nome. Devolve false na
     * primeira cópia que falhar.
     */
    public static boolean exportarFiles(List<File> files, String destDir) {
        try {
            for (File arquivo : files) {
                Files.copy(arquivo.toPath(), new File(destDir, arquivo.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException ex) {
            Logger.getLogger(Exportar.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
}
