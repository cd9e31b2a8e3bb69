package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.CurvaChaveDaoImplWSObjeto;
import br.gov.lanvelor.geinf.dao.ws.ResumoDescargaDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.view.FrmDetalheCurvaChave;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;
import br.gov.lanvelor.geinf.vo.Titulos;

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

import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * State persists between calls on one instance: the annotation maps and color list are filled
 * while looping and only some are reset, and mapaTitulos links the deviation export to the curve
 * export, so the order of exportarDesvio and exportarCurva calls decides which titles
 * exportarCurva prints.
 */
public class EquacaoCurvaChaveController {

    /**
     * Colors for the full-series charts of exportarCurva, one added per curve drawn; cleared at
     * the end of each station so the next station starts empty.
     */
    private List<Color> coresSerieCompleta = new ArrayList();
    /**
     * Maps the discharge and stage values of a point, joined by "-", to a dd/MM/yy date label;
     * exportarCurva only adds to it, so entries from earlier stations stay, while
     * exportarCurvaChaveCotaVazao replaces it with a new map for each curve key.
     */
    private Map<String, String> anotacoesDD_MM_YY = new HashMap();
    /**
     * Same keys as anotacoesDD_MM_YY but labelled with a two-digit year only; used by the ZOOM_ANO
     * charts.
     */
    private Map<String, String> anotacoesYY = new HashMap();
    /**
     * Chart titles keyed by the station code followed by the curve key, or by the station code
     * followed by "C" for the full-series title; both methods build the key with the same
     * expression, so a lookup matches a stored title.
     */
    private Map<String, String> mapaTitulos = new HashMap();

