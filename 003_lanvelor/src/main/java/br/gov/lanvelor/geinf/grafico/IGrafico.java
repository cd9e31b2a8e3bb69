/*
 * Declares chart-building operations that turn an XYDataset plus axis titles from Titulos into a
 * JFreeChart. Every variant takes two gridline flags and a background colour, and most also take
 * per-series colours and a legend flag. The variants differ in their extra inputs: series
 * entities; an areaDrenagem value and a day count; or visibility, zoom and annotation options with
 * a quantidade.
 */
package br.gov.lanvelor.geinf.grafico;

import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;

public interface IGrafico {

    public JFreeChart geraGraficoTimeSeries(XYDataset dataset, Titulos t, Boolean visibleLinhasX, Boolean visibleLinhasY, Color corFundoGrafico, List<Color> listCor, boolean isLegenda);

    public JFreeChart geraGraficoXYSeries(XYDataset dataset, Titulos t, Boolean visibleLinhasX, Boolean visibleLinhasY, Color corFundoGrafico, List<Color> listCor, boolean isLegenda);
    
    public JFreeChart geraGraficoXYSeries(List<SeriesVazoesEntity> serieComDados, XYDataset dataset, Titulos t, Boolean visibleLinhasX, Boolean visibleLinhasY, Color corFundoGrafico);
    
    public JFreeChart geraGraficoXYSeriesRegressao(XYDataset dataset, Double areaDrenagem, Titulos t, Boolean visibleLinhasX, Boolean visibleLinhasY, Color corFundoGrafico, int dias, List<Color> listCor, boolean isLegenda);
    
    
    
    public JFreeChart geraGraficoXYSeriesCurvaChave(XYDataset dataset, Titulos t,
                Boolean visibleLinhasX, Boolean visibleLinhasY,
                Color corFundoGrafico, boolean curvasVisible,
                boolean medicoesVisible, boolean isZoom, List<Color> listCor,
                Map<String, String> mapAnotation, int quantidade, boolean isLegenda);
    
}
