/*
 * Builds configured JFreeChart XY line charts from a dataset and a Titulos holder. Both methods
 * create the chart through ChartFactory and can swap both axes for logarithmic ones. They then
 * apply the shared light background, grey gridlines and crosshairs, style each series through the
 * plot's XYLineAndShapeRenderer, and finally install the axes returned by ChartsUtil.
 * createChart452 styles series by pairs and by name, while createChart452ResumoDescarga styles
 * series 0 to 2 by index alone.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.util.ChartsUtil;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

public class GraficoController {

    /**
     * Light grey plot background used by both chart builders.
     */
    private Color corFundoDefault = new Color(240, 240, 240);

    /**
     * Returns the chart even when styling fails part way, because every exception inside the try
     * block is swallowed; the chart then keeps only the styling applied before the failure.
     */
    public JFreeChart createChart452(XYDataset dataset, Titulos titulos,
            boolean medicoesVisible, boolean curvasVisible, List<Color> listCores, Map<String, String> mapaAnotacoes, boolean legend) {
        JFreeChart chart = null;

        chart = ChartFactory.createXYLineChart(
                titulos.getTituloGrafico(),
                titulos.getTituloX(),
                titulos.getTituloY(),
                dataset, PlotOrientation.VERTICAL, legend, true, false);

        XYPlot plot = chart.getXYPlot();

        if (titulos.isEscalaLogaritmica()) {//define os eixos x e y como logaritmicos
            plot.setRangeAxis(ChartsUtil.convertEixoToLogaritmica(titulos.getTituloY()));
            plot.setDomainAxis(ChartsUtil.convertEixoToLogaritmica(titulos.getTituloX()));
        }

        plot.setBackgroundPaint(corFundoDefault);

        plot.setDomainGridlinePaint(Color.gray);
        plot.setRangeGridlinePaint(Color.gray);

        plot.setDomainCrosshairVisible(true);
        plot.setRangeCrosshairVisible(true);

        // The cast relies on createXYLineChart installing an XYLineAndShapeRenderer, which is its
        // default renderer.
        XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();

        try {
            if (mapaAnotacoes != null) {
                for (String key : mapaAnotacoes.keySet()) {
                    // Each key has the form "x-y", and the -1 limit keeps a trailing empty part so
                    // an empty coordinate becomes 0: "12.5-" gives x=12.5, y=0 and "-4" gives x=0,
                    // y=4. A key without "-" throws here, which skips all the styling below.
                    String temp[] = key.split("-", -1);
                    Double valueX = Double.parseDouble(temp[0].isEmpty() ? "0" : temp[0]);// valor de x
                    Double valueY = Double.parseDouble(temp[1].isEmpty() ? "0" : temp[1]);// valor de y
                    XYPointerAnnotation xypointerannotation = new XYPointerAnnotation(mapaAnotacoes.get(key),
                            valueX, valueY, 1.0);//o ultimo valor é o angulo
                    plot.addAnnotation(xypointerannotation);
                }
            }

            // cada cor vale para um par de series: ponto e equacao
            int count = 0;
            // Each colour covers a pair of series. With five series, i takes the values 0, 2 and 4
            // and uses colours 0, 1 and 2, so listCores needs at least half the series count,
            // rounded up.
            for (int i = 0; i < dataset.getSeriesCount(); i += 2) {
                renderer.setSeriesPaint(i, listCores.get(count));// ponto
                renderer.setSeriesPaint(i + 1, listCores.get(count));// equacao
                renderer.setSeriesOutlinePaint(i, listCores.get(count));// outline do ponto
                count++;
            }

            for (int i = 0; i < dataset.getSeriesCount(); i++) {
                // Series whose key contains "Pares" become filled shapes without lines, and their
                // shapes are turned on only when medicoesVisible. Every other series gets a
                // 2-pixel stroke and no shapes, and its lines are enabled only when curvasVisible;
                // otherwise the renderer default is left in place.
                if (dataset.getSeriesKey(i).toString().contains("Pares")) {
                    renderer.setSeriesLinesVisible(i, false);
                    renderer.setSeriesShapesFilled(i, true);
                    if (medicoesVisible == true) {
                        renderer.setSeriesShapesVisible(i, true);
                    }
                } else {
                    if (curvasVisible == true) {
                        renderer.setSeriesLinesVisible(i, true);
                    }
                    renderer.setSeriesShapesVisible(i, false);
                    renderer.setSeriesShapesFilled(i, false);
                    renderer.setSeriesStroke(i, new BasicStroke(2.0f));
                }
                renderer.setSeriesItemLabelsVisible(i, false);
            }

            // The last series always shows filled shapes without a line, whatever its name or the
            // flags. The guard avoids index -1 when the dataset is empty.
            if (dataset.getSeriesCount() > 0) {
                renderer.setSeriesLinesVisible(dataset.getSeriesCount() - 1, false);
                renderer.setSeriesShapesVisible(dataset.getSeriesCount() - 1, true);
                renderer.setSeriesShapesFilled(dataset.getSeriesCount() - 1, true);
            }

            // The ChartsUtil axes are installed after all series styling and take the place of
            // whatever axes the plot held, including the logarithmic ones.
            plot.setDomainAxis(ChartsUtil.setZoomEixoX(dataset, plot));
            plot.setRangeAxis(ChartsUtil.setZoomEixoY(dataset, plot));

        } catch (Exception e) {
            
        }

        return chart;
    }

    /**
     * Always shows the legend and has no try block, so a short colour list or a failure in
     * ChartsUtil propagates to the caller.
     */
    public JFreeChart createChart452ResumoDescarga(XYDataset dataset, Titulos titulos, boolean medicoesVisible, boolean curvasVisible, List<Color> listCores, Map<String, String> mapaAnotacoes) {
        JFreeChart chart = ChartFactory.createXYLineChart(
                titulos.getTituloGrafico(),
                titulos.getTituloX(),
                titulos.getTituloY(),
                dataset, PlotOrientation.VERTICAL, true, true, false);

        XYPlot plot = chart.getXYPlot();

        if (titulos.isEscalaLogaritmica()) {//define os eixos x e y como logaritmicos
            plot.setRangeAxis(ChartsUtil.convertEixoToLogaritmica(titulos.getTituloY()));
            plot.setDomainAxis(ChartsUtil.convertEixoToLogaritmica(titulos.getTituloX()));
        }

        plot.setBackgroundPaint(corFundoDefault);

        plot.setDomainGridlinePaint(Color.gray);
        plot.setRangeGridlinePaint(Color.gray);

        plot.setDomainCrosshairVisible(true);
        plot.setRangeCrosshairVisible(true);

        XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();

        //define os ponto e curvas
        int count = 0;
        // Each pass paints series i and i+1 with colour i, and the next pass repaints i+1 with its
        // own colour, so series n ends with colour n. listCores therefore needs one colour per
        // series.
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            renderer.setSeriesPaint(i, listCores.get(i));
            renderer.setSeriesPaint(i + 1, listCores.get(i));
            // borda do ponto
            renderer.setSeriesOutlinePaint(i, listCores.get(i));
            count++;
        }

        // serie 0
        renderer.setSeriesLinesVisible(0, false);
        // Callers must order their series to match these indices. Lines stay off, and shapes are
        // turned on only when medicoesVisible.
        renderer.setSeriesShapesFilled(0, true);
        if (medicoesVisible == true) {
            renderer.setSeriesShapesVisible(0, true);
        }

        // serie 1, com borda mais grossa
        renderer.setSeriesLinesVisible(1, false);
        renderer.setSeriesShapesFilled(1, true);
        if (medicoesVisible == true) {
            renderer.setSeriesShapesVisible(1, true);
        }
        renderer.setSeriesOutlineStroke(1, new BasicStroke(3.0f));

        // serie 2
        renderer.setSeriesLinesVisible(2, false);
        renderer.setSeriesShapesFilled(2, true);
        if (medicoesVisible == true) {
            renderer.setSeriesShapesVisible(2, true);
        }

        // Turns on shape outlines so that the outline paints and the thicker outline of series 1
        // are drawn.
        renderer.setDrawOutlines(true);

        plot.setDomainAxis(ChartsUtil.setZoomEixoX(dataset, plot));
        plot.setRangeAxis(ChartsUtil.setZoomEixoY(dataset, plot));

        return chart;
    }

}//fim da classe
