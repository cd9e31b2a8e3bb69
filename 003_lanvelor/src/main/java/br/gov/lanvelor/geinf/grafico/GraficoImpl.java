/*
 * Builds configured JFreeChart charts for hydrological data: time series, XY scatter and line
 * plots, cross-section profiles, rating curves, regression charts with dispersion bands, and a
 * frequency histogram. Each public builder creates the base chart with ChartFactory and applies
 * the caller's background and gridline choices. It can swap in logarithmic axes, then branches on
 * the numeric chart code in Titulos to restyle series and to add reference lines. Those lines go
 * in as extra datasets at plot indices 1 to 8, each with its own renderer. The static areaDrenagem
 * value is shared by every instance and is shown as a bottom subtitle by three of the builders.
 */
package br.gov.lanvelor.geinf.grafico;

import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.vo.FrequenciaVazoesVO;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Ellipse2D;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.function.LineFunction2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.statistics.Regression;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

@SuppressWarnings("unchecked")
public class GraficoImpl implements IGrafico {

	/**
	 * Static, so one value is seen by every instance and every chart built afterwards; when it is
	 * non-null its toString text becomes the subtitle added by criaLegendaAreaDrenagem.
	 */
	public static Object areaDrenagem = null;
	
	/**
	 * Builds a time-series chart, then styles each series by chart code. For code 451 it adds
	 * horizontal reference lines at 0, ±10 and ±20 across the full date span; for codes 4291 and
	 * 4301 it adds a single zero line. A null Boolean flag fails on unboxing.
	 */
	@Override
	public JFreeChart geraGraficoTimeSeries(XYDataset series,
			Titulos titulos, Boolean visibleLinhasX, Boolean visibleLinhasY,
			Color fundoGrafico, List<Color> listCores, boolean legend) {
		// The reference-line blocks need the TimeSeriesCollection itself. A dataset wrapped by the
		// panel's translating view is unwrapped through getUnderlying; any other dataset makes the
		// first cast throw, and the catch falls back to casting it directly. A dataset that is
		// neither kind makes the fallback cast throw out of the method.
		TimeSeriesCollection dataSetTimes = null;
		try{
			VisualizarGrafico.PainelGrafico.TranslatingXYDataset dataSetTranslating= (VisualizarGrafico.PainelGrafico.TranslatingXYDataset) series;
			dataSetTimes = (TimeSeriesCollection) dataSetTranslating.getUnderlying();
		}catch(Exception e){
			dataSetTimes = (TimeSeriesCollection) series;
		}
		// The chart is built on the dataset exactly as passed, wrapper included, so the plot draws
		// whatever view the wrapper exposes; the unwrapped collection is used only to read time
		// periods.
		JFreeChart chart = ChartFactory.createTimeSeriesChart(titulos.getTituloGrafico(),
				titulos.getTituloX(), titulos.getTituloY(), series, legend, true, false);
		chart.setBackgroundPaint(Color.white);
		XYPlot plot = (XYPlot) chart.getPlot();
		//plota escala logaritmica
		if(titulos.isEscalaLogaritmica()){
			// Replaces the default range axis; allowing negatives keeps non-positive values from
			// stopping the axis, and the next-log flag widens the auto range out to whole log
			// steps.
			LogarithmicAxis    rangeAxis = new LogarithmicAxis(titulos.getTituloY());
            rangeAxis.setAllowNegativesFlag(true);
            rangeAxis.setAutoRangeNextLogFlag(true);
            plot.setRangeAxis(rangeAxis);
		}
		// These fixed colours are overwritten a few lines down by the caller's background and grid
		// choices, and the domain crosshair, switched off here, is switched back on.
		plot.setBackgroundPaint(Color.lightGray);
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);
		plot.setAxisOffset(new RectangleInsets(10.0D, 10D, 10D, 10D));
		plot.setDomainCrosshairVisible(false);
		plot.setRangeCrosshairVisible(true);
		XYItemRenderer r = plot.getRenderer();
		plot.setBackgroundPaint(fundoGrafico);
		// A hidden gridline is painted in the background colour, not removed, so it blends into
		// the plot.
		plot.setDomainGridlinePaint(visibleLinhasX ? Color.gray
				: fundoGrafico);
		plot.setRangeGridlinePaint(visibleLinhasY ? Color.gray
				: fundoGrafico);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
		// The subtitle is added before series styling; codes 4291 and 4301 later remove the
		// legend, which leaves only the drainage-area subtitle at the bottom.
		criaLegendaAreaDrenagem(chart);
		// createTimeSeriesChart installs an XYLineAndShapeRenderer by default, so this branch
		// normally runs; with any other renderer no per-series styling is applied.
		if (r instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;
			// Used only by code 103: among series whose key matches neither marker it alternates
			// strokes, the first getting a thin square-capped line, the second width 3, the third
			// thin again, and so on.
			boolean flag = false;
			for (int i = 0; i < series.getSeriesCount(); i++) {	
				// Point shapes are hidden for every series except under code 451, where the shapes
				// are the markers; several cases below turn shapes back on for individual series.
				if(titulos.getCodGrafico()!=451)
				renderer.setSeriesShapesVisible(i, false);
				// The Integer code is unboxed here, so a null code throws NullPointerException;
				// unknown codes fall to the default width-2 stroke.
				switch (titulos.getCodGrafico()) {
				case 100:
					// Series come in pairs: even indices are drawn as lines and odd indices as
					// markers only, e.g. series 0 a line, series 1 its points. listCores must hold
					// a colour for every series index or get throws.
					if (i%2!=0) {
						renderer.setSeriesLinesVisible(i, false);
						renderer.setSeriesShapesVisible(i, true);
					}
					renderer.setSeriesPaint(i, listCores.get(i));
					renderer.setSeriesStroke(i, new BasicStroke(2));
					break;
				case 101:
					renderer.setSeriesStroke(i, new BasicStroke(2));
					break;
					
				case 102:
					renderer.setSeriesStroke(i, new BasicStroke(2));
					break;	
				case 103:
					// Matching is by substring of the series key; "Cota, C" is tested first, so a
					// key containing both markers gets the width-3 stroke.
					if (series.getSeriesKey(i).
							toString().contains("Cota, C"))
						renderer.setSeriesStroke(i, new BasicStroke(3));
					else if (series.getSeriesKey(i).toString()
							.contains("Cota, B"))
						renderer.setSeriesStroke(i, new BasicStroke(1.0F,
								BasicStroke.CAP_SQUARE,
								BasicStroke.JOIN_MITER, 1.0F));
					else {
						BasicStroke s = null;
						if (flag)
							s = new BasicStroke(3);
						else
							s = new BasicStroke(1.0F,
									BasicStroke.CAP_SQUARE,
									BasicStroke.JOIN_MITER, 1.0F);
						renderer.setSeriesStroke(i, s);
						flag = !flag;
					}
					break;
				case 104:
					renderer.setSeriesStroke(i, new BasicStroke(2));
					break;
				case 105:
					// Keys matching none of the three markers keep the renderer's default stroke
					// in this case.
					if (series.getSeriesKey(i).toString().contains("Cota2, B"))
						renderer.setSeriesStroke(i, new BasicStroke(3));
					else if (series.getSeriesKey(i).toString().contains("Cota, B"))
						renderer.setSeriesStroke(i, new BasicStroke(2));
					else if (series.getSeriesKey(i).toString().contains("Cota, C"))
						renderer.setSeriesStroke(i, new BasicStroke(5));
					break;
				case 115:
					// A circle 10 units across centred on the point, with a dashed stroke of
					// 5-unit dashes and 4-unit gaps, round caps and joins.
					renderer.setSeriesShape(i, new Ellipse2D.Double(-5,
							-5, 10, 10));
					renderer.setSeriesStroke(i, new BasicStroke(1.5f,
							BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND,
							5f, new float[] { 5f, 4f }, 4f));
					if (listCores != null)
						renderer.setSeriesPaint(i, listCores.get(i));
					break;
				case 116:
				case 117:
				case 118:
					// Codes 116 to 118 share one branch: a thick line for "Cota, C", a medium one
					// for "Cota, B", and the dashed style for every other key.
					if (series.getSeriesKey(i).
							toString().contains("Cota, B"))
						renderer.setSeriesStroke(i, new BasicStroke(2));
					else if (series.getSeriesKey(i).toString()
							.contains("Cota, C"))
						renderer.setSeriesStroke(i, new BasicStroke(4));
					else {
						renderer.setSeriesShape(i, new Ellipse2D.Double(-5,
								-5, 10, 10));
						renderer.setSeriesStroke(i, new BasicStroke(1.5f,
								BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND,
								5f, new float[] { 5f, 4f }, 4f));
					}
					if (listCores != null)
						renderer.setSeriesPaint(i, listCores.get(i));
					break;
				case 200:
					if (i%2!=0) {
						renderer.setSeriesLinesVisible(i, false);
						renderer.setSeriesShapesVisible(i, true);
					}
					renderer.setSeriesPaint(i, listCores.get(i));
					renderer.setSeriesStroke(i, new BasicStroke(2));
					break;
				case 257:
				case 455:
				case 456:
				case 457:
				case 458:
					// Same scheme as codes 116 to 118 but keyed on "Vazão" series names.
					if (series.getSeriesKey(i).toString()
							.contains("Vazão, B"))
						renderer.setSeriesStroke(i, new BasicStroke(2));
					else if (series.getSeriesKey(i).toString()
							.contains("Vazão, C"))
						renderer.setSeriesStroke(i, new BasicStroke(4));
					else {
						renderer.setSeriesShape(i, new Ellipse2D.Double(-5,
								-5, 10, 10));
						renderer.setSeriesStroke(i, new BasicStroke(1.5f,
								BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND,
								5f, new float[] { 5f, 4f }, 4f));
					}
					if (listCores != null)
						renderer.setSeriesPaint(i, listCores.get(i));
					break;
				case 280:
				case 400:
				case 429:
				case 480:
					if (i%2!=0) {
						renderer.setSeriesLinesVisible(i, false);
						renderer.setSeriesShapesVisible(i, true);
					}
					// Colours apply only when a list is supplied and non-empty, but are still
					// looked up by series index, so a shorter list throws.
					if(listCores!=null && !listCores.isEmpty())
					renderer.setSeriesPaint(i, listCores.get(i));
					renderer.setSeriesStroke(i, new BasicStroke(2));
					break;
				// Code 450 gets no stroke change; only the shared fill and outline settings after
				// the switch apply.
				case 450:
					break;
				// This runs once per loop pass, so the base flags and every series colour are
				// reapplied each time with the same result; lines are hidden and shapes shown for
				// all series.
				case 451:
					renderer.setBaseLinesVisible(false);
					renderer.setBaseShapesVisible(true);
					renderer.setUseOutlinePaint(true);
					for (int ind = 0; ind < series.getSeriesCount(); ind++) {
						if(!listCores.isEmpty())
						renderer.setSeriesPaint(ind, listCores.get(ind));
					}
					break;
				// Black 6-unit dots without lines; the legend is removed, so the chart keeps only
				// titles and any drainage-area subtitle.
				case 4291:
				case 4301:
					renderer.setSeriesLinesVisible(i, false);
					renderer.setSeriesShapesVisible(i, true);
					renderer.setSeriesShape(i, new Ellipse2D.Double(-3.0D, -3D, 6.0D, 6D));
					renderer.setSeriesPaint(i, Color.BLACK);
					renderer.setSeriesStroke(i, new BasicStroke(1));
					chart.removeLegend();
					break;
				default:
					renderer.setSeriesStroke(i, new BasicStroke(2));
					break;
				}
				// Applied to every series whatever its case: shapes are filled and get a 1-unit
				// black outline, visible wherever shapes are shown.
				renderer.setSeriesShapesFilled(i, true);
				renderer.setSeriesOutlineStroke(i, new BasicStroke(1));
				renderer.setSeriesOutlinePaint(i, Color.BLACK);
			}
			renderer.setDrawOutlines(true);
		}
		// The default format is written back into the caller's Titulos, so later charts built from
		// the same object keep it.
		if (titulos.getFormatoData() == null)
		{
			titulos.setFormatoData("dd/MM/yyyy");
		}
		// createTimeSeriesChart gives a DateAxis on the domain, which is why this cast holds.
		DateAxis axis = (DateAxis) plot.getDomainAxis();
		axis.setDateFormatOverride(new SimpleDateFormat(titulos.getFormatoData()));
		
