/*
 * Shows a chart in a closable, resizable internal frame and keeps a separate options form in step
 * with it. A caller creates the frame and then calls one of the PainelGrafico grafico* methods.
 * That method wraps the data in TranslatingXYDataset, stores the Titulos, has a chart built,
 * records the chart's annotations and lays out the panel through criarPainel. Whenever the frame
 * is activated or lancarEvento is called, setConfigAtual copies the chart's title, axis types,
 * gridlines, series keys and annotation state into static controls of FrmVisualizarGrafico. A
 * grafico* method must run before activation, because setConfigAtual reads chart and titulo.
 */
package br.gov.lanvelor.geinf.grafico;

import br.gov.lanvelor.geinf.controller.GraficoController;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.view.FrmIncremental;
import br.gov.lanvelor.geinf.view.FrmVisualizarGrafico;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.XYDataset;

public class VisualizarGrafico extends JInternalFrame {

      /**
       * This panel becomes the frame's content pane, and the outer class reads its private chart
       * and dataset fields directly.
       */
      public PainelGrafico painel = new PainelGrafico();
      private Titulos titulo; 
      /**
       * Holds the plot's annotation list as read right after the last chart was built.
       */
      private List annotations;

    /**
     * Construtor padrão
     *
     * @param tituloJanela o título gráfico.
     */
    public VisualizarGrafico(String tituloJanela) {
        initComponents();
        // initComponents sized the frame with its own layout pane; replacing the content pane
        // afterwards puts the chart panel in that pane's place.
        this.setContentPane(painel);
        this.setTitle(tituloJanela);
    }
      
      public XYDataset getTipoDataSet(){
          // Returns the wrapped source dataset, not the TranslatingXYDataset, so its X values
          // never include the translate percentage.
          return painel.dataset.underlying; 
         }
      
     private void setConfigAtual() {
        XYPlot plot = painel.chart.getXYPlot();
        
        
        // Empty title text clears the title box; getTitle() must be non-null here, so the chart
        // needs a title object even when its text is blank.
        if (painel.chart.getTitle().getText().isEmpty()) {
            FrmVisualizarGrafico.setBoxTitulo(false);
        } else {
            FrmVisualizarGrafico.setBoxTitulo(true);
        }
        
        // Only the axis class is checked, so any LogarithmicAxis sets the log box, whatever its
        // settings.
        if (plot.getRangeAxis() instanceof LogarithmicAxis) {
            FrmVisualizarGrafico.setBoxLogY(true);
        } else {
            FrmVisualizarGrafico.setBoxLogY(false);
        }
        
        if (plot.getDomainAxis() instanceof LogarithmicAxis) {
            FrmVisualizarGrafico.setBoxLogX(true);
        } else {
            FrmVisualizarGrafico.setBoxLogX(false);
        }
        
        if (plot.isRangeGridlinesVisible()) {
            FrmVisualizarGrafico.setBoxLinhasHoriz(true);
        } else {
            FrmVisualizarGrafico.setBoxLinhasHoriz(false);
        }
        if (plot.isDomainGridlinesVisible()) {
            FrmVisualizarGrafico.setBoxLinhasVerticais(true);
        } else {
            FrmVisualizarGrafico.setBoxLinhasVerticais(false);
        }
        DefaultComboBoxModel modeloBox = new DefaultComboBoxModel();
        // The count comes from the plot's series, and the keys come from the source dataset; the
        // wrapper returns the same keys, since getSeriesKey delegates.
        for(int i=0; i < plot.getSeriesCount(); i++){
            modeloBox.addElement(painel.dataset.underlying.getSeriesKey(i));
        }
        FrmVisualizarGrafico.setComboSeries(modeloBox);
        // Only chart codes 450 and 452 enable the box, which is then ticked when the plot
        // currently holds any annotation. For other codes the box is disabled and its ticked state
        // is left unchanged.
        if(titulo.getCodGrafico() == 450 || titulo.getCodGrafico() == 452){
            FrmVisualizarGrafico.boxDataMedicao.setEnabled(true);
            if(plot.getAnnotations().isEmpty()){
                FrmVisualizarGrafico.boxDataMedicao.setSelected(false);
            }else{
               FrmVisualizarGrafico.boxDataMedicao.setSelected(true); 
            }
        }else{
            FrmVisualizarGrafico.boxDataMedicao.setEnabled(false);
        }
    }
    