    /**
     * For each series, loads the curves, draws every curve with its in-range measurements, writes
     * three period charts per key (normal, ZOOM, ZOOM_ANO) and then seven full-series charts for
     * the station.
     */
    public void exportarCurva(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos) throws SiadhException {

        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap();
        // Declared outside the station loop, so it keeps counting across stations;
        // setPosicaoProgresBar receives its value before the post-increment.
        int countProgressBar = 0;
        ExportarGrafico exportar = new ExportarGrafico();
        SimpleDateFormat ddMMyy = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat yy = new SimpleDateFormat("yy");
        // Colors for the current key's charts; cleared after the key's three exports so each
        // period chart gets only the colors of its own curves.
        List<Color> listCores = new ArrayList<Color>();

        for (SeriesVazoesEntity serie : series) {

            // Creates, where missing, and returns the station's output folder; every file written
            // below goes there.
            String arqPath = configurarDiretorio(serie, config, titulos, series);
            Cores cores = new Cores();

            // The "(Log)" suffix keeps log-scale and linear exports under different names in the
            // same folder.
            String salveCompleta = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log).jpeg" : File.separator + "Serie Completa.jpeg");
            XYSeriesCollection datasetSerieCompleta = new XYSeriesCollection();

            List<CurvaChaveEntity> listaCurvas;

            // This source switch recurs throughout: with WSHIDROTELEMETRIA the curves come from
            // the web-service port and are converted to entities, otherwise from the database DAO;
            // both paths pass POR_EQUACAO.
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                listaCurvas = (new CurvaChaveDaoImplWSObjeto()).curvaChaveWStoCurvaChave(GerarSerieAutomaticaVazao.porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), Constantes.POR_EQUACAO));
            } else {
                listaCurvas = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, Constantes.POR_EQUACAO);
            }
            // A null curve list sizes the bar to 0.
            FrmExportacaoAutomatica.setConfigurarProgressBar(countProgressBar, (listaCurvas == null ? 0 : listaCurvas.size()));

            if (listaCurvas != null) {

                // Groups curves by integer key; each key becomes one set of period charts, and
                // every key also feeds the station's full dataset.
                mapaCurvaChave = new DetalheCurvaChaveController().montaMapaCurvaChaveEquacao(listaCurvas);

                Set<Integer> key = mapaCurvaChave.keySet();

                // Keys come from a keySet, so the iteration order is that of the map returned by
                // montaMapaCurvaChaveEquacao.
                for (Integer chave : key) {

                    String salvePeriodo = "";
                    XYSeriesCollection datasetPeriodo = new XYSeriesCollection();

                    for (CurvaChaveEntity curva : mapaCurvaChave.get(chave)) {

                        // Reassigned for each curve, but the value depends only on the key, so the
                        // last assignment is the one used after the loop; a key with an empty
                        // curve list leaves it "".
                        salvePeriodo = arqPath + File.separator + chave + (titulos.isEscalaLogaritmica() ? "(Log).jpeg" : ".jpeg");

                        // Both series take the getLegenda text, so the curve and its measurements
                        // show the same period, consistency level and stage range in the legend.
                        XYSeries seriesCurva = new XYSeries(getLegenda(curva));
                        XYSeries seriesPontos = new XYSeries("Medição: " + getLegenda(curva));

                        // Curva é por equação
                        if (curva.getTipoCurva() == Constantes.EQUACAO) {

                            // calcularCota turns the centimetre limits into metres, and
                            // calcularVazaoEquacao walks that list, so cotas and vazões line up
                            // index by index for the plot loop below.
                            curva.setCotas(calcularCota(curva, curva.getPassoCota()));
                            curva.setVazoes(calcularVazaoEquacao(curva));

                            for (int i = 0; i < curva.getCotas().size(); i++) {
                                seriesCurva.add(curva.getVazoes().get(i), curva.getCotas().get(i));
                            }

                        } // Curva é por tabela
                        else if (curva.getTipoCurva() == Constantes.TABELA) {

                            // For table curves only the stages are computed here; discharges come
                            // from the stored table through pesquisarVazao or the web service, so
                            // the two lists may differ in length.
                            curva.setCotas(calcularCota(curva, curva.getPassoCota()));

                            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                                curva.setVazoes(GerarSerieAutomaticaVazao.porta.pesquisarVazaoWS(GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curva)));
                            } else {
                                curva.setVazoes((new CurvaChaveDaoImpl().pesquisarVazao(curva)));
                            }

                            if (curva.getVazoes() != null) {
                                for (int i = 0; i < curva.getCotas().size(); i++) {
                                    // Indexing past the end of a shorter vazão list throws, and
                                    // the empty catch drops that point so the rest of the curve is
                                    // still drawn.
                                    try {
                                        seriesCurva.add(curva.getVazoes().get(i), curva.getCotas().get(i));
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
                                FrmExportacaoAutomatica.setHistorico("  >>Não existem dados na Tabela CurvaDescargaTabelaVazao para a Estação: " + curva.getEstacaoCod() + " no Período: " + formatoDiaMesAno.format(curva.getDtInicio()) + "-" + formatoDiaMesAno.format(curva.getDtFim()));
                            }

                        }

                        // Starts as an empty list, so a failed query, which is only logged to the
                        // export history, leaves nothing to plot instead of stopping the station.
                        List<ResumoDescargaEntity> lista = new ArrayList();
                        try {
                            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                                lista = (new ResumoDescargaDaoImplWSObjeto()).ResumoDescargaWStoResumoDescarga(GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS((new CurvaChaveDaoImplWSObjeto()).tratarCurvaChaveEntityWS(curva)));
                            } else {
                                lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curva);
                            }
                        } catch (Exception ex) {
                            FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                        }

                        for (ResumoDescargaEntity r : lista) {
                            // Measurement stages are in metres while curve limits are in
                            // centimetres, hence /100.0. Example: limits 50 and 400 keep stages
                            // from 0.5 m to 4.0 m inclusive.
                            if ((r.getCota() >= (curva.getCotaMinima() / 100.0)) && (r.getCota() <= (curva.getCotaMaxima() / 100.0))) {
                                seriesPontos.add(r.getVazao(), (r.getCota()));
                                // A later measurement with the same discharge and stage overwrites
                                // the earlier date label.
                                anotacoesDD_MM_YY.put(r.getVazao() + "-" + (r.getCota()), ddMMyy.format(r.getData()));
                                anotacoesYY.put(r.getVazao() + "-" + (r.getCota()), yy.format(r.getData()));
                            }
                        }

                        // The same series objects go into both collections, so the full charts
                        // repeat every curve of every key.
                        datasetSerieCompleta.addSeries(seriesCurva);
                        datasetSerieCompleta.addSeries(seriesPontos);

                        datasetPeriodo.addSeries(seriesCurva);
                        datasetPeriodo.addSeries(seriesPontos);

                        // cores is created per station and getCor(0) is called once per curve; the
                        // color goes to both the period list and the full-series list.
                        Color color = cores.getCor(0);
                        listCores.add(color);
                        coresSerieCompleta.add(color);
                    }
                    // Looks up the title under the same station-plus-key text that exportarDesvio
                    // writes; an absent key gives null.
                    titulos.setTituloGrafico(mapaTitulos.get(serie.getEstacaoCodigo() + chave + ""));
                    // The three per-key exports share the dataset and colors: the normal and
                    // "(ZOOM)" files differ only in the last boolean, and "(ZOOM_ANO)" also swaps
                    // in the year-only annotations.
                    exportar.graficoXYSeriesCurvaChave(datasetPeriodo, titulos, salvePeriodo, true, true, false, listCores, anotacoesDD_MM_YY);

                    salvePeriodo = arqPath + File.separator + chave + (titulos.isEscalaLogaritmica() ? "(Log)(ZOOM).jpeg" : "(ZOOM).jpeg");
                    exportar.graficoXYSeriesCurvaChave(datasetPeriodo, titulos, salvePeriodo, true, true, true, listCores, anotacoesDD_MM_YY);

                    salvePeriodo = arqPath + File.separator + chave + (titulos.isEscalaLogaritmica() ? "(Log)(ZOOM_ANO).jpeg" : "(ZOOM_ANO).jpeg");
                    exportar.graficoXYSeriesCurvaChave(datasetPeriodo, titulos, salvePeriodo, true, true, true, listCores, anotacoesYY);

                    // Cleared only after all three exports, since they all read this list.
                    listCores.clear();
                    FrmExportacaoAutomatica.setPosicaoProgresBar(countProgressBar++);
                }

            } else {
                // A station without curves gets only its measurements, queried for the whole
                // series rather than per curve and with no stage filter, and no per-key charts.
                FrmExportacaoAutomatica.setHistorico("  >>Não existem dados na Tabela Curva Descarga para a Estação: " + serie.getEstacaoCodigo());
                XYSeries seriesPontos = new XYSeries("Medição: ");
                List<ResumoDescargaEntity> lista = new ArrayList();
                try {
                    lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(serie);
                } catch (Exception ex) {
                    FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                }
                for (ResumoDescargaEntity r : lista) {
                    seriesPontos.add(r.getVazao(), (r.getCota()));
                    anotacoesDD_MM_YY.put(r.getVazao() + "-" + (r.getCota()), ddMMyy.format(r.getData()));
                    anotacoesYY.put(r.getVazao() + "-" + (r.getCota()), yy.format(r.getData()));
                }

                datasetSerieCompleta.addSeries(seriesPontos);
            }
            // The "C" title is stored by exportarDesvio only when at least one key of the station
            // had deviation points.
            titulos.setTituloGrafico(mapaTitulos.get(serie.getEstacaoCodigo() + "C"));
            // Seven full-series files from one dataset: the two leading booleans are (true, false)
            // for the "(Curvas)" file and (false, true) for the "(Medicoes)" files, the last
            // boolean is true for the ZOOM variants, and ZOOM_ANO uses the year-only labels.
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveCompleta, true, true, false, coresSerieCompleta, anotacoesDD_MM_YY);

            salveCompleta = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(ZOOM).jpeg" : File.separator + "Serie Completa(ZOOM).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveCompleta, true, true, true, coresSerieCompleta, anotacoesDD_MM_YY);

            salveCompleta = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(ZOOM_ANO).jpeg" : File.separator + "Serie Completa(ZOOM_ANO).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveCompleta, true, true, true, coresSerieCompleta, anotacoesYY);

            String salveSoCurva = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Curvas)(Log).jpeg" : File.separator + "Serie Completa(Curvas).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoCurva, true, false, false, coresSerieCompleta, anotacoesDD_MM_YY);

            String salveSoMedicao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Medicoes)(Log).jpeg" : File.separator + "Serie Completa(Medicoes).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoMedicao, false, true, false, coresSerieCompleta, anotacoesDD_MM_YY);

            salveSoMedicao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Medicoes)(Log)(ZOOM).jpeg" : File.separator + "Serie Completa(Medicoes)(ZOOM).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoMedicao, false, true, true, coresSerieCompleta, anotacoesDD_MM_YY);

            salveSoMedicao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Medicoes)(Log)(ZOOM_ANO).jpeg" : File.separator + "Serie Completa(Medicoes)(ZOOM_ANO).jpeg");
            exportar.graficoXYSeriesCurvaChave(datasetSerieCompleta, titulos, salveSoMedicao, false, true, true, coresSerieCompleta, anotacoesYY);

            // Sets the bar to the counter value reached after the station's last key.
            FrmExportacaoAutomatica.setPosicaoProgresBar(countProgressBar);

            // Cleared after all seven exports so the next station starts with no colors; the
            // annotation maps are not cleared.
            coresSerieCompleta.clear();
        }

    }

    /**
     * One discharge per stage in curva.getCotas(), in the same order, so it is called after
     * setCotas; each value comes from calculaEquacao.
     */
    private List<Double> calcularVazaoEquacao(CurvaChaveEntity curva) {
        List<Double> vazoes = new ArrayList();
        for (Double cota : curva.getCotas()) {
            vazoes.add(calculaEquacao(curva, cota));

        }
        return vazoes;
    }

    /**
     * Evaluates the curve's equation at a stage in metres, as the callers pass it; a tipoEquacao
     * matching none of the four cases returns null.
     */
    private Double calculaEquacao(CurvaChaveEntity curva, Double cota) {
        Double vazaoCalculada = null;

        switch (curva.getTipoEquacao()) {
            case Constantes.POTENCIA:
                // Q=a*(h-h0)^n
                if ((cota - curva.getCoefH0()) < 0) {
                    vazaoCalculada = 0.0;
                } else {
                    vazaoCalculada = Math.pow(cota - curva.getCoefH0(), curva.getCoefN()) * curva.getCoefA();
                }
                break;
            case Constantes.LINEAR:
                //Q=a0+a1*h
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota;
                break;
            case Constantes.PARABOLICA:
                //Q=a0+a1*h+a2*h^2
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota + curva.getCoefA2() * Math.pow(cota, 2);
                break;
            case Constantes.CUBICA:
                //Q=a0+a1*h+a2*h^2+a3*h^3
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota + curva.getCoefA2() * Math.pow(cota, 2) + curva.getCoefA3() * Math.pow(cota, 3);
                break;

        }

        return vazaoCalculada;
    }

    /**
     * Lists stages in metres from cotaMinima to cotaMaxima (centimetres), stepping by passoCota
     * centimetres, which has to be positive for the loop to end.
     */
    private List<Double> calcularCota(CurvaChaveEntity curva, double passoCota) {

        List<Double> cotas = new ArrayList();
        // Declared outside the loop so its value after the loop tells whether the last step went
        // past the maximum.
        double i = 0;

        // i is a double, so i / 100 divides in floating point. Example: limits 100 and 320 with
        // step 50 give 1.0, 1.5, 2.0, 2.5 and 3.0.
        for (i = curva.getCotaMinima(); i <= curva.getCotaMaxima(); i += passoCota) {
            cotas.add(i / 100);
        }

        // In that example the loop ends at i=350 > 320, so 3.2 is appended and the curve reaches
        // its upper limit; when cotaMinima is above cotaMaxima the list holds only this value.
        if (i > curva.getCotaMaxima()) {
            cotas.add(curva.getCotaMaxima() / 100.0);
        }

        return cotas;
    }

    /**
     * For each series, computes the percentage deviation of curve discharge from measured
     * discharge, writes per-key and full charts of deviation over time, deviation over stage and
     * measured versus calculated discharge, stores titles and summaries, and on linear-scale runs
     * writes the Excel and JPEG detail reports.
     */
    public void exportarDesvio(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos) throws SiadhException {

        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap();
        ArrayList<java.awt.Color> listCores = new ArrayList();
        // listCoresTodas and the three "Completa" collections gather every key of the current
        // station; they are declared outside the station loop and emptied at the end of each
        // station.
        ArrayList<java.awt.Color> listCoresTodas = new ArrayList();
        ExportarGrafico exportarGrafico = new ExportarGrafico();
        TimeSeriesCollection timeSeriesPeriodo = new TimeSeriesCollection();
        TimeSeriesCollection timeSeriesCompleta = new TimeSeriesCollection();
        XYSeriesCollection xySeriesPeriodo = new XYSeriesCollection();
        XYSeriesCollection xySeriesCompleta = new XYSeriesCollection();
        XYSeriesCollection xySeriesRegressao = new XYSeriesCollection();
        XYSeriesCollection xySeriesRegressaoCompleta = new XYSeriesCollection();
        // Running sum of absolute deviations for the current key, reset after each key.
        double desvioMedio = 0.0;
        String salveTempo = "", salveCota = "", salveRegressao = "";
        // contemTimeSerie says the current key produced series; contemTimeSerieCompleta says any
        // key of this station did, and gates the full charts.
        boolean contemTimeSerie = false, contemTimeSerieCompleta = false;

        for (SeriesVazoesEntity serie : series) {

            // A new form per station; its header is built here, this same object writes the Excel
            // report at the end of the station, and the JPEG report uses a separate instance.
            FrmDetalheCurvaChave detalheCurvaChave = new FrmDetalheCurvaChave();
            detalheCurvaChave.criarCabecalho();

            String arqPath = configurarDiretorio(serie, config, titulos, series);
            List<CurvaChaveEntity> listaCurvaChave;

            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                listaCurvaChave = (new CurvaChaveDaoImplWSObjeto()).curvaChaveWStoCurvaChave(GerarSerieAutomaticaVazao.porta.pesquisarCurvaChaveWS(serie.getEstacaoCodigo(), Constantes.POR_EQUACAO));
            } else {
                listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, Constantes.POR_EQUACAO);
            }

            //EM ALGUNS CASOS A ESTAÇÃO NÃO POSSUI CURVA-CHAVE
            if (listaCurvaChave == null) {
                // Stations without curves produce no deviation files and no entries in
                // mapaTitulos.
                continue;
            }

            String salveCompletaTempo = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(Desvio_X_Tempo).jpeg" : File.separator + "Serie Completa(Desvio_X_Tempo).jpeg");
            String salveCompletaCota = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(Desvio_X_Cota).jpeg" : File.separator + "Serie Completa(Desvio_X_Cota).jpeg");
            String salveCompletaRegressao = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(QMedida_X_QCalculada).jpeg" : File.separator + "Serie Completa(QMedida_X_QCalculada).jpeg");

            Cores cores = new Cores();

            EstacaoEntity estacao;
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                estacao = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataEstacaoEntity(GerarSerieAutomaticaVazao.porta.listarEstacaoEntityWS(serie.getEstacaoCodigo()));
            } else {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());
            }

            // Base title: code, name, river, drainage area or "(-)" when it is null, then a second
            // line with the two sigla fields.
            titulos.setTituloGrafico(estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao() + " - " + estacao.getNomeRio() + " - " + (estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km\u00b2 ") + "\n" + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());
            // Kept aside because the title in titulos is overwritten with summaries below, each
            // built on this base.
            String tituloGrafico = titulos.getTituloGrafico();
            mapaCurvaChave = new DetalheCurvaChaveController().montaMapaCurvaChaveEquacao(listaCurvaChave);
            Set<Integer> key = mapaCurvaChave.keySet();

            // The bar is sized by the number of keys, while the position set below is the key
            // value itself, not a loop index.
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
            contemTimeSerieCompleta = false;

            // Station totals; the positive and negative counters are doubles, so the percentages
            // below divide in floating point.
            double desvioMedioTodos = 0;
            int qtdPontosTodos = 0;
            int qtdPontos = 0;
            double qtdPontosPositivos = 0;
            double qtdPontosNegativos = 0;
            double qtdPontosPositivosTodos = 0;
            double qtdPontosNegativosTodos = 0;
            // Per-key summaries handed to the detail reports; keys with no deviation points get no
            // entry.
            Map<Integer, ResumoCurvaChave> mapaResumoDesvio = new HashMap();
            for (Integer chave : key) {

                FrmExportacaoAutomatica.setPosicaoProgresBar(chave);
                contemTimeSerie = false;
                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {

                    List<ResumoDescargaEntity> listaResumoDescarga = new ArrayList();
                    try {

                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            listaResumoDescarga = (new ResumoDescargaDaoImplWSObjeto()).ResumoDescargaWStoResumoDescarga(GerarSerieAutomaticaVazao.porta.pesquisarResumoDescargaWS((new CurvaChaveDaoImplWSObjeto()).tratarCurvaChaveEntityWS(curvaChave)));
                        } else {
                            listaResumoDescarga = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curvaChave);
                        }
                    } catch (Exception ex) {
                        FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                    }

                    // The plain title is stored first, so a key whose curves all lack measurements
                    // keeps it, and exportarCurva reads that.
                    mapaTitulos.put(serie.getEstacaoCodigo() + chave + "", tituloGrafico);

                    // A curve without measurements still takes a color but adds no series.
                    if (listaResumoDescarga.isEmpty()) {
                        java.awt.Color color = cores.getCor(0);
                        listCores.add(color);
                        listCoresTodas.add(color);
                        continue;
                    }

                    // Paths depend only on the key and scale, so every curve of a key yields the
                    // same names and the charts are exported once per key below.
                    salveTempo = arqPath + File.separator + chave + (titulos.isEscalaLogaritmica() ? "_Desvio_X_Tempo(Log).jpeg" : "_Desvio_X_Tempo.jpeg");
                    salveCota = arqPath + File.separator + chave + (titulos.isEscalaLogaritmica() ? "_Desvio_X_Cota(Log).jpeg" : "_Desvio_X_Cota.jpeg");
                    salveRegressao = arqPath + File.separator + chave + (titulos.isEscalaLogaritmica() ? "_QMedida_X_QCalculada(Log).jpeg" : "_QMedida_X_QCalculada.jpeg");

                    // All three series share the legend text: timeSeries holds deviation by day,
                    // serieXY deviation by stage, serieXYR calculated against measured discharge.
                    TimeSeries timeSeries = new TimeSeries(getLegenda(curvaChave));
                    XYSeries serieXY = new XYSeries(getLegenda(curvaChave));
                    XYSeries serieXYR = new XYSeries(getLegenda(curvaChave));

                    if (curvaChave.getTipoCurva() == Constantes.EQUACAO) { // por equacao
                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
                            if ((resumoDescarga.getCota() >= (curvaChave.getCotaMinima() / 100.0)) && (resumoDescarga.getCota() <= (curvaChave.getCotaMaxima() / 100.0))) {
                                double desvio,
                                 q_calc = calculaEquacao(curvaChave, resumoDescarga.getCota());
                                // A measured discharge of zero would divide by zero, so the
                                // deviation is set to 0 and then counts as negative in the test
                                // below.
                                if (resumoDescarga.getVazao() == 0.0) {
                                    desvio = 0;
                                } else {
                                    // Positive when the curve gives more than was measured.
                                    // Example: curve 110 m³/s against 100 measured gives +10%
                                    // before Formatador.trataValor; 90 against 100 gives -10%.
                                    desvio = (((q_calc) - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100.0;
                                    desvio = Formatador.trataValor(desvio);
                                }
                                // Zero deviations fall into the negative count.
                                if (desvio > 0) {
                                    qtdPontosPositivos++;
                                } else {
                                    qtdPontosNegativos++;
                                }
                                // Absolute values, so over- and under-estimates do not cancel in
                                // the mean.
                                desvioMedio += Math.abs(desvio);
                                qtdPontos++;
                                serieXY.add(resumoDescarga.getCota(), desvio);
                                serieXYR.add(resumoDescarga.getVazao(), q_calc);
                                // addOrUpdate keys by day, so two measurements on the same date
                                // leave a single point, the one later in the list.
                                timeSeries.addOrUpdate(new Day(resumoDescarga.getData()), desvio);
                            }

                        }
                    } // por tabela
                    else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                        // Table stage in centimetres to discharge, from the web service or the
                        // database.
                        Map<Double, Double> mapavaloresTabelaVazao = new HashMap();
                        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                            mapavaloresTabelaVazao = GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveTabelaVazaoEntityWS(GerarSerieAutomaticaVazao.porta.pesquisarTabelaVazaoWS((GerarSerieAutomaticaVazao.tratarCurvaWS.tratarCurvaChaveEntityWS(curvaChave))));
                        } else {
                            mapavaloresTabelaVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                        }

                        // interpola a tabela de vazão a cada unidade de cota
                        mapavaloresTabelaVazao = calculaInterpolacao(mapavaloresTabelaVazao);

                        // null comes from calculaInterpolacao when no table map was returned; the
                        // curve is then skipped with no color and no series.
                        if (mapavaloresTabelaVazao == null) {
                            continue;
                        }

                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
                            if ((resumoDescarga.getCota() >= (curvaChave.getCotaMinima() / 100.0)) && (resumoDescarga.getCota() <= (curvaChave.getCotaMaxima() / 100.0))) {
                                // Lookup key: stage in metres times 100, rounded to a whole
                                // centimetre; Math.round gives a long, and the string round-trip
                                // makes it a Double that can equal the map's Double keys, which a
                                // boxed Long never would. Example: 1.234 m becomes 123, then
                                // 123.0. A stage missing from the table makes get return null,
                                // doubleValue throws, and the catch prints the key and station and
                                // skips the point.
                                try {
                                    // pega a vazão calculada na tabela pela cota da medição, multiplicada por 100 e arredondada
                                    double desvio,
                                     q_calc = mapavaloresTabelaVazao.get(Double.parseDouble(Math.round(resumoDescarga.getCota() * 100.0) + "")).doubleValue();
                                    if (resumoDescarga.getVazao() == 0.0) {
                                        desvio = 0;
                                    } else {
                                        desvio = (((q_calc) - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100.0;
                                        desvio = Formatador.trataValor(desvio);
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
                                } catch (Exception e) {
                                    System.out.println(chave + "" + curvaChave.getEstacaoCod());
                                }

                            }
                        }
                    }
                    // Set even when no measurement fell in range, so a key can export charts with
                    // empty series and qtdPontos 0.
                    contemTimeSerie = true;
                    contemTimeSerieCompleta = true;
                    // The same series objects go into the period and the full collections.
                    timeSeriesPeriodo.addSeries(timeSeries);
                    timeSeriesCompleta.addSeries(timeSeries);

                    xySeriesPeriodo.addSeries(serieXY);
                    xySeriesCompleta.addSeries(serieXY);

                    xySeriesRegressao.addSeries(serieXYR);
                    xySeriesRegressaoCompleta.addSeries(serieXYR);

                    java.awt.Color color = cores.getCor(0);
                    listCores.add(color);
                    listCoresTodas.add(color);

                }

                // Axis titles are set on the shared titulos right before each export, so each
                // setTituloX/setTituloY pair applies to the export that follows it.
                if (contemTimeSerie) {
                    titulos.setTituloX("Tempo");
                    titulos.setTituloY("Desvio (%)");
                    ResumoCurvaChave resumoCurvaChave = new ResumoCurvaChave();
                    // Mean absolute deviation rounded up. Example: |desvio| values 3.2, 5.0 and
                    // 1.1 sum to 9.3 over 3 points, giving 3.1, stored as 4. With qtdPontos 0 the
                    // division 0.0/0 gives NaN and the int cast yields 0.
                    resumoCurvaChave.setDesvioMedio((int) java.lang.Math.ceil((desvioMedio / qtdPontos)));
                    resumoCurvaChave.setNumMedicoesPositivaAbs((int) qtdPontosPositivos);
                    resumoCurvaChave.setNumMedicoesNegativaAbs((int) qtdPontosNegativos);

                    if (qtdPontos > 0) {
                        // Positive share rounded up, negative share as the remainder so both sum
                        // to 100. Example: 2 of 3 positive gives ceil(66.67) = 67% and 33%.
                        resumoCurvaChave.setNumMedicoesPositivaPerc((int) java.lang.Math.ceil(qtdPontosPositivos * 100.0 / qtdPontos));
                        resumoCurvaChave.setNumMedicoesNegativaPerc(100 - resumoCurvaChave.getNumMedicoesPositivaPerc());
                        titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + resumoCurvaChave.getDesvioMedio() + "% - " + (int) qtdPontosPositivos + " Med.(" + resumoCurvaChave.getNumMedicoesPositivaPerc() + "%)[+] - " + (int) qtdPontosNegativos + " Med.(" + resumoCurvaChave.getNumMedicoesNegativaPerc() + "%)[-]");
                    } else {
                        // Reached when curves had measurements but none within range; the mean
                        // prints as 0 through the NaN cast.
                        titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + (int) java.lang.Math.ceil((desvioMedio / qtdPontos)) + "% - " + (int) qtdPontosPositivos + " Med.(0%)[+] - " + (int) qtdPontosNegativos + " Med.(0%)[-]");
                        resumoCurvaChave.setNumMedicoesPositivaPerc(0);
                        resumoCurvaChave.setNumMedicoesNegativaPerc(0);
                    }

                    mapaResumoDesvio.put(chave, resumoCurvaChave);

                    // Replaces the plain title stored earlier with the summary title, which
                    // exportarCurva reads for this key.
                    mapaTitulos.put(serie.getEstacaoCodigo() + chave + "", titulos.getTituloGrafico());

                    exportarGrafico.graficoTimeSeries(timeSeriesPeriodo, titulos, salveTempo, listCores);

                    titulos.setTituloX("Cota (m)");
                    titulos.setTituloY("Desvio (%)");

                    exportarGrafico.graficoXYSeries(xySeriesPeriodo, titulos, salveCota, listCores);

                    titulos.setTituloX("Vazão Medida (m³/s)");
                    titulos.setTituloY("Vazão Calculada (m³/s)");

                    exportarGrafico.graficoXYSeriesRegressao(xySeriesRegressao, null, titulos, salveRegressao, listCores);
                    listCores.clear();
                }

                // Period values go into the station totals and are then reset, whether or not
                // charts were exported.
                desvioMedioTodos += desvioMedio;
                qtdPontosTodos += qtdPontos;
                qtdPontosPositivosTodos += qtdPontosPositivos;
                qtdPontosNegativosTodos += qtdPontosNegativos;

                desvioMedio = 0;
                qtdPontos = 0;
                qtdPontosPositivos = 0;
                qtdPontosNegativos = 0;

                // Emptied per key so each period chart shows only that key's series; the
                // "Completa" collections still hold the same series objects.
                timeSeriesPeriodo.removeAllSeries();
                xySeriesPeriodo.removeAllSeries();
                xySeriesRegressao.removeAllSeries();
                listCores.clear();
            }

            ResumoCurvaChave resumoCurvaChaveGeral = new ResumoCurvaChave();
            // The station mean is taken over all points of all keys, not as a mean of per-key
            // means. Example: sum 10 over 2 points and sum 30 over 10 points give 40/12 ≈ 3.33,
            // stored as 4; with no points the NaN cast gives 0.
            resumoCurvaChaveGeral.setDesvioMedioGeral((int) java.lang.Math.ceil(desvioMedioTodos / qtdPontosTodos));
            resumoCurvaChaveGeral.setNumMedicoesPositivaAbsGeral((int) qtdPontosPositivosTodos);
            resumoCurvaChaveGeral.setNumMedicoesNegativaAbsGeral((int) qtdPontosNegativosTodos);

            if (contemTimeSerieCompleta) {

                titulos.setTituloX("Tempo");
                titulos.setTituloY("Desvio (%)");

                if (qtdPontosTodos > 0) {
                    // Unlike the per-key share, this one is truncated by the int cast, since
                    // Math.abs does not round: 2 of 3 positive gives 66% and 34%.
                    resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral((int) java.lang.Math.abs(qtdPontosPositivosTodos * 100.0 / qtdPontosTodos));
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(100 - resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral());
                    titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + resumoCurvaChaveGeral.getDesvioMedioGeral() + "% - " + (int) qtdPontosPositivosTodos + " Med.(" + resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral() + "%)[+] - " + (int) qtdPontosNegativosTodos + " Med.(" + resumoCurvaChaveGeral.getNumMedicoesNegativaPercGeral() + "%)[-]");
                } else {
                    titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + (int) java.lang.Math.ceil((desvioMedioTodos / qtdPontosTodos)) + "% - " + (int) qtdPontosPositivosTodos + " Med.(0%)[+] - " + (int) qtdPontosNegativosTodos + " Med.(0%)[-]");
                    resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral(0);
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(0);
                }

                // The "C" title that exportarCurva reads for its full-series charts.
                mapaTitulos.put(serie.getEstacaoCodigo() + "C", titulos.getTituloGrafico());

                exportarGrafico.graficoTimeSeries(timeSeriesCompleta, titulos, salveCompletaTempo, listCoresTodas);

                titulos.setTituloX("Cota (m)");
                titulos.setTituloY("Desvio (%)");

                exportarGrafico.graficoXYSeries(xySeriesCompleta, titulos, salveCompletaCota, listCoresTodas);

                titulos.setTituloX("Vazão Medida (m³/s)");
                titulos.setTituloY("Vazão Calculada (m³/s)");

                exportarGrafico.graficoXYSeriesRegressao(xySeriesRegressaoCompleta, null, titulos, salveCompletaRegressao, listCoresTodas);

                listCoresTodas.clear();
            }
            // gera EXCEL e jpeg com os desvios das curva-chave
            if (!titulos.isEscalaLogaritmica()) {

                // Written only on linear-scale runs; the Excel and JPEG names carry no scale
                // suffix and share the same base name.
                detalheCurvaChave.geraDetalheCurvaChaveExcelTodos(serie.getEstacaoCodigo(), mapaCurvaChave, mapaResumoDesvio, resumoCurvaChaveGeral, arqPath + File.separator + serie.getEstacaoCodigo() + "_Características da Curva-Chave_Por Equação.xls");
                FrmDetalheCurvaChave frm = new FrmDetalheCurvaChave();
                frm.geraDetalheCurvaChaveJpeg(mapaCurvaChave, mapaResumoDesvio, arqPath + File.separator + serie.getEstacaoCodigo() + "_Características da Curva-Chave_Por Equação");
            }

            // Emptied at the end of the station so the next station's full charts start empty;
            // listCoresTodas may already have been cleared above.
            timeSeriesCompleta.removeAllSeries();
            xySeriesCompleta.removeAllSeries();
            xySeriesRegressaoCompleta.removeAllSeries();
            listCoresTodas.clear();

        }

    }

    /**
     * Interpola linearmente a tabela de vazão a cada unidade de cota.
     *
     * @param mapavaloresTabelaVazao
     * @return Map<Double, Double>
     */
    private Map<Double, Double> calculaInterpolacao(Map<Double, Double> mapavaloresTabelaVazao) {
        // Result keyed by each table stage and by whole steps of 1 stage unit after it.
        Map<Double, Double> mapaInterpolado = new HashMap();

        Set<Double> key = null;
        try {
            // A null table map makes keySet throw, and the method returns null, which the callers
            // treat as having no table.
            key = mapavaloresTabelaVazao.keySet();
        } catch (Exception e) {
            return null;//EM ALGUNS CASOS O MAP VEM NULL
        }

        // Keys are sorted ascending so consecutive entries bound each interpolation interval.
        List<Double> listaCotas = Arrays.asList(key.toArray(new Double[key.size()]));
        Collections.sort(listaCotas);

        // Stops one short so ind+1 stays in range; a one-entry table gives an empty map, and the
        // last table key is stored only when the whole steps from the previous key land on it
        // exactly.
        for (int ind = 0; ind < listaCotas.size() - 1; ind++) {
            Double cotaAtual = listaCotas.get(ind);
            Double cotaProx = listaCotas.get(ind + 1);
            if (cotaAtual != null && cotaProx != null) {
                Double vazaoAtual = mapavaloresTabelaVazao.get(cotaAtual);
                Double vazaoProx = mapavaloresTabelaVazao.get(cotaProx);

                // interpolação linear entre cotaAtual e cotaProx
                mapaInterpolado.put(cotaAtual, vazaoAtual);
                // Example: table {100: 10.0, 103: 16.0} gives 100→10, 101→12, 102→14 and 103→16.
                Double cotaInter = cotaAtual + 1.0d;

                // With a gap that is not whole, such as 100 to 102.5, steps stop at 102 and 102.5
                // enters only as the start of the next pair.
                while (cotaInter <= cotaProx) {
                    // Straight-line interpolation between the two surrounding table points.
                    Double vazao_calc = ((cotaInter - cotaAtual) / (cotaProx - cotaAtual)) * (vazaoProx - vazaoAtual) + vazaoAtual;
                    mapaInterpolado.put(cotaInter, vazao_calc);
                    cotaInter++;
                }

            }
        }

        return mapaInterpolado;

    }

    /**
     * Exporta curva-chave de cota x vazao.
     * 
     * @param series
     * @param config
     * @param titulos
     * @throws SiadhException 
     */
    public void exportarCurvaChaveCotaVazao(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos) throws SiadhException {

        // Per key, draws each curve with the dated stage/discharge pairs of its validity period,
        // annotating pairs 2% or more off the curve, then one full chart per station that also
        // holds the pairs outside every curve; reads only the database DAOs.
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap();
        ArrayList<java.awt.Color> listCores = new ArrayList();
        List<java.awt.Color> listCoresTodas = new ArrayList();
        String salve = "", salveDatas = "", salveCompleta = "", salveCompletaSemCurva = "";

        for (SeriesVazoesEntity serie : series) {

            // Dates of pairs already matched to some curve, so gerarCotaVazaoSemCurva can leave
            // them out.
            List<Date> datasAdicionadas = new ArrayList();

            String arqPath = configurarDiretorio(serie, config, titulos, series);

            salveCompleta = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log).jpeg" : File.separator + "Serie Completa.jpeg");
            salveCompletaSemCurva = arqPath + (titulos.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(2).jpeg" : File.separator + "Serie Completa(2).jpeg");

            List<CurvaChaveEntity> listaCurvaChave;
            listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, Constantes.POR_EQUACAO);

            //EM ALGUNS CASOS A ESTAÇÃO NÃO POSSUI CURVA-CHAVE
            if (listaCurvaChave == null) {
                continue;
            }

            EstacaoEntity estacao = new EstacaoDaoImpl().listarEstacaoEntity(serie.getEstacaoCodigo());

            titulos.setTituloGrafico(estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao() + " - " + estacao.getNomeRio() + " - " + (estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km\u00b2") + " - " + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());

            Cores cores = new Cores();

            mapaCurvaChave = new DetalheCurvaChaveController().montaMapaCurvaChaveEquacao(listaCurvaChave);
            Set<Integer> key = mapaCurvaChave.keySet();

            XYSeriesCollection datasetCompleta = new XYSeriesCollection();
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
            JFreeChart chartSemLegend = null;

            for (Integer chave : key) {

                FrmExportacaoAutomatica.setPosicaoProgresBar(chave);
                XYSeriesCollection dataset = new XYSeriesCollection();

                // Replaced per key, so each key's annotations stand alone; this also replaces the
                // field exportarCurva uses.
                anotacoesDD_MM_YY = new HashMap();
                // Calculated discharge by stage in whole centimetres, used for the 2% check below.
                Map<Double, Double> mapaValoresVazao = new HashMap();// interpolado (calculado)
                List<Double> listaValores = new ArrayList();

                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {

                    // Overwritten per curve, so the key's files are named with the dates of the
                    // last curve visited; retornarFormatacao puts dots in the dates.
                    salve = arqPath + File.separator + chave + " - " + retornarFormatacao(curvaChave.getDtInicio()) + "-" + retornarFormatacao(curvaChave.getDtFim()) + (titulos.isEscalaLogaritmica() ? "(Log).jpeg" : ".jpeg");
                    salveDatas = arqPath + File.separator + chave + " - " + retornarFormatacao(curvaChave.getDtInicio()) + "-" + retornarFormatacao(curvaChave.getDtFim()) + (titulos.isEscalaLogaritmica() ? "(Log)_(Legenda).jpeg" : "_(Legenda).jpeg");

                    XYSeries serieXYCurva = new XYSeries(getLegenda(curvaChave));
                    XYSeries serieXYCotaVazao = new XYSeries("Pares Cota Vazão: " + getLegenda(curvaChave));
                    // Pairs for the curve's own period and consistency level, both keyed by date.
                    Map<Date, VazoesEntity> mapaVazoes = new VazoesDaoImpl().listarVazaoPorPeriodo(curvaChave.getEstacaoCod(), curvaChave.getNivelConsistencia(), curvaChave.getDtInicio(), curvaChave.getDtFim());
                    Map<Date, CotasEntity> mapaCotas = new CotasDaoImpl().listarCotaPorPeriodo(curvaChave.getEstacaoCod(), curvaChave.getNivelConsistencia(), curvaChave.getDtInicio(), curvaChave.getDtFim(), config);

                    // A curve missing either map's data is skipped entirely, adding no color and
                    // no series.
                    if (mapaVazoes.isEmpty() || mapaCotas.isEmpty()) {
                        continue;
                    }

                    // Curva é por equação
                    if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {

                        // pega todos inteiros da curva para calcular mapaValoresVazao
                        listaValores = calcularCota(curvaChave, 1);
                        // A step of 1 gives every whole centimetre from cotaMinima; Math.rint
                        // turns the metre value back into a whole-centimetre key and absorbs float
                        // error, as in 1.1*100 = 110.00000000000001.
                        for (Double cota : listaValores) {
                            mapaValoresVazao.put(Math.rint(cota * 100), calculaEquacao(curvaChave, cota));
                        }

                        // The plotted curve uses passoCota, apart from the 1 cm lookup grid above.
                        curvaChave.setCotas(calcularCota(curvaChave, curvaChave.getPassoCota()));
                        curvaChave.setVazoes(calcularVazaoEquacao(curvaChave));

                        for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                            serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                        }

                    } // Curva é por tabela
                    else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                        // For table curves the lookup map is the interpolated table, or an empty
                        // map when there is none, so every lookup below then misses and the catch
                        // skips the annotation.
                        mapaValoresVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                        mapaValoresVazao = calculaInterpolacao(mapaValoresVazao);
                        if (mapaValoresVazao == null) {
                            mapaValoresVazao = new HashMap();
                        }
                        curvaChave.setCotas(calcularCota(curvaChave, curvaChave.getPassoCota()));
                        curvaChave.setVazoes((new CurvaChaveDaoImpl().pesquisarVazao(curvaChave)));

                        if (curvaChave.getVazoes() != null) {
                            for (int i = 0; i < curvaChave.getCotas().size(); i++) {
                                try {
                                    serieXYCurva.add(curvaChave.getVazoes().get(i), curvaChave.getCotas().get(i));
                                } catch (IndexOutOfBoundsException e) {
                                }
                            }
                        } else {
                            SimpleDateFormat formatoDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
                            FrmExportacaoAutomatica.setHistorico("  >>Não existem dados na Tabela CurvaDescargaTabelaVazao para a Estação: " + curvaChave.getEstacaoCod() + " no Período: " + formatoDiaMesAno.format(curvaChave.getDtInicio()) + "-" + formatoDiaMesAno.format(curvaChave.getDtFim()));
                        }
                    }

                    // Dates sorted so pairs are added in time order.
                    List<Date> lista = Arrays.asList(mapaCotas.keySet().toArray(new Date[mapaCotas.keySet().size()]));
                    Collections.sort(lista);
                    for (Date dataKey : lista) {
                        VazoesEntity vazaEntity = mapaVazoes.get(dataKey);
                        CotasEntity cotasEntity = mapaCotas.get(dataKey);

                        // Only dates with both a discharge and a stage are used.
                        if (vazaEntity == null || cotasEntity == null || vazaEntity.getVazao() == null || cotasEntity.getValorCota() == null) {
                            continue;
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                        // Recorded before the range test, so a pair outside this curve's limits
                        // still counts as matched and is left out of the unmatched series.
                        datasAdicionadas.add(dataKey);

                        // The daily stage is compared in centimetres directly, with no /100 here,
                        // and plotted in metres.
                        if ((cotasEntity.getValorCota() >= curvaChave.getCotaMinima()) && (cotasEntity.getValorCota() <= curvaChave.getCotaMaxima())) {
                            serieXYCotaVazao.add(vazaEntity.getVazao(), new Double(cotasEntity.getValorCota() / 100.0));
                            try {
                                // Stage rounded to a whole centimetre to hit the lookup grid; a
                                // missing key gives null, unboxing it throws, and the catch prints
                                // the pair.
                                Double q_calc = mapaValoresVazao.get(Math.rint(cotasEntity.getValorCota()));// pega valor inteiro (1,2,3..)

                                // Example: a calculated 100 m³/s annotates an observed 103 (102 ≤
                                // 103) or 97 (98 ≥ 97), but not 101.
                                if (q_calc * 1.02d <= vazaEntity.getVazao() || (q_calc * 0.98d) >= (vazaEntity.getVazao())) { // adiciona anotacao>=2%
                                    anotacoesDD_MM_YY.put(vazaEntity.getVazao() + "-" + new Double(cotasEntity.getValorCota() / 100.0), sdf.format(dataKey));
                                }

                            } catch (Exception e) {
                                System.out.println(curvaChave.getEstacaoCod() + " -  erro chave " + chave + " " + cotasEntity.getValorCota() + " " + vazaEntity.getVazao() + sdf.format(dataKey));
                            }

                        }
                    }
                    dataset.addSeries(serieXYCurva);
                    dataset.addSeries(serieXYCotaVazao);

                    datasetCompleta.addSeries(serieXYCurva);
                    datasetCompleta.addSeries(serieXYCotaVazao);

                    java.awt.Color color = cores.getCor(0);
                    listCores.add(color);
                    listCoresTodas.add(color);

                }
                // The annotated "_(Legenda)" chart is written only when some pair was 2% off; with
                // more than five series a second file, built with false as the last argument, gets
                // the "_Sem Legenda" suffix.
                if (!anotacoesDD_MM_YY.isEmpty()) {
                    JFreeChart chart = new GraficoController().createChart452(dataset, titulos, true, true, listCores, anotacoesDD_MM_YY, true);

                    try {
                        new ExportarGrafico().exportarGraficoJpg(chart, salveDatas);
                        if (dataset.getSeriesCount() > 5) {

                            chartSemLegend = new GraficoController().createChart452(dataset, titulos, true, true, listCores, anotacoesDD_MM_YY, false);

                            new ExportarGrafico().exportarGraficoJpg(chartSemLegend, salveDatas.replace(".jpeg", "_Sem Legenda.jpeg"));

                        }
                    } catch (Exception ex) {
                        Logger.getLogger(EquacaoCurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

                // The chart without annotations is always written, passing null for them.
                JFreeChart chart2 = new GraficoController().createChart452(dataset, titulos, true, true, listCores, null, true);
                try {
                    new ExportarGrafico().exportarGraficoJpg(chart2, salve);
                    if (dataset.getSeriesCount() > 5) {

                        chartSemLegend = new GraficoController().createChart452(dataset, titulos, true, true, listCores, null, false);

                        new ExportarGrafico().exportarGraficoJpg(chartSemLegend, salve.replace(".jpeg", "_Sem Legenda.jpeg"));

                    }
                } catch (Exception ex) {
                    Logger.getLogger(EquacaoCurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
                }

                // A new list per key; the full chart keeps using listCoresTodas.
                listCores = new ArrayList();

            }

            // One extra color for the unmatched-pairs series that gerarCotaVazaoSemCurva appends.
            java.awt.Color color = cores.getCor(0);
            listCoresTodas.add(color);

            // The period is computed from the whole series list, not only this station.
            PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(series);
            // Appends the unmatched series to datasetCompleta and writes its own two charts before
            // the full chart below.
            datasetCompleta = gerarCotaVazaoSemCurva(serie, periodo, datasAdicionadas, datasetCompleta, titulos, arqPath, listCoresTodas, config);

            JFreeChart chart3 = new GraficoController().createChart452(datasetCompleta, titulos, true, true, listCoresTodas, null, true);
            try {
                new ExportarGrafico().exportarGraficoJpg(chart3, salveCompleta);
                if (datasetCompleta.getSeriesCount() > 5) {
                    chartSemLegend = new GraficoController().createChart452(datasetCompleta, titulos, true, true, listCoresTodas, null, false);

                    new ExportarGrafico().exportarGraficoJpg(chartSemLegend, salveCompleta.replace(".jpeg", "_Sem Legenda.jpeg"));
                }
            } catch (Exception ex) {
                Logger.getLogger(EquacaoCurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
            }

            listCoresTodas = new ArrayList();
        }
    }

    /**
     * Adiciona ao dataset os pares cota x vazão das datas sem curva-chave correspondente e exporta a figura de medição de cota x vazão.
     * 
     * @param serieEntity
     * @param periodo
     * @param datasAdcionadas
     * @param dataset
     * @param titulo
     * @param path
     * @param listCoresTodas
     * @param config
     * @return XYSeriesCollection
     */
    private XYSeriesCollection gerarCotaVazaoSemCurva(SeriesVazoesEntity serieEntity, PeriodoEntity periodo, List<Date> datasAdcionadas, XYSeriesCollection dataset, Titulos titulo, String path, List<java.awt.Color> listCoresTodas, Configuracao config) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

        XYSeries serieCotaVazao = new XYSeries(""); // vao ser os pares sem curva-chave

        Date dataInicio = null, dataFim = null;
        try {
            // Loads every pair from 1 January of the first year to 31 December of the last year,
            // building the dates with the deprecated Date(String) constructor from
            // "year/month/day" text.
            Map<Date, VazoesEntity> mapaVazoes = new VazoesDaoImpl().listarVazaoPorPeriodo(serieEntity.getEstacaoCodigo(), serieEntity.getNivelConsistencia(), new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1), new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31));
            Map<Date, CotasEntity> mapaCotas = new CotasDaoImpl().listarCotaPorPeriodo(serieEntity.getEstacaoCodigo(), serieEntity.getNivelConsistencia(), new Date(periodo.getAnoInicio() + "/" + 1 + "/" + 1), new Date(periodo.getAnoFinal() + "/" + 12 + "/" + 31), config);
            List<Date> lista = Arrays.asList(mapaCotas.keySet().toArray(new Date[mapaCotas.keySet().size()]));
            Collections.sort(lista);

            // Same file name as salveCompletaSemCurva in the caller.
            String salveDiretorio = path + (titulo.isEscalaLogaritmica() ? File.separator + "Serie Completa(Log)(2).jpeg" : File.separator + "Serie Completa(2).jpeg");

            for (Date dataKey : lista) {
                VazoesEntity vazao = mapaVazoes.get(dataKey);
                CotasEntity cota = mapaCotas.get(dataKey);
                // Skips incomplete pairs and pairs already matched to a curve; contains scans the
                // matched dates linearly.
                if (vazao == null || cota == null || vazao.getVazao() == null || cota.getValorCota() == null || datasAdcionadas.contains(dataKey)) {
                    continue;
                } else {
                    // Tracks the earliest and latest kept dates for the series label.
                    if (dataInicio == null || dataKey.before(dataInicio)) {
                        dataInicio = dataKey;
                    }
                    if (dataFim == null || dataKey.after(dataFim)) {
                        dataFim = dataKey;
                    }
                    // pares de vazão e cota sem relação a nenhuma curva-chave
                    serieCotaVazao.add(vazao.getVazao(), new Double(cota.getValorCota() / 100.0));

                }
            }

            // The label carries the date range; with no kept pair both ends are empty text.
            serieCotaVazao.setKey("Pares Cota Vazão Sem Curva-Chave Correspondente: " + serieEntity.getEstacaoCodigo() + "(" + ((dataInicio != null ? sdf.format(dataInicio) : "") + "-" + (dataFim != null ? sdf.format(dataFim) : "")) + ")");
            // Changes the caller's collection, which is also the object returned.
            dataset.addSeries(serieCotaVazao);

            // Written with false as the first boolean, unlike the curve charts.
            JFreeChart chart1 = new GraficoController().createChart452(dataset, titulo, false, true, listCoresTodas, null, true);

            try {
                new ExportarGrafico().exportarGraficoJpg(chart1, salveDiretorio);
            } catch (Exception ex) {
                Logger.getLogger(EquacaoCurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
            }

            // dataInicio and dataFim stay null if no pair was kept.
            exportarDescargaLiquidaVersusCotaVazao(serieEntity, dataInicio, dataFim, titulo, path, serieCotaVazao);

        } catch (DAOException ex) {
            Logger.getLogger(EquacaoCurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Returns the same dataset even after a DAOException, in which case the unmatched series
        // may not have been added.
        return dataset;
    }

    /**
     * Exporta o gráfico das medições de descarga (brutas e consistidas) junto aos pares cota x vazão sem curva-chave.
     * 
     * @param serie
     * @param dataInicio
     * @param dataFim
     * @param titulo
     * @param path
     * @param cotaVazaoSemCurva
     */
    private void exportarDescargaLiquidaVersusCotaVazao(SeriesVazoesEntity serie, Date dataInicio, Date dataFim, Titulos titulo, String path, XYSeries cotaVazaoSemCurva) {
        // Chart of raw and consisted discharge measurements over the span of the unmatched pairs,
        // together with those pairs.
        String salveDiretorio = path + File.separator + "MediçãoCotaVazao.jpeg";
        ArrayList<java.awt.Color> listCores = new ArrayList<>();
        Cores cores = new Cores();
        XYSeriesCollection dataset = new XYSeriesCollection();
        try {
            // The temporary entity only carries the query filters; its consistency level switches
            // from BRUTO to CONSISTIDO between the two queries.
            CurvaChaveEntity entityTemp = new CurvaChaveEntity();
            entityTemp.setEstacaoCod(serie.getEstacaoCodigo());
            entityTemp.setDtInicio(dataInicio);
            entityTemp.setDtFim(dataFim);
            entityTemp.setNivelConsistencia(Constantes.BRUTO);
            XYSeries serieBruta = new XYSeries("Medição(B)");

            List<ResumoDescargaEntity> descargasBrutas;

            // A query error goes to the export history and a NullPointerException counts as no
            // data, leaving that series empty while the chart is still written.
            try {
                descargasBrutas = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(entityTemp);
                for (ResumoDescargaEntity resumo : descargasBrutas) {
                    serieBruta.add(resumo.getVazao(), resumo.getCota());
                }
            } catch (SiadhException ex) {
                FrmExportacaoAutomatica.setHistorico(ex.getMessage());
            } catch (NullPointerException e) {
                // não tem dados, série vazia
            }

            XYSeries serieConsistida = new XYSeries("Medição(C)");
            entityTemp.setNivelConsistencia(Constantes.CONSISTIDO);
            List<ResumoDescargaEntity> descargasConsistidas;
            try {
                descargasConsistidas = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(entityTemp);
                for (ResumoDescargaEntity resumo : descargasConsistidas) {
                    serieConsistida.add(resumo.getVazao(), resumo.getCota());
                }
            } catch (SiadhException ex) {
                FrmExportacaoAutomatica.setHistorico(ex.getMessage());
            } catch (NullPointerException e) {
                // não tem dados, série vazia
            }
            // One color per series added below, in the order consistida, bruta, unmatched.
            listCores.add(cores.getCor(0));
            listCores.add(cores.getCor(0));
            listCores.add(cores.getCor(0));

            dataset.addSeries(serieConsistida);
            dataset.addSeries(serieBruta);
            dataset.addSeries(cotaVazaoSemCurva);
            JFreeChart chart = new GraficoController().createChart452ResumoDescarga(dataset, titulo, true, false, listCores, null);
            new ExportarGrafico().exportarGraficoJpg(chart, salveDiretorio);

        } catch (Exception ex) {
            Logger.getLogger(EquacaoCurvaChaveController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Legend text: station, validity period, "(P,B)" for BRUTO or "(P,C)" for any other level,
     * then the stage limits as stored.
     */
    private String getLegenda(CurvaChaveEntity curva) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        StringBuilder legenda = new StringBuilder();
        legenda.append(curva.getEstacaoCod());
        legenda.append(" (").append(df.format(curva.getDtInicio())).append("-").append(df.format(curva.getDtFim())).append(")");
        legenda.append(" (P,").append(curva.getNivelConsistencia() == Constantes.BRUTO ? "B" : "C").append(")");
        legenda.append("-(").append(curva.getCotaMinima()).append("-").append(curva.getCotaMaxima()).append(")");
        return legenda.toString();
    }

    /**
     * Dots instead of slashes because "/" in a file name would be read as a folder separator.
     */
    private String retornarFormatacao(Date data) {
        return new SimpleDateFormat("dd.MM.yyyy").format(data);

    }

    /**
     * Builds the output folder level by level; File.mkdir creates only the last level, so each
     * parent is made before its child, and an existing folder is left as is since the result is
     * ignored.
     */
    private String configurarDiretorio(SeriesVazoesEntity serie, Configuracao config, Titulos titulos, List<SeriesVazoesEntity> listaSeries) {

        String arqPath;
        String nomeSerie = Formatador.nomeSeries(listaSeries);
        // Inverted layout: save dir / series name / titulos dir / station (only with more than one
        // series) / 2-Por Equação; otherwise save dir followed directly by titulos.getDiretorio()
        // with no separator, then / station / 2-Por Equação.
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeSerie;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        new File(arqPath).mkdir();

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + serie.getEstacaoCodigo();
        }
        new File(arqPath).mkdir();

        if (config.isInverteDiretorio() && listaSeries.size() > 1) {
            arqPath = arqPath + File.separator + serie.getEstacaoCodigo();
            new File(arqPath).mkdir();
        }

        // Every export of this class lands in this last level.
        arqPath = arqPath + File.separator + "2-Por Equação";
        new File(arqPath).mkdir();

        return arqPath;
    }
}
