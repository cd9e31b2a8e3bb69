/*
 * Builds a Swing internal frame whose tabs show rating-curve charts for the selected curves: the
 * curve drawn with its discharge measurements, percentage deviations plotted against time and
 * stage, measured versus computed discharge, and daily stage-discharge pairs with and without a
 * matching curve. visualizar is the entry point and must run visualizarDesvio first, because that
 * sets strDesvioMedio, which visualizarCurvaChave then appends to its title. The chart methods
 * fill shared fields that later charts reuse: coresSerieCompleta and the two annotation maps. Each
 * chart is drawn into one of six VisualizarGrafico frames, which are then placed in the tab
 * desktops and maximized. stateChanged forwards tab switches to the chart frame on the newly shown
 * tab.
 */
package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.controller.CurvaChaveController;
import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.VisualizarGrafico;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.JInternalFrameUtils;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Classe que exibe os gráficos de curva-chave, desvios e pares cota-vazão
 * 
 */
public class FrmCurvaChave extends javax.swing.JInternalFrame implements ChangeListener {

    /**
     * Chart frame for the "Curva-Chave" tab, filled by visualizarCurvaChave.
     */
    private VisualizarGrafico visualizarCurvaChave = new VisualizarGrafico("");

    /**
     * Frames for the three deviation tabs, all filled by visualizarDesvio, and for the two
     * sub-tabs under "Pares Cota Vazao", filled by visualizarCurvaChaveCotaVazao and
     * gerarDescargaLiquidaVersusCotaVazao.
     */
    private VisualizarGrafico visualizarTimeSeries = new VisualizarGrafico("");
    private VisualizarGrafico visualizarXYSeries = new VisualizarGrafico("");
    private VisualizarGrafico visualizarXYRegressao = new VisualizarGrafico("");
    private VisualizarGrafico visualizarParesCotaVazao = new VisualizarGrafico("");
    private VisualizarGrafico visualizarMedicaoCotaVazao = new VisualizarGrafico("");

    /**
     * Deviation summary suffix set by visualizarDesvio. It is "" when no deviation point was
     * computed, and null until that method has run, in which case string concatenation appends the
     * text "null" to the curve title.
     */
    private String strDesvioMedio;

    /**
     * Cria uma instância da classe <code>FrmCurvaChave</code> iniciando as variáveis.
     */
    public FrmCurvaChave(Titulos titulo) {
        initComponents();
        setTitle("Curva-Chave");

        // Code 450 opens the curve tab (index 0) and 451 the deviation-over-time tab (index 1).
        // Any other code opens index 4, the nested pane holding the stage-discharge pair charts.
        if (titulo.getCodGrafico() == 450) {
            componentAbas.setSelectedIndex(0);
        } else if (titulo.getCodGrafico() == 451) {
            componentAbas.setSelectedIndex(1);
        } else {
            componentAbas.setSelectedIndex(4);
        }

        // The listener is registered only after the initial tab is chosen, so that
        // setSelectedIndex does not call stateChanged while the desktops still hold no chart
        // frames.
        componentAbas.addChangeListener(this);
    }

    /**
     * One colour per drawn curve, appended by visualizarCurvaChave and montarCurvasComplementares
     * and passed to the curve chart. It is not reset here, so repeated calls keep appending to it.
     */
    private List<Color> coresSerieCompleta = new ArrayList<Color>();
    /**
     * Point labels keyed by "discharge-stage", the same text as a plotted point's coordinates,
     * mapping to the measurement date as dd/MM/yy. visualizarCurvaChaveCotaVazao replaces this map
     * with a new, empty one.
     */
    private Map<String, String> anotacoesDD_MM_YY = new HashMap<String, String>();
    /**
     * Same key as anotacoesDD_MM_YY, but the value holds only the two-digit year.
     */
    private Map<String, String> anotacoesYY = new HashMap<String, String>();
    /**
     * Outer tabs, in insertion order from initComponents: 0 curve, 1 deviation vs time, 2
     * deviation vs stage, 3 regression, 4 nested pair charts.
     */
    public JTabbedPane componentAbas;
    private JDesktopPane dkCurvaChave;
    private JDesktopPane dkDesvioCota;
    private JDesktopPane dkDesvioRegressao;
    private JDesktopPane dkDesvioTempo;
    private JDesktopPane dkMedicaoCotaVazao;
    private JDesktopPane dkParesCota;
    private JTabbedPane jTabbedPane1;