     public void lancarEvento(){
         // Runs the activation handler with a synthetic event, so the form can be resynchronised
         // without the frame losing and regaining focus.
         this.formInternalFrameActivated(new InternalFrameEvent(this, InternalFrameEvent.INTERNAL_FRAME_ACTIVATED));
     }

    /** Este método é chamado a partir do construtor para inicializar o formulário.
     * AVISO: Não modifique este código. O conteúdo deste método é sempre
     * regenerado pelo Editor de Formulários.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Código Gerado">//GEN-BEGIN:initComponents
    private void initComponents() {

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        // Only activation does work; every other callback in this listener is empty.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        // This layout applies to the default content pane, which the constructor swaps for painel
        // after this pack() has run.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 631, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 431, Short.MAX_VALUE)
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        setConfigAtual();
    }//GEN-LAST:event_formInternalFrameActivated

    

    public class PainelGrafico extends JPanel implements ChangeListener, ChartMouseListener {

        /**
         * The default chart panel.
         */
        private ChartPanel chartPanel;
        /**
         * The chart.
         */
        private JFreeChart chart;
        /**
         * A slider for translating the dataset.
         */
        private JSlider slider;
        /**
         * A translating x-y dataset.
         */
        private PainelGrafico.TranslatingXYDataset dataset;

        
       
        /* Evento do mouse */
        @Override
        public void chartMouseClicked(ChartMouseEvent event) {
            ChartEntity entity = event.getEntity();
            try {
                // Clicking outside an item gives a null or non-XY entity. The resulting exception,
                // like a key missing from anoMes, is caught below and clears the message.
                XYItemEntity cie = (XYItemEntity) entity;
                org.jfree.data.xy.XYDataset dataset = cie.getDataset();
                // The lookup key is "x;y" of the clicked item, read from its own series. The
                // value found in FrmIncremental.anoMes is split into year and month number.
                String[] anoMes = FrmIncremental.anoMes.get(dataset.getXValue(cie.getSeriesIndex(), cie.getItem()) + ";" + dataset.getYValue(cie.getSeriesIndex(), cie.getItem())).split(";");

                mensagem.setForeground(Color.RED);
                // The message shows the item's X and Y values, the year from anoMes, and the month
                // number as converted by Data.retornaMes.
                mensagem.setText("Vaz\u00e3o Jusante: " + dataset.getXValue(cie.getSeriesIndex(), cie.getItem()) + "     Vaz\u00e3o Montante: " + dataset.getYValue(cie.getSeriesIndex(), cie.getItem()) + "     Ano: " + anoMes[0] + "     M\u00eas: " + Data.retornaMes(Integer.parseInt(anoMes[1])));   
                    
            } catch (Exception ex) {
                mensagem.setText("");
            }
        }
        
        public PainelGrafico.TranslatingXYDataset getDataset(){
            return dataset;
        }

        @Override
        public void chartMouseMoved(ChartMouseEvent event) {
        }

        /**
         * A read-through view of another XYDataset that scales each X by a percentage and passes Y
         * values, counts and keys through unchanged. It also listens to the source dataset and
         * re-fires its changes, so a chart attached to the wrapper redraws when either the data or
         * translate changes.
         */
        class TranslatingXYDataset extends AbstractXYDataset implements XYDataset, DatasetChangeListener {

            private XYDataset underlying;
            private double translate;

            public double getTranslate() {
                return translate;
            }

            /**
             * translate is a percentage of each X value; firing a change event makes any attached
             * plot redraw at once.
             */
            public void setTranslate(double value) {
                translate = value;
                this.fireDatasetChanged();
            }

            @Override
            public int getItemCount(int series) {
                return underlying.getItemCount(series);
            }

