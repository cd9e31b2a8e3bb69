/*
 * Writes rating-curve (curva-chave) chart images and summaries to disk for a list of gauge
 * stations. Each public export method loops over the stations and reads that station's curves from
 * either the database DAOs or the web-service port, depending on
 * FrmExportacaoAutomatica.getBanco(). It groups the curves into numbered validity periods with
 * montaMapaCurvaChave, fills JFreeChart datasets and passes them to ExportarGrafico or
 * GraficoController with a path built by configurarDiretorio. The instance maps carry state
 * between calls: exportarDesvio stores period and whole-series titles in mapaTitulos, and
 * exportarCurva later reads them back. So exportarDesvio must run first on the same instance, or
 * those charts get a null title. Progress and missing-data messages are sent to
 * FrmExportacaoAutomatica throughout.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.ConversorUtil;
import br.gov.lanvelor.geinf.dao.ws.CurvaChaveDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.ResumoDescargaDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalVertEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.view.FrmDetalheCurvaChave;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;
import br.gov.lanvelor.geinf.ws.Exception_Exception;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Instance fields persist between export calls on the same object. Because of that, a single
 * controller reused for several exports shares titles, annotations and colors among them.
 */
public class CurvaChaveController 
{    

    // Cores das séries
    private final List<Color> coresSerieCompleta = new ArrayList<Color>();
    /**
     * Point labels keyed by the text "vazão-cota" of a measurement, valued with its date as
     * dd/MM/yy. It is not final because exportarCurvaChaveCotaVazao replaces it with a fresh map
     * for every period.
     */
    private Map<String, String> anotacoesDD_MM_YY = new HashMap<String, String>();
    /**
     * Same "vazão-cota" keys as the map above but valued with the two-digit year. Nothing in this
     * class clears it, so entries accumulate over all stations exported by one instance.
     */
    private final Map<String, String> anotacoesYY = new HashMap<String, String>();
    /**
     * Chart titles written by exportarDesvio and read by exportarCurva. The key is the station
     * code plus the period key for a period, or the station code plus "C" for the whole series.
     */
    private final Map<String, String> mapaTitulos = new HashMap<String, String>();
    public static int c;

    /*Código responsável por Exportar as series para o sistema de arquivo(HD)
     @param series
     @param config
     @param titulos
     @throws SiadhException
     */
    public
            void exportarCurva(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos) throws SiadhException 
    {
        // Reassigned for each station by montaMapaCurvaChave; the initial empty map is only used
        // when a station has no curves.
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
        // Counts finished periods across all stations of this call and is not reset per station.
        int countProgressBar = 0;
        ExportarGrafico exportar = new ExportarGrafico();
        SimpleDateFormat ddMMyy = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat yy = new SimpleDateFormat("yy");
        // Colors for the charts of one validity period: one per curve, then two more before the
        // profile chart. The list is cleared at the end of each period.
        ArrayList<Color> listCores = new ArrayList<Color>();
        SimpleDateFormat mm = new SimpleDateFormat("mm");
        for (SeriesVazoesEntity serie : series) {

            // configurarDiretorio creates the folder levels and returns the station's target
            // folder, which is shared by every image written below for this station.
            String arqPath = configurarDiretorio(serie, config, titulos, series);
            Cores cores = new Cores();
            //curvas da série completa

            String salveCompleta = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log).jpeg"
                    : File.separator + "Serie Completa.jpeg");