		// linhas de referencia 0%, +-10% e +-20% sobre todo o periodo das series
		if(titulos.getCodGrafico().intValue() == 451){
			try{
				
				List<TimeSeries> lista = new ArrayList<TimeSeries>();
				List<Day> listaDay = new ArrayList<Day>();
				
				ArrayList<Collection> listaPeriodo = new ArrayList<Collection>();
				
				for(int i = 0; i < series.getSeriesCount() ; i++){
					lista.add(
							dataSetTimes.getSeries(i));
							
				}
				
				Collection<Day> cdia = null;
				for (TimeSeries timeSerie : lista) {
					listaPeriodo.add(timeSerie.getTimePeriods());
					cdia = timeSerie.getTimePeriods();
					for(Day c : cdia){
						listaDay.add(c);
					}
				}
				
					// Days from several series interleave, so sorting is what makes the first and
					// last entries the overall earliest and latest dates.
					Collections.sort(listaDay);
					
				TimeSeries linha;
				TimeSeriesCollection timeSeries;
				
				// Values are in the same units as the range axis, e.g. the +10 line runs at y = 10
				// from the first to the last day.
				linha = new TimeSeries("(0%)");
				linha.add(listaDay.get(0), 0);
				linha.add(listaDay.get(listaDay.size()-1), 0);
				timeSeries = new TimeSeriesCollection();
				timeSeries.addSeries(linha);
				plot.setDataset(1, timeSeries);
				
				linha = new TimeSeries("(+10%)");
				linha.add(listaDay.get(0), 10);
				linha.add(listaDay.get(listaDay.size()-1), 10);
				timeSeries = new TimeSeriesCollection();
				timeSeries.addSeries(linha);
				plot.setDataset(2, timeSeries);
				
				linha = new TimeSeries("(-10%)");
				linha.add(listaDay.get(0), -10);
				linha.add(listaDay.get(listaDay.size()-1),-10);
				timeSeries = new TimeSeriesCollection();
				timeSeries.addSeries(linha);
				plot.setDataset(3, timeSeries);
				
				linha = new TimeSeries("(+20%)");
				linha.add(listaDay.get(0), 20);
				linha.add(listaDay.get(listaDay.size()-1), 20);
				timeSeries = new TimeSeriesCollection();
				timeSeries.addSeries(linha);
				plot.setDataset(4, timeSeries);
				
				linha = new TimeSeries("(-20%)");
				linha.add(listaDay.get(0), -20);
				linha.add(listaDay.get(listaDay.size()-1), -20);
				timeSeries = new TimeSeriesCollection();
				timeSeries.addSeries(linha);
				plot.setDataset(5, timeSeries);
				
				// Lines without shapes: green for 0, blue for ±10, red for ±20.
				XYLineAndShapeRenderer rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.GREEN);
				plot.setRenderer(1, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.BLUE);
				plot.setRenderer(2, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.BLUE);
				plot.setRenderer(3, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.RED);
				plot.setRenderer(4, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.RED);
				plot.setRenderer(5, rendererLinha);
				
			}catch (Exception e) {
				
			}
			
		}
			// Same date-span scan as for code 451, but only the zero line is drawn, in black.
			if(titulos.getCodGrafico().intValue() == 4291
					|| titulos.getCodGrafico().intValue() == 4301
					){
				try{
					
					List<TimeSeries> lista = new ArrayList<TimeSeries>();
					List<Day> listaDay = new ArrayList<Day>();
					
					ArrayList<Collection> listaPeriodo = new ArrayList<Collection>();
					
					for(int i = 0; i < series.getSeriesCount() ; i++){
						lista.add(
								dataSetTimes.getSeries(i));
								
					}
					
					Collection<Day> cdia = null;
					for (TimeSeries timeSerie : lista) {
						listaPeriodo.add(timeSerie.getTimePeriods());
						cdia = timeSerie.getTimePeriods();
						for(Day c : cdia){
							listaDay.add(c);
						}
					}
					
						Collections.sort(listaDay);
						
					TimeSeries linha;
					TimeSeriesCollection timeSeries;
					
					linha = new TimeSeries("(0%)");
					linha.add(listaDay.get(0), 0);
					linha.add(listaDay.get(listaDay.size()-1), 0);
					timeSeries = new TimeSeriesCollection();
					timeSeries.addSeries(linha);
					plot.setDataset(1, timeSeries);
					XYLineAndShapeRenderer rendererLinha = new XYLineAndShapeRenderer(true, false);
					rendererLinha.setSeriesStroke(0, new BasicStroke(2));
					rendererLinha.setSeriesPaint(0, Color.BLACK);
					plot.setRenderer(1, rendererLinha);
					
				}catch (Exception e) {
						
				}
			}
		return chart;
	}
	
	/**
	 * Removing the legend and adding it back puts it after the drainage-area subtitle in the
	 * chart's subtitle list. A chart without a legend gets only the subtitle.
	 */
	public void criaLegendaAreaDrenagem(JFreeChart chart){
		if(areaDrenagem!=null){
			// The legend is captured before removal so it can be re-added after the subtitle.
			LegendTitle lt = chart.getLegend(0); 
			chart.removeLegend(); 
	        TextTitle st = new TextTitle(areaDrenagem.toString(), new java.awt.Font("Tahoma", Font.PLAIN, 12)); 
	        st.setURLText(areaDrenagem.toString());
	        st.setPosition(RectangleEdge.BOTTOM); 
	        st.setHorizontalAlignment(HorizontalAlignment.CENTER); 
	        st.setMargin(3, 0, 3, 0); 
	        st.setPadding(new RectangleInsets(3.0, 3.0, 3.0, 3.0)); 
	        // Both titles sit on the bottom edge, so the order of adding decides which is drawn
	        // nearer the plot.
	        chart.addSubtitle(st);
	        if (lt != null)
	        	chart.addLegend(lt);
			
		}
	}

	/**
	 * Draws a cross-section profile: dataSet1 on the distance and elevation axes, and dataSet2
	 * against a second horizontal discharge axis. dataSet2 keeps the default vertical axis, so it
	 * shares the elevation scale. Its series are styled in line-and-marker pairs, and listCores
	 * needs one colour per pair.
	 */
	public JFreeChart graficoXYSeriesPerfilTransversal(XYDataset dataSet1,
			XYDataset dataSet2, Titulos titulos, Boolean visibleLinhasX,
			Boolean visibleLinhasY, Color fundoGrafico, List<Color> listCores, boolean legend) {
		
		JFreeChart chart = ChartFactory.createXYLineChart(titulos.getTituloGrafico(),//Titulo do Grafico
				titulos.getTituloX(), //Titulo de X
				titulos.getTituloY(), //Titulo de Y
				dataSet1,//Dados X e Y
				PlotOrientation.VERTICAL, //Orientacao
				legend, //Mostrar Legenda
				true, //Enderecos de tool tips
				false); // Enderecos de uRLs
		XYPlot plot = chart.getXYPlot();
		
		//plota escala logaritmica
		if(titulos.isEscalaLogaritmica()){
			LogarithmicAxis rangeAxis = new LogarithmicAxis(titulos.getTituloY());
			rangeAxis.setAllowNegativesFlag(true);
			rangeAxis.setAutoRangeNextLogFlag(true);
			plot.setRangeAxis(rangeAxis);
		}
		//fundo do grafico
		plot.setBackgroundPaint(fundoGrafico);
		plot.setDomainGridlinePaint(visibleLinhasX ? Color.gray
				: fundoGrafico);
		plot.setRangeGridlinePaint(visibleLinhasY ? Color.gray
				: fundoGrafico);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
		
		
		
		// Only codes 107 and 450 with a peak above 550 get a fixed range; it then replaces any log
		// axis set above, since this assignment comes later.
		Range commonRange = calcularRange(dataSet1, titulos, false);
		if (commonRange!=null) {
			NumberAxis axis1 = new NumberAxis("Cota (m)");
			axis1.setRange(commonRange);
			plot.setRangeAxis(0, axis1);
			plot.setDataset(0, dataSet1);
		}
		
		// The horizontal axis is always replaced with a fixed label, so the X title from Titulos
		// is not shown.
		NumberAxis axis2 = new NumberAxis("Distância (m)");
		plot.setDomainAxis(axis2);
		plot.mapDatasetToRangeAxis(0, 0);
		
		// Dataset 1 uses this secondary horizontal axis, but with no range mapping it stays on
		// range axis 0.
		NumberAxis xAxis2 = new NumberAxis("Vazão (m³/s)");
		plot.setDomainAxis(1, xAxis2);
		plot.mapDatasetToDomainAxis(1, 1);
		
		XYLineAndShapeRenderer renderer = null;
		XYItemRenderer r = plot.getRenderer();
		if (r instanceof XYLineAndShapeRenderer) {
			renderer = (XYLineAndShapeRenderer) r;
			for (int i = 0; i < dataSet1.getSeriesCount(); i++) {
				renderer.setSeriesStroke(i, new BasicStroke(2));
				renderer.setSeriesShapesFilled(i, true);
				renderer.setSeriesOutlineStroke(i, new BasicStroke(1));
				renderer.setSeriesOutlinePaint(i, Color.BLACK);
			}
			renderer.setDrawOutlines(true);
			renderer.setUseOutlinePaint(true);
		}
		
		plot.setDataset(1, dataSet2);
		// REVERSE draws higher dataset indices first, so dataSet2 is painted under the profile in
		// dataSet1.
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.REVERSE);
		
		int cor = 0;
		XYLineAndShapeRenderer rendererLinha = new XYLineAndShapeRenderer(true, false);
		// Pairs share a colour: with 4 series, indices 0 and 1 take colour 0 and indices 2 and 3
		// take colour 1. Even members are lines, odd members filled markers without lines.
		for (int j = 0; j < dataSet2.getSeriesCount(); j += 2) {

			rendererLinha.setSeriesStroke(j, new BasicStroke(2));
			rendererLinha.setSeriesPaint(j, listCores.get(cor));
			
			rendererLinha.setSeriesStroke(j+1, new BasicStroke(2));
			rendererLinha.setSeriesPaint(j+1, listCores.get(cor));
			rendererLinha.setSeriesShapesVisible(j+1, true);
			
			rendererLinha.setSeriesLinesVisible(j+1, false);
			rendererLinha.setSeriesShapesVisible(j+1, true);
			rendererLinha.setSeriesShapesFilled(j+1, true);

			cor++;
		}
		plot.setRenderer(1, rendererLinha);
		
		return chart;
	}
	
	/**
	 * Time-series chart with dataSet1 on the left value axis and dataSet2 on a second discharge
	 * axis. Both datasets are styled as line-and-marker pairs, with one colour index running
	 * through both. The legend is always shown.
	 */
	public JFreeChart gera399(
			XYDataset dataSet1, 
			XYDataset dataSet2, 
			Titulos titulos,
			Boolean visibleLinhasX, 
			Boolean visibleLinhasY,
			Color fundoGrafico, 
			List<Color> listCores){
			
		JFreeChart chart = ChartFactory.createTimeSeriesChart(titulos.getTituloGrafico(),//Titulo do Grafico
				titulos.getTituloX(), //Titulo de X
				titulos.getTituloY(), //Titulo de Y
				dataSet1,//Dados X e Y
				true, //Mostrar Legenda
				true, //Enderecos de tool tips
				false); // Enderecos de uRLs
		XYPlot plot = chart.getXYPlot();
		
		//plota escala logaritmica
		if(titulos.isEscalaLogaritmica()){
			LogarithmicAxis rangeAxis = new LogarithmicAxis(titulos.getTituloY());
			rangeAxis.setAllowNegativesFlag(true);
			rangeAxis.setAutoRangeNextLogFlag(true);
			plot.setRangeAxis(rangeAxis);
		}
		//fundo do grafico
		plot.setBackgroundPaint(fundoGrafico);
		plot.setDomainGridlinePaint(visibleLinhasX ? Color.gray
				: fundoGrafico);
		plot.setRangeGridlinePaint(visibleLinhasY ? Color.gray
				: fundoGrafico);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
		plot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		plot.setRangeAxisLocation(AxisLocation.TOP_OR_LEFT);

		// Range axis 1 is created here and dataSet2 is mapped to it, giving discharge its own
		// scale beside dataSet1's.
		ValueAxis axis2 = new NumberAxis("Vazão (m³/s");
		plot.setRangeAxis(1, axis2);
		plot.setDataset(1, dataSet2);
		plot.mapDatasetToRangeAxis(1, 1);

		plot.setDatasetRenderingOrder(DatasetRenderingOrder.REVERSE);
		
		if(titulos.getFormatoData()==null)
			titulos.setFormatoData("dd/MM/yyyy");
		
		DateAxis axis = (DateAxis) plot.getDomainAxis();
		axis.setDateFormatOverride(new SimpleDateFormat(
				titulos.getFormatoData()));
		criaLegendaAreaDrenagem(chart);
		// The colour index is not reset between datasets: if dataSet1 has 2 series it uses colour
		// 0, and dataSet2's first pair takes colour 1, so listCores needs one entry per pair
		// across both datasets.
		int cor = 0;
		// BOLINHA COTA E VAZAO
		for (int i = 0; i < plot.getDatasetCount(); i++) {
			XYLineAndShapeRenderer rendererLinha = new XYLineAndShapeRenderer(true, false);
			for (int j = 0; j < plot.getDataset(i).getSeriesCount(); j += 2) {

				rendererLinha.setSeriesStroke(j, new BasicStroke(2));
				rendererLinha.setSeriesPaint(j, listCores.get(cor));
				
				rendererLinha.setSeriesStroke(j+1, new BasicStroke(2));
				rendererLinha.setSeriesPaint(j+1, listCores.get(cor));
				rendererLinha.setSeriesShapesVisible(j+1, false);
				
				// The earlier call that hides shapes is overridden here, so each odd member ends
				// as filled markers without a line.
				rendererLinha.setSeriesLinesVisible(j+1, false);
				rendererLinha.setSeriesShapesVisible(j+1, true);
				rendererLinha.setSeriesShapesFilled(j+1, true);

				cor++;
			}
			plot.setRenderer(i, rendererLinha);
		}
		return chart;
	}
	/**
	 * Calcula o range do eixo Y para os graficos 107 e 450: quando o maior valor
	 * ultrapassa o limite permitido (em centimetros ou em metros), retorna o range
	 * com margem de 15% da amplitude. Nos demais casos retorna null.
	 */
	public Range calcularRange(XYDataset series, Titulos titulos, boolean isCentimetros) {
		
		if (series==null || titulos.getCodGrafico()==null || 
				!(titulos.getCodGrafico().intValue()==107 || 
				 titulos.getCodGrafico().intValue() == 450)
			)
			return null;
		
		double maiorValorPermitido = 0d;
		// 55000 cm and 550 m are the same limit, expressed in the unit of the caller's axis.
		maiorValorPermitido = isCentimetros ? 55000 : 550;
			
		double diferencaY = 0.0;
		double maiorX = 0.0;	//auxiliar
		double menorX = 0.0;	//auxiliar
		double maiorY = 0.0;	//auxiliar
		double menorY = 0.0;	//auxiliar
		
		for (int i = 0; i < series.getSeriesCount(); i++) {
			// The minima are seeded from item i of series i while menorX is still 0.0. If that
			// item does not exist the exception is ignored and the minima stay 0.0, so the minimum
			// Y can then only fall below zero, never rise above it.
			if (menorX == 0.0) {
				try {
					menorX = series.getXValue(i, i);
					menorY = series.getYValue(i, i);
				} catch (RuntimeException e) {
				}
			}

			for (int j = 0; j < series.getItemCount(i); j++) {
				if (series.getXValue(i, j) > maiorX)
					maiorX = series.getXValue(i, j);
				if (series.getYValue(i, j) > maiorY)
					maiorY = series.getYValue(i, j);
				if (series.getXValue(i, j) < menorX)
					menorX = series.getXValue(i, j);
				if (series.getYValue(i, j) < menorY)
					menorY = series.getYValue(i, j);
			}
		}
		
		// Example in metres: Y from 100 to 700 exceeds 550, the spread is 600, and 15% of it is
		// 90, giving a range of 10 to 790. A peak of 500 returns null and leaves auto-ranging
		// alone.
		if (maiorY > maiorValorPermitido) {
			diferencaY = maiorY - menorY;
			menorY = (menorY - ((diferencaY * 15) / 100));
			maiorY = (maiorY + ((diferencaY * 15) / 100));
			return new Range(menorY, maiorY);
		}
		return null;
	}
	
	/**
	 * General XY chart. It applies an optional fixed centimetre axis, the drainage-area subtitle,
	 * grid and log options, and line or point styling. Then come code-specific extras: black dots
	 * for 4291 and 4301, horizontal percentage lines for 451, and a 1:1 diagonal for 426.
	 */
	@Override
	public JFreeChart geraGraficoXYSeries(
			XYDataset series,
			Titulos titulos,
			Boolean visibleLinhasX,
			Boolean visibleLinhasY,
			Color fundoGrafico, 
			List<Color> listCores,
			boolean legend
		) {
		JFreeChart chart = ChartFactory.createXYLineChart(
				titulos.getTituloGrafico(),//Titulo do Grafico
				titulos.getTituloX(), //Titulo de X
				titulos.getTituloY(), //Titulo de Y
				series,//Dados X e Y
				PlotOrientation.VERTICAL, //Orientacao
				legend, //Mostrar Legenda
				true, //Enderecos de tool tips
				false); // Enderecos de uRLs
		XYPlot plot = chart.getXYPlot();
		
		Range commonRange = calcularRange(series, titulos, true); 		 //eixo 'Cota (cm)' quando ha range calculado
		// Here the threshold is 55000, because the axis is in centimetres.
		if (commonRange!=null) {
			ValueAxis axis2 = new NumberAxis("Cota (cm)");
			axis2.setRange(commonRange);
			plot.setRangeAxis(0, axis2);
			plot.setDataset(0, series);
		}
		
		criaLegendaAreaDrenagem(chart);
		//fundo do grafico
		plot.setBackgroundPaint(fundoGrafico);
		plot.setDomainGridlinePaint(visibleLinhasX ? Color.gray : fundoGrafico);
		plot.setRangeGridlinePaint(visibleLinhasY ? Color.gray : fundoGrafico);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
		
		XYLineAndShapeRenderer renderer = null;
		
		//plota escala logaritmica
		if(titulos.isEscalaLogaritmica()){
			// Set after the centimetre axis, so with log scale on the fixed-range axis is
			// replaced.
			LogarithmicAxis rangeAxis = new LogarithmicAxis(titulos.getTituloY());
			rangeAxis.setAllowNegativesFlag(true);
			rangeAxis.setAutoRangeNextLogFlag(true);
			plot.setRangeAxis(rangeAxis);
		}  
		
		if (titulos.isXyLine()) {
			
			// With an XY-line layout each series gets a width-2 line and filled shapes with thin
			// black outlines.
			XYItemRenderer r = plot.getRenderer();
			if (r instanceof XYLineAndShapeRenderer) {
			renderer = (XYLineAndShapeRenderer) r;
				for (int i = 0; i < series.getSeriesCount(); i++) {
					renderer.setSeriesStroke(i, new BasicStroke(2));
					renderer.setSeriesShapesFilled(i, true);
					renderer.setSeriesOutlineStroke(i, new BasicStroke(1));
					renderer.setSeriesOutlinePaint(i, Color.BLACK);
				}
				renderer.setDrawOutlines(true);
			}
			
		} else {
			// createXYLineChart installs an XYLineAndShapeRenderer, so the cast holds; turning
			// base shapes on adds filled points along the lines.
			renderer = (XYLineAndShapeRenderer)plot.getRenderer();
			renderer.setBaseShapesVisible(true);
			renderer.setBaseShapesFilled(true);
		}
		
		
		// Lines are hidden and every series becomes black 6-unit dots with a width-2 black
		// outline; the legend is removed.
		if (titulos.getCodGrafico().intValue()==4291 || 
				titulos.getCodGrafico().intValue()==4301){
			
			renderer.setBaseLinesVisible(false);
			
			for (int i = 0; i < series.getSeriesCount(); i++) {
				
				renderer.setSeriesOutlineStroke(i, new BasicStroke(2));
				renderer.setSeriesOutlinePaint(i, Color.BLACK);
				renderer.setSeriesPaint(i, Color.BLACK);
				renderer.setSeriesShape(i, new Ellipse2D.Double(-3.0D, -3D, 6.0D, 6D));
				renderer.setSeriesStroke(i, new BasicStroke(2));
				chart.removeLegend();
			}
			
		}
		
		// Codes 451 and 426 draw points only and scan the data for its X extent, which sets the
		// ends of the reference lines added below.
		if (titulos.getCodGrafico().intValue()==451 || 
				titulos.getCodGrafico().intValue()==426){
				
			double maiorX =0.0; //auxiliar
			double menorX = 0.0; //auxiliar
			double maiorY =0.0; //auxiliar
			double menorY = 0.0; //auxiliar
			
			renderer.setBaseLinesVisible(false);
			renderer.setBaseShapesVisible(true);
			renderer.setUseOutlinePaint(true);
			
			for (int i = 0; i < series.getSeriesCount(); i++) {
				if(listCores!=null && !listCores.isEmpty())
					renderer.setSeriesPaint(i, listCores.get(i));
				
				renderer.setSeriesOutlinePaint(i, Color.BLACK);
				
				try {
	
					// Same seeding as in calcularRange: from item i of series i while menorX is
					// 0.0. Because the try is per series, a failure skips only the rest of that
					// series.
					if (menorX == 0.0) {
						menorX = series.getXValue(i, i);
						menorY = series.getYValue(i, i);
					}
	
					for (int j = 0; j < series.getItemCount(i); j++) {
	
						if (series.getXValue(i, j) > maiorX)
							maiorX = series.getXValue(i, j);
	
						if (series.getYValue(i, j) > maiorY)
							maiorY = series.getYValue(i, j);
	
						if (series.getXValue(i, j) < menorX)
							menorX = series.getXValue(i, j);
	
						if (series.getYValue(i, j) < menorY)
							menorY = series.getYValue(i, j);
					}
	
				} catch (Exception e) {}
			}
			
			// Example for 451: with X from 2 to 40, each percentage line runs horizontally from x
			// = 2 to x = 40 at its level, in green, blue or red like the time-series version.
			if (titulos.getCodGrafico().intValue()==451) {
				XYSeries xyLinha;
				XYSeriesCollection xySeries;
				
				xyLinha = new XYSeries("(0%)");
				xyLinha.add(menorX, 0);
				xyLinha.add(maiorX, 0);
				xySeries = new XYSeriesCollection();
				xySeries.addSeries(xyLinha);
				plot.setDataset(1, xySeries);
				
				xyLinha = new XYSeries("(+10%)");
				xyLinha.add(menorX, 10);
				xyLinha.add(maiorX, 10);
				xySeries = new XYSeriesCollection();
				xySeries.addSeries(xyLinha);
				plot.setDataset(2, xySeries);
				
				xyLinha = new XYSeries("(-10%)");
				xyLinha.add(menorX, -10);
				xyLinha.add(maiorX, -10);
				xySeries = new XYSeriesCollection();
				xySeries.addSeries(xyLinha);
				plot.setDataset(3, xySeries);
				
				xyLinha = new XYSeries("(+20%)");
				xyLinha.add(menorX, 20);
				xyLinha.add(maiorX, 20);
				xySeries = new XYSeriesCollection();
				xySeries.addSeries(xyLinha);
				plot.setDataset(4, xySeries);
				
				xyLinha = new XYSeries("(-20%)");
				xyLinha.add(menorX, -20);
				xyLinha.add(maiorX, -20);
				xySeries = new XYSeriesCollection();
				xySeries.addSeries(xyLinha);
				plot.setDataset(5, xySeries);
				
				XYLineAndShapeRenderer rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.GREEN);
				plot.setRenderer(1, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.BLUE);
				plot.setRenderer(2, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.BLUE);
				plot.setRenderer(3, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.RED);
				plot.setRenderer(4, rendererLinha);
				
				rendererLinha = new XYLineAndShapeRenderer(true, false);
				rendererLinha.setSeriesStroke(0, new BasicStroke(2));
				rendererLinha.setSeriesPaint(0, Color.RED);
				plot.setRenderer(5, rendererLinha);
			}else {
				// Code 426 instead gets the identity line from (menorX, menorX) to (maiorX,
				// maiorX), drawn in red.
				XYSeriesCollection sc = new XYSeriesCollection();
				XYSeries xys = new XYSeries("Reta 1:1");
				xys.add(menorX, menorX);
				xys.add(maiorX, maiorX);
				sc.addSeries(xys);
				plot.setDataset(1, sc);
				
				XYLineAndShapeRenderer rendererLinhaAjAm = new XYLineAndShapeRenderer(true, false);
				rendererLinhaAjAm.setSeriesStroke(0, new BasicStroke(2));
				rendererLinhaAjAm.setSeriesPaint(0, Color.RED);
				plot.setRenderer(1, rendererLinhaAjAm);
			}
			
		}
		
		return chart;
	}

	/**
	 * Rating-curve chart. Series whose key contains "Medição" or "Pares" are measurements, drawn
	 * as points; the others are curves, drawn as lines. Visibility flags apply to each group,
	 * colours go to series pairs, annotations are optional, and axis ranges are set from the data,
	 * either padded around the measurements when zoomed or from the whole dataset otherwise. Any
	 * exception inside returns the chart as styled so far.
	 */
	@Override
	public JFreeChart geraGraficoXYSeriesCurvaChave(
			XYDataset series, 
			Titulos titulos,
			Boolean visibleLinhasX, 
			Boolean visibleLinhasY,
			Color fundoGrafico, 
			boolean curvasVisible,
			boolean medicoesVisible, 
			boolean isZoom,
			List<Color> listCores, 
			Map<String,String> mapaAnotacoes,
			int tipoGerarcao, 
			boolean legend) {
		
		// The defaults are added to the caller's own list, so it must be mutable, and the colours
		// remain in it afterwards.
		if (listCores.isEmpty()) {
			listCores.add(Color.RED);
			listCores.add(Color.GREEN);
		}
		
		JFreeChart chart = ChartFactory.createXYLineChart(titulos.getTituloGrafico(),//Titulo do Grafico
				titulos.getTituloX(), //Titulo de X
				titulos.getTituloY(), //Titulo de Y
				series,//Dados X e Y
				PlotOrientation.VERTICAL, //Orientacao
				legend, //Mostrar Legenda
				true, //Enderecos de tool tips
				false); // Enderecos de uRLs
		
		XYPlot plot = chart.getXYPlot();
		// Everything after chart creation is guarded; an exception at any step, such as too few
		// colours, returns the partly styled chart.
		try {
			
			if(titulos.isEscalaLogaritmica()){
				LogarithmicAxis rangeAxis = new LogarithmicAxis(titulos.getTituloY());
				rangeAxis.setAllowNegativesFlag(true);
				rangeAxis.setAutoRangeNextLogFlag(true);
				plot.setRangeAxis(rangeAxis);
				
				LogarithmicAxis domainAxis = new LogarithmicAxis(titulos.getTituloX());
				domainAxis.setAllowNegativesFlag(true);
				domainAxis.setAutoRangeNextLogFlag(true);
				plot.setDomainAxis(domainAxis);
			}

			//fundo do grafico
			plot.setBackgroundPaint(fundoGrafico);
			plot.setDomainGridlinePaint(visibleLinhasX ? Color.gray : fundoGrafico);
			plot.setRangeGridlinePaint(visibleLinhasY ? Color.gray : fundoGrafico);
			plot.setDomainCrosshairVisible(true);
			plot.setRangeCrosshairVisible(true);
			
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();
			// Clearing explicit paints lets the assignments below start fresh; series not given a
			// colour get one from the renderer's automatic supply.
			renderer.setAutoPopulateSeriesPaint(true);
			renderer.clearSeriesPaints(true);
			renderer.setUseOutlinePaint(false);
			
			// Two series share colour 0. Otherwise pairs share a colour, e.g. 5 series take
			// colours 0, 0, 1, 1, 2, so listCores needs one entry per pair; only even members get
			// the outline colour.
			if (series.getSeriesCount()==2) {
				renderer.setSeriesPaint(0, listCores.get(0));
				renderer.setSeriesPaint(1, listCores.get(0));
				renderer.setSeriesOutlinePaint(0, listCores.get(0));
				renderer.setSeriesOutlinePaint(1, listCores.get(0));
			}else{
				int count =0;
				for(int i =0; i<series.getSeriesCount(); i+=2){
					renderer.setSeriesPaint(i, listCores.get(count));
					renderer.setSeriesPaint(i+1, listCores.get(count));
					renderer.setSeriesOutlinePaint(i, listCores.get(count));
					count++;
				}
				
			}
			
			// tipo de geracao 1: gera as anotacoes
			if (tipoGerarcao == 1) {
				try {
					// Any failure while building annotations is printed to standard output, and
					// the chart continues without them.
					Utils.gerarAnotation(mapaAnotacoes, plot);
				} catch (Exception e) {
					System.out.println("Erro nas Annotações");
				}

			}
		      
		      // Zoom extents start with maxima at 0.0 and minima at 99999999999.0, so the first
		      // measured point replaces both minima; they accumulate across all measurement
		      // series.
		      double ultimoValorX=0.0;	//auxiliar
		      double inicioValorX=99999999999.0;	//auxiliar
		      
		      double inicioValorY=99999999999.0;	//auxiliar
		      double ultimoValorY=0.0;	//auxiliar
		      
		      for (int i = 0; i < series.getSeriesCount(); i++) {
		      
		      // Measurement series show filled points when visible and are fully hidden otherwise;
		      // they never draw lines.
		      if(series.getSeriesKey(i).toString().contains("Medição") || series.getSeriesKey(i).toString().contains("Pares")){
		    	  if (medicoesVisible) {
		    		  renderer.setSeriesLinesVisible(i, false);
		    		  renderer.setSeriesShapesVisible(i, true);
		    		  renderer.setSeriesShapesFilled(i, true);
		    	  } else {
		    		  renderer.setSeriesLinesVisible(i, false);
		    		  renderer.setSeriesShapesVisible(i, false);
		    		  renderer.setSeriesShapesFilled(i, false);
		    	  }
		    	  
		    	  // Zoom applies only to a non-empty measurement series. Each point is also looked
		    	  // up in mapaAnotacoes, so a null map throws here and ends the method through the
		    	  // outer catch.
		    	  if(isZoom && series.getItemCount(i)!=0){
		    		for(int j = 0 ; j < series.getItemCount(i); j++){
		  				if(series.getXValue(i, j)>ultimoValorX)
		  					ultimoValorX = series.getXValue(i, j);
		  				
		  				if(series.getYValue(i,j)>ultimoValorY)
		  					ultimoValorY = series.getYValue(i, j);
		  				
		  				if(series.getXValue(i, j)<inicioValorX)
		  					inicioValorX = series.getXValue(i, j);
		  				
		  				if(series.getYValue(i, j)<inicioValorY)
		  					inicioValorY = series.getYValue(i, j);
		  				
		  	  			// The key is the two doubles joined by "-", using Java's default double
		  	  			// text, e.g. x 12.5 and y 1.3 give "12.5-1.3"; the map must use the same
		  	  			// text.
		  	  			String xyKey = series.getXValue(i, j)+"-"+series.getYValue(i,j);
		  	  			xyKey = mapaAnotacoes.get(xyKey);
		  	  			if(xyKey!=null){
		  	  				XYPointerAnnotation xypointerannotation;

		  	  				// The pointer angle is in radians: code 452 uses 1.0 for every label,
		  	  				// while other codes alternate 0 and 3 by item parity, so neighbouring
		  	  				// labels point in opposite directions.
		  	  				if(titulos.getCodGrafico().intValue()==452){
		  	  					xypointerannotation = new XYPointerAnnotation(xyKey, (series.getXValue(i, j)), series.getYValue(i,j), 1.00D);

		  	  				}else{
		  	  					xypointerannotation = new XYPointerAnnotation(xyKey, series.getXValue(i, j), series.getYValue(i,j), (j%2==0?0d:3d));

		  	  				}
		  	  				xypointerannotation.setTextAnchor(TextAnchor.CENTER);
							plot.addAnnotation(xypointerannotation);
		  	  			}
		    		}

		    		// Pads the running extents by 10 on X and 0.25 on Y, e.g. X 30–250 and Y
		    		// 0.8–3.1 become 20–260 and 0.55–3.35. Since this runs after each measurement
		    		// series, the last one processed sets the final range.
		    		ValueAxis rangeX = plot.getDomainAxis();
		  	  		ValueAxis rangeY = plot.getRangeAxis();
		  	  		
		  	  		rangeX.setRange(inicioValorX-10, ultimoValorX+10);
		  	  		rangeX.setAutoRange(false);
		  	  		plot.setDomainAxis(rangeX);
		  	  		rangeY.setRange(inicioValorY-0.25, ultimoValorY+0.25);
		  	  		plot.setRangeAxis(rangeY);
		    	  }
		      }else{
		    	if (curvasVisible) {
	      			
	      			renderer.setSeriesLinesVisible(i, true);
	      			renderer.setSeriesShapesVisible(i, false);
	      			renderer.setSeriesShapesFilled(i, false);
	      			renderer.setSeriesStroke(i, new BasicStroke(2));
	      			
		    	  	} else {
		    	  		renderer.setSeriesLinesVisible(i, false);
		    	  		renderer.setSeriesShapesVisible(i, false);
		    	  		renderer.setSeriesShapesFilled(i, false);
		    	  	}
		    	  	
		    	  	// Without zoom, any non-empty curve sets both axes to the unpadded extent of
		    	  	// the whole dataset, measurements included. With zoom this happens only when
		    	  	// the next series exists and is empty. Loop order decides which of the range
		    	  	// settings is applied last.
		    	  	if(
		    	  			(!isZoom && series.getItemCount(i)!=0) || 
	  						(isZoom && i+1 < series.getSeriesCount() && series.getItemCount(i+1)==0)
	  				){
		    	  			ValueAxis rangeX = plot.getDomainAxis();
		    	  			ValueAxis rangeY = plot.getRangeAxis();
		    	  			rangeX.setRange(
		    	  					(DatasetUtilities.findMinimumDomainValue(series)).doubleValue(), 
		    	  					(DatasetUtilities.findMaximumDomainValue(series)).doubleValue()
		    	  			);
		    	  			rangeX.setAutoRange(false);
		    	  			plot.setDomainAxis(rangeX);
		    	  			rangeY.setRange( 
	  					(DatasetUtilities.findMinimumRangeValue(series)).doubleValue(), 
	  					(DatasetUtilities.findMaximumRangeValue(series)).doubleValue()
		    	  		);
		    	  			plot.setRangeAxis(rangeY);
		    	  		}
		      }
		    	  
		    	// Other codes get black outlines on every series. Code 452 instead forces its last
		    	// series to be filled markers without a line; this is reapplied on each pass with
		    	// the same result.
		    	if(titulos.getCodGrafico().intValue()!=452){
		    		renderer.setSeriesOutlinePaint(i, Color.BLACK);
		    		renderer.setUseOutlinePaint(true);
		    	} else{
		    		renderer.setSeriesLinesVisible(series.getSeriesCount()-1, false);
		    		renderer.setSeriesShapesVisible(series.getSeriesCount()-1, true);
		    		renderer.setSeriesShapesFilled(series.getSeriesCount()-1, true);
		    	}
		      
		      }
			return chart;
		} catch (Exception e) {
			return chart;
		}
	}

	/**
	 * Scatter chart with an ordinary least-squares trend line and dispersion bands. Datasets 1 to
	 * 5 hold the trend line and the bands, dataset 7 the 1:1 line unless the code is 113 or 453,
	 * and dataset 8 an extra line for code 419. limiteDispersao sets the inner band width in
	 * percent, and twice that value sets the outer band.
	 */
	@Override
	public JFreeChart geraGraficoXYSeriesRegressao(XYDataset series,
			Double indicadorAreaDrenagem, Titulos titulos, Boolean visibleLinhasX,
			Boolean visibleLinhasY, Color fundoGrafico, int limiteDispersao, List<Color> listCores, boolean legend) {
		
		XYDataset dataset = series;
		JFreeChart chart = ChartFactory.createXYLineChart(
				titulos.getTituloGrafico(), //Titulo do Grafico
				titulos.getTituloX(), //Titulo de X
				titulos.getTituloY(), //Titulo de Y
				dataset, //Dados X e Y
				PlotOrientation.VERTICAL, //Orientacao
				legend, //Mostrar Legenda
				true, //Enderecos de tool tips
				false); // Enderecos de uRLs
		
		XYPlot plot = chart.getXYPlot();
		plot.setBackgroundPaint(fundoGrafico);
		plot.setDomainGridlinePaint(visibleLinhasX ? Color.gray : fundoGrafico);
		plot.setRangeGridlinePaint(visibleLinhasY ? Color.gray
				: fundoGrafico);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
		
		XYLineAndShapeRenderer renderer = null;
	
		//plota escala logaritmica
		if(titulos.isEscalaLogaritmica()){
			LogarithmicAxis rangeAxis = new LogarithmicAxis(titulos.getTituloY());
			rangeAxis.setAllowNegativesFlag(true);
			rangeAxis.setAutoRangeNextLogFlag(true);
			plot.setRangeAxis(rangeAxis);
			
			LogarithmicAxis domainAxis = new LogarithmicAxis(titulos.getTituloX());
			domainAxis.setAllowNegativesFlag(true);
			domainAxis.setAutoRangeNextLogFlag(true);
			plot.setDomainAxis(domainAxis);
		}

		XYItemRenderer r = plot.getRenderer();
		if (r instanceof XYLineAndShapeRenderer) {
			renderer = (XYLineAndShapeRenderer) r;
		}

		// The scatter points show as shapes only; the default renderer is assumed to be an
		// XYLineAndShapeRenderer.
		renderer.setBaseLinesVisible(false);
		renderer.setBaseShapesVisible(true);
		renderer.setUseOutlinePaint(true);
		
		// With no series the chart keeps only its styling and points, and no regression is
		// attempted.
		if(series.getSeriesCount()==0){
			return chart;
		}
		
		double maiorX =0.0; //auxiliar
		// Minimums start at 9999.9 and are reset to the largest double before the scan below.
		double menorX = 9999.9; //auxiliar
		double maiorY =0.0; //auxiliar
		double menorY = 9999.9; //auxiliar
		
		XYSeriesCollection xy = new XYSeriesCollection();
		
		// com mais de uma serie, a regressao usa todos os pontos reunidos em uma unica serie
		if (series.getSeriesCount()>1) {
			// Combines all points into one series; an XYSeries made with only a key keeps
			// duplicate x values, so every point enters the regression.
			XYSeries xySeries = new XYSeries("");
        	
    		for (int i = 0; i < series.getSeriesCount(); i++)
    			for (int j = 0; j < series.getItemCount(i); j++) 
    				xySeries.add(series.getXValue(i, j), series.getYValue(i, j));
    		xy.addSeries(xySeries);    
		}
		
		// When listCores is null and the code is neither 113 nor 453, no scan runs: the minima
		// stay 9999.9 and the maxima 0.0, and the swap below turns that into an X span of 0 to
		// 9999.9.
		if (listCores!=null || 
				(titulos.getCodGrafico().intValue()==113 || 
					titulos.getCodGrafico().intValue()==453)
					) {
			menorX = Double.MAX_VALUE;
			menorY = Double.MAX_VALUE;
			for (int i = 0; i < series.getSeriesCount(); i++) {
				// Codes 113 and 453 keep the renderer's automatic colours; other codes need one
				// colour per series.
				if (titulos.getCodGrafico().intValue()!=113 && titulos.getCodGrafico().intValue()!=453)
					renderer.setSeriesPaint(i, listCores.get(i));
				
				renderer.setSeriesOutlinePaint(i, Color.BLACK);
					
				try {
					for (int j = 0; j < series.getItemCount(i); j++) {
						 
						if (series.getXValue(i, j) > maiorX)
							maiorX = series.getXValue(i, j);
						
						if (series.getYValue(i, j) > maiorY)
							maiorY = series.getYValue(i, j);
						
						if (series.getXValue(i, j) < menorX)
							menorX = series.getXValue(i, j);
						
						if (series.getYValue(i, j) < menorY)
							menorY = series.getYValue(i, j);
					}
				} catch (Exception e) {}
			}
		}
		
		LineFunction2D linhaRegressao = null;
		LineFunction2D linhaRegressaoMenos10 = null;
		LineFunction2D linhaRegressaoMais10 = null;
		
		LineFunction2D linhaRegressaoMenos20 = null;
		LineFunction2D linhaRegressaoMais20 = null;
		
		try {
			
			// Fits series 0 of the merged collection when there are several series, otherwise of
			// the original dataset; the result is intercept then slope. If the fit throws, the
			// chart is returned with points only.
			double[] ad = Regression.getOLSRegression(
					(series.getSeriesCount()>1 ? xy : dataset),
					0
					);
			
			// Bands keep the intercept and scale the slope. For slope 2 and limiteDispersao 10,
			// the inner bands have slopes 1.8 and 2.2, and the outer ones, dividing by 50 to
			// double the percentage, 1.6 and 2.4.
			double adMenos10 = ad[1] - ((ad[1] * limiteDispersao) / 100);
			double adMais10 =  ad[1] + ((ad[1] * limiteDispersao) / 100);
			
			double adMais20 = ad[1] + ((ad[1] * limiteDispersao) / 50);
			double adMenos20 = ad[1] - ((ad[1] * limiteDispersao) / 50);
			
			linhaRegressao = new LineFunction2D(ad[0], ad[1]);
			linhaRegressaoMenos10 =  new LineFunction2D(ad[0], adMenos10);
			linhaRegressaoMais10 = new LineFunction2D(ad[0], adMais10);
			
			linhaRegressaoMenos20 = new LineFunction2D(ad[0], adMenos20);
			linhaRegressaoMais20 = new LineFunction2D(ad[0], adMais20);	
			
		} catch (Exception e) {
			return chart;
		}
		
		// Degenerate spans are widened before sampling: equal values 5 and 5 become 5 to 5.05; if
		// both are 0, the first step leaves maiorX at 0 and the second sets it to 0.01.
		if (menorX == maiorX)
			maiorX = maiorX * 1.01;
		if (menorX == 0.0 && maiorX == 0.0)
			maiorX = 0.01D;
		
		// The swap covers equal negative extents: -5 and -5 become -5 and -5.05, which are then
		// reordered to -5.05 and -5.
		if(menorX > maiorX){
			double t = menorX;
			menorX = maiorX;
			maiorX = t;
		}
		
		
		// The trend line is sampled at 100 evenly spaced X values across the data extent and
		// becomes dataset 1.
		XYDataset xydataset = DatasetUtilities.sampleFunction2D(
				linhaRegressao,
				menorX,
				maiorX, 
				100, 
				"Linha de tendência");
		plot.setDataset(1, xydataset);
		
		// For code 451 the bands follow the 1:1 line, y = x ± 10% or 20% of x, and ignore
		// limiteDispersao; e.g. at x = 100 the +10 line passes through 110.
		if (titulos.getCodGrafico().intValue()==451) {
			
			XYSeries xyLinha;
			XYSeriesCollection xySeries;
			
			xyLinha = new XYSeries("(+10%)");
			xyLinha.add(menorX, (menorX+((menorX*10)/100)));
			xyLinha.add(maiorX, (maiorX+((maiorX*10)/100)));
			xySeries = new XYSeriesCollection();
			xySeries.addSeries(xyLinha);
			plot.setDataset(2, xySeries);
			
			xyLinha = new XYSeries("(-10%)");
			xyLinha.add(menorX, (menorX-((menorX*10)/100)));
			xyLinha.add(maiorX, (maiorX-((maiorX*10)/100)));
			xySeries = new XYSeriesCollection();
			xySeries.addSeries(xyLinha);
			plot.setDataset(3, xySeries);
			
			xyLinha = new XYSeries("(+20%)");
			xyLinha.add(menorX, (menorX+((menorX*20)/100)));
			xyLinha.add(maiorX, (maiorX+((maiorX*20)/100)));
			xySeries = new XYSeriesCollection();
			xySeries.addSeries(xyLinha);
			plot.setDataset(4, xySeries);
			
			xyLinha = new XYSeries("(-20%)");
			xyLinha.add(menorX, (menorX-((menorX*20)/100)));
			xyLinha.add(maiorX, (maiorX-((maiorX*20)/100)));
			xySeries = new XYSeriesCollection();
			xySeries.addSeries(xyLinha);
			plot.setDataset(5, xySeries);
			
			
		}else{

			// The inner bands use 100 samples and the outer ones 200; labels show the outer width
			// as twice the limit, e.g. "(+20%)" for a limit of 10.
			XYDataset xydataset2 = DatasetUtilities.sampleFunction2D(
					linhaRegressaoMais10, 
					menorX, 
					maiorX, 
					100,
					"Linha de tendência (+" + limiteDispersao + "%)");
			plot.setDataset(2, xydataset2);
			
			XYDataset xydataset3 = DatasetUtilities.sampleFunction2D(
					linhaRegressaoMenos10, 
					menorX,
					maiorX, 
					100, 
					"Linha de tendência (-" + limiteDispersao + "%)");
			
			
			plot.setDataset(3, xydataset3);
			
			XYDataset xydataset4 = DatasetUtilities.sampleFunction2D(
					linhaRegressaoMais20, 
					menorX, 
					maiorX, 
					200,
					"Linha de tendência (+" +(limiteDispersao+limiteDispersao) + "%)");
			plot.setDataset(4, xydataset4);
			
			XYDataset xydataset5 = DatasetUtilities.sampleFunction2D(
					linhaRegressaoMenos20,
					menorX,
					maiorX,
					200,
					"Linha de tendência (-" +(limiteDispersao+limiteDispersao) + "%)");
			plot.setDataset(5, xydataset5);
		}
		
		if (titulos.getCodGrafico().intValue()!=113 && titulos.getCodGrafico().intValue()!=453) {
		// The identity line goes in dataset 7 and spans the same X extent as the trend line.
		XYSeriesCollection sc = new XYSeriesCollection(); //Reta 1:1
		XYSeries xys = new XYSeries("Reta 1:1"); //Reta 1:1
		
		xys.add(menorX, menorX); //Reta 1:1
		xys.add(maiorX, maiorX); //Reta 1:1
		
		sc.addSeries(xys); //Reta 1:1
		plot.setDataset(7, sc); //Reta 1:1
		}
		
		//Inicio Ajhidraulico:Amhidrografia
		//Calculo Ajhidraulico:Amhidrografia
		if(titulos.getCodGrafico().intValue()==419){
			// Code 419 draws a line from (menorX, menorX) to (maiorY × indicadorAreaDrenagem,
			// maiorY), e.g. maiorY 200 and indicator 1.5 end at (300, 200). A null indicator fails
			// on unboxing.
			Double indAreaY = maiorY;
            Double indAreaX = indAreaY * indicadorAreaDrenagem;
            
            XYSeriesCollection sc8 = new XYSeriesCollection();
            XYSeries xys8 = new XYSeries("Reta Aj:Am");
            xys8.add(menorX, menorX);
            xys8.add(indAreaX, indAreaY);
            sc8.addSeries(xys8);
            plot.setDataset(8, sc8);
		}
		//Fim Ajhidraulico:Amhidrografia
		
		if(titulos.isEscalaLogaritmica()){
			// With log scale, both axes get the same range: the smaller of the two minima less 5%,
			// up to the larger of the two maxima plus 5%. For example, minima 4 and 6 with maxima
			// 120 and 90 give 3.8 to 126.
			ValueAxis rangeX = plot.getDomainAxis();
			ValueAxis rangeY = plot.getRangeAxis();
			
			rangeX.setAutoRange(false);
			rangeX.setRange(
					(menorX<menorY?menorX:menorY)-(((menorX<menorY?menorX:menorY)*5)/100),
					(maiorX>maiorY?maiorX:maiorY)+(((maiorX>maiorY?maiorX:maiorY)*5)/100));
			plot.setDomainAxis(rangeX);
			rangeY.setAutoRange(false);
			rangeY.setRange(
					(menorX<menorY?menorX:menorY)-(((menorX<menorY?menorX:menorY)*5)/100),
					(maiorX>maiorY?maiorX:maiorY)+(((maiorX>maiorY?maiorX:maiorY)*5)/100));
			plot.setRangeAxis(rangeY);
		}
		
		
		// Setando cor Reta principal
		XYLineAndShapeRenderer rendererLinhaTendencia = new XYLineAndShapeRenderer(true, false);
		// Each renderer matches the dataset of the same index; the trend line is a width-3 red
		// line, the inner bands keep the default stroke, and the outer bands use width 2.
		rendererLinhaTendencia.setSeriesStroke(0, new BasicStroke(3));
		rendererLinhaTendencia.setSeriesPaint(0, new Color(255,0,0));
		plot.setRenderer(1, rendererLinhaTendencia);
		
		// Setando cor Reta +10%
		XYLineAndShapeRenderer rendererLinhaMais10 = new XYLineAndShapeRenderer(true, false);
		rendererLinhaMais10.setSeriesPaint(0, Color.BLACK);
		plot.setRenderer(2, rendererLinhaMais10);
		
		// Setando cor Reta + 20%
		XYLineAndShapeRenderer rendererLinhaMais20 = new XYLineAndShapeRenderer(true, false);
		rendererLinhaMais20.setSeriesStroke(0, new BasicStroke(2));
		rendererLinhaMais20.setSeriesPaint(0, Color.BLACK);
		plot.setRenderer(4, rendererLinhaMais20);
		
		// Setando cor Reta -10%
		XYLineAndShapeRenderer rendererLinhaMenos10 = new XYLineAndShapeRenderer(true, false);
		rendererLinhaMenos10.setSeriesPaint(0, Color.BLACK);
		plot.setRenderer(3, rendererLinhaMenos10);
		
		// Setando cor Reta -20%
		XYLineAndShapeRenderer rendererLinhaMenos20 = new XYLineAndShapeRenderer(true, false);
		rendererLinhaMenos20.setSeriesStroke(0, new BasicStroke(2));
		rendererLinhaMenos20.setSeriesPaint(0, Color.BLACK);
		plot.setRenderer(5, rendererLinhaMenos20);
		
		// Setando cor Reta 1:1
		if (titulos.getCodGrafico().intValue()!=113 || titulos.getCodGrafico().intValue()!=453){
	    	  	XYLineAndShapeRenderer rendererReta1x1 = new XYLineAndShapeRenderer(true, false);
				rendererReta1x1.setSeriesStroke(0, new BasicStroke(2));
				rendererReta1x1.setSeriesPaint(0, new Color(0, 100, 0));
				plot.setRenderer(7, rendererReta1x1);
	          }
		
		
		//Inicio Ajhidraulico:Amhidrografia
		if(titulos.getCodGrafico().intValue()==419){
			// The code-419 line in dataset 8 is drawn in magenta with width 2.
			XYLineAndShapeRenderer rendererLinhaAjAm = new XYLineAndShapeRenderer(true, false);
			rendererLinhaAjAm.setSeriesStroke(0, new BasicStroke(2));
			rendererLinhaAjAm.setSeriesPaint(0, Color.MAGENTA);
			plot.setRenderer(8, rendererLinhaAjAm);
		}
		//Fim Ajhidraulico:Amhidrografia
		
		// COTAS_X_COTAS
		if(titulos.getCodGrafico().intValue() == 113 || titulos.getCodGrafico().intValue() == 453){
			// Codes 113 and 453 fix only the lower bound, at 85% of the smallest Y, e.g. 200 gives
			// 170; the upper bound stays where the axis currently has it.
			ValueAxis rangeY = plot.getRangeAxis();
			rangeY.setRange(menorY*0.85, rangeY.getUpperBound());
			plot.setRangeAxis(rangeY);
		}
		//FIM COTAS_X_COTAS

		return chart;
	}

	/**
	 * XY chart that labels each station with its code, and with " -" plus the year when Titulos
	 * has one. Each label is placed at the station's drainage area on X and at y = 0.5, then the
	 * series are styled as lines or points. The legend is always shown.
	 */
	@Override
	public JFreeChart geraGraficoXYSeries(List<SeriesVazoesEntity> serieComDados ,XYDataset series, Titulos titulos, Boolean visibleLinhasX, Boolean visibleLinhasY, Color fundoGrafico) {
		JFreeChart chart = ChartFactory.createXYLineChart(
				titulos.getTituloGrafico(),//Titulo do Grafico
				titulos.getTituloX(), //Titulo de X
				titulos.getTituloY(), //Titulo de Y
				series,//Dados X e Y
				PlotOrientation.VERTICAL, //Orientacao
				true, //Mostrar Legenda
				true, //Enderecos de tool tips
				false); // Enderecos de uRLs
		XYPlot plot = chart.getXYPlot();
		
		//fundo do grafico
		plot.setBackgroundPaint(fundoGrafico);
		plot.setDomainGridlinePaint(visibleLinhasX ? Color.gray
				: fundoGrafico);
		plot.setRangeGridlinePaint(visibleLinhasY ? Color.gray
				: fundoGrafico);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
		

		// One italic label per entry; the X position comes from converting the drainage-area value
		// with Formatador.
		for (SeriesVazoesEntity s : serieComDados) {
					XYTextAnnotation anotacao = new XYTextAnnotation		
							(s.getEstacaoCodigo().toString()+
							(titulos.getAno()!=null?" -"+titulos.getAno():""), 
							Formatador.convertToDouble(s.getAreaDrenagem()), 
							0.5f);

					anotacao.setFont(new Font("Dialog", Font.ITALIC, 12));
					plot.addAnnotation(anotacao);
		}
		
		
		if (titulos.isXyLine()) {
			XYItemRenderer r = plot.getRenderer();
			if (r instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;
				for (int i = 0; i < series.getSeriesCount(); i++) {
					renderer.setSeriesStroke(i, new BasicStroke(2));
					renderer.setSeriesShapesFilled(i, true);
					renderer.setSeriesOutlineStroke(i, new BasicStroke(1));
					renderer.setSeriesOutlinePaint(i, Color.BLACK);
				}
				renderer.setDrawOutlines(true);
				renderer.setUseOutlinePaint(true);
			}
		} else {
			// Point layout: base shapes are turned on once per series with the same effect, and
			// each series gets a width-5 outline stroke around its points.
			for (int i = 0; i < series.getSeriesCount(); i++) {
			XYLineAndShapeRenderer renderer =
					(XYLineAndShapeRenderer)plot.getRenderer();
					renderer.setBaseShapesVisible(true);
					renderer.setBaseShapesFilled(true);
					//criando o contorno do ponto
					renderer.setDrawOutlines(true);
					renderer.setSeriesOutlineStroke(i, new BasicStroke(5));
			}

		}
		return chart;
	}
	
	/**
	 * These datasets are instance fields. Each call replaces them with new, empty datasets before
	 * adding its values.
	 */
	DefaultCategoryDataset ds1 = new DefaultCategoryDataset();
	DefaultCategoryDataset ds2 = new DefaultCategoryDataset();

	/**
	 * Bar chart of absolute frequency per deviation class, with a cumulative-percentage line on a
	 * second value axis. preparaDsHistograma must run first, because the chart is built on
	 * whatever datasets the fields hold at that moment.
	 */
	public JFreeChart geraHistograma(List<FrequenciaVazoesVO> listaFreq) {

		preparaDsHistograma(listaFreq);

		JFreeChart chart = ChartFactory.createBarChart("Histograma",
				"Desvio(%)",
				"Frequência absoluta (dias)", ds1, PlotOrientation.VERTICAL,
				true, false, false);
		
		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		plot.setBackgroundPaint(new Color(240, 240, 240));
		plot.setDomainGridlinePaint(Color.gray);
		plot.setRangeGridlinePaint(Color.gray);
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);

		// adiciona o segundo dataset (frequencia acumulada) no eixo secundario
		plot.setDataset(1, ds2);
		// Dataset 1 is mapped to range axis 1, which is created just below; the mapping takes
		// effect once the axis exists.
		plot.mapDatasetToRangeAxis(1, 1);

		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.STANDARD);
		ValueAxis axis2 = new NumberAxis("Frequência acumulada (%)");
		plot.setRangeAxis(1, axis2);

		/*
		 * CUSTOMIZAÇÂO DO GRÁFICO
		 */
		StackedBarRenderer renderer = new StackedBarRenderer();
		// With a single series the stacked renderer draws plain blue bars without shadows;
		// tooltips show each category and value.
		renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		renderer.setShadowVisible(false);
		renderer.setSeriesPaint(0, Color.BLUE);
		plot.setRenderer(0, renderer);

		LineAndShapeRenderer renderer2 = new LineAndShapeRenderer();
		renderer2.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		renderer2.setSeriesPaint(0, new Color(255, 127, 0));
		plot.setRenderer(1, renderer2);

		// FORWARD draws dataset 0 first, so the cumulative line is painted over the bars.
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

		return chart;
	}

	/**
	 * Replaces both datasets, then adds one column per scale value in first-seen order. A repeated
	 * scale overwrites the earlier value for that column. Each entry must have a non-null scale,
	 * or toString throws.
	 */
	private void preparaDsHistograma(List<FrequenciaVazoesVO> lista) {
		ds1 = new DefaultCategoryDataset();
		ds2 = new DefaultCategoryDataset();
		for (FrequenciaVazoesVO lf : lista) {
			// a escala 22 e exibida como "Mais"
			ds1.addValue(lf.getFreqAbsoluta(), "Frequência",lf.getEscala().toString().equals("22") ? "Mais" : lf.getEscala().toString());
			ds2.addValue(lf.getFreqAcumulada(), "(%) acumulada",lf.getEscala().toString().equals("22") ? "Mais" : lf.getEscala().toString());
		}
	}

}