            @Override
            public double getXValue(int series, int item) {
                // Scales X rather than shifting it, using x' = x + x·t/100. With x = 50, t = 20
                // gives 60, t = -100 gives 0 and t = -200 gives -50. A zero X stays zero for any
                // t.
                return underlying.getXValue(series, item)
                        + (underlying.getXValue(series, item) * this.translate / 100d);
            }

            @Override

            public Number getX(int series, int item) {
                // The boxed getters go through getXValue and getYValue, so code that reads Number
                // values also sees the translated X.
                return new Double(getXValue(series, item));
            }

            @Override
            public Number getY(int series, int item) {
                return new Double(getYValue(series, item));
            }

            @Override
            public double getYValue(int series, int item) {
                return underlying.getYValue(series, item);
            }

            @Override
            public int getSeriesCount() {
                return underlying.getSeriesCount();
            }

            @Override
            public Comparable getSeriesKey(int series) {
                return underlying.getSeriesKey(series);
            }

            @Override
            public void datasetChanged(DatasetChangeEvent event) {

                fireDatasetChanged();
            }

            public org.jfree.data.xy.XYDataset getUnderlying() {
                return underlying;
            }

            public TranslatingXYDataset(XYDataset xydataset) {
                underlying = xydataset;
                // Registering as a listener lets changes in the source dataset reach the chart
                // through datasetChanged. Because translate starts at 0, X values match the source
                // until setTranslate is called.
                underlying.addChangeListener(this);
                translate = 0.0d;
            }
        }

        public void graficoTimeSeries(XYDataset xyDataset, Titulos titulos, List<Color> listCores) {
            // Every grafico* method follows the same order: wrap the dataset, store titulo, build
            // the chart from the wrapper, record its annotations, then build the panel, which
            // needs chart to be set.
            this.dataset = new TranslatingXYDataset(xyDataset);
            titulo = titulos;
            // Builds with both gridline flags on, a light grey background of 240,240,240 and the
            // legend shown.
            chart = new GraficoImpl().geraGraficoTimeSeries(dataset, titulos, true, true, new Color(240, 240, 240), listCores, true);
            annotations = chart.getXYPlot().getAnnotations();
             criarPainel();
           
        }
        
        public void graficoXYSeriesCurvaChave(XYDataset xyDataset, Titulos titulos, boolean curvasVisible, boolean medicoesVisible, boolean isZoom, List<Color> listCores, Map<String, String> mapaAnotacoes) {
            this.dataset = new TranslatingXYDataset(xyDataset);
            titulo = titulos;
            // The 1 here is passed as the quantidade argument.
            chart = new GraficoImpl().geraGraficoXYSeriesCurvaChave(dataset, titulos, true, true, new Color(240, 240, 240), curvasVisible, medicoesVisible, isZoom, listCores, mapaAnotacoes, 1, true);
            annotations = chart.getXYPlot().getAnnotations();
            criarPainel();
           
        }
        
        public void grafico452(XYDataset xyDataset, Titulos titulos, boolean medicoesVisible, boolean curvasVisible, List<Color> listCores, Map<String, String> mapaAnotacoes) {
            this.dataset = new TranslatingXYDataset(xyDataset);
            titulo = titulos;
            chart = new GraficoController().createChart452(dataset, titulos, medicoesVisible, curvasVisible, listCores, mapaAnotacoes, true);
            annotations = chart.getXYPlot().getAnnotations();
            criarPainel();
           
        }
        
        public void grafico452MedicaoCotaVazao(XYDataset xyDataset, Titulos titulos, boolean medicoesVisible, boolean curvasVisible, List<Color> listCores, Map<String, String> mapaAnotacoes) {
            this.dataset = new TranslatingXYDataset(xyDataset);
            titulo = titulos;
            chart = new GraficoController().createChart452ResumoDescarga (dataset, titulos, medicoesVisible, curvasVisible, listCores, mapaAnotacoes);
            annotations = chart.getXYPlot().getAnnotations();
            criarPainel();
           
        }
        
