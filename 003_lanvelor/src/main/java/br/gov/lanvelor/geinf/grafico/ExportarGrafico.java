/*
 * Builds charts through GraficoImpl or JFreeChart's ChartFactory and writes each one to disk as a
 * 1090x763 image through exportarGraficoJpg, which every chart method shares. For codes 450 to 452
 * with more than five series, several chart methods also write a second copy without a legend,
 * whose file name gets "_Sem Legenda" before ".jpeg". exportarGrafico4x4Jpg later finds four of
 * those saved images by name in a file list and tiles them into one mosaic. graficoTelemetrico
 * builds its chart here, with pointer labels on the last valid reading of level and flow series.
 * Failures are mostly logged or reported through FrmExportacaoAutomatica's history.
 */
package br.gov.lanvelor.geinf.grafico;

import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.FrequenciaVazoesVO;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * Renders JFreeChart charts to image files on disk and joins four saved charts into one 2x2
 * mosaic. The grafico1..grafico4 fields are cleared at the start of each mosaic call, so only paths
 * matched in that call are used.
 */
public class ExportarGrafico {

    /**
     * Holds the legend-free chart most recently built by any method. It is overwritten on each
     * qualifying call and only read within that same call, so it carries nothing from one call to
     * the next.
     */
    private JFreeChart graficoSemLegend = null;
    /**
     * Paths of the four mosaic tiles in row order: top left, top right, bottom left, bottom right.
     * They are set only by exportarGrafico4x4Jpg, and all four must be non-null for a mosaic to be
     * drawn.
     */
    private String grafico1, grafico2, grafico3, grafico4;