    /**
     * Loads the full curve records and calls validarCurva to find neighbouring curves whose stage
     * ranges join up. Those curves are removed from the main list and drawn group by group by
     * montarCurvasComplementares. Every remaining curve adds two series to one dataset: its curve
     * as discharge (x) against stage in metres (y), and its discharge measurements. The dataset is
     * then rendered once with the accumulated colours and date annotations.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void visualizarCurvaChave(List<CurvaChaveEntity> series) throws SiadhException {
        SimpleDateFormat ddMMyy = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat yy = new SimpleDateFormat("yy");

        Titulos titulos450 = TitulosImpl.getTitulosVazoes(450, true);
        int countCurvas = 0;

        List<CurvaChaveEntity> curvas = new CurvaChaveDaoImpl().pesquisarCurvaChave(series);
        Cores cores = new Cores();
        XYSeriesCollection datasetSerieCompleta = new XYSeriesCollection();

        try {

            // validarCurva returns null for a null list, which is why both curvas and
            // curvasComplementares are null-checked below.
            Map<String, List<CurvaChaveEntity>> curvasComplementares = validarCurva(curvas);

            if (curvas != null) {
                // contains and remove rely on CurvaChaveEntity.equals, the same comparison
                // validarCurva uses to pair neighbouring curves.
                for (String key : curvasComplementares.keySet()) {
                    List<CurvaChaveEntity> temp = curvasComplementares.get(key);
                    for (int i = 0; i < temp.size(); i++) {
                        if (curvas.contains(temp.get(i))) {
                            //removendo curvas complementares
                            curvas.remove(temp.get(i));
                        }
                    }
                }

                for (CurvaChaveEntity curva : curvas) {
                    XYSeriesCollection datasetPeriodo = new XYSeriesCollection();

                    XYSeries seriesCurva = new XYSeries(getLegenda(curva));
                    XYSeries seriesPontos = new XYSeries("Medição: " + getLegenda(curva));
                    if (curva.getTipoCurva() == Constantes.EQUACAO) {
                        // The stage grid must be set before calcularVazaoEquacao, which computes
                        // one discharge per entry of curva.getCotas().
                        curva.setCotas(calcularCota(curva, curva.getPassoCota()));

                        curva.setVazoes(calcularVazaoEquacao(curva));

                        for (int i = 0; i < curva.getCotas().size(); i++) {
                            seriesCurva.add(curva.getVazoes().get(i), curva.getCotas().get(i));
                        }
                    } else if (curva.getTipoCurva() == Constantes.TABELA) {
                        curva.setCotas(calcularCota(curva, curva.getPassoCota()));
                        // For table curves, discharges come from the DAO and are paired with the
                        // stage grid by index. A point that throws, for instance because the
                        // discharge list is shorter than the stage grid, is printed and skipped,
                        // so the curve may have fewer points than the grid.
                        curva.setVazoes(new CurvaChaveDaoImpl().pesquisarVazao(curva));
                        if (curva.getVazoes() != null) {
                            for (int i = 0; i < curva.getCotas().size(); i++) {
                                try {
                                    seriesCurva.add(curva.getVazoes().get(i), curva.getCotas().get(i));
                                    System.out.println(curva.getCotas().get(i) + "--" + curva.getVazoes().get(i));
                                } catch (Exception e) {
                                    System.out.println(curva.getEstacaoCod());
                                }
                            }
                        }

                    }

                    List<ResumoDescargaEntity> lista = new ArrayList<ResumoDescargaEntity>();
                    try {
                        lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curva);
                    } catch (Exception ex) {
                        Logger.getLogger(FrmCurvaChave.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Each measurement becomes a point, and its date is stored under its
                    // "discharge-stage" key so the chart can label it. Two measurements with the
                    // same coordinates share one key, and the later date wins.
                    for (ResumoDescargaEntity r : lista) {
                        seriesPontos.add(r.getVazao(), r.getCota());

                        anotacoesDD_MM_YY.put(r.getVazao() + "-" + r.getCota(), ddMMyy.format(r.getData()));
                        anotacoesYY.put(r.getVazao() + "-" + r.getCota(), yy.format(r.getData()));
                    }

                    //Gerando a curva-chave    
                    datasetSerieCompleta.addSeries(seriesCurva);
                    datasetSerieCompleta.addSeries(seriesPontos);

                    //gerando a curva individual
                    datasetPeriodo.addSeries(seriesCurva);
                    datasetPeriodo.addSeries(seriesPontos);

                    List<Color> listCores = new ArrayList<Color>();
                    // Only one colour is added per curve here, even though the curve contributes
                    // two series to the dataset.
                    listCores.add(cores.getCor(2));
                    for (Color c : listCores) {
                        coresSerieCompleta.add(c);
                    }

                    countCurvas++;
                    // The title is the station header for all requested series, followed by the
                    // deviation summary from visualizarDesvio. It is rewritten with the same value
                    // on every iteration.
                    titulos450.setTituloGrafico(montaTitulo(series) + strDesvioMedio);
                }
            }
            if (curvasComplementares != null) {
                // countCurvas is raised to at least 1 before being passed on.
                // montarCurvasComplementares only changes its own copy, so the value here is not
                // updated by it.
                if (countCurvas == 0) {
                    countCurvas++;
                }
                datasetSerieCompleta = montarCurvasComplementares(curvasComplementares, titulos450, datasetSerieCompleta, countCurvas, cores);
            }
            visualizarCurvaChave.painel.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos450, true, true, false, coresSerieCompleta, anotacoesDD_MM_YY);

        } catch (Exception e) {
            Logger.getLogger(FrmCurvaChave.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Builds one title line per distinct station code, keeping first-seen order. Each line joins
     * code, station name, river, drainage area (formatted and suffixed "km²", or "(-)" when
     * absent), responsible body and operator with "-". The final newline is then cut, which
     * assumes series holds at least one entry; with an empty list, deleteCharAt(-1) throws.
     */
    private String montaTitulo(List<CurvaChaveEntity> series) {
        List<Integer> codigos = new ArrayList<Integer>();
        for (CurvaChaveEntity c : series) {
            if (!codigos.contains(c.getEstacaoCod())) {
                codigos.add(c.getEstacaoCod());
            }
        }
        StringBuilder titulo = new StringBuilder();

        for (Integer codigo : codigos) {

            EstacaoEntity estacao = new EstacaoDaoImpl().listarEstacaoEntity(codigo);
            titulo.append(estacao.getCodigoEstacao()).append("-");
            titulo.append(estacao.getNomeEstacao()).append("-");
            titulo.append(estacao.getNomeRio()).append("-");
            titulo.append(estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km²").append("-");
            titulo.append(estacao.getSiglaResponsavel()).append("-");
            titulo.append(estacao.getSiglaOperadora()).append("\n");

        }
        // Removes the final '\n'.
        titulo.deleteCharAt(titulo.length() - 1);
        return titulo.toString();
    }

        /**
         * Draws the joined-range curve groups found by validarCurva, one period key at a time,
         * adding series to the dataset it received and returning that same collection. Unlike the
         * main loop, every non-equation curve takes the table path here. Each legend also carries
         * the curve's stage range, for example "(0.0-250.0)" appended to the text from getLegenda.
         * Period keys whose list is empty add nothing.
         */
        @SuppressWarnings({"rawtypes", "unchecked"})
    private XYSeriesCollection montarCurvasComplementares(Map<String, List<CurvaChaveEntity>> curvas, Titulos titulos, XYSeriesCollection datasetSerieCompleta, int countCurvas, Cores cores) throws SiadhException {
        for (String key : curvas.keySet()) {
            List<Color> listCores = new ArrayList<Color>();

            List<CurvaChaveEntity> listaCurvas = curvas.get(key);
            for (CurvaChaveEntity curva : listaCurvas) {
                // The title lists only the stations of the current group, so the chart keeps the
                // title from the last group processed.
                titulos.setTituloGrafico(montaTitulo(listaCurvas) + strDesvioMedio);
                XYSeries seriesCurva = new XYSeries(getLegenda(curva) + "(" + curva.getCotaMinima() + "-" + curva.getCotaMaxima() + ")");
                XYSeries seriesPontos = new XYSeries("Medição: " + getLegenda(curva));
                if (curva.getTipoCurva() == Constantes.EQUACAO) {
                    curva.setCotas(calcularCota(curva, curva.getPassoCota()));

                    curva.setVazoes(calcularVazaoEquacao(curva));

                    for (int i = 0; i < curva.getCotas().size(); i++) {
                        seriesCurva.add(curva.getVazoes().get(i), curva.getCotas().get(i));
                    }
                } else {
                    curva.setCotas(calcularCota(curva, curva.getPassoCota()));
                    curva.setVazoes(new CurvaChaveDaoImpl().pesquisarVazao(curva));
                    if (curva.getVazoes() != null) {
                        for (int i = 0; i < curva.getCotas().size(); i++) {
                            try {
                                seriesCurva.add(curva.getVazoes().get(i), curva.getCotas().get(i));
                            } catch (Exception e) {
                            }
                        }
                    }

                }

                List<ResumoDescargaEntity> lista = new ArrayList<ResumoDescargaEntity>();
                try {
                    lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curva);
                } catch (Exception ex) {
                    Logger.getLogger(FrmCurvaChave.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The formatters are recreated for each curve, and the annotations go into the
                // same shared maps as the main loop.
                SimpleDateFormat ddMMyy = new SimpleDateFormat("dd/MM/yy");
                SimpleDateFormat yy = new SimpleDateFormat("yy");
                for (ResumoDescargaEntity r : lista) {
                    seriesPontos.add(r.getVazao(), r.getCota());

                    anotacoesDD_MM_YY.put(r.getVazao() + "-" + r.getCota(), ddMMyy.format(r.getData()));
                    anotacoesYY.put(r.getVazao() + "-" + r.getCota(), yy.format(r.getData()));
                }

                datasetSerieCompleta.addSeries(seriesCurva);
                datasetSerieCompleta.addSeries(seriesPontos);
                // One colour per curve of the group is collected and appended to
                // coresSerieCompleta after the group.
                listCores.add(cores.getCor(2));

            }

            for (Color c : listCores) {
                coresSerieCompleta.add(c);
            }
            countCurvas++;
        }

        return datasetSerieCompleta;
    }

    /**
     * Returns a LinkedHashMap with one key per distinct validity period, written as
     * "dd/MM/yyyy-dd/MM/yyyy" in input order. Each key maps to the curves of that period that were
     * paired with a neighbour; periods without pairs map to an empty list. A null input returns
     * null.
     */
    private Map<String, List<CurvaChaveEntity>> validarCurva(List<CurvaChaveEntity> listaCurva) {
        List<CurvaChaveEntity> listaTemp = new ArrayList<CurvaChaveEntity>();

        Map<String, List<CurvaChaveEntity>> curvasNaoDuplicadas = new LinkedHashMap<String, List<CurvaChaveEntity>>();
        Map<Integer, CurvaChaveEntity> curvasDuplicadas = new LinkedHashMap<Integer, CurvaChaveEntity>();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

        if (listaCurva == null) {
            return null;
        }
        for (CurvaChaveEntity c : listaCurva) {
            listaTemp.add(c);

            // Curves sharing a start and end date produce the same key, so put collapses them into
            // a single period entry.
            String data = formato.format(c.getDtInicio()) + "-" + formato.format(c.getDtFim());
            curvasNaoDuplicadas.put(data, null);
        }

        // Only adjacent entries are compared. A pair counts when equals holds and the first
        // curve's maximum stage equals, or sits one unit below, the next curve's minimum: for
        // example 0–250 followed by 250–600 or by 251–600.
        for (int i = 0; i < listaCurva.size(); i++) {

            if (i + 1 < listaCurva.size()) {
                if (listaCurva.get(i).equals(listaTemp.get(i + 1))) {
                    if (listaCurva.get(i).getCotaMaxima() == listaCurva.get(i + 1).getCotaMinima() || listaCurva.get(i).getCotaMaxima() + 1 == listaCurva.get(i + 1).getCotaMinima()) {
                        // Keying by getContador keeps a curve that belongs to two pairs, as in A-B
                        // and B-C, from being stored twice.
                        curvasDuplicadas.put(listaCurva.get(i).getContador(), listaCurva.get(i));
                        curvasDuplicadas.put(listaCurva.get(i + 1).getContador(), listaCurva.get(i + 1));
                    }
                }
            }
        }

        // Assigns each paired curve to the period whose key text matches its own start and end
        // dates.
        for (String periodo : curvasNaoDuplicadas.keySet()) {
            List<CurvaChaveEntity> listaTemp2 = new ArrayList<CurvaChaveEntity>();
            for (Integer i : curvasDuplicadas.keySet()) {
                String data = formato.format(curvasDuplicadas.get(i).getDtInicio()) + "-" + formato.format(curvasDuplicadas.get(i).getDtFim());
                if (data.equals(periodo)) {
                    listaTemp2.add(curvasDuplicadas.get(i));
                }
            }
            curvasNaoDuplicadas.put(periodo, listaTemp2);
        }

        return curvasNaoDuplicadas;
    }

    /**
     * Returns discharges aligned one to one with curva.getCotas(), so that list must already be
     * filled, normally by calcularCota.
     */
    private List<Double> calcularVazaoEquacao(CurvaChaveEntity curva) {
        List<Double> vazoes = new ArrayList<Double>();
        for (Double cota : curva.getCotas()) {
            vazoes.add(calculaEquacao(curva, cota));
        }
        return vazoes;
    }

    /**
     * Stages are in metres here. For the power form, a stage below H0 yields 0.0 instead of
     * raising a negative base to a possibly fractional exponent, which Math.pow would turn into
     * NaN. Example: A = 10, H0 = 0.5, n = 2 and H = 1.5 give 10 × 1² = 10. Any other equation type
     * leaves the result null.
     */
    private Double calculaEquacao(CurvaChaveEntity curva, Double cota) {

        Double vazaoCalculada = null;

        switch (curva.getTipoEquacao()) {
            //Equação Tipo 1 -> Q = A . (H - H0) ^ n
            case Constantes.POTENCIA:
                if (cota - curva.getCoefH0() < 0) {
                    vazaoCalculada = 0.0;
                    break;
                }
                vazaoCalculada = (Math.pow(cota - curva.getCoefH0(), curva.getCoefN())) * curva.getCoefA();
                break;
            //Equação Tipo 2 -> Q = A0 + A1 * H
            case Constantes.LINEAR:
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota;
                break;

            //Equação Tipo 3 -> Q = A0 + A1 * H + A2 * H^2
            case Constantes.PARABOLICA:
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota + curva.getCoefA2() * Math.pow(cota, 2);
                break;

            //Equação Tipo 4 -> Q = A0 + A1 * H + A2 * H^2 + A3 * H^3
            case Constantes.CUBICA:
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota + curva.getCoefA2() * Math.pow(cota, 2) + curva.getCoefA3() * Math.pow(cota, 3);
                break;
        }

        return vazaoCalculada;
    }

    /**
     * Walks from the minimum to the maximum stage, both in centimetres, in steps of passoCota and
     * stores each value divided by 100, i.e. in metres. passoCota must be positive or the loop
     * never ends.
     */
    private List<Double> calcularCota(CurvaChaveEntity curva, double passoCota) {

        List<Double> cotas = new ArrayList<Double>();
        double i = 0;
        for (i = curva.getCotaMinima(); i <= curva.getCotaMaxima(); i += passoCota) {
            cotas.add(i / 100);
        }

        // The loop only exits once i has passed the maximum, so the maximum is always appended.
        // Example: min 100, max 250, step 100 gives 1.0, 2.0, 2.5. With step 50 it gives 1.0, 1.5,
        // 2.0, 2.5, 2.5.
        if (i > curva.getCotaMaxima()) {
            cotas.add(curva.getCotaMaxima() / 100);
        }

        return cotas;
    }

    /**
     * Compares each curve with its discharge measurements and draws the deviations three ways:
     * over time, against stage, and measured versus computed discharge. It also builds a summary
     * of mean absolute deviation and the share of positive and non-positive deviations. The
     * summary goes into this chart's title and into strDesvioMedio for the curve chart. Curves
     * come from the DAO and are grouped by montaMapaCurvaChave, and every curve with at least one
     * measurement adds one series to each of the three collections.
     */
    private void visualizarDesvio(List<CurvaChaveEntity> seriesCurva) throws SiadhException {
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
        ArrayList<Color> listCoresTodas = new ArrayList<Color>();

        TimeSeriesCollection timeSeriesCompleta = new TimeSeriesCollection();
        XYSeriesCollection xySeriesCompleta = new XYSeriesCollection();
        XYSeriesCollection xySeriesRegressaoCompleta = new XYSeriesCollection();

        double desvioMedio = 0;
        int qtdPontos = 0;
        boolean contemTimeSerieCompleta = false;

        List<CurvaChaveEntity> listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(seriesCurva);
        double desvioMedioTodos = 0;
        int qtdPontosTodos = 0;
        double qtdPontosPositivos = 0;
        double qtdPontosNegativos = 0;

        double qtdPontosPositivosTodos = 0;
        double qtdPontosNegativosTodos = 0;

        Cores cores = new Cores();
        Titulos titulos451 = TitulosImpl.getTitulosVazoes(451, true);
        String tituloGrafico = montaTitulo(seriesCurva);

        mapaCurvaChave = montaMapaCurvaChave(listaCurvaChave);

        Set<Integer> key = mapaCurvaChave.keySet();

        // The progress bar is sized to the number of curve groups.
        FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());

        contemTimeSerieCompleta = false;

        for (Integer chave : key) {

            for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {

                List<ResumoDescargaEntity> listaResumoDescarga = new ArrayList<ResumoDescargaEntity>();
                try {
                    listaResumoDescarga = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curvaChave);
                } catch (Exception ex) {
                    Logger.getLogger(FrmCurvaChave.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (listaResumoDescarga.isEmpty()) {
                    continue;
                }

                TimeSeries timeSeries = new TimeSeries(getLegenda(curvaChave) + "-(" + curvaChave.getCotaMinima() + "-" + curvaChave.getCotaMaxima() + ")");
                XYSeries serieXY = new XYSeries(getLegenda(curvaChave) + "-(" + curvaChave.getCotaMinima() + "-" + curvaChave.getCotaMaxima() + ")");
                XYSeries serieXYR = new XYSeries(getLegenda(curvaChave) + "-(" + curvaChave.getCotaMinima() + "-" + curvaChave.getCotaMaxima() + ")");

                if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
                    for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
                        // Measurement stages are in metres, while the curve bounds are in
                        // centimetres and are converted before comparing. Measurements outside the
                        // curve's range are not counted.
                        if (resumoDescarga.getCota() >= curvaChave.getCotaMinima() / 100 && resumoDescarga.getCota() <= curvaChave.getCotaMaxima() / 100) {
                            double q_calc = calculaEquacao(curvaChave, resumoDescarga.getCota());
                            double desvio;

                            if (resumoDescarga.getVazao() == 0.0) {
                                desvio = 0;
                            } else {

                                // Deviation = (computed − measured) / measured × 100. Example:
                                // computed 110 and measured 100 give +10%. A measured discharge of
                                // zero gives deviation 0, which avoids dividing by zero.
                                desvio = Formatador.trataValor(((q_calc - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100);
                            }

                            //Verificando a quantidade de negativos e positivos
                            if (desvio > 0) {
                                // A deviation of exactly zero is counted as negative.
                                qtdPontosPositivos++;
                            } else {
                                qtdPontosNegativos++;
                            }

                            desvioMedio += Math.abs(desvio);
                            qtdPontos++;

                            serieXY.add(resumoDescarga.getCota(), desvio);
                            serieXYR.add(resumoDescarga.getVazao(), q_calc);
                            // The time series keeps one value per day, so a second measurement on
                            // the same day overwrites the first, while the two XY series keep both
                            // points.
                            timeSeries.addOrUpdate(new Day(resumoDescarga.getData()), desvio);

                        }
                    }

                } else if (curvaChave.getTipoCurva() == Constantes.TABELA) {

                    Map<Double, Double> mapavaloresTabelaVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);

                    // Table values are expanded to every whole centimetre so that a measured
                    // stage, rounded to centimetres, finds a computed discharge. A null result
                    // means no table was returned, and the curve is skipped.
                    mapavaloresTabelaVazao = calculaInterpolacao(mapavaloresTabelaVazao);

                    if (mapavaloresTabelaVazao == null) {
                        continue;
                    }

                    for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {

                        if (resumoDescarga.getCota() >= curvaChave.getCotaMinima() / 100 && resumoDescarga.getCota() <= curvaChave.getCotaMaxima() / 100) {
                            try {
                                // The stage is turned into a whole-centimetre Double key, for
                                // example 1.234 m → 123 → 123.0. If the key is missing, get
                                // returns null and unboxing throws. The catch below only prints,
                                // so that measurement is left out.
                                double q_calc = mapavaloresTabelaVazao.get(Double.parseDouble(Math.round(resumoDescarga.getCota() * 100) + ""));
                                double desvio;

                                if (resumoDescarga.getVazao() == 0.0) {
                                    desvio = 0;
                                } else {
                                    desvio = Formatador.trataValor(((q_calc - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100);
                                }

                                //Verificando a quantidade de negativos e positivos
                                if (desvio > 0) {
                                    qtdPontosPositivos++;
                                } else {
                                    qtdPontosNegativos++;
                                }

                                desvioMedio += Math.abs(desvio);
                                qtdPontos++;

                                serieXY.add(resumoDescarga.getCota(), desvio);
                                serieXYR.add(resumoDescarga.getVazao(), q_calc);
                                timeSeries.addOrUpdate(new Day(resumoDescarga.getData()), desvio);
                            } catch (Exception ex) {
                                System.out.println(chave + "" + curvaChave.getEstacaoCod());
                            }
                        }
                    }
                }

                // The flag is set even when no measurement fell inside the curve's range, so an
                // empty series can still be added.
                contemTimeSerieCompleta = true;

                //Inserindo na Serie completa
                timeSeriesCompleta.addSeries(timeSeries);
                xySeriesCompleta.addSeries(serieXY);
                xySeriesRegressaoCompleta.addSeries(serieXYR);

                listCoresTodas.add(cores.getCor(0));

                // Per-curve counters are added to the totals and then reset, so each curve starts
                // from zero.
                desvioMedioTodos += desvioMedio;
                qtdPontosTodos += qtdPontos;
                qtdPontosPositivosTodos += qtdPontosPositivos;
                qtdPontosNegativosTodos += qtdPontosNegativos;

                desvioMedio = 0;
                qtdPontos = 0;
                qtdPontosPositivos = 0;
                qtdPontosNegativos = 0;
            }

        }

        // Reset first, so that the curve title gets an empty suffix when no deviation point was
        // computed.
        strDesvioMedio = "";
        if (contemTimeSerieCompleta && qtdPontosTodos > 0) {
            titulos451.setTituloX("Tempo");
            titulos451.setTituloY("Desvio (%)");
            // Mean deviation = ceil(sum of absolute deviations / point count), and the shares are
            // rounded half-up. Example: 4 points with absolute sum 30 give ceil(7.5) = 8%. With 3
            // positive and 1 non-positive the text reads 3 Med.(75%)[+] and 1 Med.(25%)[-].
            titulos451.setTituloGrafico(tituloGrafico + "\n Desvio Médio = " + (int) Math.ceil(desvioMedioTodos / qtdPontosTodos) + "%-" + (int) qtdPontosPositivosTodos + " Med.(" + new BigDecimal((qtdPontosPositivosTodos * 100) / qtdPontosTodos).setScale(0, BigDecimal.ROUND_HALF_UP) + "%)[+]" + " - " + (int) qtdPontosNegativosTodos + " Med.(" + new BigDecimal((qtdPontosNegativosTodos * 100) / qtdPontosTodos).setScale(0, BigDecimal.ROUND_HALF_UP) + "%)[-]");
            strDesvioMedio = "\n Desvio Médio = " + (int) Math.ceil(desvioMedioTodos / qtdPontosTodos) + "%-" + (int) qtdPontosPositivosTodos + " Med.(" + new BigDecimal((qtdPontosPositivosTodos * 100) / qtdPontosTodos).setScale(0, BigDecimal.ROUND_HALF_UP) + "%)[+]" + " - " + (int) qtdPontosNegativosTodos + " Med.(" + new BigDecimal((qtdPontosNegativosTodos * 100) / qtdPontosTodos).setScale(0, BigDecimal.ROUND_HALF_UP) + "%)[-]";
            visualizarTimeSeries.painel.graficoTimeSeries(timeSeriesCompleta, titulos451, listCoresTodas);

            // The same Titulos object is reused for all three charts, with its axis titles changed
            // just before each call.
            titulos451.setTituloX("Cota (m)");
            titulos451.setTituloY("Desvio (%)");
            visualizarXYSeries.painel.graficoXYSeries(xySeriesCompleta, titulos451, listCoresTodas);

            titulos451.setTituloX("Vazão Medida (m³/s)");
            titulos451.setTituloY("Vazão Calculada (m³/s)");
            visualizarXYRegressao.painel.graficoXYSeriesRegressao(xySeriesRegressaoCompleta, null, titulos451, listCoresTodas);

            //limpando a lista de cores
            listCoresTodas.clear();
        }
    }

    /**
     * M\u00e9todo que retorna o mapaCurvaChave
     *
     * @param listaCurvaChave
     * @return mapaCurvaChave
     */
    private Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChave(List<CurvaChaveEntity> listaCurvaChave) {

        // Groups consecutive curves that share start date, end date and consistency level under
        // keys 1, 2, 3… in input order. A matching curve that appears after a different one starts
        // a new group instead of joining the earlier one. The input list must not be null.
        Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap<Integer, List<CurvaChaveEntity>>();
        int indceAnt = 0;
        Date dtIniAnt = null;
        Date dtFimAnt = null;
        Integer nivelAnt = null;

        for (CurvaChaveEntity curva : listaCurvaChave) {
            if (dtIniAnt == null && dtFimAnt == null) {
                List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
                listaCurva.add(curva);
                dtIniAnt = curva.getDtInicio();
                dtFimAnt = curva.getDtFim();
                nivelAnt = curva.getNivelConsistencia();
                indceAnt = indceAnt + 1;
                mapaCurva.put(indceAnt, listaCurva);

            } else {
                if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim()) && curva.getNivelConsistencia() == nivelAnt) {
                    List<CurvaChaveEntity> listaCurva = mapaCurva.get(indceAnt);
                    listaCurva.add(curva);
                    mapaCurva.put(indceAnt, listaCurva);
                } else {
                    List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
                    listaCurva.add(curva);
                    dtIniAnt = curva.getDtInicio();
                    dtFimAnt = curva.getDtFim();
                    nivelAnt = curva.getNivelConsistencia();
                    indceAnt = indceAnt + 1;
                    mapaCurva.put(indceAnt, listaCurva);
                }
            }
        }
        return mapaCurva;
    }

    /**
     * M\u00e9todo que realiza a interpolação do mapa da tabela de vazão
     *
     * @param mapavaloresTabelaVazao
     * @return mapaInterpolado
     */
    private Map<Double, Double> calculaInterpolacao(Map<Double, Double> mapavaloresTabelaVazao) {
        // Expands a table of discharges keyed by stage in whole centimetres into one value per
        // centimetre, using linear interpolation between sorted neighbours. Example: 100 → 10 and
        // 104 → 30 give 101 → 15, 102 → 20, 103 → 25 and 104 → 30. A null input returns null, and
        // a single-entry table gives an empty map.
        Map<Double, Double> mapaInterpolado = new HashMap<Double, Double>();

        Set<Double> key = null;

        try {
            // keySet on a null map throws NullPointerException, and that exception is what turns a
            // null input into a null result.
            key = mapavaloresTabelaVazao.keySet();
        } catch (Exception e) {
            return null;
        }

        List<Double> listaCotas = Arrays.asList(key.toArray(new Double[key.size()]));
        Collections.sort(listaCotas);

        for (int ind = 0; ind < listaCotas.size() - 1; ind++) {
            Double cotaAtual = listaCotas.get(ind);
            Double cotaProx = listaCotas.get(ind + 1);

            if (cotaAtual != null && cotaProx != null) {
                Double vazaoAtual = mapavaloresTabelaVazao.get(cotaAtual);
                Double vazaoProx = mapavaloresTabelaVazao.get(cotaProx);
                mapaInterpolado.put(cotaAtual, vazaoAtual);

                // Steps go up in whole units from the lower key, so keys are expected to be whole
                // centimetres. The upper key's own value is written by the last step, which is how
                // the final table entry gets into the result.
                for (Double cotaInter = cotaAtual + 1; cotaInter <= cotaProx; cotaInter++) {
                    Double vazao_calc = ((cotaInter - cotaAtual) / (cotaProx - cotaAtual)) * (vazaoProx - vazaoAtual) + vazaoAtual;
                    mapaInterpolado.put(cotaInter, vazao_calc);
                }
            }

        }
        return mapaInterpolado;
    }

    /**
     * M\u00e9todo que monta o gr\u00e1fico da curva-chave com os pares de cota e vaz\u00e3o
     *
     * @param series
     * @param config
     * @throws SiadhException
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void visualizarCurvaChaveCotaVazao(List<CurvaChaveEntity> series, Configuracao config) throws SiadhException {
        // For each curve, pairs the daily stage and discharge records inside its period, plots
        // them together with the curve, and labels the days whose discharge differs from the
        // curve's value by 2% or more. Every day that got a pair is recorded so
        // gerarCotaVazaoSemCurva can plot the remaining days separately.
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
        ArrayList<Color> listCoresTodas = new ArrayList<Color>();

        List<CurvaChaveEntity> listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(series);
        Titulos titulos452 = TitulosImpl.getTitulosVazoes(452, true);
        titulos452.setTituloGrafico(montaTitulo(series));

        Cores cores = new Cores();
        mapaCurvaChave = montaMapaCurvaChave(listaCurvaChave);

        Set<Integer> key = mapaCurvaChave.keySet();

        XYSeriesCollection datasetCompleta = new XYSeriesCollection();

        FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
        // Replaces the shared annotation map, so only the labels of this chart are sent to
        // grafico452.
        anotacoesDD_MM_YY = new HashMap<String, String>();

        List<Date> datasAdicionadas = new ArrayList<Date>();

        for (Integer chave : key) {
            Map<Double, Double> mapaValoresVazao = new HashMap<Double, Double>();
            List<Double> listaValores = new ArrayList<Double>();
            for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {
                XYSeries serieXYCurva = new XYSeries(getLegenda(curvaChave) + "-(" + curvaChave.getCotaMinima() + "-" + curvaChave.getCotaMaxima() + ")");
                XYSeries serieXYCotaVazao = new XYSeries("Pares Cotas Vazão: " + getLegenda(curvaChave));

                Map<Date, VazoesEntity> mapaVazoes = new VazoesDaoImpl().listarVazaoPorPeriodo(curvaChave.getEstacaoCod(), curvaChave.getNivelConsistencia(), curvaChave.getDtInicio(), curvaChave.getDtFim());
                Map<Date, CotasEntity> mapaCotas = new CotasDaoImpl().listarCotaPorPeriodo(curvaChave.getEstacaoCod(), curvaChave.getNivelConsistencia(), curvaChave.getDtInicio(), curvaChave.getDtFim(), config);

                // A curve with no daily discharges or no daily stages in its period is skipped
                // entirely, so it adds no series and no colour.
                if (mapaVazoes.isEmpty() || mapaCotas.isEmpty()) {
                    continue;
                }

                if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
                    // A 1 cm grid gives one computed discharge per whole centimetre, keyed by
                    // rint(stage × 100). For example 1.25 m is stored as 125.0, which matches the
                    // rounded daily stage lookup below.
                    listaValores = calcularCota(curvaChave, 1);
                    for (Double cota : listaValores) {
                        mapaValoresVazao.put(Math.rint(cota * 100), calculaEquacao(curvaChave, cota));
                    }

                    curvaChave.setCotas(calcularCota(curvaChave, curvaChave.getPassoCota()));

                    curvaChave.setVazoes(calcularVazaoEquacao(curvaChave));
                    for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                        serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                    }
                } else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                    mapaValoresVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                    mapaValoresVazao = calculaInterpolacao(mapaValoresVazao);
                    if (mapaValoresVazao == null) {
                        mapaValoresVazao = new HashMap<Double, Double>();
                    }

                    curvaChave.setCotas(calcularCota(curvaChave, curvaChave.getPassoCota()));
                    curvaChave.setVazoes(new CurvaChaveDaoImpl().pesquisarVazao(curvaChave));

                    if (curvaChave.getVazoes() != null) {
                        for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                            try {
                                serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                List<Date> lista = Arrays.asList(mapaCotas.keySet().toArray(new Date[mapaCotas.keySet().size()]));
                Collections.sort(lista);

                for (Date dataKey : lista) {
                    VazoesEntity vazaEntity = mapaVazoes.get(dataKey);
                    CotasEntity cotasEntity = mapaCotas.get(dataKey);

                    if (vazaEntity != null && cotasEntity != null && vazaEntity.getVazao() != null && cotasEntity.getValorCota() != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                        // The date is recorded as soon as both values exist, even when the stage
                        // is outside this curve's range. Such a day is therefore also left out of
                        // the "without curve" series.
                        datasAdicionadas.add(dataKey);

                        if (cotasEntity.getValorCota() >= curvaChave.getCotaMinima() && cotasEntity.getValorCota() <= curvaChave.getCotaMaxima()) {
                            serieXYCotaVazao.add(vazaEntity.getVazao(), new Double(cotasEntity.getValorCota() / 100));
                            try {
                                // Daily stages are in centimetres, so rint gives the lookup key
                                // directly. A missing key leaves q_calc null, the multiplication
                                // throws, and the catch prints the details and skips only the
                                // label, because the point was already added.
                                Double q_calc = mapaValoresVazao.get(Math.rint(cotasEntity.getValorCota()));

                                // Example: with a computed 100 m³/s, measured values of 102 or
                                // more, or 98 or less, get a date label.
                                if ((q_calc * 1.02 <= vazaEntity.getVazao()) || (q_calc * 0.98 >= vazaEntity.getVazao())) {
                                    anotacoesDD_MM_YY.put(vazaEntity.getVazao() + "-" + new Double(cotasEntity.getValorCota() / 100), sdf.format(dataKey));
                                }
                            } catch (Exception e) {
                                System.out.println(curvaChave.getEstacaoCod() + " -  erro chave " + chave + " " + cotasEntity.getValorCota() + " " + vazaEntity.getVazao() + sdf.format(dataKey));
                            }
                        }
                    }
                }

                datasetCompleta.addSeries(serieXYCurva);
                datasetCompleta.addSeries(serieXYCotaVazao);

                listCoresTodas.add(cores.getCor(0));
            }
        }

        // Asks the DAO for the full available period of each curve's station and level, used to
        // find pairs that no curve covers.
        List<SeriesVazoesEntity> list = new ArrayList<SeriesVazoesEntity>();
        for (CurvaChaveEntity curv : listaCurvaChave) {
            SeriesVazoesEntity serieVazao = new SeriesVazoesEntity();
            serieVazao.setEstacaoCodigo(curv.getEstacaoCod());
            serieVazao.setNivelConsistencia(curv.getNivelConsistencia());
            serieVazao.setPeriodo("Toda Série");

            list.add(serieVazao);
        }
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(list);

        // The extra colour is for the series that gerarCotaVazaoSemCurva adds.
        listCoresTodas.add(cores.getCor(0));

        // Uses the first loaded curve for the station code and level, so at least one curve record
        // is required here.
        datasetCompleta = gerarCotaVazaoSemCurva(listaCurvaChave.get(0), periodo, datasAdicionadas, datasetCompleta, titulos452, listCoresTodas, config);

        visualizarParesCotaVazao.painel.grafico452(datasetCompleta, titulos452, false, true, listCoresTodas, anotacoesDD_MM_YY);
    }

    /**
     * M\u00e9todo que gera a s\u00e9rie de pares cota-vaz\u00e3o sem curva-chave correspondente
     *
     * @param serieEntity
     * @param periodo
     * @param datasAdcionadas
     * @param dataset
     * @param titulo
     * @param listCoresTodas
     * @param config
     * @return dataset
     */
    private XYSeriesCollection gerarCotaVazaoSemCurva(CurvaChaveEntity serieEntity, PeriodoEntity periodo, List<Date> datasAdcionadas, XYSeriesCollection dataset, Titulos titulo, List<Color> listCoresTodas, Configuracao config) {

        // Adds one series with every daily stage-discharge pair from the first year to the last
        // year of the period whose date was not already plotted against a curve. It then draws the
        // measurement chart for those dates.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

        XYSeries serieCotaVazao = new XYSeries("");
        Date dataInicio = null;
        Date dataFim = null;
        
        try {
            // The bounds are built by parsing text such as "yyyy/1/1" and "yyyy/12/31" with the
            // Date(String) constructor, covering whole years.
            Map<Date, VazoesEntity> mapaVazoes = new VazoesDaoImpl().listarVazaoPorPeriodo(serieEntity.getEstacaoCod(), serieEntity.getNivelConsistencia(), new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1), new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31));
            Map<Date, CotasEntity> mapaCotas = new CotasDaoImpl().listarCotaPorPeriodo(serieEntity.getEstacaoCod(), serieEntity.getNivelConsistencia(), new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1), new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31), config);

            List<Date> lista = Arrays.asList(mapaCotas.keySet().toArray(new Date[mapaCotas.keySet().size()]));
            Collections.sort(lista);

            for (Date dataKey : lista) {
                VazoesEntity vazao = mapaVazoes.get(dataKey);
                CotasEntity cota = mapaCotas.get(dataKey);

                if (vazao != null && cota != null && vazao.getVazao() != null && cota.getValorCota() != null) {
                    if ((!datasAdcionadas.contains(dataKey))) {

                        // The earliest and latest unmatched dates are tracked only for the legend
                        // and for the measurement query that follows.
                        if (dataInicio == null || dataKey.before(dataInicio)) {
                            dataInicio = dataKey;
                        }

                        if (dataFim == null || dataKey.after(dataFim)) {
                            dataFim = dataKey;
                        }

                        serieCotaVazao.add(vazao.getVazao(), new Double(cota.getValorCota() / 100));
                    }
                }
            }
            // The key is set after the loop because the date range is only known once all pairs
            // have been seen. When no pair was added, both dates stay empty in the legend.
            serieCotaVazao.setKey("Pares Cota Vazão Sem Curva-Chave Correspondente: " + serieEntity.getEstacaoCod() + "(" + ((dataInicio != null) ? sdf.format(dataInicio) : "") + "-" + ((dataFim != null) ? sdf.format(dataFim) : "") + ")");
            dataset.addSeries(serieCotaVazao);

            //------------------ GERAR DESCARGA LIQUIDA E COTA VAZAO SEM CURVA ------------------//
            gerarDescargaLiquidaVersusCotaVazao(serieEntity, dataInicio, dataFim, titulo, serieCotaVazao);

        } catch (DAOException ex) {
            Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return dataset;
    }

    /**
     * M\u00e9todo para gera a descarga l\u00edquida e a cota vaz\u00e3o que n\u00e3o tem a curva-chave da esta\u00e7\u00e3o
     *
     * @param serie
     * @param dataInicio
     * @param dataFim
     * @param titulo
     * @param cotaVazaoSemCurva
     */
    private void gerarDescargaLiquidaVersusCotaVazao(CurvaChaveEntity serie, Date dataInicio, Date dataFim, Titulos titulo, XYSeries cotaVazaoSemCurva) {
        // Queries the discharge measurements of the same station over the date range of the
        // unmatched pairs, once at raw level and once at consisted level. They are plotted
        // together with those pairs in the "Medição Cota Vazão" tab. A failing query leaves its
        // series empty, and the chart is still drawn.
        ArrayList<Color> listCores = new ArrayList<Color>();
        Cores cores = new Cores();
        XYSeriesCollection dataset = new XYSeriesCollection();
        
        try {
            CurvaChaveEntity entityTemp = new CurvaChaveEntity();
            entityTemp.setEstacaoCod(serie.getEstacaoCod());
            entityTemp.setDtInicio(dataInicio);
            entityTemp.setDtFim(dataFim);
            // The same temporary entity is reused: its level is set to raw here and switched to
            // consisted before the second query.
            entityTemp.setNivelConsistencia(Constantes.BRUTO);

            XYSeries serieBruta = new XYSeries("Medição(B)");
            try {
                List<ResumoDescargaEntity> descargasBrutas = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(entityTemp);
                for (ResumoDescargaEntity resumo : descargasBrutas) {
                    serieBruta.add(resumo.getVazao(), resumo.getCota());
                }
            } catch (SiadhException ex) {
                FrmExportacaoAutomatica.setHistorico(ex.getMessage());
            }catch(NullPointerException e){
                
            }
            XYSeries serieConsistida = new XYSeries("Medição(C)");
            entityTemp.setNivelConsistencia(Constantes.CONSISTIDO);
            try {
                List<ResumoDescargaEntity> descargasConsistidas = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(entityTemp);
                for (ResumoDescargaEntity resumo : descargasConsistidas) {
                    serieConsistida.add(resumo.getVazao(), resumo.getCota());
                }
            } catch (SiadhException ex) {
                FrmExportacaoAutomatica.setHistorico(ex.getMessage());
            }catch(NullPointerException e){
                
            }

            // One colour per series, matching the three series added below in the order consisted,
            // raw, unmatched pairs.
            listCores.add(cores.getCor(0));
            listCores.add(cores.getCor(0));
            listCores.add(cores.getCor(0));

            dataset.addSeries(serieConsistida);
            dataset.addSeries(serieBruta);
            dataset.addSeries(cotaVazaoSemCurva);

            visualizarMedicaoCotaVazao.painel.grafico452MedicaoCotaVazao(dataset, titulo, true, false, listCores, null);
        } catch (Exception ex) {
            Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Produces "station(dd/MM/yyyy-dd/MM/yyyy) (P,X)", where X is B for raw level and C for
     * anything else.
     */
    private String getLegenda(CurvaChaveEntity curva) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        StringBuilder legenda = new StringBuilder();
        legenda.append(curva.getEstacaoCod());
        legenda.append("(").append(df.format(curva.getDtInicio())).append("-").append(df.format(curva.getDtFim())).append(")");
        legenda.append(" (P,").append((curva.getNivelConsistencia() == Constantes.BRUTO) ? "B" : "C").append(")");
        return legenda.toString();
    }

    /**
     * M\u00e9todo que chama os m\u00e9todos de gera\u00e7\u00e3o dos gr\u00e1ficos
     *
     * @param series
     * @param config
     */
    public void visualizar(List<CurvaChaveEntity> series, Configuracao config) {
        // The deviation chart must be built first, because it sets strDesvioMedio for the curve
        // chart's title. The frames are added to their desktops before configFrame, so that
        // maximizing fills the pane each frame now sits in. Only SiadhException is caught here.
        try {
            visualizarDesvio(series);
            visualizarCurvaChave(series);
            visualizarCurvaChaveCotaVazao(series, config);

            dkCurvaChave.add(visualizarCurvaChave);
            dkDesvioTempo.add(visualizarTimeSeries);
            dkDesvioCota.add(visualizarXYSeries);
            dkDesvioRegressao.add(visualizarXYRegressao);
            dkParesCota.add(visualizarParesCotaVazao);
            dkMedicaoCotaVazao.add(visualizarMedicaoCotaVazao);

            configFrame(visualizarCurvaChave);
            configFrame(visualizarTimeSeries);
            configFrame(visualizarXYSeries);
            configFrame(visualizarXYRegressao);
            configFrame(visualizarParesCotaVazao);
            configFrame(visualizarMedicaoCotaVazao);
        } catch (SiadhException ex) {
            Logger.getLogger(FrmCurvaChave.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the chart frame without a title bar and maximized, so it fills its tab.
     */
    private void configFrame(JInternalFrame janelaGrafico) {
        janelaGrafico.setVisible(true);
        JInternalFrameUtils.removeTitlBar(janelaGrafico);
        try {
            janelaGrafico.setMaximum(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(FrmCurvaChave.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Tab indices follow insertion order: the four desktop panes take 0–3, and the nested pane
     * added last becomes index 4. The constructor and stateChanged depend on this order.
     */
    private void initComponents() {

        componentAbas = new JTabbedPane();
        dkCurvaChave = new JDesktopPane();
        dkDesvioTempo = new JDesktopPane();
        dkDesvioCota = new JDesktopPane();
        dkDesvioRegressao = new JDesktopPane();
        jTabbedPane1 = new JTabbedPane();
        dkParesCota = new JDesktopPane();
        dkMedicaoCotaVazao = new JDesktopPane();

        componentAbas.addTab("Curva-Chave", dkCurvaChave);
        componentAbas.addTab("Desvio X Tempo", dkDesvioTempo);
        componentAbas.addTab("Desvio X Cota", dkDesvioCota);
        componentAbas.addTab("Desvio Regressão", dkDesvioRegressao);

        jTabbedPane1.addTab("Pares Cota Vazão e Curva Chave", dkParesCota);
        jTabbedPane1.addTab("Medição Cota Vazão", dkMedicaoCotaVazao);

        componentAbas.addTab("Pares Cota Vazao", jTabbedPane1);

        // Preferred size is 588 × 433, and the tabs can stretch without limit.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(componentAbas, -1, 588, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(componentAbas, -1, 433, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Notifies the chart on the newly selected outer tab. Tabs 0–3 hold a desktop pane directly.
     * Tab 4 holds a tabbed pane, so the first cast fails and the fallback uses the nested pane's
     * selected desktop. Each desktop is expected to already hold its chart frame, since janelas[0]
     * is read without a check. Switching the inner tabs fires nothing, because only the outer pane
     * has this listener.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        try {
            JDesktopPane dkPane = (JDesktopPane) componentAbas.getComponentAt(componentAbas.getSelectedIndex());
            JInternalFrame[] janelas = dkPane.getAllFrames();
            VisualizarGrafico janelaGrafico = (VisualizarGrafico) janelas[0];
            janelaGrafico.lancarEvento();
        } catch (ClassCastException ex) {
            try {
                JTabbedPane abaInterna = (JTabbedPane) componentAbas.getComponentAt(componentAbas.getSelectedIndex());
                JDesktopPane dkPane = (JDesktopPane) abaInterna.getComponentAt(abaInterna.getSelectedIndex());
                JInternalFrame[] janelas = dkPane.getAllFrames();
                VisualizarGrafico janelaGrafico = (VisualizarGrafico) janelas[0];
                janelaGrafico.lancarEvento();
            } catch (ClassCastException e1) {
            }
        }
    }

}
