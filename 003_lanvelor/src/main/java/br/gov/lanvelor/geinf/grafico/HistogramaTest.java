/*
 * Builds and shows a standalone Swing window with a histogram. Blue bars give the count per bin,
 * and an orange line over them gives the cumulative percentage on a second value axis.
 * createDemoPanel calls createChart, which builds a bar chart from createDataset1 and then
 * attaches createDataset2 as dataset index 1, with its own axis and renderer. The constructor puts
 * that panel in the frame, and main packs, centres and shows it. Both datasets must use the same
 * eleven column keys in the same order, or the bars and the line points land in different
 * categories.
 */
package br.gov.lanvelor.geinf.grafico;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.ApplicationFrame;
import org.jfree.ui.RefineryUtilities;

public class HistogramaTest extends ApplicationFrame {

    /**
     * Construtor.
     *
     * @param title  o título.
     */
    public HistogramaTest(String title) {
        super(title);
        JPanel chartPanel = createDemoPanel();
        // pack() in main sizes the frame from this preferred size, so the window opens at 1024 by
        // 768.
        chartPanel.setPreferredSize(new java.awt.Dimension(1024, 768));
        setContentPane(chartPanel);
    }

    /**
     * Creates a dataset.
     *
     * @return The dataset.
     */
    private static CategoryDataset createDataset1() {

        // row keys...
        final String series1 = "Frequ\u00eancia";

        // column keys...
        
        final String category1 = "2";
        // Column keys are plain strings, so "2" to "20" appear in the order they are added rather
        // than sorted numerically; "Mais" is added last and is the final bin.
        final String category2 = "4";
        final String category3 = "6";
        final String category4 = "8";
        final String category5 = "10";
        final String category6 = "12";
        final String category7 = "14";
        final String category8 = "16";
        final String category9 = "18";
        final String category10 = "20";
        final String category11 = "Mais";

        
        // create the dataset...
        final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        		
        // The counts sum to 8660, which is the total behind the cumulative percentages typed into
        // createDataset2.
        dataset.addValue(2128, series1, category1);
        dataset.addValue(1916, series1, category2);
        dataset.addValue(1566, series1, category3);
        dataset.addValue(1015, series1, category4);
        dataset.addValue(566, series1, category5);
        dataset.addValue(371, series1, category6);
        dataset.addValue(262, series1, category7);
        dataset.addValue(180, series1, category8);
        dataset.addValue(121, series1, category9);
        dataset.addValue(97, series1, category10);
        dataset.addValue(438, series1, category11);
        return dataset;
    }

    /**
     * Holds the running share of the createDataset1 counts, rounded to one decimal. The first bin
     * gives 2128 / 8660 = 24.6%, the first two give (2128 + 1916) / 8660 = 46.7%, and the last bin
     * reaches 100. The values are literals, so they have to be recomputed by hand whenever the
     * counts change.
     */
    private static CategoryDataset createDataset2() {

        // row keys...
        final String series1 = "acumulativo(%)";

        // column keys...
        
        final String category1 = "2";
        final String category2 = "4";
        final String category3 = "6";
        final String category4 = "8";
        final String category5 = "10";
        final String category6 = "12";
        final String category7 = "14";
        final String category8 = "16";
        final String category9 = "18";
        final String category10 = "20";
        final String category11 = "Mais";

        
        // create the dataset...
        final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        dataset.addValue(24.6, series1, category1);
        dataset.addValue(46.7, series1, category2);
        dataset.addValue(64.8, series1, category3);
        dataset.addValue(76.5, series1, category4);
        dataset.addValue(83.0, series1, category5);
        dataset.addValue(87.3, series1, category6);
        dataset.addValue(90.3, series1, category7);
        dataset.addValue(92.4, series1, category8);
        dataset.addValue(93.8, series1, category9);
        dataset.addValue(94.9, series1, category10);
        dataset.addValue(100, series1, category11);
        return dataset;
    }


    /**
     * Creates a chart.
     *
     * @return The chart.
     */
    private static JFreeChart createChart() {

        // create a bar chart
        final JFreeChart chart = ChartFactory.createBarChart(
        		"Histograma",             // chart title
            "Desvio(%)",                         // domain axis label
            "Frequ\u00eancia",                //  range axis label
            createDataset1(),                       // data
            PlotOrientation.VERTICAL,   // orientation
            true,                        // include legend
            false,
            false
        );

        final CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setBackgroundPaint(new java.awt.Color(240, 240, 240));
        plot.setDomainGridlinePaint(Color.gray);
        plot.setRangeGridlinePaint(Color.gray);

        final CategoryDataset dataset2 = createDataset2();
        // Binding dataset 1 to range axis 1 keeps the percentages from being scaled against the
        // counts on axis 0.
        plot.setDataset(1, dataset2);
        plot.mapDatasetToRangeAxis(1, 1);
        
        final CategoryAxis domainAxis = plot.getDomainAxis();
        domainAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45); 
        
        final ValueAxis axis2 = new NumberAxis("");
        // The upper bound of 110 leaves room above the 100% end point, so the line's last marker
        // is not drawn against the top edge.
        axis2.setRange(0.0, 110.0);
                
        plot.setRangeAxis(1, axis2);
                
        // A stacked renderer with a single series draws ordinary bars; it replaces the renderer
        // the factory created for dataset 0.
        final StackedBarRenderer renderer = new StackedBarRenderer();
        // Tooltips come from the generators set on the renderers, because the factory call above
        // asked for no tooltips.
        renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
        renderer.setShadowVisible(false);
        renderer.setSeriesPaint(0, Color.BLUE);
        plot.setRenderer(0, renderer);
        
        final LineAndShapeRenderer renderer2 = new LineAndShapeRenderer();
        renderer2.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
        renderer2.setSeriesPaint(0, Color.ORANGE);
        plot.setRenderer(1, renderer2);
        // FORWARD draws dataset 0 first, so the dataset 1 line is painted over the bars and not
        // hidden behind them.
        plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

        return chart;
    }

    /**
     * Creates a panel for the demo.
     *
     * @return A panel.
     */
    public static JPanel createDemoPanel() {
        JFreeChart chart = createChart();
        return new ChartPanel(chart);
    
    }

    /**
     * Starting point for the demonstration application.
     *
     * @param args  ignored.
     */
    public static void main(String[] args) {
        HistogramaTest demo = new HistogramaTest("JFreeChart: DualAxisDemo1.java");
        demo.pack();
        RefineryUtilities.centerFrameOnScreen(demo);
        demo.setVisible(true);
    }

}