        public void graficoXYSeries(XYDataset xyDataset, Titulos titulos, List<Color> listCores) {
            this.dataset = new TranslatingXYDataset(xyDataset);
            titulo = titulos;
            chart = new GraficoImpl().geraGraficoXYSeries(dataset, titulos, true, true, new Color(240, 240, 240), listCores, true);
            annotations = chart.getXYPlot().getAnnotations();
            criarPainel();
           
        }
        
        public void graficoXYSeries(List<SeriesVazoesEntity> serieComDados, XYDataset xyDataset, Titulos titulos) {
            this.dataset = new TranslatingXYDataset(xyDataset);
            titulo = titulos;
            chart = new GraficoImpl().geraGraficoXYSeries(serieComDados, dataset, titulos, true, true, new Color(240, 240, 240));
            annotations = chart.getXYPlot().getAnnotations();
            criarPainel();
           
        }
        
         public void graficoXYSeriesRegressao(XYDataset xyDataset, Double indicadorAreaDrenagem, Titulos titulos, List<Color> listCores) {
            this.dataset = new TranslatingXYDataset(xyDataset);
            titulo = titulos;
            // The 10 here is passed as the dias argument.
            chart = new GraficoImpl().geraGraficoXYSeriesRegressao(dataset, indicadorAreaDrenagem, titulos, true, true, new Color(240, 240, 240), 10, listCores, true);
            annotations = chart.getXYPlot().getAnnotations();
            criarPainel();
       
        }

        /**
         * Handles a state change event.
         *
         * @param event the event.
         */
        @Override
        public void stateChanged(ChangeEvent event) {
            // The slider value is used directly as the percentage, so its range of -200..200 maps
            // each X to anywhere from -x to 3x.
            dataset.setTranslate(slider.getValue());
        }
        /**
         * This field initialiser runs before the constructor body, so criarPainel and
         * chartMouseClicked always find the label in place.
         */
        private JLabel mensagem = new JLabel("", SwingConstants.RIGHT);
        public PainelGrafico() {
            super(new BorderLayout());
        }
        
         /**
          * Must run after chart is set, because the ChartPanel wraps whatever chart holds at this
          * moment.
          */
         public void criarPainel() {
            // jFreeChart
            JPanel panelSuperior = new JPanel(new BorderLayout());            
            panelSuperior.add(mensagem);
            
            this.add(panelSuperior, BorderLayout.NORTH);
            
            this.chartPanel = new ChartPanel(chart);
            this.chartPanel.setPreferredSize(new java.awt.Dimension(600, 270)); 
            this.chartPanel.setDomainZoomable(true);
            this.chartPanel.setRangeZoomable(true);
            this.chartPanel.setMouseWheelEnabled(true);  
            // Registers this panel for clicks, which chartMouseClicked turns into the message text
            // shown at the top.
            this.chartPanel.addChartMouseListener(this); 
      
            CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(4, 4, 4, 4),
                    BorderFactory.createEtchedBorder());
            this.chartPanel.setBorder(compoundBorder);
            this.add(this.chartPanel, BorderLayout.CENTER);

            JPanel panelInferior = new JPanel(new BorderLayout());
            
            
            panelInferior.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
            // The slider starts at 0 to match translate's initial value. It is created disabled,
            // so it cannot change the data while it stays disabled.
            this.slider = new JSlider(-200, 200, 0);
            this.slider.setPaintLabels(false);
            
            this.slider.setMajorTickSpacing(50);
            this.slider.setPaintTicks(true);
            this.slider.addChangeListener(this);
            this.slider.setEnabled(false);
            panelInferior.add(this.slider);

            this.add(panelInferior, BorderLayout.SOUTH);

        }

        public JFreeChart getChart() {
            return chart;
        }

        public void setChart(JFreeChart chart) {
            // Only the field changes here. The ChartPanel built earlier keeps showing its original
            // chart, while setConfigAtual reads the new one.
            this.chart = chart;
        }
    }
  
    public List getAnnotations() {
        // Returns the list recorded when the last grafico* method ran, or null if none has run.
        return annotations;
    }
     public Titulos getTitulo() {
        return titulo;
    }
}