    /**
     * Chart building sits outside the try, so an exception from GraficoImpl reaches the caller.
     * Failures while writing files are caught below and only logged.
     */
    public void graficoTimeSeries(TimeSeriesCollection dataset, Titulos titulos, String patch, List<Color> listCores) throws SiadhException {

        JFreeChart grafico = new GraficoImpl().geraGraficoTimeSeries(dataset, titulos, true, true, new Color(240, 240, 240), listCores, true);
        try {
            exportarGraficoJpg(grafico, patch);
            // The legend-free copy is made only when the chart code is 450, 451 or 452 and there
            // are at least six series. For example, code 451 with 7 series writes two files, while
            // code 451 with 5 series writes one.
            if (titulos.getCodGrafico() >= 450 && titulos.getCodGrafico() <= 452 && dataset.getSeriesCount() > 5) {
                graficoSemLegend = new GraficoImpl().geraGraficoTimeSeries(dataset, titulos, true, true, new Color(240, 240, 240), listCores, false);
                // If patch has no ".jpeg" in it, replace leaves it unchanged and the legend-free
                // image overwrites the first file at the same path.
                exportarGraficoJpg(graficoSemLegend, patch.replace(".jpeg", "_Sem Legenda.jpeg"));
            }
        } catch (Exception ex) {
            // Exceptions are logged at SEVERE with no message and then dropped, so the caller
            // cannot tell that the file was not written.
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void grafico399(TimeSeriesCollection dataset, TimeSeriesCollection dataset2, Titulos titulos, String patch, List<Color> listCores) throws SiadhException {

        // Combines two time-series collections into one chart and writes a single file; no
        // legend-free copy is made here.
        JFreeChart grafico = new GraficoImpl().gera399(dataset, dataset2, titulos, true, true, new Color(240, 240, 240), listCores);
        try {
            // salvar em arquivo
            exportarGraficoJpg(grafico, patch);
        } catch (Exception ex) {
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void graficoXYSeriesPerfilTransversal(XYSeriesCollection dataset, XYSeriesCollection dataset2, Titulos titulos, String patch, List<Color> listCores) throws SiadhException {

        JFreeChart grafico = new GraficoImpl().graficoXYSeriesPerfilTransversal(dataset, dataset2, titulos, true, true, new Color(240, 240, 240), listCores, true);
        try {
            // salvar em arquivo
            exportarGraficoJpg(grafico, patch);
            // The series-count test here uses dataset2 instead of dataset, and the legend-free
            // file gets its own "_Sem Legenda-Curva_Perfil" suffix.
            if (titulos.getCodGrafico() >= 450 && titulos.getCodGrafico() <= 452 && dataset2.getSeriesCount() > 5) {
                graficoSemLegend = new GraficoImpl().graficoXYSeriesPerfilTransversal(dataset, dataset2, titulos, true, true, new Color(240, 240, 240), listCores, false);
                exportarGraficoJpg(graficoSemLegend, patch.replace(".jpeg", "_Sem Legenda-Curva_Perfil.jpeg"));
            }
        } catch (Exception ex) {
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void graficoXYSeriesCurvaChave(XYSeriesCollection dataset, Titulos titulos, String patch, boolean curvasVisible, boolean medicoesVisible, boolean isZoom, List<Color> listCores, Map<String, String> mapaAnotacoes) throws SiadhException {
        // Visibility of the curves and measurements, the zoom flag and the annotation map are
        // passed straight to GraficoImpl together with the fixed value 2. The final true/false
        // argument selects the version with or without a legend.
        JFreeChart grafico = new GraficoImpl().geraGraficoXYSeriesCurvaChave(dataset, titulos, true, true, new Color(240, 240, 240), curvasVisible, medicoesVisible, isZoom, listCores, mapaAnotacoes, 2, true);

        try {
            // salvar em arquivo
            exportarGraficoJpg(grafico, patch);
            if (titulos.getCodGrafico() >= 450 && titulos.getCodGrafico() <= 452 && dataset.getSeriesCount() > 5) {
                graficoSemLegend = new GraficoImpl().geraGraficoXYSeriesCurvaChave(dataset, titulos, true, true, new Color(240, 240, 240), curvasVisible, medicoesVisible, isZoom, listCores, mapaAnotacoes, 2, false);
                exportarGraficoJpg(graficoSemLegend, patch.replace(".jpeg", "_Sem Legenda.jpeg"));
            }
        } catch (Exception ex) {
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void graficoXYSeries(XYSeriesCollection dataset, Titulos titulos, String patch, ArrayList<Color> listCores) throws SiadhException {
        JFreeChart grafico = new GraficoImpl().geraGraficoXYSeries(dataset, titulos, true, true, new Color(240, 240, 240), listCores, true);
        try {
            // salvar em arquivo
            exportarGraficoJpg(grafico, patch);
            // Same legend-free rule as the time-series method, with the series counted on the
            // single XY dataset.
            if (titulos.getCodGrafico() >= 450 && titulos.getCodGrafico() <= 452 && dataset.getSeriesCount() > 5) {
                graficoSemLegend = new GraficoImpl().geraGraficoXYSeries(dataset, titulos, true, true, new Color(240, 240, 240), listCores, false);
                exportarGraficoJpg(graficoSemLegend, patch.replace(".jpeg", "_Sem Legenda.jpeg"));
            }
        } catch (Exception ex) {
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Overload for flow series entities: it writes one chart with the default legend setting and
     * makes no legend-free copy.
     */
    public void graficoXYSeries(List<SeriesVazoesEntity> serieComDados, XYSeriesCollection dataset, Titulos titulos, String patch) throws SiadhException {
        JFreeChart grafico = new GraficoImpl().geraGraficoXYSeries(serieComDados, dataset, titulos, true, true, new Color(240, 240, 240));
        try {
            // salvar em arquivo
            exportarGraficoJpg(grafico, patch);
        } catch (Exception ex) {
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void graficoXYSeriesRegressao(XYSeriesCollection dataset, Double indicadorAreaDrenagem, Titulos titulos, String patch, ArrayList<Color> listCores) throws SiadhException {
        // The chart is always built, but a null patch skips every write, so a caller can pass null
        // to build the chart without saving it.
        JFreeChart grafico = new GraficoImpl().geraGraficoXYSeriesRegressao(dataset, indicadorAreaDrenagem, titulos, true, true, new Color(240, 240, 240), 10, listCores, true);
        try {
            // salvar em arquivo
            if (patch != null) {
                exportarGraficoJpg(grafico, patch);
                if (titulos.getCodGrafico() >= 450 && titulos.getCodGrafico() <= 452 && dataset.getSeriesCount() > 5) {
                    graficoSemLegend = new GraficoImpl().geraGraficoXYSeriesRegressao(dataset, indicadorAreaDrenagem, titulos, true, true, new Color(240, 240, 240), 10, listCores, false);
                    exportarGraficoJpg(graficoSemLegend, patch.replace(".jpeg", "_Sem Legenda.jpeg"));
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void graficoHistograma(List<FrequenciaVazoesVO> listaFreq, String patch) throws SiadhException {
        // Builds a histogram from the frequency list; as in the regression method, a null patch
        // skips the write.
        JFreeChart grafico = new GraficoImpl().geraHistograma(listaFreq);
        try {
            // salvar em arquivo
            if (patch != null) {
                exportarGraficoJpg(grafico, patch);
            }
        } catch (Exception ex) {
            Logger.getLogger(ExportarGrafico.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void exportarGraficoJpg(JFreeChart chart, String arqPath) throws Exception {
        try {
            // Renders at a fixed 1090x763 pixels whatever the chart, so the mosaic code below
            // usually gets tiles of equal size.
            BufferedImage buffer = chart.createBufferedImage(1090, 763);
            // The pixels are encoded with the PNG writer whatever extension arqPath carries.
            ImageIO.write(buffer, "PNG", new File(arqPath));
        } catch (IOException ex) {
            // Each failure is wrapped in an IOException whose message is the path with a prefix:
            // "(1)" for write errors and "(2)" for running out of memory.
            throw new IOException("(1)" + arqPath, ex);
        } catch (OutOfMemoryError ex) {
            // Turning OutOfMemoryError into an IOException lets the chart methods' catch
            // (Exception) blocks log it instead of letting the Error escape them.
            throw new IOException("(2)" + arqPath, ex);
        } catch (Exception d) {
            // Any other exception, such as a runtime failure inside JFreeChart rendering, is
            // rethrown unchanged.
            throw d;
        }
    }

    public void exportarGrafico4x4Jpg(File[] files, String arqPath, int tipo, boolean legenda) throws Exception {
        // Passing code 0 means the extra copy made for code 450 is never written through this
        // overload.
        exportarGrafico4x4Jpg(files, arqPath, tipo, legenda, 0);
    }

    public void exportarGrafico4x4Jpg(File[] files, String arqPath, int tipo, boolean legenda, int codGrafico) throws Exception {
        // A null array only writes a line to the history and returns. An empty array leaves the
        // fields cleared, so no mosaic is drawn.
        if (files == null) {
            FrmExportacaoAutomatica.setHistorico("Não existem arquivos no diretorio");
        } else {
            // Clearing the paths here keeps a tile found in an earlier call from filling a gap in
            // this one.
            grafico1 = null;
            grafico2 = null;
            grafico3 = null;
            grafico4 = null;
            // When several files match the same tile, the one later in the array wins because each
            // match overwrites the field.
            for (int i = 0; i < files.length; i++) {
                if (tipo == 1) {
                    // Tipo 1 names must split on "-" into at least three parts, and the third
                    // part, after trimming, must have at least 10 characters. Otherwise the file
                    // is skipped.
                    String[] filter = files[i].getName().split("-");
                    if (filter.length < 3 || filter[2].trim().length() < 10) {
                        continue;
                    }
                    // For a name such as "X - Y-abcdefghij.jpeg", split gives "X ", " Y" and
                    // "abcdefghij.jpeg". The trimmed parts rebuild "X - Y-abcdefghij.jpeg", so
                    // this file becomes the top-left tile, and the same prefix followed by
                    // "(Log).jpeg" or a Desvio suffix fills the other tiles.
                    if (files[i].getName().contains(filter[0].trim() + " - " + filter[1].trim() + "-" + filter[2].trim().substring(0, 10) + ".jpeg")) {
                        grafico1 = files[i].getPath();
                    }
                    if (files[i].getName().contains(filter[0].trim() + " - " + filter[1].trim() + "-" + filter[2].trim().substring(0, 10) + "(Log).jpeg")) {
                        grafico2 = files[i].getPath();
                    }
                    if (files[i].getName().contains(filter[0].trim() + " - " + filter[1].trim() + "-" + filter[2].trim().substring(0, 10) + "_Desvio_X_Cota.jpeg")) {
                        grafico3 = files[i].getPath();
                    }
                    if (files[i].getName().contains(filter[0].trim() + " - " + filter[1].trim() + "-" + filter[2].trim().substring(0, 10) + "_Desvio_X_Tempo.jpeg")) {
                        grafico4 = files[i].getPath();
                    }
                }
                if (tipo == 2) {
                    // The check is inverted: legenda true selects the "_Sem Legenda" files and
                    // false selects the plain ones.
                    if (files[i].getName().contains((!legenda ? "Serie Completa.jpeg" : "Serie Completa_Sem Legenda.jpeg"))) {
                        grafico1 = files[i].getPath();
                    }
                    // The legend-free patterns for tiles 2 to 4 have no ".jpeg" ending, so they
                    // match that text followed by any extension.
                    if (files[i].getName().contains((!legenda ? "Serie Completa(Log).jpeg" : "Serie Completa(Log)_Sem Legenda"))) {
                        grafico2 = files[i].getPath();
                    }
                    if (files[i].getName().contains((!legenda ? "Serie Completa(Desvio_X_Cota).jpeg" : "Serie Completa(Desvio_X_Cota)_Sem Legenda"))) {
                        grafico3 = files[i].getPath();
                    }
                    if (files[i].getName().contains((!legenda ? "Serie Completa(Desvio_X_Tempo).jpeg" : "Serie Completa(Desvio_X_Tempo)_Sem Legenda"))) {
                        grafico4 = files[i].getPath();
                    }
                }
            }
            if (grafico1 != null && grafico2 != null && grafico3 != null && grafico4 != null) {
                try {
                    // Each tile path is resolved as a child of arqPath. If ImageIO.read finds no
                    // reader for a file it returns null, and the size calls below then fail; that
                    // failure ends up in the general catch.
                    BufferedImage buffer01 = ImageIO.read(new File(arqPath, grafico1));
                    BufferedImage buffer02 = ImageIO.read(new File(arqPath, grafico2));
                    BufferedImage buffer03 = ImageIO.read(new File(arqPath, grafico3));
                    BufferedImage buffer04 = ImageIO.read(new File(arqPath, grafico4));

                    int widthImg01 = buffer01.getWidth(null);
                    int widthImg02 = buffer02.getWidth(null);
                    int heightImg01 = buffer01.getHeight(null);
                    int heightImg02 = buffer02.getHeight(null);
                    // The canvas size comes only from the first two tiles. Four 1090x763 charts
                    // give 2180x1526, with the second column starting at x=1090 and the second row
                    // at y=763.
                    int totalwidth = widthImg01 + widthImg02;
                    int totalHeigh = heightImg01 + heightImg02;
                    BufferedImage mosaico = new BufferedImage(totalwidth, totalHeigh, BufferedImage.TYPE_INT_RGB);

                    Graphics g = mosaico.getGraphics();
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

                    g.setColor(Color.BLACK);
                    // A black background shows through wherever the tiles are smaller than the
                    // space the first two tiles define.
                    g.fillRect(0, 0, totalwidth, totalHeigh);

                    g.drawImage(buffer01, 0, 0, null);
                    g.drawImage(buffer02, widthImg01, 0, null);
                    g.drawImage(buffer03, 0, heightImg01, null);
                    g.drawImage(buffer04, widthImg01, heightImg01, null);

                    // The mosaic is named after the top-left tile with ".jpeg" removed and a fixed
                    // suffix added, and it is written into arqPath as PNG data.
                    ImageIO.write(mosaico, "PNG", new File(arqPath + "//" + grafico1.replace(".jpeg", "") + "_Aritmetica_Bilogaritmica_Desvio_X_Cota_Desvio_X_Tempo.jpeg"));
                    if (codGrafico == 450) {
                        // Code 450 also writes a copy to the folder with the separator and
                        // "1-Por Período de Validade" removed from arqPath. If arqPath does not contain that text,
                        // the same file is written twice.
                        ImageIO.write(mosaico, "PNG", new File(arqPath.replace(File.separator + "1-Por Período de Validade", "") + "//" + grafico1.replace(".jpeg", "") + "_Aritmetica_Bilogaritmica_Desvio_X_Cota_Desvio_X_Tempo.jpeg"));
                    }

                } catch (IOException ex) {
                    // Read and write errors are recorded in the history and then rethrown with the
                    // "(1)" prefix, matching exportarGraficoJpg.
                    FrmExportacaoAutomatica.setHistorico("Não foi possível gerar o mosaico: " + arqPath);
                    throw new IOException("(1)" + arqPath, ex);
                } catch (OutOfMemoryError ex) {
                    // Running out of memory is only printed to standard output and swallowed, so
                    // the caller sees success even though no mosaic file exists.
                    System.out.println("(2)" + arqPath);
                } catch (Exception d) {
                    // Any other exception, for example the NullPointerException raised by a null
                    // image, becomes a FileNotFoundException with no message and no cause.
                    throw new FileNotFoundException();
                }
            } else {
                // Reached when at least one of the four tiles was not found; a history line is
                // written and nothing is thrown.
                FrmExportacaoAutomatica.setHistorico("Não existem os gráficos necessarios para gerar o mosaico (Aritmetica/Bilogaritmica/Desvio X Cota/ Desvio X Tempo)");
            }
        }
    }

    /**
     * Builds a time-series chart from the X values taken as epoch milliseconds, labels the last
     * valid level and flow readings, sets a stroke per series kind and writes the file. The write
     * happens only inside the XYLineAndShapeRenderer branch.
     */
    public void graficoTelemetrico(XYDataset series, Titulos titulos, EstacaoEntity estacao, Integer ano, List<Color> listCores, String patch) throws SiadhException, Exception {

        // The main title is null because the title is added as a subtitle below. The legend and
        // tooltips are on, and URLs are off.
        JFreeChart chart
                = ChartFactory.createTimeSeriesChart(
                        null,
                        titulos.getTituloX(),
                        titulos.getTituloY(),
                        series,
                        true,
                        true,
                        false);

        boolean subtitle = false;

        // TEXTOS
        if (titulos.getTituloGrafico().contains("\n")) {
            // A title with a line break is drawn plain at 14 points so that several lines fit; a
            // single-line title is drawn bold at 18.
            chart.addSubtitle(0, new TextTitle(titulos.getTituloGrafico(), new Font("SansSerif", Font.PLAIN, 14)));
        } else {
            chart.addSubtitle(0, new TextTitle(titulos.getTituloGrafico(), new Font("SansSerif", Font.BOLD, 18)));
        }
        chart.setBackgroundPaint(Color.white);

        new GraficoImpl().criaLegendaAreaDrenagem(chart);

        // GRID
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        plot.setAxisOffset(new RectangleInsets(10.0, 10.0, 10.0, 10.0));
        plot.setDomainCrosshairVisible(false);
        plot.setRangeCrosshairVisible(true);

        XYItemRenderer r = plot.getRenderer();

        plot.setBackgroundPaint(new Color(240, 240, 240));
        plot.setDomainGridlinePaint(Color.GRAY);
        plot.setRangeGridlinePaint(Color.GRAY);
        plot.setDomainCrosshairVisible(true);
        plot.setRangeCrosshairVisible(true);

        // ChartFactory's time-series charts use this renderer by default. With any other renderer,
        // no series styling, axis format or file write takes place.
        if (r instanceof XYLineAndShapeRenderer) {
            XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;

            boolean flag = false;
            for (int i = 0; i < series.getSeriesCount(); i++) {
                // Keys containing "C,T" or "Cota, T" mark level series, which get a pointer to
                // their last valid reading.
                if (series.getSeriesKey(i).toString().contains("C,T") || series.getSeriesKey(i).toString().contains("Cota, T")) {
                    //Ultimo valor Cota,T
                    Double ultv = null;
                    Date ultd = null;
                    double XValue = 0;
                    double YValue = 0;

                    // Scans every item and keeps the last one whose Y is not NaN, so trailing gaps
                    // are skipped. For Y values 1.2, 1.5 and NaN, the label uses 1.5 and its time.
                    for (int j = 0; j < series.getItemCount(i); j++) {
                        long l = (long) series.getXValue(i, j);
                        Date dt = new Date(l);
                        // The double is turned into text and parsed back into a Double, so that
                        // isNaN can be tested on the boxed value; a NaN reading gives the text
                        // "NaN", which parses back to NaN.
                        Double v = Double.parseDouble(series.getYValue(i, j) + "");
                        if (!v.isNaN()) {

                            ultv = v;
                            ultd = dt;
                            XValue = series.getXValue(i, j);
                            YValue = series.getYValue(i, j);

                        }
                    }
                    // A series with no valid reading gets no pointer.
                    if (ultd != null) {
                        // The label reads key, " Último: ", time as dd/MM/yy HH:mm, " - " and the
                        // formatted value. The pointer points from an angle of 1.00 radians.
                        XYPointerAnnotation xypointerannotation = new XYPointerAnnotation(series.getSeriesKey(i).toString() + " Último: " + new SimpleDateFormat("dd/MM/yy HH:mm").format(ultd) + " - " + Formatador.formataSaida(ultv) + "", XValue, YValue, 1.00);
                        xypointerannotation.setTextAnchor(TextAnchor.CENTER);
                        plot.addAnnotation(xypointerannotation);
                    }

                }
                if (series.getSeriesKey(i).toString().contains("V,T") || series.getSeriesKey(i).toString().contains("Vazão, T")) {
                    //Ultimo valor Vazão,T
                    Double ultv = null;
                    Date ultd = null;
                    double XValue = 0;
                    double YValue = 0;

                    for (int j = 0; j < series.getItemCount(i); j++) {
                        long l = (long) series.getXValue(i, j);
                        Date dt = new Date(l);
                        Double v = Double.parseDouble(series.getYValue(i, j) + "");
                        if (!v.isNaN()) {
                            ultv = v;
                            ultd = dt;
                            XValue = series.getXValue(i, j);
                            YValue = series.getYValue(i, j);

                        }
                    }

                    // Flow values are rounded with Formatador.roundAS before formatting; level
                    // values are formatted without this step.
                    ultv = Formatador.roundAS(ultv);
                    if (ultd != null) {
                        XYPointerAnnotation xypointerannotation = new XYPointerAnnotation(series.getSeriesKey(i).toString() + " Último: " + new SimpleDateFormat("dd/MM/yy HH:mm").format(ultd) + " - " + Formatador.formataSaida(ultv) + "", XValue, YValue, 1.00);
                        xypointerannotation.setTextAnchor(TextAnchor.CENTER);
                        plot.addAnnotation(xypointerannotation);
                    }
                }

                if (series.getSeriesKey(i).toString().contains("Cota, T") || series.getSeriesKey(i).toString().contains("C,T")) {
                    // Level series take turns between two 2-pixel strokes: the first, third and so
                    // on use a miter limit of 1, and the others use BasicStroke's default limit.
                    BasicStroke stroke = (flag) ? new BasicStroke(2) : new BasicStroke(2, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f);
                    renderer.setSeriesStroke(i, stroke);
                    flag = !flag;
                } else if (series.getSeriesKey(i).toString().contains("Cota, C") || series.getSeriesKey(i).toString().contains("C,C")) {
                    renderer.setSeriesStroke(i, new BasicStroke(1));
                } else if (series.getSeriesKey(i).toString().contains("Cota, B") || series.getSeriesKey(i).toString().contains("C,B")) {
                    renderer.setSeriesStroke(i, new BasicStroke(3, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.0f));
                }

                // Colours are taken by series index, so listCores needs at least as many entries
                // as the dataset has series, or get throws IndexOutOfBoundsException.
                renderer.setSeriesPaint(i, listCores.get(i));
                renderer.setSeriesShapesFilled(i, true);
                // Point markers stay visible only for chart code 451; every other code draws lines
                // alone.
                if (titulos.getCodGrafico() != 451) {
                    renderer.setSeriesShapesVisible(i, false);
                }
                renderer.setSeriesOutlineStroke(i, new BasicStroke(1));
                renderer.setSeriesOutlinePaint(i, Color.BLACK);
                renderer.setDrawOutlines(true);
            }
            // A missing date format is set to "dd/MM/yyyy" on the caller's Titulos object itself,
            // so later uses of the same object see that value.
            if (titulos.getFormatoData() == null) {
                titulos.setFormatoData("dd/MM/yyyy");
            }
            // The cast relies on createTimeSeriesChart having made a DateAxis for the domain.
            DateAxis axis = (DateAxis) plot.getDomainAxis();
            axis.setDateFormatOverride(new SimpleDateFormat(titulos.getFormatoData()));
            // This write is the only one in this method and, unlike the other chart methods, its
            // exceptions are not caught here but reach the caller.
            exportarGraficoJpg(chart, patch);
        }

    }
}