            // imprimir os xys de todas as curvas, curvas + medições, medições.
            XYSeriesCollection datasetSerieCompleta = new XYSeriesCollection();
            List<CurvaChaveEntity> listaCurvas;
            // getBanco() == WSHIDROTELEMETRIA selects the web-service source; the same test repeats at every read
            // below.
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                // The web-service result is converted to the same CurvaChaveEntity list the DAO
                // returns, so the rest of the loop is source-independent.
                listaCurvas = new CurvaChaveDaoImplWSObjeto().curvaChaveWStoCurvaChave(
                        GerarSerieAutomaticaVazao.porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), Constantes.POR_PERIODO_VALIDADE));
            } else {
                listaCurvas = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, Constantes.POR_PERIODO_VALIDADE);
            }
            // A null curve list sets a range of zero; the else branch below then handles the
            // station without curves.
            FrmExportacaoAutomatica.setConfigurarProgressBar(countProgressBar, listaCurvas == null ? 0 : listaCurvas.size());
            SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");
            XYSeriesCollection dataSetPerfilTransversal;
            // perfis transversais da estação
            dataSetPerfilTransversal = new XYSeriesCollection();
            List<PerfilTransversalEntity> perfil = null;
            // Loaded before the curve check so the period charts below can overlay the
            // cross-section profiles on every curve chart of the station.
            perfil = new PerfilTransversalDaoImpl().listarPorEstacoesTop3(serie.getEstacaoCodigo());

            if (listaCurvas != null) {
                if (perfil != null) {
                    for (PerfilTransversalEntity bean : perfil) {
                        // Each profile becomes its own series named by station code and survey
                        // year, for example "123 (1998)".
                        XYSeries xySerie = new XYSeries(
                                bean.getEstacaoCodigo() + " (" + formatoAno.format(bean.getData()) + ")");
                        if (bean.getTabela() != null) {
                            for (PerfilTransversalVertEntity tp : bean.getTabela()) {

                                // calculaCotaMetros divides the stored value by 100, putting
                                // profile heights on the same metre scale as the curve cotas from
                                // calcularCota.
                                xySerie.add(tp.getDistancia(), calculaCotaMetros(tp.getCota()));
                            }
                        }

                        dataSetPerfilTransversal.addSeries(xySerie);

                    }
                }
                // Keys run from 1 upward, one per group of consecutive curves sharing dates and
                // consistency level. Each key becomes the leading number of that period's file
                // names.
                mapaCurvaChave = montaMapaCurvaChave(listaCurvas);
                Set<Integer> key = mapaCurvaChave.keySet();
                for (Integer chave : key) {
                    //curvas da série por período de validade
                    String salvePeriodo = "";

                    XYSeriesCollection datasetPeriodo = new XYSeriesCollection();
                    Date dtIni = null;
                    Date dtFim = null;

                    // All curves in a group share start and end dates, so dtIni, dtFim and
                    // salvePeriodo end up the same whichever curve is last.
                    for (CurvaChaveEntity curva : mapaCurvaChave.get(chave)) {
                        dtIni = curva.getDtInicio();
                        dtFim = curva.getDtFim();
                        // Example: key 2 with a curve from 01/01/2000 to 31/12/2005 gives "2 -
                        // 01.01.2000-31.12.2005.jpeg" in arqPath, or "(Log).jpeg" on logarithmic
                        // scale.
                        salvePeriodo = arqPath + File.separator + chave + " - " + retornarFormatacao(curva.getDtInicio()) + "-"
                                + retornarFormatacao(curva.getDtFim())
                                + (titulos.isEscalaLogaritmica() ? "(Log).jpeg" : ".jpeg");

                        // The curve line and its measurement points get matching legends, with the
                        // points prefixed by "Medição: ".
                        XYSeries seriesCurva = new XYSeries(getLegenda(curva));
                        XYSeries seriesPontos = new XYSeries("Medi\u00e7\u00e3o: " + getLegenda(curva));

                        // Curva de equação
                        if (curva.getTipoCurva() == Constantes.EQUACAO) {
                            // The cota grid runs from cotaMinima to cotaMaxima in steps of
                            // passoCota and is converted to metres. The vazão list below is
                            // computed index by index from it, so both lists have the same size.
                            curva.setCotas(calcularCota(curva, curva.getPassoCota()));
                            // calcularVazaoEquacao applies the curve's equation to every cota just
                            // stored, so it must run after setCotas.
                            curva.setVazoes(calcularVazaoEquacao(curva));
                            for (int i = 0; i < curva.getCotas().size(); i++) {
                                // Plotted with vazão on x and cota on y, the usual orientation of
                                // a rating curve.
                                seriesCurva.addOrUpdate(curva.getVazoes().get(i), curva.getCotas().get(i));
                            }
                            // Curva Tabela
                        } else if (curva.getTipoCurva() == Constantes.TABELA) {
                            // Recuperar todos os valores de cotas e vazoes
                            curva.setCotas(calcularCota(curva, curva.getPassoCota()));

                            // Table curves take their vazões from stored values rather than an
                            // equation, but the cota grid is still generated here to pair with
                            // them.
                            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                                curva.setVazoes(
                                        GerarSerieAutomaticaVazao.porta.pesquisarVazaoWS(GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curva)));
                            } else {
                                curva.setVazoes(new CurvaChaveDaoImpl().pesquisarVazao(curva));
                            }
                            if (curva.getVazoes() != null) {
                                for (int i = 0; i < curva.getCotas().size(); i++) {
                                    try {
                                        // When the vazão list is shorter than the cota grid, the
                                        // index exception is ignored, so the remaining cotas get
                                        // no point.
                                        seriesCurva.add(curva.getVazoes().get(i), curva.getCotas().get(i));
                                    } catch (Exception e) {
                                    }
                                }
                            } else {

                                SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
                                // The curve series stays empty but is still added to the datasets
                                // below, so the chart keeps the measurements of that period.
                                FrmExportacaoAutomatica.setHistorico(
                                        "  >>N\u00e3o existem dados na Tabela CurvaDescargaTabelaVazao para a Esta\u00e7\u00e3o: "
                                        + curva.getEstacaoCod() + " no Per\u00edodo: "
                                        + formatoDiaMesAno.format(curva.getDtInicio()) + "-"
                                        + formatoDiaMesAno.format(curva.getDtFim()));

                            }
                        }

                        // recupera todos os pontos para marcar no gráfico
                        List<ResumoDescargaEntity> lista = new ArrayList<ResumoDescargaEntity>();
                        // On any failure the message goes to the history panel and lista stays the
                        // empty list created above, so the period is still charted without points.
                        try {
                            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                                lista = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(
                                        GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS(
                                                new CurvaChaveDaoImplWSObjeto().tratarCurvaChaveEntityWS(curva)));

                            } else {
                                lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curva);
                            }
                        } catch (Exception ex) {
                            FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                        }
                        for (ResumoDescargaEntity r : lista) {
                            //Adicionar somente os pontos que estiverem dentro da faixa de cotas da curva

                            if (r.getCota() >= (curva.getCotaMinima() / 100.0) && r.getCota() <= (curva.getCotaMaxima() / 100.0)) {
                                // Only measurements inside the curve's range become points and
                                // labels; anything outside is neither plotted nor annotated.
                                seriesPontos.addOrUpdate(r.getVazao(), r.getCota());
                                // Both label maps use the same "vazão-cota" text key, so a later
                                // measurement at the same pair overwrites the earlier label.
                                anotacoesDD_MM_YY.put(r.getVazao() + "-" + r.getCota(), ddMMyy.format(r.getData()));
                                anotacoesYY.put(r.getVazao() + "-" + r.getCota(), yy.format(r.getData()));
                            }

                        }

                        // The same series objects go into the whole-series dataset and the period
                        // dataset. The whole-series dataset therefore gathers every curve and
                        // measurement of the station across all periods.
                        datasetSerieCompleta.addSeries(seriesCurva);
                        datasetSerieCompleta.addSeries(seriesPontos);
                        datasetPeriodo.addSeries(seriesCurva);
                        datasetPeriodo.addSeries(seriesPontos);

                        // One color entry is recorded per curve, in the same order the curve and
                        // point series are added.
                        Color color = cores.getCor(0);

                        listCores.add(color);
                        coresSerieCompleta.add(color);

                        // Exportar Cotagrama e Hidrograma do período de validade
                        exportarGrafico100(serie, config, chave, arqPath, curva);
                        exportarGrafico400(serie, config, chave, arqPath, curva);

                    }
                    // Reads the title exportarDesvio stored for this station and period; without
                    // that earlier call the lookup yields null.
                    titulos.setTituloGrafico(mapaTitulos.get(serie.getEstacaoCodigo() + chave + ""));
                    // Across these calls the three flags follow the file names: the first is on
                    // unless only measurements are drawn, the second is on unless only curves are
                    // drawn, and the third is on for the ZOOM files.
                    exportar.graficoXYSeriesCurvaChave(datasetPeriodo, titulos, salvePeriodo, true, true, false,
                            listCores, anotacoesDD_MM_YY);
                    //Exportar Zoom do Gráfico
                    salvePeriodo = arqPath + File.separator + chave + " - " + retornarFormatacao(dtIni) + "-"
                            + retornarFormatacao(dtFim)
                            + (titulos.isEscalaLogaritmica() ? "(Log)(ZOOM).jpeg" : "(ZOOM).jpeg");
                    // Same dataset and date labels as the previous chart, with only the third flag
                    // switched on, matching the "(ZOOM)" file name.
                    exportar.graficoXYSeriesCurvaChave(datasetPeriodo, titulos, salvePeriodo, true, true, true,
                            listCores, anotacoesDD_MM_YY);

                    //Zoom do Gráfico com anotação do ano
                    salvePeriodo = arqPath + File.separator + chave + " - " + retornarFormatacao(dtIni) + "-"
                            + retornarFormatacao(dtFim)
                            + (titulos.isEscalaLogaritmica() ? "(Log)(ZOOM_ANO).jpeg" : "(ZOOM_ANO).jpeg");

                    // Same zoomed chart, labelled with the two-digit-year map instead of full
                    // dates.
                    exportar.graficoXYSeriesCurvaChave(datasetPeriodo, titulos, salvePeriodo, true, true, true,
                            listCores, anotacoesYY);

                    //Curva com perfil transversal
                    Color color = cores.getCor(0);
                    // Two extra colors are appended to the period colors for the profile chart,
                    // which also draws the profile dataset.
                    listCores.add(color);
                    listCores.add(color);
                    // setXyLine stays true on the shared titulos for every later chart of this
                    // call, including the next periods and stations.
                    titulos.setXyLine(true);
                    salvePeriodo = arqPath + File.separator + chave + " - " + retornarFormatacao(dtIni) + "-"
                            + retornarFormatacao(dtFim)
                            + (titulos.isEscalaLogaritmica() ? "(Log)Curva_Perfil.jpeg" : "_Curva_Perfil.jpeg");
                    // dtIni and dtFim still hold the dates of the last curve in the group, which
                    // all curves of the group share.
                    exportar.graficoXYSeriesPerfilTransversal(dataSetPerfilTransversal, datasetPeriodo, titulos,
                            salvePeriodo, listCores);
                    // When the title folder contains "450-Curva" and the path ends in the
                    // validity-period folder added by configurarDiretorio, the same image is also
                    // written one level up, directly in the station folder.
                    if (titulos.getDiretorio().contains("450-Curva")
                            && salvePeriodo.contains("1-Por Per\u00edodo de Validade")) {
                        exportar.graficoXYSeriesPerfilTransversal(dataSetPerfilTransversal, datasetPeriodo, titulos,
                                salvePeriodo.replace(File.separator + "1-Por Per\u00edodo de Validade", ""), listCores);
                    }
                    // Cleared so the next period starts with only its own curve colors.
                    listCores.clear();
                    // Post-increment: the bar gets the count before this period is added.
                    FrmExportacaoAutomatica.setPosicaoProgresBar(countProgressBar++);
                }
            } else {
                // Stations without curves still get a profile chart, so the profiles are loaded
                // again here.
                dataSetPerfilTransversal = new XYSeriesCollection();
                perfil = new PerfilTransversalDaoImpl().listarPorEstacoesTop3(serie.getEstacaoCodigo());
                if (perfil != null) {
                    for (PerfilTransversalEntity bean : perfil) {
                        XYSeries xySerie = new XYSeries(
                                bean.getEstacaoCodigo() + " (" + formatoAno.format(bean.getData()) + ")");
                        if (bean.getTabela() != null) {
                            for (PerfilTransversalVertEntity tp : bean.getTabela()) {

                                xySerie.add(tp.getDistancia(), calculaCotaMetros(tp.getCota()));
                            }
                        }

                        dataSetPerfilTransversal.addSeries(xySerie);

                    }
                }
                // Logged once per station without curves, before its measurements are plotted.
                FrmExportacaoAutomatica
                        .setHistorico("  >>N\u00e3o existem dados na Tabela Curva Descarga para a Esta\u00e7\u00e3o: "
                                + serie.getEstacaoCodigo());

                // imprimir a série completa para uma estação que não tem curva-chave
                XYSeries seriesPontos = new XYSeries("Medição: ");
                List<ResumoDescargaEntity> lista = new ArrayList<ResumoDescargaEntity>();
                try {
                    if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                        // Without a curve to query by, the web service is asked by station series
                        // through pesquisarResumoDescargaWS1.
                        lista = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(
                                GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS1(
                                        GerarSerieAutomaticaVazao.tratarEstacaoWS.listarSerieVazao(serie)));
                    } else {
                        // The database path queries by the series itself rather than by a curve,
                        // returning all measurements of the station.
                        lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(serie);
                    }
                } catch (Exception ex) {
                    FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                }
                for (ResumoDescargaEntity r : lista) {
                    // With no curve there is no cota range to filter by, so every measurement is
                    // plotted and labelled.
                    seriesPontos.add(r.getVazao(), r.getCota());
                    anotacoesDD_MM_YY.put(r.getVazao() + "-" + r.getCota(), ddMMyy.format(r.getData()));
                    anotacoesYY.put(r.getVazao() + "-" + r.getCota(), yy.format(r.getData()));
                }

                // Only the measurement series is added, so the whole-series charts of such a
                // station show points and no curves.
                datasetSerieCompleta.addSeries(seriesPontos);
            }
            //Serie Histórica Completa 
            titulos.setTituloGrafico(mapaTitulos.get(serie.getEstacaoCodigo() + "C"));
            // Reads the whole-series title stored by exportarDesvio under the station code plus
            // "C", set just above.
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveCompleta, true, true, false,
                    coresSerieCompleta, anotacoesDD_MM_YY);
            //Zoom
            salveCompleta = arqPath
                    + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(ZOOM).jpeg" : File.separator + "Serie Completa(ZOOM).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveCompleta, true, true, true,
                    coresSerieCompleta, anotacoesDD_MM_YY);
            //Zoom ANO 
            salveCompleta = arqPath
                    + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(ZOOM_ANO).jpeg"
                            : File.separator + "Serie Completa(ZOOM_ANO).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveCompleta, true, true, true,
                    coresSerieCompleta, anotacoesYY);

            //Curvas
            String salveSoCurva = arqPath
                    + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Curvas)(Log).jpeg" : File.separator + "Serie Completa(Curvas).jpeg");
            // Flags (true, false, false) select curves only, matching the "(Curvas)" file name.
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoCurva, true, false, false,
                    coresSerieCompleta, anotacoesDD_MM_YY);
            //Medições
            String salveSoMedicao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Medicoes)(Log).jpeg"
                    : File.separator + "Serie Completa(Medicoes).jpeg");
            // Flags (false, true, false) select measurements only, matching the "(Medicoes)" file
            // name.
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoMedicao, false, true, false,
                    coresSerieCompleta, anotacoesDD_MM_YY);
            // Zoom
            salveSoMedicao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Medicoes)(Log)(ZOOM).jpeg"
                    : File.separator + "Serie Completa(Medicoes)(ZOOM).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoMedicao, false, true, true,
                    coresSerieCompleta, anotacoesDD_MM_YY);
            // Zoom                     
            salveSoMedicao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Medicoes)(Log)(ZOOM_ANO).jpeg"
                    : File.separator + "Serie Completa(Medicoes)(ZOOM_ANO).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoMedicao, false, true, true,
                    coresSerieCompleta, anotacoesYY);

            // The whole-series cotagrama and hidrograma read only the station database, so on the
            // web service (3) they are left out and the rest of the station still runs.
            if (FrmExportacaoAutomatica.getBanco() != IConstantesCon.WSHIDROTELEMETRIA) {
                // Exportar a série completa do Cotagrama
                exportarCotagramaSerieCompleta(series, config, arqPath);

                //Exportar a série completa do Hidrograma
                exportarHidrogramaSerieCompleta(series, config, arqPath);
            }

            // Two more colors are appended for the profile chart of the whole series, after one
            // color per curve.
            coresSerieCompleta.add(cores.getCor(0));
            coresSerieCompleta.add(cores.getCor(0));
            titulos.setXyLine(true);
            salveSoMedicao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)_Curva_Perfil.jpeg"
                    : File.separator + "Serie Completa_Curva_Perfil.jpeg");
            // Overlays the cross-section profiles on the whole-series dataset of the station.
            exportar.graficoXYSeriesPerfilTransversal(dataSetPerfilTransversal, datasetSerieCompleta, titulos,
                    salveSoMedicao, coresSerieCompleta);

            // The same duplicate-write rule as for the period charts: a copy is also written
            // without the validity-period folder.
            if (titulos.getDiretorio().contains("450-Curva")
                    && salveSoMedicao.contains("1-Por Per\u00edodo de Validade")) {
                exportar.graficoXYSeriesPerfilTransversal(dataSetPerfilTransversal, datasetSerieCompleta, titulos,
                        salveSoMedicao.replace(File.separator + "1-Por Per\u00edodo de Validade", ""), coresSerieCompleta);
            }

            // The bar is set to the running period count once the station's whole-series charts
            // are written.
            FrmExportacaoAutomatica.setPosicaoProgresBar(countProgressBar);
            // Clears the whole-series colors so the next station starts from an empty list.
            coresSerieCompleta.clear();
        }

    }

    /**
     * Changes the caller's config in place (cotagrama on, temporary folder, COTAS101 analysis).
     * Those settings stay on config after this returns.
     */
    private void exportarCotagramaSerieCompleta(List<SeriesVazoesEntity> series, Configuracao config, String caminho)
            throws SiadhException {

        Titulos titulos = TitulosImpl.getTitulosCotas(450, config.isTituloVisivel());
        config.setCotagrama(true);
        config.setDiretorioTemp(caminho);
        config.setTipoAnalise(TipoAnalise.COTAS101);
        // montarCotagramaPorEstacao calls CotasController once per station of the list.
        montarCotagramaPorEstacao(series, config, titulos);
    }

    /*Código responsável por gerar o gráfico de Cotas.
     
     @param serieVazoes
     @param config
     @param titulos
     @throws SiadhException
     */
    private void montarCotagramaPorEstacao(List<SeriesVazoesEntity> serieVazoes, Configuracao config, Titulos titulos)
            throws SiadhException {

        // Each station is wrapped in its own one-item list with the period "Toda Série" and is
        // exported separately through CotasController.exportarSerieCompleta.
        for (SeriesVazoesEntity s : serieVazoes) {
            List<SeriesCotasEntity> series = new ArrayList<SeriesCotasEntity>();
            SeriesCotasEntity serie = new SeriesCotasEntity();
            serie.setEstacaoCodigo(s.getEstacaoCodigo());
            serie.setAreaDrenagem(s.getAreaDrenagem());
            serie.setPeriodo("Toda S\u00e9rie");
            series.add(serie);
            // Log scale is turned off on the shared titulos before every station, so the cotagram
            // is always linear.
            titulos.setEscalaLogaritmica(false);
            new CotasController().exportarSerieCompleta(series, config, titulos);
        }
    }

    //Exportar Grafico Cotagrama
    public void exportarGrafico100(SeriesVazoesEntity serie, Configuracao config, Integer chave, String arqPath,
            CurvaChaveEntity curva) throws SiadhException {
        // Used only to take the four-digit year from a date.
        SimpleDateFormat anoMesdia = new SimpleDateFormat("yyyy-MM-dd");
        // Builds the cotagram of one curve's validity period. The query is described by a
        // SeriesCotasEntity holding the curve's dates, station and the configured consistency
        // level.
        Titulos titulos = TitulosImpl.getTitulosCotas(450, config.isTituloVisivel());
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        ArrayList<Color> listCores = new ArrayList<Color>();
        Cores cores = new Cores();
        SeriesCotasEntity cota = new SeriesCotasEntity();
        cota.setDtInicio(curva.getDtInicio());
        cota.setDtFinal(curva.getDtFim());
        cota.setEstacaoCodigo(curva.getEstacaoCod());
        cota.setTipoRegistro(1);
        cota.setNivelConsistencia(config.getNivelConsistencia());
        String salve = "";

        // Example: key 3 and the period 01/01/2000 to 31/12/2005 give "3 -
        // 01.01.2000-31.12.2005_Cotagrama.jpeg".
        salve = arqPath + File.separator + chave + " - " + retornarFormatacao(curva.getDtInicio()) + "-"
                + retornarFormatacao(curva.getDtFim()) + "_Cotagrama.jpeg";

        TimeSeries seriesXY = new TimeSeries(Formatador.getLegenda(cota));
        List<CotasEntity> listaCotasEntity = new ArrayList<CotasEntity>();
        // The web-service query takes the period as a "yyyy-yyyy" year range, for example
        // "2000-2005", built from the curve's start and end years.
        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
            listaCotasEntity = GerarSerieAutomaticaVazao.tratarCotasWS.tratarCotasEntityWS(
                    GerarSerieAutomaticaVazao.porta.listarCotasDiariasMensaisWS(
                            GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityWS(cota),
                            GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                            anoMesdia.format(curva.getDtInicio()).substring(0, 4) + "-"
                            + anoMesdia.format(curva.getDtFim()).substring(0, 4)));

        } else {
            listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(cota, config,
                    curva.getDtInicio().toString().substring(0, 4) + "-"
                    + curva.getDtFim().toString().substring(0, 4));
        }
        // With no readings, only a history message is written and no image is produced for this
        // period.
        if (listaCotasEntity.isEmpty()) {
            FrmExportacaoAutomatica.setHistorico(
                    "  >>N\u00e3o existem dados para gerar o Cotagrama da Esta\u00e7\u00e3o: " + serie.getEstacaoCodigo());
        } else {
            for (CotasEntity c : listaCotasEntity) {
                // Both bounds are strict, so a reading dated exactly on the curve's start or end
                // date is left out.
                if (c.getDt().after(curva.getDtInicio()) && c.getDt().before(curva.getDtFim())) {
                    // Readings are placed on their hour; a second reading in the same hour
                    // replaces the first through addOrUpdate.
                    seriesXY.addOrUpdate(new Hour(c.getHora()), c.getValorCota());
                }
            }
            dataset.addSeries(seriesXY);
            // The measurement overlay is added only when the titles carry chart code 100;
            // otherwise the image holds the cota series alone.
            if (titulos.getCodGrafico() == 100) {
                // Example: a start date of 2000-03-15 gives anoIni 2000; the measurement query
                // covers whole years from anoIni to anoFim.
                int anoIni = Integer.parseInt(anoMesdia.format(curva.getDtInicio()).substring(0, 4));
                int anoFim = Integer.parseInt(anoMesdia.format(curva.getDtFim()).substring(0, 4));

                SimpleDateFormat fDia = new SimpleDateFormat("dd");
                SimpleDateFormat fMes = new SimpleDateFormat("MM");
                SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                TimeSeries seriesMedicoes = new TimeSeries("Medi\u00e7\u00f5es");
                List<ResumoDescargaEntity> medicoes = null;

                try {
                    if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                        medicoes = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(
                                GerarSerieAutomaticaVazao.porta.listarResumoDescargaSeriesVazoesEntityWS(
                                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityWS(serie), anoIni,
                                        anoFim));

                    } else {
                        medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, anoIni, anoFim, config);
                    }
                } catch (Exception ex) {
                    // A failed measurement query is logged and replaced by an empty list, so the
                    // chart is still exported without the overlay.
                    Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                    medicoes = new ArrayList<ResumoDescargaEntity>();
                }
                for (ResumoDescargaEntity medicao : medicoes) {
                    // Each measurement is pinned to the calendar day of its date; two measurements
                    // on the same day leave only the later one.
                    seriesMedicoes.addOrUpdate(
                            new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                    Integer.parseInt(fMes.format(medicao.getData())),
                                    Integer.parseInt(fano.format(medicao.getData()))),
                            medicao.getCota());
                }
                dataset.addSeries(seriesMedicoes);
            }

            // Two colors are added, one for the cota series and one for the measurement series,
            // taken from a fresh Cores.
            Color color = cores.getCor(1);

            listCores.add(color);
            listCores.add(color);

            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

            // Writes a second copy of the image without the validity-period folder, under the same
            // rule as exportarCurva.
            if (titulos.getDiretorio().contains("450-Curva")
                    && salve.contains("1-Por Per\u00edodo de Validade")) {

                new ExportarGrafico().graficoTimeSeries(dataset, titulos,
                        salve.replace(File.separator + "1-Por Per\u00edodo de Validade", ""), listCores);
            }
        }
    }

    /**
     * Also changes the caller's config in place, to daily mean discharge (VAZOES, MEDIA, DIARIO)
     * with the given folder. These settings stay on config afterwards.
     */
    private void exportarHidrogramaSerieCompleta(List<SeriesVazoesEntity> series, Configuracao config, String caminho)
            throws SiadhException {

        Titulos titulos = TitulosImpl.getTitulosVazoes(400, config.isTituloVisivel());
        config.setDiretorioTemp(caminho);
        config.setTipoAnalise(TipoAnalise.VAZOES);
        config.setTipoMedida(TipoMedida.MEDIA);
        config.setTipoDados(TipoDados.DIARIO);
        montarHidrogramaPorEstacao(series, config, titulos);
    }

    private void montarHidrogramaPorEstacao(List<SeriesVazoesEntity> serieVazoes, Configuracao config, Titulos titulos)
            throws SiadhException {

        // Each station gets a one-item list with period "Toda Série", its own consistency level
        // and drainage area, and is exported on its own.
        for (SeriesVazoesEntity s : serieVazoes) {
            List<SeriesVazoesEntity> series = new ArrayList<SeriesVazoesEntity>();
            SeriesVazoesEntity serie = new SeriesVazoesEntity();
            serie.setEstacaoCodigo(s.getEstacaoCodigo());
            serie.setPeriodo("Toda S\u00e9rie");
            serie.setNivelConsistencia(s.getNivelConsistencia());
            serie.setAreaDrenagem(s.getAreaDrenagem());
            series.add(serie);
            titulos.setEscalaLogaritmica(false);
            // A fresh Titulos per station, pointed at the 450-Curva-Chave directory.
            titulos = TitulosImpl.getTitulosVazoes(400, config.isTituloVisivel());
            titulos.setDiretorio(File.separator + "450-Curva-Chave");
            // VazoesControllerTimesSeries builds and writes the full-series hydrograph from the
            // prepared config and titulos.
            new VazoesControllerTimesSeries().exportarSerieCompleta(series, config, titulos);
        }
    }

    //Exportar Grafico Hidrograma
    public void exportarGrafico400(SeriesVazoesEntity serie, Configuracao config, Integer chave, String arqPath,
            CurvaChaveEntity curva) throws SiadhException {
        // Builds the hydrograph of one curve's validity period, the discharge counterpart of
        // exportarGrafico100.
        SimpleDateFormat anoMesdia = new SimpleDateFormat("yyyy-MM-dd");
        Titulos titulos = TitulosImpl.getTitulosVazoes(400, config.isTituloVisivel());
        // The fixed folder makes the "450-Curva" test near the end of this method true, so a copy
        // is always considered for the station folder.
        titulos.setDiretorio(File.separator + "450-Curva-Chave");
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        ArrayList<Color> listCores = new ArrayList<Color>();
        Cores cores = new Cores();

        // These setters change the caller's serie object, which is also the serie used by
        // exportarCurva's loop. The query below then reads the curve's period from it.
        serie.setDataInicio(curva.getDtInicio());
        serie.setDataFim(curva.getDtFim());
        serie.setEstacaoCodigo(curva.getEstacaoCod());
        serie.setTipoRegistro(1);
        serie.setNivelConsistencia(config.getNivelConsistencia());
        String salve = "";

        // Example: key 3 gives "3 - 01.01.2000-31.12.2005_Hidrograma.jpeg" next to the cotagram of
        // the same period.
        salve = arqPath + File.separator + chave + " - " + retornarFormatacao(curva.getDtInicio()) + "-"
                + retornarFormatacao(curva.getDtFim()) + "_Hidrograma.jpeg";

        TimeSeries seriesXY = new TimeSeries(Formatador.getLegendaVazao(serie));
        List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();

        // The web-service call takes the year range before the configuration, the reverse of the
        // cota query in exportarGrafico100.
        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
            listaVazoesEntity = GerarSerieAutomaticaVazao.tratarVazoesWS
                    .tratarListaVazoesEntityWS(
                            GerarSerieAutomaticaVazao.porta.listarVazoesDiariasMensaisPorPeriodoWS(
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityWS(serie),
                                    anoMesdia.format(curva.getDtInicio()).substring(0, 4) + "-"
                                    + anoMesdia.format(curva.getDtFim()).substring(0, 4),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));

        } else {
            listaVazoesEntity = new VazoesDaoImpl().listarVazoesDiariasMensais(serie,
                    curva.getDtInicio().toString().substring(0, 4) + "-"
                    + curva.getDtFim().toString().substring(0, 4),
                    config);

        }
        if (listaVazoesEntity.isEmpty()) {
            FrmExportacaoAutomatica.setHistorico(
                    "  >>N\u00e3o existem dados para gerar o Cotagrama da Esta\u00e7\u00e3o: " + serie.getEstacaoCodigo());
        } else {
            for (VazoesEntity c : listaVazoesEntity) {
                // Besides the strict date bounds, values without an hour are skipped, because new
                // Hour needs a date.
                if (c.getData().after(curva.getDtInicio()) && c.getData().before(curva.getDtFim())
                        && c.getHora() != null) {
                    seriesXY.addOrUpdate(new Hour(c.getHora()), c.getVazao());
                }
            }
            dataset.addSeries(seriesXY);

            // The measurement overlay plots each measurement's vazão, under chart code 400.
            if (titulos.getCodGrafico() == 400) {
                int anoIni = Integer.parseInt(anoMesdia.format(curva.getDtInicio()).substring(0, 4));
                int anoFim = Integer.parseInt(anoMesdia.format(curva.getDtFim()).substring(0, 4));

                SimpleDateFormat fDia = new SimpleDateFormat("dd");
                SimpleDateFormat fMes = new SimpleDateFormat("MM");
                SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                TimeSeries seriesMedicoes = new TimeSeries("Medi\u00e7\u00f5es");
                List<ResumoDescargaEntity> medicoes = null;

                try {
                    if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                        medicoes = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(
                                GerarSerieAutomaticaVazao.porta.listarResumoDescargaSeriesVazoesEntityWS(
                                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityWS(serie), anoIni,
                                        anoFim));

                    } else {
                        // Database path for the measurements of the station within the years
                        // anoIni to anoFim.
                        medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, anoIni, anoFim, config);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                    medicoes = new ArrayList<ResumoDescargaEntity>();
                }
                // Same one-point-per-day placement as the cotagram, here with the measured
                // discharge as the value.
                for (ResumoDescargaEntity medicao : medicoes) {
                    seriesMedicoes.addOrUpdate(
                            new Day(Integer.parseInt(fDia.format(medicao.getData())),
                                    Integer.parseInt(fMes.format(medicao.getData())),
                                    Integer.parseInt(fano.format(medicao.getData()))),
                            medicao.getVazao());
                }
                dataset.addSeries(seriesMedicoes);
            }

            // Two colors, one per series, as in exportarGrafico100.
            Color color = cores.getCor(1);

            listCores.add(color);
            listCores.add(color);

            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

            if (titulos.getDiretorio().contains("450-Curva")
                    && salve.contains("1-Por Per\u00edodo de Validade")) {

                new ExportarGrafico().graficoTimeSeries(dataset, titulos,
                        salve.replace(File.separator + "1-Por Per\u00edodo de Validade", ""), listCores);
            }
        }
    }

    /*
     Código que exporta os mosaicos 4x4 dos gráficos gerados para cada
     período de validade e para a série completa
     @param series
     @param config
     @param titulos
     @throws SiadhException
     */
    public void exportarMosaico(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos)
            throws SiadhException {

        // Combines the period and whole-series images already in each station folder into 4x4
        // mosaics. It expects the export methods above to have written those images into the same
        // folders first.
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
        ExportarGrafico exportar = new ExportarGrafico();
        for (SeriesVazoesEntity serie : series) {

            List<CurvaChaveEntity> listaCurvas;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                listaCurvas = new CurvaChaveDaoImplWSObjeto()
                        .curvaChaveWStoCurvaChave(GerarSerieAutomaticaVazao.porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), Constantes.POR_PERIODO_VALIDADE));
            } else {
                listaCurvas = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, Constantes.POR_PERIODO_VALIDADE);
            }
            // The same configurarDiretorio call as the export methods, so with the same config and
            // titulos it resolves to the folder they wrote into.
            String arqPath = configurarDiretorio(serie, config, titulos, series);

            // Stations without curves get no mosaic.
            if (listaCurvas != null) {

                mapaCurvaChave = montaMapaCurvaChave(listaCurvas);
                Set<Integer> key = mapaCurvaChave.keySet();
                for (Integer chave : key) {

                    try {
                        // The pattern "3 - *.jpeg" matches every image of period 3. Because the
                        // literal includes " - ", it does not pick up files of period 13.
                        File[] files = listarArquivos(arqPath, chave + " - *.jpeg");
                        //Exportar 4x4 o tipo Curva 
                        if (titulos.getCodGrafico() != null && titulos.getCodGrafico().equals(450)) {
                            exportar.exportarGrafico4x4Jpg(files, arqPath, 1, false, titulos.getCodGrafico());
                        } else {
                            exportar.exportarGrafico4x4Jpg(files, arqPath, 1, false);
                        }
                        // The whole-series mosaics are built inside the period loop, from every
                        // "Serie Completa" image in the folder.
                        files = listarArquivos(arqPath, "Serie Completa*.jpeg");
                        //Exportar 4x4 o tipo Série Completa
                        if (titulos.getCodGrafico() != null && titulos.getCodGrafico().equals(450)) {
                            exportar.exportarGrafico4x4Jpg(files, arqPath, 2, false, titulos.getCodGrafico());
                            exportar.exportarGrafico4x4Jpg(files, arqPath, 2, true, titulos.getCodGrafico());
                        } else {
                            exportar.exportarGrafico4x4Jpg(files, arqPath, 2, false);
                            exportar.exportarGrafico4x4Jpg(files, arqPath, 2, true);
                        }
                    } catch (Exception ex) {
                        // Any failure, including a folder that cannot be listed, is logged and the
                        // loop moves on to the next period.
                        Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }

    /**
     * Each returned File holds only a bare file name; the folder reaches exportarGrafico4x4Jpg
     * separately as arqPath. WildcardFileFilter matches case-sensitively by default, and File.list
     * returns null for a path that is not a directory.
     */
    private
            File[] listarArquivos(String path, String filter) 
    {
        File diretorio = new File(path);
        WildcardFileFilter fileFilter = new WildcardFileFilter(filter);
        String[] fileNames = diretorio.list(fileFilter);
        File[] files = new File[fileNames.length];
        for (int j = 0; j < fileNames.length; j++) {

            files[j] = new File(fileNames[j]);
        }
        return files;
    }

    /*Código responsável por calcular as vazões dado um intervalo de cota
     @param curva
     @return
     */
    private List<Double> calcularVazaoEquacao(CurvaChaveEntity curva) {
        // Returns one vazão per cota of curva.getCotas(), in the same order, so index i pairs with
        // cota i.
        List<Double> vazoes = new ArrayList<Double>();
        for (Double cota : curva.getCotas()) {
            vazoes.add(calculaEquacao(curva, cota));
        }
        return vazoes;
    }

    /*Código responsável por calcular a vazão utilizando as equações I,II,III,IV
     @param curva
     @return
     */
    private
            Double calculaEquacao(CurvaChaveEntity curva, Double cota) 
    {
        // Any tipoEquacao other than the four cases leaves the result null.
        Double vazaoCalculada = null;
        switch (curva.getTipoEquacao()) 
        {
            case Constantes.POTENCIA:
                // Power equation Q = A·(h − H0)^n, with h in metres. Below H0 the result is 0
                // rather than a power of a negative base, which is NaN for fractional n. Example:
                // A=10, H0=0.5, n=1.5, h=1.5 gives 10·1.0^1.5 = 10; h=0.4 gives 0.
                if (cota - curva.getCoefH0() < 0.0) 
                {
                    vazaoCalculada = 0.0;
                    break;
                }
                vazaoCalculada = Math.pow(cota - curva.getCoefH0(), curva.getCoefN()) * curva.getCoefA();
                break;
            case Constantes.LINEAR:
                // Linear equation Q = A0 + A1·h. Example: A0=−2, A1=4, h=1.5 gives 4.
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota;
                break;
            case Constantes.PARABOLICA:
                // Quadratic equation Q = A0 + A1·h + A2·h². Example: A0=1, A1=2, A2=3, h=2 gives 1
                // + 4 + 12 = 17.
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota
                        + curva.getCoefA2() * Math.pow(cota, 2.0);
                break;
            case Constantes.CUBICA:
                // Cubic equation, the quadratic terms plus A3·h³. With the previous example and
                // A3=1 it gives 17 + 8 = 25.
                vazaoCalculada = (curva.getCoefA0() + curva.getCoefA1() * cota + curva.getCoefA2() * Math.pow(cota, 2.0))
                        + curva.getCoefA3() * Math.pow(cota, 3.0);
                
                break;

        }
        return vazaoCalculada;
    }
    /*Código responsável por calcular as cotas dado um intervalo (cotaMinima - cotaMaxima),
    porem multiplicada por 100. Sendo tratados na plotagem em gráfico
     @param  curva
     @param passo
     @return
     */

    private List<Double> calcularCota(CurvaChaveEntity curva, double passo) {
        // passo must be positive or the loop never ends. Example: min 50, max 120, passo 30 gives
        // 0.5, 0.8, 1.1, then i reaches 140 and 1.2 is appended.
        List<Double> cotas = new ArrayList<Double>();
        double i = 0;
        for (i = curva.getCotaMinima(); i <= curva.getCotaMaxima(); i += passo) {
            cotas.add(i / 100.0);
        }
        // After the loop i has passed cotaMaxima, so the maximum itself is appended. When min
        // exceeds max the loop is skipped and only the maximum is returned.
        if (i > curva.getCotaMaxima()) {
            cotas.add(curva.getCotaMaxima() / 100.0);
        }
        return cotas;
    }

    /**
     * Converts a stored profile height to metres by dividing by 100, for example 235 becomes 2.35.
     * A null input is returned unchanged.
     */
    private
            Double calculaCotaMetros(Double cota) 
    {
        if (cota != null) 
        {
            return cota / 100.0;
        }
        return cota;
    }

    /*Código resposável por gerar o grafico de desvio, utilizando 
     a formula Q ajuste - Q medido dividido pelo valor Q medido,
     que tem como resultado em porcentagem o desvio do valor ajustado
     @param series
     @param config
     @param titulos
     @throws SiadhException
     */
    public void exportarDesvio(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos) throws SiadhException {

        // Reassigned per station by montaMapaCurvaChave and later passed to the spreadsheet and
        // image summaries.
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
        // Colors for one period's three charts; cleared after each period.
        ArrayList<Color> listCores = new ArrayList<Color>();
        // Colors for the station's whole-series deviation charts, with one entry per curve in
        // every period; cleared after each station.
        ArrayList<Color> listCoresTodas = new ArrayList<Color>();

        ExportarGrafico exportarGrafico = new ExportarGrafico();
        // The period datasets are created once and emptied after each period. The complete
        // datasets are emptied after each station, so both can be reused across the loops.
        TimeSeriesCollection timeSeriesPeriodo = new TimeSeriesCollection();
        TimeSeriesCollection timeSeriesCompleta = new TimeSeriesCollection();
        XYSeriesCollection xySeriesPeriodo = new XYSeriesCollection();
        XYSeriesCollection xySeriesCompleta = new XYSeriesCollection();
        XYSeriesCollection xySeriesRegressao = new XYSeriesCollection();
        XYSeriesCollection xySeriesRegressaoCompleta = new XYSeriesCollection();
        // Sum of absolute deviations of the current period. It is added to the station total and
        // reset to 0 at the end of each period.
        double desvioMedio = 0.0;
        String salveTempo = "";
        String salveCota = "";
        String salveRegressao = "";
        boolean contemTimeSerie = false;
        boolean contemTimeSerieCompleta = false;
        for (SeriesVazoesEntity serie : series) {
            // One detail form per station. Its header is created before any curve is read, and the
            // form writes the spreadsheet at the end.
            FrmDetalheCurvaChave detalheCurvaChave = new FrmDetalheCurvaChave();
            detalheCurvaChave.criarCabecalho();
            String arqPath = configurarDiretorio(serie, config, titulos, series);
            List<CurvaChaveEntity> listaCurvaChave;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                listaCurvaChave = new CurvaChaveDaoImplWSObjeto()
                        .curvaChaveWStoCurvaChave(GerarSerieAutomaticaVazao.porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), Constantes.POR_PERIODO_VALIDADE));
            } else {
                listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, Constantes.POR_PERIODO_VALIDADE);
            }
            // A station without curves is skipped entirely: no deviation charts, no spreadsheet,
            // and no titles stored for exportarCurva.
            if (listaCurvaChave == null) {
                continue;
            }
            String salveCompletaTempo = arqPath + (titulos.isEscalaLogaritmica()
                    ? File.separator + "Serie Completa(Log)(Desvio_X_Tempo).jpeg"
                    : File.separator + "Serie Completa(Desvio_X_Tempo).jpeg");
            String salveCompletaCota = arqPath + (titulos.isEscalaLogaritmica()
                    ? File.separator + "Serie Completa(Log)(Desvio_X_Cota).jpeg"
                    : File.separator + "Serie Completa(Desvio_X_Cota).jpeg");
            String salveCompletaRegressao = arqPath + (titulos.isEscalaLogaritmica()
                    ? File.separator + "Serie Completa(Log)(QMedida_X_QCalculada).jpeg"
                    : File.separator + "Serie Completa(QMedida_X_QCalculada).jpeg");
            Cores cores = new Cores();

            EstacaoEntity estacao;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                estacao = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataEstacaoEntity(
                        GerarSerieAutomaticaVazao.porta.listarEstacaoEntityWS(serie.getEstacaoCodigo()));
            } else {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());
            }
            // Title layout: "code - name - river - area km²", a line break, then the responsible
            // and operator acronyms. A missing drainage area shows as "(-)".
            titulos.setTituloGrafico(estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao() + " - "
                    + estacao.getNomeRio() + " - "
                    + (estacao.getAreaDrenagem() == null ? "(-)"
                            : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km\u00B2 ")
                    + "\n" + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());
            // The base title is kept because each chart below replaces titulos' title with the
            // base plus deviation figures.
            String tituloGrafico = titulos.getTituloGrafico();

            mapaCurvaChave = montaMapaCurvaChave(listaCurvaChave);
            Set<Integer> key = mapaCurvaChave.keySet();
            // configura barra de progresso
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
            contemTimeSerieCompleta = false;
            double desvioMedioTodos = 0;
            int qtdPontosTodos = 0, qtdPontos = 0;
            // Station-wide totals, reset for each station, that collect the per-period counts at
            // the end of every period.
            double qtdPontosPositivos = 0, qtdPontosNegativos = 0, qtdPontosPositivosTodos = 0,
                    qtdPontosNegativosTodos = 0;
            // Per-period summaries for the spreadsheet, keyed by the same period numbers as
            // mapaCurvaChave.
            Map<Integer, ResumoCurvaChave> mapaResumoDesvio = new HashMap<Integer, ResumoCurvaChave>();
            for (Integer chave : key) {
                FrmExportacaoAutomatica.setPosicaoProgresBar(chave);
                contemTimeSerie = false;

                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {
                    List<ResumoDescargaEntity> listaResumoDescarga = new ArrayList<ResumoDescargaEntity>();
                    try {
                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            listaResumoDescarga = new ResumoDescargaDaoImplWSObjeto()
                                    .ResumoDescargaWStoResumoDescarga(GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS(
                                            new CurvaChaveDaoImplWSObjeto().tratarCurvaChaveEntityWS(curvaChave)));

                        } else {
                            listaResumoDescarga = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curvaChave);
                        }
                    } catch (Exception ex) {
                        FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                    }

                    // Stores the plain title first. It is replaced at the summary step when the
                    // period has points, so a period without measurements keeps the plain title
                    // for exportarCurva.
                    mapaTitulos.put(serie.getEstacaoCodigo() + chave + "", tituloGrafico);

                    // A curve without measurements still gets a color entry in both lists but adds
                    // no series.
                    if (listaResumoDescarga.isEmpty()) {
                        Color color = cores.getCor(0);
                        listCores.add(color);
                        listCoresTodas.add(color);
                        continue;
                    }
                    // Names are rebuilt per curve. The period charts use the names of the last
                    // curve processed, which shares the period's dates.
                    salveTempo = arqPath + File.separator + chave + " - " + retornarFormatacao(curvaChave.getDtInicio()) + "-"
                            + retornarFormatacao(curvaChave.getDtFim())
                            + (titulos.isEscalaLogaritmica() ? "_Desvio_X_Tempo(Log).jpeg" : "_Desvio_X_Tempo.jpeg");
                    salveCota = arqPath + File.separator + chave + " - " + retornarFormatacao(curvaChave.getDtInicio()) + "-"
                            + retornarFormatacao(curvaChave.getDtFim())
                            + (titulos.isEscalaLogaritmica() ? "_Desvio_X_Cota(Log).jpeg" : "_Desvio_X_Cota.jpeg");
                    salveRegressao = arqPath + File.separator + chave + " - " + retornarFormatacao(curvaChave.getDtInicio()) + "-"
                            + retornarFormatacao(curvaChave.getDtFim())
                            + (titulos.isEscalaLogaritmica() ? "_QMedida_X_QCalculada(Log).jpeg"
                                    : "_QMedida_X_QCalculada.jpeg");

                    // Three series with the same legend: deviation over time, deviation against
                    // cota, and measured against calculated vazão.
                    TimeSeries timeSeries = new TimeSeries(getLegenda(curvaChave));
                    XYSeries serieXY = new XYSeries(getLegenda(curvaChave));
                    XYSeries serieXYR = new XYSeries(getLegenda(curvaChave));

                    // Curva de equação
                    if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {

                            //Adicionar somente os pontos que estiverem dentro da faixa de cotas da curva
                            if (resumoDescarga.getCota() >= (curvaChave.getCotaMinima() / 100.0)
                                    && resumoDescarga.getCota() <= (curvaChave.getCotaMaxima() / 100.0)) {
                                double q_calc = calculaEquacao(curvaChave, resumoDescarga.getCota());
                                double desvio;

                                // A measured vazão of 0 gets deviation 0 instead of a division by
                                // zero.
                                if (resumoDescarga.getVazao() == 0) {
                                    desvio = 0;
                                } else {

                                    // Deviation in percent of the measured value. Example:
                                    // calculated 110 and measured 100 give +10%.
                                    desvio = ((Formatador.trataValor(q_calc, 6) - resumoDescarga.getVazao())
                                            / resumoDescarga.getVazao()) * 100.0;
                                    desvio = Formatador.trataValor(desvio);
                                }
                                // A deviation of exactly 0, including the zero-vazão case, is
                                // counted in the negative group.
                                if (desvio > 0) {
                                    qtdPontosPositivos++;
                                } else {
                                    qtdPontosNegativos++;
                                }
                                // Absolute values are summed, so the period average is a mean
                                // absolute deviation in which +10 and −10 do not cancel.
                                desvioMedio += Math.abs(desvio);
                                qtdPontos++;
                                serieXY.add(resumoDescarga.getCota(), desvio);
                                serieXYR.add(resumoDescarga.getVazao(), q_calc);
                                // The time series holds one value per day, so a second measurement
                                // on the same date replaces the first there while the XY series
                                // keep both.
                                timeSeries.addOrUpdate(new Day(resumoDescarga.getData()), desvio);
                            }

                        }
                        // Curva Tabela
                    } else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                        // For table curves the calculated vazão comes from the stored table, keyed
                        // by cota in centimetres, instead of an equation.
                        Map<Double, Double> mapavaloresTabelaVazao = new HashMap<Double, Double>();
                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            mapavaloresTabelaVazao = GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveTabelaVazaoEntityWS(
                                    GerarSerieAutomaticaVazao.porta.pesquisarTabelaVazaoWS(
                                            GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curvaChave)));
                        } else {
                            mapavaloresTabelaVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                        }

                        // calculaInterpolacao fills every whole-centimetre key between the stored
                        // cotas, so any rounded measurement inside the table has an entry. A null
                        // table comes back as null.
                        mapavaloresTabelaVazao = calculaInterpolacao(mapavaloresTabelaVazao);
                        if (mapavaloresTabelaVazao == null) {
                            // A table curve without a table adds no series and no color, and moves
                            // on to the next curve of the period.
                            continue;
                        }
                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
                            //Adicionar somente os pontos que estiverem dentro da faixa de cotas da curva
                            if (resumoDescarga.getCota() >= (curvaChave.getCotaMinima() / 100.0)
                                    && resumoDescarga.getCota() <= (curvaChave.getCotaMaxima() / 100.0)) {
                                try {

                                    // The key is the measurement cota rounded to centimetres.
                                    // Example: 1.234 m becomes 123.4, rounds to 123 and looks up
                                    // 123.0. A missing key yields null, the unboxing fails, and
                                    // the catch below drops the point.
                                    double q_calc = mapavaloresTabelaVazao
                                            .get(Double.parseDouble(Math.round(resumoDescarga.getCota() * 100.0) + ""));
                                    double desvio;
                                    if (resumoDescarga.getVazao() == 0) {
                                        desvio = 0;
                                    } else {
                                        desvio = Formatador.trataValor(((Formatador.trataValor(q_calc)
                                                - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100.0);
                                    }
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
                                    // Prints the period key and station for each dropped point and
                                    // continues with the next measurement.
                                    System.out.println(chave + "" + curvaChave.getEstacaoCod());
                                }
                            }
                        }
                    }
                    // The flags are set once a curve has measurements, even if none fell inside
                    // its cota range, so its series may be empty.
                    contemTimeSerie = true;
                    contemTimeSerieCompleta = true;
                    // The same series objects go into the period and complete datasets. Clearing
                    // the period datasets later does not remove them from the complete ones.
                    timeSeriesPeriodo.addSeries(timeSeries);
                    timeSeriesCompleta.addSeries(timeSeries);
                    xySeriesPeriodo.addSeries(serieXY);
                    xySeriesCompleta.addSeries(serieXY);
                    xySeriesRegressao.addSeries(serieXYR);
                    xySeriesRegressaoCompleta.addSeries(serieXYR);
                    Color color = cores.getCor(0);
                    listCores.add(color);
                    listCoresTodas.add(color);
                }
                if (contemTimeSerie) {
                    titulos.setTituloX("Tempo");
                    titulos.setTituloY("Desvio (%)");
                    ResumoCurvaChave resumoCurvaChave = new ResumoCurvaChave();
                    // Rounded up: a sum of 25.0 over 4 points gives 6.25, reported as 7. With no
                    // points, 0.0/0 is NaN, and the int cast makes it 0.
                    resumoCurvaChave.setDesvioMedio((int) Math.ceil(desvioMedio / qtdPontos));
                    resumoCurvaChave.setNumMedicoesPositivaAbs((int) qtdPontosPositivos);
                    resumoCurvaChave.setNumMedicoesNegativaAbs((int) qtdPontosNegativos);

                    if (qtdPontos > 0) {
                        // Positive share rounded up, with the negative share as its complement.
                        // Example: 3 of 7 points gives 42.86, reported as 43, and 57 for the
                        // negative share.
                        resumoCurvaChave.setNumMedicoesPositivaPerc((int) Math.ceil((qtdPontosPositivos * 100.0) / (qtdPontos)));
                        resumoCurvaChave.setNumMedicoesNegativaPerc(
                                100 - (resumoCurvaChave.getNumMedicoesPositivaPerc()));

                        // Example title suffix: " - Desvio Médio = 7% - 3 Med.(43%)[+] - 4
                        // Med.(57%)[-]".
                        titulos.setTituloGrafico(tituloGrafico + " - Desvio M\u00e9dio = "
                                + (resumoCurvaChave.getDesvioMedio() + "% " + "- " + (int) qtdPontosPositivos
                                + " Med.(" + resumoCurvaChave.getNumMedicoesPositivaPerc() + "%)[+] - " + (int) qtdPontosNegativos
                                + " Med.(" + resumoCurvaChave.getNumMedicoesNegativaPerc() + "%)[-]"));

                    } else {
                        // With no points both percentages are 0, and the mean shows 0% through the
                        // same NaN-to-int cast.
                        titulos.setTituloGrafico(tituloGrafico + " - Desvio M\u00e9dio = "
                                + (int) Math.ceil(desvioMedio / qtdPontos) + "% - " + (int) qtdPontosPositivos
                                + " Med.(0%)[+] - " + (int) qtdPontosNegativos + " Med.(0%)[-]");
                        resumoCurvaChave.setNumMedicoesPositivaPerc(0);
                        resumoCurvaChave.setNumMedicoesNegativaPerc(0);
                    }
                    mapaResumoDesvio.put(chave, resumoCurvaChave);
                    // This summary title replaces the plain one stored earlier, so exportarCurva's
                    // period charts carry the deviation figures.
                    mapaTitulos.put(serie.getEstacaoCodigo() + chave + "", titulos.getTituloGrafico());
                    // The axis titles are set before each of the three charts because they share
                    // one titulos object.
                    exportarGrafico.graficoTimeSeries(timeSeriesPeriodo, titulos, salveTempo, listCores);
                    titulos.setTituloX("Cota (m)");
                    titulos.setTituloY("Desvio (%)");
                    exportarGrafico.graficoXYSeries(xySeriesPeriodo, titulos, salveCota, listCores);
                    titulos.setTituloX("Vaz\u00e3o Medida (m\u00B3/s)");
                    titulos.setTituloY("Vaz\u00e3o Calculada (m\u00B3/s)");
                    exportarGrafico.graficoXYSeriesRegressao(xySeriesRegressao, null, titulos, salveRegressao,
                            listCores);
                    listCores.clear();
                }
                // The period counts are added to the station totals and then reset, and the period
                // datasets and colors are emptied for the next period.
                desvioMedioTodos += desvioMedio;
                qtdPontosTodos += qtdPontos;
                qtdPontosPositivosTodos += qtdPontosPositivos;
                qtdPontosNegativosTodos += qtdPontosNegativos;
                desvioMedio = 0;
                qtdPontos = 0;
                qtdPontosPositivos = 0;
                qtdPontosNegativos = 0;
                timeSeriesPeriodo.removeAllSeries();
                xySeriesPeriodo.removeAllSeries();
                xySeriesRegressao.removeAllSeries();
                listCores.clear();
            }
            ResumoCurvaChave resumoCurvaChaveGeral = new ResumoCurvaChave();
            // The station mean is rounded up the same way as the period mean, including the
            // NaN-to-0 case when the station has no points.
            resumoCurvaChaveGeral.setDesvioMedioGeral((int) Math.ceil(desvioMedioTodos / qtdPontosTodos));
            resumoCurvaChaveGeral.setNumMedicoesPositivaAbsGeral((int) qtdPontosPositivosTodos);
            resumoCurvaChaveGeral.setNumMedicoesNegativaAbsGeral((int) qtdPontosNegativosTodos);
            if (contemTimeSerieCompleta) {
                titulos.setTituloX("Tempo");
                titulos.setTituloY("Desvio (%)");
                if (qtdPontosTodos > 0) {
                    resumoCurvaChaveGeral
                            .setNumMedicoesPositivaPercGeral((int) Math.abs((qtdPontosPositivosTodos * 100.0) / (qtdPontosTodos)));
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(
                            100 - (resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral()));
                    titulos.setTituloGrafico(tituloGrafico + " - Desvio M\u00e9dio = "
                            + (resumoCurvaChaveGeral.getDesvioMedioGeral() + "% - " + (int) qtdPontosPositivosTodos
                                    + " Med.(" + resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral() + "%)[+] - "
                                    + (int) qtdPontosNegativosTodos + " Med.("
                                    + resumoCurvaChaveGeral.getNumMedicoesNegativaPercGeral() + "%)[-]"));
                } else {
                    titulos.setTituloGrafico(tituloGrafico + " - Desvio M\u00e9dio = "
                            + (int) Math.ceil(desvioMedioTodos / qtdPontosTodos) + "% - "
                            + (int) qtdPontosPositivosTodos + " Med.(0%)[+] - " + (int) qtdPontosNegativosTodos
                            + " Med.(0%)[-]");
                    resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral(0);
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(0);
                }
                // Stored under the station code plus "C"; exportarCurva reads it for the "Serie
                // Completa" charts.
                mapaTitulos.put(serie.getEstacaoCodigo() + "C", titulos.getTituloGrafico());
                exportarGrafico.graficoTimeSeries(timeSeriesCompleta, titulos, salveCompletaTempo, listCoresTodas);
                titulos.setTituloX("Cota (m)");
                titulos.setTituloY("Desvio (%)");
                exportarGrafico.graficoXYSeries(xySeriesCompleta, titulos, salveCompletaCota, listCoresTodas);
                titulos.setTituloX("Vaz\u00e3o Medida (m\u00B3/s)");
                titulos.setTituloY("Vaz\u00e3o Calculada (m\u00B3/s)");
                exportarGrafico.graficoXYSeriesRegressao(xySeriesRegressaoCompleta, null, titulos,
                        salveCompletaRegressao, listCoresTodas);
                listCoresTodas.clear();
            }
            // The spreadsheet and the characteristics image are produced only on the linear-scale
            // run, so a log-scale run does not write them a second time.
            if (titulos.isEscalaLogaritmica() == false) {
                detalheCurvaChave.geraDetalheCurvaChaveExcelTodos(serie.getEstacaoCodigo(), mapaCurvaChave,
                        mapaResumoDesvio, resumoCurvaChaveGeral, arqPath + File.separator + serie.getEstacaoCodigo()
                                + "_Caracter\u00EDsticas da Curva-Chave.xls");
                new FrmDetalheCurvaChave().geraDetalheCurvaChaveJpeg(mapaCurvaChave, mapaResumoDesvio,
                        arqPath + File.separator + serie.getEstacaoCodigo() + "_Caracter\u00EDsticas da Curva-Chave");
            }
            // The station-wide datasets and colors are emptied so the next station starts from
            // scratch.
            timeSeriesCompleta.removeAllSeries();
            xySeriesCompleta.removeAllSeries();
            xySeriesRegressaoCompleta.removeAllSeries();
            listCoresTodas.clear();
        }
    }

    /*Código responsável por retornar um mapa agrupando todas as curvas por periodo
     @param listaCurvaChave
     @return
     */
    private Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChave(List<CurvaChaveEntity> listaCurvaChave) {
        // Groups only consecutive curves with equal start, end and consistency level, numbering
        // groups 1, 2, 3 in input order. Example: curves A and B for 2000–2005, C for 2006–2010
        // and D for 2000–2005 give {1:[A,B], 2:[C], 3:[D]}.
        Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap<Integer, List<CurvaChaveEntity>>();

        int indceAnt = 0;
        Date dtIniAnt = null;
        Date dtFimAnt = null;
        Integer nivelAnt = null;

        for (CurvaChaveEntity curva : listaCurvaChave) {
            // Both dates are still null only before the first curve, which always opens group 1.
            // An empty input returns an empty map.
            if (dtIniAnt == null && dtFimAnt == null) {
                List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
                listaCurva.add(curva);
                dtIniAnt = curva.getDtInicio();
                dtFimAnt = curva.getDtFim();
                nivelAnt = curva.getNivelConsistencia();
                indceAnt++;
                mapaCurva.put(indceAnt, listaCurva);
            } else if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim())
                    && curva.getNivelConsistencia() == nivelAnt) {

                // A matching curve joins the list of the current group; the put stores the same
                // list object again.
                List<CurvaChaveEntity> listaCurva = mapaCurva.get(indceAnt);
                listaCurva.add(curva);
                mapaCurva.put(indceAnt, listaCurva);
            } else {
                List<CurvaChaveEntity> listaCurva = new ArrayList<CurvaChaveEntity>();
                listaCurva.add(curva);
                dtIniAnt = curva.getDtInicio();
                dtFimAnt = curva.getDtFim();
                nivelAnt = curva.getNivelConsistencia();
                indceAnt++;
                mapaCurva.put(indceAnt, listaCurva);
            }
        }
        return mapaCurva;
    }

    /**
     * Linear interpolation at every unit step between consecutive sorted keys. Example: 100→10 and
     * 104→18 give 100→10, 101→12, 102→14, 103→16, 104→18. A map with fewer than two keys gives an
     * empty result.
     */
    private Map<Double, Double> calculaInterpolacao(Map<Double, Double> mapavaloresTabelaVazao) {
        Map<Double, Double> mapaInterpolado = new HashMap<Double, Double>();
        Set<Double> key = null;
        try {
            // A null input map throws here, and the method returns null, which callers test for.
            key = mapavaloresTabelaVazao.keySet();
        } catch (Exception e) {
            return null;
        }

        // The keys are copied into a fresh array-backed list so they can be sorted without
        // touching the input map.
        List<Double> listaCotas = Arrays.asList(key.toArray(new Double[key.size()]));
        Collections.sort(listaCotas);
        for (int ind = 0; ind < (listaCotas.size() - 1); ind++) {
            Double cotaAtual = listaCotas.get(ind);
            Double cotaProx = listaCotas.get(ind + 1);
            if (cotaAtual != null && cotaProx != null) {
                Double vazaoAtual = mapavaloresTabelaVazao.get(cotaAtual);
                Double vazaoProx = mapavaloresTabelaVazao.get(cotaProx);
                mapaInterpolado.put(cotaAtual, vazaoAtual);
                Double vazao_calc = 0.0;
                // The step is 1 in the key's units. The next key itself is reached only when the
                // gap is a whole number; otherwise the last filled key stops short of it.
                for (Double cotaInter = (cotaAtual + 1); cotaInter <= cotaProx; cotaInter++) {

                    vazao_calc = ((cotaInter - cotaAtual) / (cotaProx - cotaAtual)) * (vazaoProx - vazaoAtual)
                            + vazaoAtual;
                    mapaInterpolado.put(cotaInter, vazao_calc);
                }
            }
        }
        return mapaInterpolado;

    }

    /*Código responsável por gerar o gráfico de Cota X Vazão 
     de todas as estações que possuem curvas
     @param series
     @param config
     @param titulos
     @throws SiadhException
     */
    public void exportarCurvaChaveCotaVazao(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos)
            throws SiadhException {

        // For each station and validity period, plots the curve against the daily observed
        // cota/vazão pairs. Pairs more than 2% off the curve are labelled with their date. It then
        // writes a whole-series chart that adds the pairs no curve period covers.
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();

        ArrayList<Color> listCores = new ArrayList<Color>();
        List<Color> listCoresTodas = new ArrayList<Color>();

        String salve = "";
        String salveDatas = "";
        String salveCompleta = "";
        String salveCompletaSemCurva = "";

        for (SeriesVazoesEntity serie : series) {
            // Collects every date with both a cota and a vazão inside some curve period.
            // gerarCotaVazaoSemCurva leaves these dates out.
            List<Date> datasAdicionadas = new ArrayList<Date>();

            String arqPath = configurarDiretorio(serie, config, titulos, series);

            salveCompleta = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log).jpeg"
                    : File.separator + "Serie Completa.jpeg");
            salveCompletaSemCurva = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(2).jpeg"
                    : File.separator + "Serie Completa(2).jpeg");
            List<CurvaChaveEntity> listaCurvaChave;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                listaCurvaChave = new CurvaChaveDaoImplWSObjeto()
                        .curvaChaveWStoCurvaChave(GerarSerieAutomaticaVazao.porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), Constantes.POR_PERIODO_VALIDADE));
            } else {
                listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, Constantes.POR_PERIODO_VALIDADE);
            }
            if (listaCurvaChave == null) {
                continue;
            }
            EstacaoEntity estacao;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                estacao = GerarSerieAutomaticaVazao.tratarEstacaoWS
                        .trataEstacaoEntity(GerarSerieAutomaticaVazao.porta.listarEstacaoEntityWS(serie.getEstacaoCodigo()));
            } else {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());
            }

            // Same station description as in exportarDesvio, but on one line, with the acronyms
            // joined by " - ".
            titulos.setTituloGrafico(
                    estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao() + " - " + estacao.getNomeRio() + " - "
                    + (estacao.getAreaDrenagem() == null ? "(-)"
                            : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km\u00B2") + " - "
                    + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());

            Cores cores = new Cores();

            mapaCurvaChave = montaMapaCurvaChave(listaCurvaChave);
            Set<Integer> key = mapaCurvaChave.keySet();

            XYSeriesCollection datasetCompleta = new XYSeriesCollection();

            // configura barra de progresso
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
            // Reused for every chart written without a legend.
            JFreeChart chartSemLegend = null;
            for (Integer chave : key) {

                FrmExportacaoAutomatica.setPosicaoProgresBar(chave);

                XYSeriesCollection dataset = new XYSeriesCollection();

                // A new label map per period, so each period chart labels only its own pairs. The
                // field keeps the last period's map afterwards.
                anotacoesDD_MM_YY = new HashMap<String, String>();

                // Calculated vazão by cota in centimetres, shared by the curves of the period.
                // Equation curves add entries to it and table curves replace it.
                Map<Double, Double> mapaValoresVazao = new HashMap<Double, Double>();

                List<Double> listaValores = new ArrayList<Double>();

                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {

                    salve = arqPath + File.separator + chave + " - " + retornarFormatacao(curvaChave.getDtInicio()) + "-"
                            + retornarFormatacao(curvaChave.getDtFim())
                            + (titulos.isEscalaLogaritmica() ? "(Log).jpeg" : ".jpeg");
                    salveDatas = arqPath + File.separator + chave + " - " + retornarFormatacao(curvaChave.getDtInicio()) + "-"
                            + retornarFormatacao(curvaChave.getDtFim())
                            + (titulos.isEscalaLogaritmica() ? "(Log)_(Legenda).jpeg" : "_(Legenda).jpeg");

                    XYSeries serieXYCurva = new XYSeries(getLegenda(curvaChave));
                    XYSeries serieXYCotaVazao = new XYSeries("Pares Cota Vaz\u00E3o: " + getLegenda(curvaChave));

                    // Daily vazões and cotas keyed by date over the curve's validity period, from
                    // either data source.
                    Map<Date, VazoesEntity> mapaVazoes;
                    Map<Date, CotasEntity> mapaCotas;

                    if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                        mapaVazoes = GerarSerieAutomaticaVazao.tratarVazoesWS
                                .tratarVazaoEntityWS(GerarSerieAutomaticaVazao.porta.listarVazaoPorPeriodoWS(
                                        curvaChave.getEstacaoCod(), curvaChave.getNivelConsistencia(),
                                        ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtInicio()),
                                        ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtFim())));
                        mapaCotas = GerarSerieAutomaticaVazao.tratarCotasWS.tratarCotasEntityWSList(
                                GerarSerieAutomaticaVazao.porta.listarCotasPorPeriodoWS(
                                        curvaChave.getEstacaoCod(), curvaChave.getNivelConsistencia(),
                                        ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtInicio()),
                                        ConversorUtil.toXMLGregorianCalendar(curvaChave.getDtFim())));
                    } else {
                        mapaVazoes = new VazoesDaoImpl().listarVazaoPorPeriodo(curvaChave.getEstacaoCod(),
                                curvaChave.getNivelConsistencia(), curvaChave.getDtInicio(), curvaChave.getDtFim());
                        mapaCotas = new CotasDaoImpl().listarCotaPorPeriodo(curvaChave.getEstacaoCod(),
                                curvaChave.getNivelConsistencia(), curvaChave.getDtInicio(), curvaChave.getDtFim(), config);
                    }

                    // A curve with no vazões or no cotas in its period adds no series and no
                    // color.
                    if (mapaVazoes.isEmpty() || mapaCotas.isEmpty()) {
                        continue;
                    }
                    // Curva de equação
                    if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
                        // A step of 1.0 evaluates the equation at every centimetre.
                        // Math.rint(cota*100) restores the whole-centimetre key even when cota*100
                        // comes out as 36.99999 instead of 37.
                        listaValores = calcularCota(curvaChave, 1.0);
                        for (Double cota : listaValores) {
                            mapaValoresVazao.put(Math.rint(cota * 100.0), calculaEquacao(curvaChave, cota));
                        }
                        // The plotted curve uses the curve's own passoCota, separately from the
                        // centimetre grid used for lookups.
                        curvaChave.setCotas(calcularCota(curvaChave, curvaChave.getPassoCota()));
                        curvaChave.setVazoes(calcularVazaoEquacao(curvaChave));
                        for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                            serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                        }
                        // Curva Tabela
                    } else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            mapaValoresVazao = GerarSerieAutomaticaVazao.tratarCurvaWS
                                    .tratarCurvaChaveTabelaVazaoEntityWS(
                                            GerarSerieAutomaticaVazao.porta.pesquisarTabelaVazaoWS(
                                                    GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curvaChave)));
                        } else {
                            mapaValoresVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                        }
                        // A missing table becomes an empty map, so each pair's lookup later fails
                        // and only its label is skipped.
                        mapaValoresVazao = calculaInterpolacao(mapaValoresVazao);
                        if (mapaValoresVazao == null) {
                            mapaValoresVazao = new HashMap<Double, Double>();
                        }
                        curvaChave.setCotas(calcularCota(curvaChave, curvaChave.getPassoCota()));

                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            curvaChave.setVazoes(GerarSerieAutomaticaVazao.porta
                                    .pesquisarVazaoWS(GerarSerieAutomaticaVazao.tratarCurvaWS
                                            .tratarCurvaChaveEntityWS(curvaChave)));
                        } else {
                            curvaChave.setVazoes(new CurvaChaveDaoImpl().pesquisarVazao(curvaChave));
                        }
                        if (curvaChave.getVazoes() != null) {
                            for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                                try {
                                    serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                                } catch (IndexOutOfBoundsException e) {
                                }
                            }
                        } else {
                            SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
                            FrmExportacaoAutomatica.setHistorico(
                                    "  >>N\u00E3o existem dados na Tabela CurvaDescargaTabelaVazao para a Esta\u00E7\u00E3o: "
                                    + curvaChave.getEstacaoCod() + " no Per\u00EDodo: "
                                    + formatoDiaMesAno.format(curvaChave.getDtInicio()) + "-"
                                    + formatoDiaMesAno.format(curvaChave.getDtFim()));

                        }
                    }

                    // The dates are sorted so pairs are added chronologically.
                    List<Date> lista = Arrays.asList(mapaCotas.keySet().toArray(new Date[mapaCotas.keySet().size()]));
                    Collections.sort(lista);
                    for (Date dataKey : lista) {

                        VazoesEntity vazaEntity = mapaVazoes.get(dataKey);
                        CotasEntity cotasEntity = mapaCotas.get(dataKey);
                        if (vazaEntity == null || cotasEntity == null || vazaEntity.getVazao() == null
                                || cotasEntity.getValorCota() == null) {
                            continue;
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                        // The date counts as covered before the range test, so a pair outside the
                        // curve's cota range is left out of the no-curve series as well.
                        datasAdicionadas.add(dataKey);
                        // Here both sides are in centimetres, with no division: a reading of 250
                        // with a range of 50 to 420 is kept.
                        if (cotasEntity.getValorCota() < (curvaChave.getCotaMinima())
                                || cotasEntity.getValorCota() > (curvaChave.getCotaMaxima())) {
                            continue;
                        }
                        // The pair is plotted in metres, the same scale as the curve series.
                        serieXYCotaVazao.add(vazaEntity.getVazao(), new Double(cotasEntity.getValorCota() / 100.0));
                        try {
                            // The reading in centimetres is the table key. If no entry exists,
                            // q_calc is null and the unboxing below throws, which is caught: the
                            // point stays plotted but is not labelled.
                            Double q_calc = mapaValoresVazao.get(Math.rint(cotasEntity.getValorCota()));

                            // anota somente os pares fora da faixa de 2% da vazão calculada
                            if (q_calc * 1.02 <= vazaEntity.getVazao()
                                    || q_calc * 0.98 >= vazaEntity.getVazao()) {
                                anotacoesDD_MM_YY.put(
                                        vazaEntity.getVazao() + "-" + new Double(cotasEntity.getValorCota() / 100.0),
                                        sdf.format(dataKey));
                            }

                        } catch (Exception e) {
                            System.out
                                    .println(curvaChave.getEstacaoCod() + " -  erro chave " + chave + " "
                                            + cotasEntity.getValorCota() + " " + vazaEntity.getVazao()
                                            + sdf.format(dataKey));
                            continue;
                        }

                    }
                    // The series are added even when no pair was accepted, keeping two series per
                    // curve in both datasets.
                    dataset.addSeries(serieXYCurva);
                    dataset.addSeries(serieXYCotaVazao);

                    datasetCompleta.addSeries(serieXYCurva);
                    datasetCompleta.addSeries(serieXYCotaVazao);

                    Color color = cores.getCor(0);

                    listCores.add(color);
                    listCoresTodas.add(color);
                }

                // The labelled "_(Legenda)" chart is written only when at least one pair fell
                // outside the 2% band.
                if (!anotacoesDD_MM_YY.isEmpty()) {
                    JFreeChart chart = new GraficoController().createChart452(dataset, titulos, true, true, listCores,
                            anotacoesDD_MM_YY, true);
                    try {
                        new ExportarGrafico().exportarGraficoJpg(chart, salveDatas);

                        // With more than five series, which means at least three curves, a copy
                        // without a legend is also written as "_Sem Legenda".
                        if (dataset.getSeriesCount() > 5) {
                            chartSemLegend = new GraficoController().createChart452(dataset, titulos, true, true,
                                    listCores, anotacoesDD_MM_YY, false);
                            new ExportarGrafico().exportarGraficoJpg(chartSemLegend,
                                    salveDatas.replace(".jpeg", "_Sem Legenda.jpeg"));
                        }
                    } catch (Exception ex) {
                        Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                // The plain period chart is always written, with no labels.
                JFreeChart chartPeriodo = new GraficoController().createChart452(dataset, titulos, true, true, listCores,
                        null, true);
                try {
                    new ExportarGrafico().exportarGraficoJpg(chartPeriodo, salve);

                    if (dataset.getSeriesCount() > 5) {
                        chartSemLegend = new GraficoController().createChart452(dataset, titulos, true, true, listCores,
                                null, false);
                        new ExportarGrafico().exportarGraficoJpg(chartSemLegend,
                                salve.replace(".jpeg", "_Sem Legenda.jpeg"));
                    }
                } catch (Exception ex) {
                    Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                }
                // A new list rather than clear(), so the next period's colors start empty.
                listCores = new ArrayList<Color>();

            }
            // One more color for the series of pairs without a curve, which gerarCotaVazaoSemCurva
            // appends to datasetCompleta.
            listCoresTodas.add(cores.getCor(0));
            PeriodoEntity periodo = null;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {

                try {
                    // The period is computed from the whole station list, not just this station,
                    // and a web-service failure leaves it null.
                    periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS
                            .trataPeriodoEntity(GerarSerieAutomaticaVazao.porta.buscarPeriodoWS(
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.listarSerieVazaoList(series)));
                } catch (Exception_Exception ex) {
                    Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                }

            } else {
                periodo = new VazoesDaoImpl().buscarPeriodo(series);

            }
            // Returns the same dataset with the no-curve series appended, so chartCompleta contains it.
            if (periodo != null) {
                datasetCompleta = gerarCotaVazaoSemCurva(serie, periodo, datasAdicionadas, datasetCompleta, titulos, arqPath,
                        listCoresTodas, config);
            }

            // Written after gerarCotaVazaoSemCurva, so it includes the series of pairs without a
            // curve when a period was found.
            JFreeChart chartCompleta = new GraficoController().createChart452(datasetCompleta, titulos, true, true,
                    listCoresTodas, null, true);
            try {
                new ExportarGrafico().exportarGraficoJpg(chartCompleta, salveCompleta);

                if (datasetCompleta.getSeriesCount() > 5) {
                    chartSemLegend = new GraficoController().createChart452(datasetCompleta, titulos, true, true,
                            listCoresTodas, null, false);
                    new ExportarGrafico().exportarGraficoJpg(chartSemLegend,
                            salveCompleta.replace(".jpeg", "_Sem Legenda.jpeg"));
                }

            } catch (Exception ex) {
                Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Reset for the next station.
            listCoresTodas = new ArrayList<Color>();
        }
    }

    /*Código responsável por exportar série completa do Cota X Vazão
     @param serieEntity
     @param periodo
     @param datasAdcionadas
     @param dataset
     @param titulo
     @param path
     @param listCoresTodas
     @param config
     @return
     */
    private
            XYSeriesCollection gerarCotaVazaoSemCurva(SeriesVazoesEntity serieEntity, PeriodoEntity periodo,
                    List<Date> datasAdcionadas, XYSeriesCollection dataset,
                    Titulos titulo, String path, List<Color> listCoresTodas, Configuracao config) 
    {

        // Reads every daily pair from 1 January of periodo's first year to 31 December of its last
        // year. It keeps those not covered by a curve period as one extra series, which it appends
        // to the dataset passed in and returns.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        XYSeries serieCotaVazao = new XYSeries("");
        Date dataInicio = null;
        Date dataFim = null;
        try {
            Map<Date, VazoesEntity> mapaVazoes;
            Map<Date, CotasEntity> mapaCotas;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                mapaVazoes = GerarSerieAutomaticaVazao.tratarVazoesWS
                        .tratarVazaoEntityWS(GerarSerieAutomaticaVazao.porta.listarVazaoPorPeriodoWS(
                                serieEntity.getEstacaoCodigo(), serieEntity.getNivelConsistencia(),
                                ConversorUtil.toXMLGregorianCalendar(new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1)),
                                ConversorUtil.toXMLGregorianCalendar(new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31))));
                mapaCotas = GerarSerieAutomaticaVazao.tratarCotasWS
                        .tratarCotasEntityWSList(GerarSerieAutomaticaVazao.porta.listarCotasPorPeriodoWS(
                                serieEntity.getEstacaoCodigo(), serieEntity.getNivelConsistencia(),
                                ConversorUtil.toXMLGregorianCalendar(new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1)),
                                ConversorUtil.toXMLGregorianCalendar(new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31))));
            } else {
                mapaVazoes = new VazoesDaoImpl().listarVazaoPorPeriodo(serieEntity.getEstacaoCodigo(),
                        serieEntity.getNivelConsistencia(),
                        new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1),
                        new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31));

                mapaCotas = new CotasDaoImpl().listarCotaPorPeriodo(serieEntity.getEstacaoCodigo(),
                        serieEntity.getNivelConsistencia(),
                        new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1),
                        new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31), config);

            }

            // Sorted so the series and the earliest and latest dates follow chronological order.
            List<Date> lista = Arrays.asList(mapaCotas.keySet().toArray(new Date[mapaCotas.keySet().size()]));
            Collections.sort(lista);
            // Same "(2)" name that exportarCurvaChaveCotaVazao builds for this chart.
            String salveDiretorio = path + (titulo.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(2).jpeg"
                    : File.separator + "Serie Completa(2).jpeg");
            for (Date dataKey : lista) {
                VazoesEntity vazao = mapaVazoes.get(dataKey);
                CotasEntity cota = mapaCotas.get(dataKey);
                // Dates already covered by a curve period, or missing either value, are skipped.
                if (vazao == null || cota == null || vazao.getVazao() == null || cota.getValorCota() == null
                        || datasAdcionadas.contains(dataKey)) {
                    continue;
                }
                // Tracks the earliest and latest dates actually plotted, which are shown in the
                // legend and used for the measurement chart.
                if (dataInicio == null || dataKey.before(dataInicio)) {
                    dataInicio = dataKey;
                }
                if (dataFim == null || dataKey.after(dataFim)) {
                    dataFim = dataKey;
                }
                // The cota is stored in centimetres and plotted in metres, matching the curve
                // pairs.
                serieCotaVazao.add(vazao.getVazao(), new Double(cota.getValorCota() / 100.0));
            }

            // Example legend: "Pares Cota Vazão Sem Curva-Chave Correspondente:
            // 123(01/01/90-31/12/95)". With no pairs both dates are left blank.
            serieCotaVazao.setKey("Pares Cota Vaz\u00E3o Sem Curva-Chave Correspondente: "
                    + serieEntity.getEstacaoCodigo() + "("
                    + (dataInicio != null ? sdf.format(dataInicio) : "") + "-"
                    + (dataFim != null ? sdf.format(dataFim) : "") + ")");

            // The series is appended to the caller's dataset itself, so the whole-series chart
            // drawn afterwards also contains it.
            dataset.addSeries(serieCotaVazao);
            JFreeChart chartSemCurva = new GraficoController().createChart452(dataset, titulo, false, true, listCoresTodas,
                    null, true);
            try {
                new ExportarGrafico().exportarGraficoJpg(chartSemCurva, salveDiretorio);
            } catch (Exception ex) {
                Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Draws the raw and consisted measurements over the same date span as the uncovered
            // pairs.
            exportarDescargaLiquidaVersusCotaVazao(serieEntity, dataInicio, dataFim, titulo, path, serieCotaVazao);
        } catch (DAOException ex) {
            Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return (dataset);
    }

    private
            void exportarDescargaLiquidaVersusCotaVazao(SeriesVazoesEntity serie, Date dataInicio, Date dataFim,
                    Titulos titulo, String path, XYSeries cotaVazaoSemCurva) 
    {
        // Overlays raw and consisted measurements on the uncovered pairs in one fixed-name image
        // per station folder.
        String salveDiretorio = path + File.separator + "Medi\u00E7\u00E3oCotaVazao.jpeg";
        ArrayList<Color> listCores = new ArrayList<Color>();
        Cores cores = new Cores();
        XYSeriesCollection dataset = new XYSeriesCollection();

        try {
            // A temporary curve entity serves only to carry station, dates and consistency level
            // into the measurement query.
            CurvaChaveEntity entityTemp = new CurvaChaveEntity();
            entityTemp.setEstacaoCod(serie.getEstacaoCodigo());
            entityTemp.setDtInicio(dataInicio);
            entityTemp.setDtFim(dataFim);
            // The raw query runs first; the same entity is then switched to CONSISTIDO for the
            // second query.
            entityTemp.setNivelConsistencia(Constantes.BRUTO);

            XYSeries serieBruta = new XYSeries("Medi\u00E7\u00E3o(B)");

            try {
                List<ResumoDescargaEntity> descargasBrutas;
                if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                    descargasBrutas = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(
                            GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS(
                                    GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(entityTemp)));
                } else {
                    // A history message records a SiadhException, while a NullPointerException,
                    // for example from null dates, is dropped silently. Either way the raw series
                    // stays empty.
                    descargasBrutas = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(entityTemp);
                }
                for (ResumoDescargaEntity resumo : descargasBrutas) {
                    serieBruta.add(resumo.getVazao(), resumo.getCota());
                }
            } catch (SiadhException ex) {
                FrmExportacaoAutomatica.setHistorico(ex.getMessage());
            } catch (NullPointerException e) {
            }

            XYSeries serieConsistida = new XYSeries("Medi\u00E7\u00E3o(C)");
            // Only the consistency level changes, so both queries cover the same station and
            // dates.
            entityTemp.setNivelConsistencia(Constantes.CONSISTIDO);
            try {
                List<ResumoDescargaEntity> descargasConsistidas;

                if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                    descargasConsistidas = new ResumoDescargaDaoImplWSObjeto().ResumoDescargaWStoResumoDescarga(
                            GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS(
                                    GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(entityTemp)));
                } else {
                    descargasConsistidas = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(entityTemp);
                }
                for (ResumoDescargaEntity resumo : descargasConsistidas) {
                    serieConsistida.add(resumo.getVazao(), resumo.getCota());
                }
            } catch (SiadhException ex) {
                FrmExportacaoAutomatica.setHistorico(ex.getMessage());
            } catch (NullPointerException e) {
            }
            // Three colors for the three series added below.
            listCores.add(cores.getCor(0));
            listCores.add(cores.getCor(0));
            listCores.add(cores.getCor(0));

            // Order: consisted, raw, then the uncovered pairs.
            dataset.addSeries(serieConsistida);
            dataset.addSeries(serieBruta);
            dataset.addSeries(cotaVazaoSemCurva);

            JFreeChart chart = new GraficoController().createChart452ResumoDescarga(dataset, titulo, true, false,
                    listCores, null);
            new ExportarGrafico().exportarGraficoJpg(chart, salveDiretorio);
        } catch (Exception ex) {
            Logger.getLogger(CurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /*Retorna a legenda do atual gráfico
     @param  curva
     @return
     */
    private
            String getLegenda(CurvaChaveEntity curva) 
    {
        // Example legend: "123 (01/01/2000-31/12/2005) (P,B)-(50-420)". Any level other than BRUTO
        // shows "C", and the cota limits appear as stored, times 100.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        StringBuilder legenda = new StringBuilder();

        legenda.append(curva.getEstacaoCod());
        legenda.append(" (").append(df.format(curva.getDtInicio())).append("-").append(df.format(curva.getDtFim())).append(")");
        legenda.append(" (P,").append(curva.getNivelConsistencia() == Constantes.BRUTO ? "B" : "C").append(")");
        legenda.append("-(").append(curva.getCotaMinima()).append("-").append(curva.getCotaMaxima()).append(")");

        return legenda.toString();
    }

    private String retornarFormatacao(Date data) {
        // Example: 31/12/2005 becomes "31.12.2005". The dots keep the date out of path separators
        // in the file names built with it.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        return df.format(data);
    }

    private String configurarDiretorio(SeriesVazoesEntity serie, Configuracao config, Titulos titulos,
            List<SeriesVazoesEntity> listaSeries) {

        // Path layout without inversion: save folder + titulos' folder / station, otherwise save
        // folder / series name / titulos' folder. With more than one station, the inverted layout
        // adds the station code.
        String nomeSerie = Formatador.nomeSeries(listaSeries);
        String arqPath;

        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeSerie;
        } else {
            // No separator is added here, so titulos.getDiretorio() is expected to begin with a
            // separator, as the 450-Curva-Chave value set in this class does.
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // mkdir creates one level at a time, so each level relies on the one created just before
        // it and on the save folder already existing.
        File dir = new File(arqPath);
        // The result is ignored: an existing folder or a failed mkdir both continue with the same
        // path.
        if (dir.mkdir()) {
        }
        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + serie.getEstacaoCodigo();
        }
        dir = new File(arqPath);
        if (dir.mkdir()) {
        }

        if (config.isInverteDiretorio() && listaSeries.size() > 1) {
            arqPath += File.separator + serie.getEstacaoCodigo();
            dir = new File(arqPath);
            if (dir.mkdir()) {
            }
        }

        if (titulos.getCodGrafico() != 452) {

            arqPath += File.separator + "1-Por Período de Validade";
            dir = new File(arqPath);
            if (dir.mkdir()) {
            }
        }

        // Example: save folder "out", titulos folder "/450-Curva-Chave", station 123 and code 450
        // give "out/450-Curva-Chave/123/1-Por Período de Validade".
        return arqPath;
    }
}
