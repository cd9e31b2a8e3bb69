/*
 * Builds chart and table windows for stage and discharge analyses. Each public static method takes
 * the selected station series, a Configuracao and Titulos, reads data through the DAO
 * implementations, and turns it into a JFreeChart dataset or a DefaultTableModel. It returns that
 * data in a VisualizarGrafico or VisualizarTabela frame. Several methods write the current series'
 * consistency level into the shared Configuracao before each DAO call, so the caller's config
 * holds the last series' level afterwards. Flow-duration methods pool the values of accepted years
 * and take percentiles with Commons Math's Percentile, and long loops report progress through
 * FrmExportacaoAutomatica's static progress bar methods.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.FrequenciaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.FrequenciaEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalVertEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.VisualizarGrafico;
import br.gov.lanvelor.geinf.tabela.VisualizarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.CotasRenderer;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.view.FrmCotas;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.sql.Timestamp;
import java.text.DecimalFormat;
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
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.math.stat.descriptive.rank.Percentile;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.Year;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class VisualizarController {

    /**
     * Plots one time series per station of flows or specific flows over one common period.
     * TipoAnalise picks the DAO query, and TipoDados picks daily, monthly or annual periods and
     * the JFreeChart period type.
     */
    public static JInternalFrame visualizarVazoesTimesSeries(List<SeriesVazoesEntity> seriesEntity, Titulos titulos, Configuracao config) {
        PeriodoEntity periodo = null;
        try {
            // One period is found for all series together, so every station is queried over the
            // same years.
            periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        } catch (Exception e) {
            Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, e);
        }
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        try {
            for (SeriesVazoesEntity s : seriesEntity) {
                TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo());
                List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();
                // The DAO reads the consistency level from config, so it is set per series before
                // the query; config keeps the last series' level once the method returns.
                config.setNivelConsistencia(s.getNivelConsistencia());
                switch (config.getTipoAnalise()) {
                    case VAZOES:
                        if (config.getTipoDados() == TipoDados.ANUAL) {
                            // The year range is passed as text, e.g. anoInicio 1990 and anoFinal
                            // 2000 give "1990-2000".
                            listaVazoesEntity = new VazoesDaoImpl().listarVazoesAnuais(s.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                        } else {
                            listaVazoesEntity = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                        }
                        break;
                    case VAZOES_ESPECIFICAS:
                        if (config.getTipoDados() == TipoDados.ANUAL) {
                            listaVazoesEntity = new VazoesDaoImpl().listarVazoesEspecificasAnuais(s.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                        } else {
                            listaVazoesEntity = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                        }
                        break;
                    // Any other analysis type leaves the list empty, so the station still gets a
                    // series, but with no points.
                    default:
                        break;
                }
                if (!listaVazoesEntity.isEmpty()) {
                    for (VazoesEntity vazao : listaVazoesEntity) {
                        switch (config.getTipoDados()) {
                            case DIARIO:
                                // TimeSeries.add rejects a second value for a period already in
                                // the series; that exception reaches the outer catch, which ends
                                // the loop, so this and the remaining stations get no series.
                                seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                break;
                            case MENSAL:
                                seriesXY.add(new Month(vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                break;
                            case ANUAL:
                                // A year with at least 11 months counted is plotted with its
                                // value; a year with 10 or fewer is added with null, so that year
                                // has no plotted value.
                                if (vazao.getQtMes() >= 11) {
                                    seriesXY.add(new Year(vazao.getAno()), vazao.getVazao());
                                } else {
                                    seriesXY.add(new Year(vazao.getAno()), null);
                                }
                                break;
                        }
                    }
                }
                dataset.addSeries(seriesXY);
            }
        } catch (Exception ex) {
            Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, ex);
        }

        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoTimeSeries(dataset, titulos, null);
        return janelaGrafico;
    }

    /**
     * Plots each station as one point of drainage area against specific flow, with one XYSeries
     * per station so each gets its own legend entry.
     */
    public static JInternalFrame visualizar415(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) {
        XYSeriesCollection dataset = new XYSeriesCollection();

        List<SeriesVazoesEntity> seriesComDados = new ArrayList<>();
        for (SeriesVazoesEntity s : seriesEntity) {

            XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo());

            // Both values are held as text with a decimal comma; the replacement turns e.g.
            // "1234,5" into "1234.5" before conversion to Double.
            seriesXY.add(Formatador.convertToDouble(s.getAreaDrenagem().replace(",", ".")).doubleValue(), Formatador.convertToDouble(s.getVazaoEspecifica().replace(",", ".")).doubleValue());
            dataset.addSeries(seriesXY);
            // seriesComDados lists the stations in the same order as the dataset's series and is
            // handed to the chart together with it.
            seriesComDados.add(s);

        }

        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoXYSeries(seriesComDados, dataset, titulos);
        return janelaGrafico;
    }

    /**
     * Plots stage readings per station as hourly time series over the common period that
     * buscarPeriodoCota2 finds for all series under config.
     */
    public static JInternalFrame visualizarCotasTimesSeries(List<SeriesCotasEntity> series, Configuracao config, Titulos titulos) {
        PeriodoEntity periodo = null;
        try {
            periodo = new CotasDaoImpl().buscarPeriodoCota2(series, config);
        } catch (DAOException ex) {
            Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
        }

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        try {
            for (SeriesCotasEntity serie : series) {
                // The legend text comes from Formatador.getLegenda for the series rather than from
                // the bare station code.
                TimeSeries seriesXY = new TimeSeries(Formatador.getLegenda(serie));
                List<CotasEntity> listaCotasEntity = new ArrayList<CotasEntity>();
                listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(serie, config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                if (!listaCotasEntity.isEmpty()) {
                    for (CotasEntity c : listaCotasEntity) {
                        // addOrUpdate keeps one value per hour: a later reading for the same hour
                        // replaces the earlier one instead of throwing, unlike add in the flow
                        // chart above.
                        seriesXY.addOrUpdate(new Hour(c.getHora()), c.getValorCota());
                    }
                }
                dataset.addSeries(seriesXY);
            }
        } catch (Exception ex) {
            Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
        }
        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoTimeSeries(dataset, titulos, null);
        return janelaGrafico;
    }

    /**
     * Builds a frequency table per station where each rating curve's validity period forms a row
     * group. For each year of the station's period the curves are read and keyed by a date in that
     * year. Minimum or maximum observed and measured stages, plus the year's stages, are gathered
     * per key before FrequenciaController fills the rows.
     */
    public static JInternalFrame visualizarFrequeciaPorCurvaChave(List<SeriesCotasEntity> series, Configuracao config, Titulos titulos) {
        FrequenciaDaoImpl dao = new FrequenciaDaoImpl();
        DefaultTableModel model = null;
        Map<Date, FrequenciaEntity> mapaFrequencia = null;
        Map<Date, CurvaChaveEntity> mapaCurva = null;
        FrequenciaEntity frequencia = null;
        // countBarra runs across all series, so the progress bar continues from where the previous
        // station ended rather than restarting.
        int countBarra = 0;
        for (SeriesCotasEntity serie : series) {
            mapaFrequencia = new LinkedHashMap<Date, FrequenciaEntity>();
            PeriodoEntity periodo = null;
            try {
                periodo = dao.buscarPeriodo(serie);
            } catch (DAOException ex) {
                Logger.getLogger(FrequenciaController.class.getName()).log(Level.SEVERE, null, ex);
            }
            // A station with no period, including one whose period query failed and was logged, is
            // left out of the table.
            if (periodo == null) {
                continue;
            }

            mapaCurva = new LinkedHashMap<Date, CurvaChaveEntity>();
            // The bar range covers this station's years starting at the count reached so far; e.g.
            // count 10 and years 1990 to 1994 give a range of 10 to 15.
            FrmExportacaoAutomatica.setConfigurarProgressBar(countBarra, countBarra + periodo.getAnoFinal() - periodo.getAnoInicio() + 1);
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                List<CurvaChaveEntity> listCurva = dao.pesquisarCurvaChave(ano, serie);
                // Only when several curves apply to a year are they passed through validarCurva; a
                // single curve is used as it is.
                if (listCurva.size() > 1) {
                    listCurva = FrequenciaController.validarCurva(listCurva);
                }

                // The pattern keeps only month and day with a leading slash, so a curve starting
                // on 15 July gives "/07/15", and with ano 1998 the key text becomes "1998/07/15".
                SimpleDateFormat formatoDiaMes = new SimpleDateFormat("/MM/dd");
                if (listCurva.size() > 1) {

                    for (CurvaChaveEntity curva : listCurva) {
                        String data = formatoDiaMes.format(curva.getDtInicio());
                        // The deprecated Date(String) constructor parses the year/month/day text.
                        // LinkedHashMap keeps insertion order, so rows follow year and then curve
                        // order; an equal date in the same year replaces the earlier curve.
                        mapaCurva.put(new Date(ano + data), curva);
                    }
                } else {
                    // With a single curve the key is 1 January of the year, so the whole year
                    // falls under that curve.
                    mapaCurva.put(new Date(ano + "/01/01"), listCurva.get(0));
                }
                countBarra++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(countBarra);
            }

            SimpleDateFormat fAno = new SimpleDateFormat("yyyy");
            for (Date data : mapaCurva.keySet()) {
                // The year is read back from the key's date to query that year's observed extremes
                // and stages.
                Integer ano = Integer.parseInt(fAno.format(data));
                frequencia = new FrequenciaEntity();
                frequencia.setCodigoEstacao(serie.getEstacaoCodigo());
                frequencia.setCurva(mapaCurva.get(data));
                // Observed extremes are taken per calendar year, measured extremes over the
                // curve's interval from getDtInicio to getDtFim; any other TipoMedida sets neither
                // value.
                switch (config.getTipoMedida()) {
                    case MINIMA:
                        frequencia.setCotaObservada(dao.pesquisarMinimaObservada(ano, serie));
                        frequencia.setCotaMedida(dao.pesquisarMinimaMedida(mapaCurva.get(data).getDtInicio(), mapaCurva.get(data).getDtFim(), serie));
                        break;
                    case MAXIMA:
                        frequencia.setCotaObservada(dao.pesquisarMaximaObservada(ano, serie));
                        frequencia.setCotaMedida(dao.pesquisarMaximaMedida(mapaCurva.get(data).getDtInicio(), mapaCurva.get(data).getDtFim(), serie));
                        break;
                }
                // The year's stages are requested together with the curve of this key.
                frequencia.setListaCotas(dao.pesquisarCotas(ano, serie, mapaCurva.get(data)));

                mapaFrequencia.put(data, frequencia);
            }
            // Each series' rows, its Total row included, go below those of the series before.
            DefaultTableModel modeloSerie = FrequenciaController.preencheTabelaPorValidadeCurvaChave(mapaFrequencia, config);
            // The first station's model becomes the table model, and later stations only
            // contribute rows, so all models must share the same column layout.
            if (model == null) {
                model = modeloSerie;
            } else {
                for (Vector linha : modeloSerie.getDataVector()) {
                    model.addRow(linha);
                }
            }

        }
        VisualizarTabela janelaTabela = new VisualizarTabela();
        janelaTabela.setModel(model);
        janelaTabela.configFrequencia(titulos);

        return janelaTabela;
    }

    /**
     * Builds the same frequency table as the curve-based method, but with one row group per
     * calendar year and no rating curves. Each year's stages and extremes are gathered per station
     * and handed to FrequenciaController.preencheTabelaPorAno.
     */
    public static JInternalFrame visualizarFrequenciaPorAno(List<SeriesCotasEntity> series, Configuracao config, Titulos titulos) {
        DefaultTableModel modelo = new DefaultTableModel();
        Map<Integer, FrequenciaEntity> mapaFrequencia = null;

        for (SeriesCotasEntity serie : series) {
            FrequenciaDaoImpl dao = new FrequenciaDaoImpl();
            mapaFrequencia = new LinkedHashMap<Integer, FrequenciaEntity>();
            PeriodoEntity periodo = dao.buscarPerioPorAno(serie);
            // A null period skips the station, and it adds no rows.
            if (periodo == null) {
                continue;
            }
            int countBarra = 0;
            // Unlike the curve-based method, the bar restarts at zero for each station and spans
            // its number of years, e.g. 1990 to 1994 gives 0 to 5.
            FrmExportacaoAutomatica.setConfigurarProgressBar(countBarra, periodo.getAnoFinal() - periodo.getAnoInicio() + 1);

            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                FrequenciaEntity entityFrequencia = new FrequenciaEntity();
                // The curve argument is null here because no rating curve splits the year.
                List<CotasEntity> listaCotas = dao.pesquisarCotas(ano, serie, null);
                entityFrequencia.setListaCotas(listaCotas);

                switch (config.getTipoMedida()) {
                    case MINIMA:
                        entityFrequencia.setCotaObservada(dao.pesquisarMinimaObservada(ano, serie));
                        // The measured extreme covers the whole year, 1 January to 31 December,
                        // both parsed by the deprecated Date(String) constructor from "yyyy/MM/dd"
                        // text.
                        entityFrequencia.setCotaMedida(dao.pesquisarMinimaMedida(new Date(ano + "/01/01"), new Date(ano + "/12/31"), serie));
                        break;
                    case MAXIMA:
                        entityFrequencia.setCotaObservada(dao.pesquisarMaximaObservada(ano, serie));
                        entityFrequencia.setCotaMedida(dao.pesquisarMaximaMedida(new Date(ano + "/01/01"), new Date(ano + "/12/31"), serie));
                        break;

                }

                mapaFrequencia.put(ano, entityFrequencia);

                countBarra++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(countBarra);
            }

            // Each series' rows, its Total row included, go below those of the series before.
            DefaultTableModel modeloSerie = FrequenciaController.preencheTabelaPorAno(mapaFrequencia, config);
            // An empty column set means no station has supplied a model yet, so the first one
            // replaces the initial empty model; later ones only append rows.
            if (modelo.getColumnCount() == 0) {
                modelo = modeloSerie;
            } else {
                for (Vector linha : modeloSerie.getDataVector()) {
                    modelo.addRow(linha);
                }
            }
        }
        VisualizarTabela janelaTabela = new VisualizarTabela();
        janelaTabela.setModel(modelo);
        janelaTabela.configFrequencia(titulos);

        return janelaTabela;
    }

    /**
     * Builds a data-availability table with one row per year of the common period and one column
     * per station. Each cell holds the quantity that listarCotasDiagrama reports for that station
     * and year.
     */
    public static JInternalFrame visualizarDiagramaCotas(List<SeriesCotasEntity> series, Configuracao config, Titulos titulos) {

        PeriodoEntity periodo = null;
        try {
            periodo = new CotasDaoImpl().buscarPeriodoCota2(series, config);
        } catch (DAOException ex) {
            Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Column 0 is the year, and station columns follow in list order, so column i+1 belongs to
        // series i.
        Object[] tituloColunas = new Object[series.size() + 1];
        int colum = 0;
        tituloColunas[colum] = "ANO";
        for (SeriesCotasEntity s : series) {
            colum++;
            tituloColunas[colum] = Formatador.getCabecalhoTabela(s);
        }
        // Overriding isCellEditable to return false makes every cell read-only.
        DefaultTableModel model = new DefaultTableModel(new Integer[][]{}, tituloColunas) {
            @Override

            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            // The row array has one entry fewer than the model has columns; the model pads each
            // added row to its column count, and only the year cell is filled here.
            Object[] linhas = new Object[series.size()];
            linhas[0] = ano;
            model.addRow(linhas);
        }
        int count = 0;
        int coluna = 0;
        try {
            // Any exception from configuring the progress bar is ignored, so it cannot stop the
            // table from being built.
            FrmExportacaoAutomatica.setConfigurarProgressBar(count, series.size());
        } catch (Exception e) {
        }
        for (SeriesCotasEntity s : series) {
            // coluna advances before use, so the first station writes to column 1, next to the
            // year.
            coluna++;
            List<CotasEntity> bean = new CotasDaoImpl().listarCotasDiagrama(s, config);
            for (int linha = 0; linha < model.getRowCount(); linha++) {
                for (CotasEntity dc : bean) {
                    // Each result is matched to its row by comparing its year with the Integer
                    // stored in column 0; a year with no result keeps an empty cell.
                    if (dc.getAno().equals(model.getValueAt(linha, 0))) {
                        model.setValueAt(dc.getQtde(), linha, coluna);
                    }
                }
            }
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        VisualizarTabela janelaTabela = new VisualizarTabela();
        janelaTabela.setModel(model);
        janelaTabela.configDiagramaDados(titulos);

        return janelaTabela;
    }

    /**
     * Compares the stage in discharge-measurement summaries with the observed stage on the same
     * dates, station by station. Rows show code, date, measured stage, observed stage and their
     * absolute difference in a read-only table.
     */
    public static JInternalFrame visualizarTabelaDiferenca(List<SeriesCotasEntity> seriesCotas, Configuracao config, Titulos titulos) {

        new FrmCotas();

        DefaultTableModel dtmJPG = new DefaultTableModel();

        // Each stage series is copied into a SeriesVazoesEntity carrying only code and consistency
        // level, the type the summary DAO takes.
        List<SeriesVazoesEntity> series = new ArrayList<SeriesVazoesEntity>();

        // listaDeDatas is shared by all stations and never cleared, so its range grows with every
        // station read.
        List<Date> listaDeDatas = new ArrayList<Date>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // The pattern has no fraction digits, so the difference is rounded half-even to a whole
        // number, e.g. 37.4 becomes "37", and has no grouping, so 133 stays "133".
        DecimalFormat df = new DecimalFormat("#");

        CotasDaoImpl cotasDaoImpl = new CotasDaoImpl();
        for (int i = 0; i < seriesCotas.size(); i++) {
            SeriesVazoesEntity seriesVazoesEntity = new SeriesVazoesEntity();
            seriesVazoesEntity.setEstacaoCodigo(seriesCotas.get(i).getEstacaoCodigo());
            seriesVazoesEntity.setNivelConsistencia(seriesCotas.get(i).getNivelConsistencia());
            series.add(seriesVazoesEntity);
        }

        List<ResumoDescargaEntity> listaResumoDescarga = new ArrayList<>();
        ResumoDescargaDaoImpl rddi = new ResumoDescargaDaoImpl();
        // The rows of every station go to one list, so the table holds them all.
        List<CotasEntity> listaExportada = new ArrayList<>();
        for (SeriesVazoesEntity seriesVazoesEntity : series) {
            try {
                // A station without summaries makes this call throw; it then adds no rows.
                listaResumoDescarga = rddi.pesquisarResumoDescarga(seriesVazoesEntity);

            } catch (Exception e) {
                listaResumoDescarga = new ArrayList<>();
            }
            for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
                Date data = resumoDescargaEntity.getData();
                listaDeDatas.add(data);
            }

            Collections.sort(listaDeDatas);
            // While no dates have been gathered, the station adds no rows.
            if (listaDeDatas.isEmpty()) {
                continue;
            }
            // The earliest and latest dates gathered so far bound the stage query for this
            // station.
            Date dataInicio = Collections.min(listaDeDatas);
            Date dataFim = Collections.max(listaDeDatas);
            Integer codigoEstacao = seriesVazoesEntity.getEstacaoCodigo();
            // If the query fails, the map stays empty, so no summary of this station finds a stage
            // and the station adds no rows.
            Map<Date, CotasEntity> mapaDeCotas = new HashMap<>();
            try {
                mapaDeCotas = cotasDaoImpl.listarCotaPorPeriodo(codigoEstacao, seriesVazoesEntity.getNivelConsistencia(), dataInicio, dataFim, config);
            } catch (Exception e) {
                Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, e);
            }

            for (ResumoDescargaEntity resumoDescargaEntity : listaResumoDescarga) {
                // A summary yields a row only when a stage exists for its exact date, the summary
                // is consolidated (Constantes.CONSISTIDO), and both stage values are present.
                if (mapaDeCotas.get(resumoDescargaEntity.getData()) != null) {
                    if (resumoDescargaEntity.getNivelConsistencia() == Constantes.CONSISTIDO) {
                        CotasEntity cotasEntity = new CotasEntity();
                        // A copy, so two summaries on one date give two rows of their own.
                        cotasEntity = mapaDeCotas.get(resumoDescargaEntity.getData()).clone();

                        if (cotasEntity.getValorCota() != null && resumoDescargaEntity.getCotaResumo() != null) {

                            // Worked case: cotaResumo 152.0 and valorCota 115.0 give a difference
                            // of 37.0, stored as 37 after the absolute value and whole-number
                            // formatting.
                            double cotaResumo = Formatador.trataValor(resumoDescargaEntity.getCotaResumo());
                            double valorCota = Formatador.trataValor(cotasEntity.getValorCota());

                            double diferenca = (cotaResumo - valorCota);
                            // The maxima and minima fields carry the difference and the measured
                            // stage to montarTabelaDiferenca, which shows them in columns 4 and 2.
                            cotasEntity.setMaxima(Double.parseDouble(df.format(Math.abs(Formatador.trataValor(diferenca)))));
                            cotasEntity.setDt(resumoDescargaEntity.getData());
                            // The summary's stage is scaled by 100 for the column headed in cm,
                            // e.g. 1.52 becomes roughly 152 before trataValor.
                            cotasEntity.setMinima(Formatador.trataValor(resumoDescargaEntity.getCota() * 100));

                            listaExportada.add(cotasEntity);

                        }
                    }
                }
            }
            try {
                JTable tabelaJPG = FrmCotas.getTabela();
                // The table is rebuilt from the rows of every station read so far.
                tabelaJPG = montarTabelaDiferenca(listaExportada);
                // dtmJPG stays the initial empty model when no station gets as far as building a
                // table.
                dtmJPG = (DefaultTableModel) tabelaJPG.getModel();
            } catch (Exception ex) {
                Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        VisualizarTabela janelaTabela = new VisualizarTabela();
        janelaTabela.setModel(dtmJPG);
        janelaTabela.configCotaXObservada(titulos);
        return janelaTabela;
    }

    /**
     * Turns the collected difference rows into a read-only JTable with five columns, sized by
     * CotasRenderer and drawn with it.
     */
    private static JTable montarTabelaDiferenca(List<CotasEntity> lista) {

        String[] nomeColunas = new String[5];
        nomeColunas[0] = "CÓDIGO DA ESTAÇÃO";
        nomeColunas[1] = "DATA";
        nomeColunas[2] = "COTA DA MEDIÇÃO (cm) ";
        nomeColunas[3] = "COTA OBSERVADA MÉDIA (cm) ";
        nomeColunas[4] = "DIFERENÇA (cm) ";

        DefaultTableModel model = new DefaultTableModel();
        model = new DefaultTableModel(nomeColunas, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;//This causes all cells to be not editable
            }
        };
        // One array is reused for every row; addRow copies its entries into a new row, and entries
        // past the model's five columns are dropped.
        Object[] linhas = new Object[3000];
        for (int i = 0; i < lista.size(); i++) {

            CotasEntity c = lista.get(i);
            linhas[0] = c.getEstacaoCodigo();
            linhas[1] = c.getDt();
            // The measured stage comes from minima, the observed stage from valorCota and the
            // difference from maxima, as set in visualizarTabelaDiferenca.
            linhas[2] = c.getMinima();
            linhas[3] = c.getValorCota();
            linhas[4] = c.getMaxima();
            model.addRow(linhas);
        }

        JTable tabela = new JTable(model);
        CotasRenderer cotasRenderer = new CotasRenderer();
        cotasRenderer.setTableSize(tabela);
        // Registered for Object.class, the renderer applies to every column, since
        // DefaultTableModel reports Object as each column's class.
        tabela.setDefaultRenderer(Object.class, cotasRenderer);

        return tabela;
    }

    /**
     * Plots cross-section profiles, with one series per profile, distance on the x axis and stage
     * on the y axis.
     */
    public static JInternalFrame visualizarGraficoPerfil(List<PerfilTransversalEntity> listPerfil, Titulos titulos) {
        SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");
        XYSeriesCollection dataset = new XYSeriesCollection();

        // The vertical points of all given profiles are loaded in one call, and each returned
        // profile carries them in getTabela.
        List<PerfilTransversalEntity> perfil = new PerfilTransversalDaoImpl().listarPerfilTransversalVert(listPerfil);

        if (!perfil.isEmpty()) {
            for (PerfilTransversalEntity bean : perfil) {
                // The legend joins station code and survey year, e.g. a code of 12345 and a 2004
                // date give "12345 (2004)", so repeated surveys of a station stay apart.
                XYSeries serie = new XYSeries(bean.getEstacaoCodigo() + " (" + formatoAno.format(bean.getData()) + ")");
                // A profile without points still adds an empty series, keeping one legend entry
                // per profile.
                if (bean.getTabela() != null) {
                    for (PerfilTransversalVertEntity tp : bean.getTabela()) {
                        serie.add(tp.getDistancia(), tp.getCota());
                    }
                }
                dataset.addSeries(serie);
            }
        }
        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoXYSeries(dataset, titulos, null);
        return janelaGrafico;
    }

    /**
     * For ten exceedance levels from 5 to 95 percent, plots the specific flow exceeded at that
     * level against each station's drainage area. Only years of the common period that pass the
     * completeness test are used.
     */
    public static JInternalFrame visualizarVazoesPermanenciasVersusAreaDrenagem416(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) {
        PeriodoEntity periodo = null;
        try {
            periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        } catch (DAOException ex) {
            Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Labels run from q5 to q95 in steps of 10: sa 1 gives 5+0 = 5, sa 2 gives 10+5 = 15 and
        // sa 10 gives 50+45 = 95. They match the p loop below, so index count lines up with its
        // label.
        XYSeries[] seriesArea = new XYSeries[10];
        for (int sa = 1; sa <= seriesArea.length; sa++) {
            seriesArea[sa - 1] = new XYSeries("q" + ((sa * 5) + ((sa - 1) * 5)));
        }
        List<VazoesEntity> listaVazoesEntity = null;
        List<SeriesVazoesEntity> seriesComDados = new ArrayList<>();
        XYSeriesCollection dataset = null;
        // The current year comes from the system clock; the current and later years are accepted
        // below without the completeness test.
        Integer anocorrente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Timestamp(System.currentTimeMillis())));
        for (SeriesVazoesEntity s : seriesEntity) {
            // dataset is recreated for each station while seriesArea persists, so the dataset
            // built for the last station holds all ten series with one point from every station.
            dataset = new XYSeriesCollection();
            List<Double> listaDouble = new ArrayList<Double>();
            config.setNivelConsistencia(s.getNivelConsistencia());
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                try {
                    // Queried one year at a time, with the year passed as text, e.g. "1998".
                    listaVazoesEntity = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                } catch (DAOException ex) {
                    Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (!listaVazoesEntity.isEmpty()) {
                    List<VazoesEntity> listSemVlrNulos = new ArrayList<>();
                    for (VazoesEntity vazaoEntity : listaVazoesEntity) {
                        if (vazaoEntity.getVazao() != null) {
                            listSemVlrNulos.add(vazaoEntity);
                        }
                    }
                    // A year counts when daily data has more than 330 non-null values, or when it
                    // is the current year or later whatever its count; monthly or annual data
                    // passes only on that second condition.
                    if ((config.getTipoDados() == TipoDados.DIARIO && listSemVlrNulos.size() > 330) || ano >= anocorrente) {
                        // contains keeps a station listed once even when several of its years
                        // qualify.
                        if (!seriesComDados.contains(s)) {
                            seriesComDados.add(s);
                        }
                        for (VazoesEntity vazaoEntity : listSemVlrNulos) {
                            if (vazaoEntity.getVazao() != null) {
                                listaDouble.add(vazaoEntity.getVazao());
                            }
                        }
                    }
                }
            }

            int count = 0;
            for (int p = 5; p <= 95; p += 10) {
                // Exceedance p needs percentile 100 - p: p 5 uses the 95th percentile, the value
                // exceeded about 5 percent of the time, and p 95 uses the 5th.
                Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(listaDouble), 100 - p);
                // The drainage area is converted from the series' text on each point.
                seriesArea[count].add(Formatador.convertToDouble(s.getAreaDrenagem()), vazaoEsp);
                count++;
            }

            for (int q = 0; q < seriesArea.length; q++) {
                dataset.addSeries(seriesArea[q]);
            }

        }
        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoXYSeries(seriesComDados, dataset, titulos);
        return janelaGrafico;
    }

    /**
     * Works like the 416 method but keeps only years in which every station has a usable record,
     * and takes drainage areas from EstacaoDaoImpl. It declares SiadhException and catches
     * nothing, so a read error leaves the method without a frame.
     */
    public static JInternalFrame visualizarVazoesPermanenciasVersusAreaDrenagem417(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        List<SeriesVazoesEntity> seriesComDados = new ArrayList<>();
        XYSeriesCollection dataset = new XYSeriesCollection();
        XYSeries[] seriesArea = new XYSeries[10];
        // mapa maps each year to a map from station code to that year's values; it is filled year
        // by year, then years missing any station are removed.
        Map<Integer, HashMap<Integer, List<VazoesEntity>>> mapa = new HashMap<>();

        for (int sa = 1; sa <= seriesArea.length; sa++) {
            seriesArea[sa - 1] = new XYSeries("q" + ((sa * 5) + ((sa - 1) * 5)));
        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            HashMap<Integer, List<VazoesEntity>> mapaSeries = new HashMap<>();
            for (SeriesVazoesEntity s : seriesEntity) {
                List<VazoesEntity> lista = new ArrayList<>();
                lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                // A station's year is kept only with at least 11 entries.
                if (!lista.isEmpty() && lista.size() >= 11) {
                    mapaSeries.put(s.getEstacaoCodigo(), lista);
                }
            }
            mapa.put(ano, mapaSeries);
            FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            // A year with fewer qualifying stations than selected ones is dropped, so all stations
            // draw on the same years; e.g. with three stations, only two of them complete in 1995
            // removes 1995.
            if (mapa.get(ano).size() < seriesEntity.size()) {
                mapa.remove(ano);
            }
        }

        // key is a live view of the remaining years in HashMap order; the order does not change
        // the pooled percentiles.
        Set<Integer> key = mapa.keySet();
        HashMap<Integer, List<Double>> mpDados = new HashMap<>();
        for (SeriesVazoesEntity s : seriesEntity) {
            List<Double> listaDouble = new ArrayList<>();
            for (Integer ano : key) {
                List<VazoesEntity> lista = new ArrayList<>();
                lista = mapa.get(ano).get(s.getEstacaoCodigo());
                if (lista != null) {
                    for (VazoesEntity v : lista) {
                        // Null values inside kept years are left out of the pool.
                        if (v.getVazao() != null) {
                            listaDouble.add(v.getVazao());
                        }
                    }
                }
            }
            mpDados.put(s.getEstacaoCodigo(), listaDouble);
        }

        for (SeriesVazoesEntity s : seriesEntity) {
            Double area = new EstacaoDaoImpl().getAreaDrenagem(s.getEstacaoCodigo());
            // A station without a drainage area adds no points and is left out of seriesComDados.
            if(area == null){
                continue;
            }
            int count = 0;
            // The bar runs from 0 to 95 and moves to each exceedance level p as its point is
            // added.
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, 95);
            for (int p = 5; p <= 95; p += 10) {
                // As above, exceedance p uses percentile 100 - p of the station's pooled values.
                Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(mpDados.get(s.getEstacaoCodigo())), 100 - p);
                seriesArea[count].add(area, vazaoEsp);
                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(p);
            }
            seriesComDados.add(s);
        }

        for (int q = 0; q < seriesArea.length; q++) {
            dataset.addSeries(seriesArea[q]);
        }

        List<Integer> listaAno = Arrays.asList(key.toArray(new Integer[key.size()]));
        Collections.sort(listaAno);

        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoXYSeries(seriesComDados, dataset, titulos);
        return janelaGrafico;
    }

    /**
     * Builds a daily flow-duration curve: for each station, the values of all qualifying years are
     * pooled, and the flow at each exceedance from 1 to 100 percent is plotted.
     */
    public static JInternalFrame visualizarCurvaPermanenciaDiaria(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) {
        XYSeriesCollection dataset = new XYSeriesCollection();

        Integer anocorrente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Timestamp(System.currentTimeMillis())));
        try {

            for (SeriesVazoesEntity s : seriesEntity) {
                PeriodoEntity periodo = null;
                // The period is that of all series, so every station spans the same years; its
                // range goes into the legend, e.g. "12345(1990-2000)".
                periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
                List<Double> listaVazoesTodos = new ArrayList<Double>();
                XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo() + "(" + periodo.getAnoInicio() + "-" + periodo.getAnoFinal() + ")");
                config.setNivelConsistencia(s.getNivelConsistencia());
                for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                    Double[] arrayVazoes = null;
                    List<VazoesEntity> lista = new ArrayList<>();
                    // Any other analysis type leaves the list empty, so that year adds nothing.
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            lista = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;
                        case VAZOES_ESPECIFICAS:
                            lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;
                    }
                    arrayVazoes = new Double[lista.size()];

                    for (int id = 0; id < lista.size(); id++) {
                        // A null flow concatenates to "null", which parseDouble rejects, so the
                        // catch stores null for it.
                        String n = lista.get(id).getVazao() + "";
                        if (n != null) {
                            try {
                                arrayVazoes[id] = Double.parseDouble(n);
                            } catch (Exception ex) {
                                arrayVazoes[id] = null;
                            }
                        }
                    }

                    int qtdVazaoNull = 0;
                    for (Double valorVazao : arrayVazoes) {
                        if (valorVazao == null) {
                            qtdVazaoNull++;
                        }
                    }

                    // A year is accepted with at least 330 non-null values, or when it is the
                    // current year or later; only accepted years feed listaVazoesTodos.
                    if ((arrayVazoes.length > 0 && ((arrayVazoes.length - qtdVazaoNull) >= 330)) || ano >= anocorrente) {

                        double[] arrayVazoesSemVlrNull = new double[arrayVazoes.length - qtdVazaoNull];
                        int j = 0;
                        for (int i = 0; i < arrayVazoes.length; i++) {
                            if (arrayVazoes[i] != null) {
                                arrayVazoesSemVlrNull[j] = arrayVazoes[i];
                                listaVazoesTodos.add(arrayVazoes[i]);
                                j++;
                            }
                        }

                    }

                }

                // The pooled list holds no nulls, so this array is filled in full.
                double[] arrayVazoesSemVlrNull = new double[listaVazoesTodos.size()];
                int j = 0;
                for (int i = 0; i < listaVazoesTodos.size(); i++) {
                    if (listaVazoesTodos.get(i) != null) {
                        arrayVazoesSemVlrNull[j] = listaVazoesTodos.get(i);
                        j++;
                    }
                }

                for (int p = 1; p <= 100; p++) {
                    // Exceedance p uses percentile 101 - p, so p 1 gives the 100th (the largest
                    // value) and p 100 the 1st. The result is formatted by formataSaida, then '.'
                    // is removed and ',' becomes '.', so a text such as "1.234,56" parses as
                    // 1234.56.
                    Double vazao = Double.parseDouble(Formatador.formataSaida(new Percentile().evaluate(arrayVazoesSemVlrNull, Double.parseDouble(101 - p + ""))).replace(".", "").replace(",", "."));
                    seriesXY.add(p, vazao);
                }
                dataset.addSeries(seriesXY);
            }
        } catch (Exception e) {
        }

        // Any exception ends the loop silently; series added before it are still plotted.
        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoXYSeries(dataset, titulos, null);

        return janelaGrafico;
    }

    /**
     * Builds a flow-duration curve over the years complete for every station. Values per year are
     * gathered per station, and years where any station has fewer than 11 entries are dropped.
     * Percentiles for exceedances 1 to 99 are then plotted per station.
     */
    public static JInternalFrame visualizarCurvaPermanenciaMensal(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) {
        PeriodoEntity periodo = null;
        XYSeriesCollection dataset = new XYSeriesCollection();
        try {
            periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);

            Map<Integer, HashMap<Integer, List<VazoesEntity>>> mapa = new HashMap<>();

            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                HashMap<Integer, List<VazoesEntity>> mapaSeries = new HashMap<>();
                for (SeriesVazoesEntity s : seriesEntity) {
                    // The consistency level is set per series because the DAO reads it from
                    // config.
                    config.setNivelConsistencia(s.getNivelConsistencia());
                    List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
                    if (config.getTipoAnalise() == TipoAnalise.VAZOES) {
                        lista = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                    } else if (config.getTipoAnalise() == TipoAnalise.VAZOES_ESPECIFICAS) {
                        lista = new VazoesDaoImpl().listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                    }
                    // A station's year counts only with at least 11 entries, e.g. 11 or 12 months
                    // of a monthly record.
                    if (!lista.isEmpty() && lista.size() >= 11) {
                        mapaSeries.put(s.getEstacaoCodigo(), lista);
                    }
                }
                mapa.put(ano, mapaSeries);
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            }

            for (int i = periodo.getAnoInicio(); i <= periodo.getAnoFinal(); i++) {
                // Years missing any station are removed, so every curve is drawn from the same set
                // of years.
                if (mapa.get(i).size() < seriesEntity.size()) {
                    mapa.remove(i);
                }
            }

            Set<Integer> key = mapa.keySet();
            HashMap<Integer, List<Double>> mpDados = new HashMap<>();
            for (SeriesVazoesEntity s : seriesEntity) {
                List<Double> listaMatriz = new ArrayList<>();
                for (Integer ano : key) {
                    List<VazoesEntity> lista = new ArrayList<>();
                    lista = mapa.get(ano).get(s.getEstacaoCodigo());
                    if (lista != null) {
                        for (VazoesEntity v : lista) {
                            if (v.getVazao() != null) {
                                listaMatriz.add(v.getVazao());
                            }
                        }
                    }
                }
                mpDados.put(s.getEstacaoCodigo(), listaMatriz);
            }

            for (SeriesVazoesEntity s : seriesEntity) {
                XYSeries seriesXY = new XYSeries(s.getEstacaoCodigo());

                FrmExportacaoAutomatica.setConfigurarProgressBar(0, 100);
                // p runs from 1 to 99 and uses percentile 100 - p, e.g. p 10 plots the 90th
                // percentile.
                for (int p = 1; p < 100; p++) {
                    Double vazaoEsp = new Percentile().evaluate(Formatador.convertListToArray(mpDados.get(s.getEstacaoCodigo())), 100 - p);
                    seriesXY.add(p, vazaoEsp);
                    FrmExportacaoAutomatica.setPosicaoProgresBar(p);
                }
                dataset.addSeries(seriesXY);
            }

            List<Integer> listaAno = Arrays.asList(key.toArray(new Integer[key.size()]));
            Collections.sort(listaAno);

        } catch (DAOException ex) {
            // A DAO failure skips every series not yet added, and the frame is still built with
            // the series so far.
            Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
        }

        VisualizarGrafico janelaGrafico = new VisualizarGrafico(titulos.getTituloGrafico());
        janelaGrafico.painel.graficoXYSeries(dataset, titulos, null);

        return janelaGrafico;
    }

    /**
     * Builds an availability table for flows with one row per year of the common period and one
     * column per station. Each cell holds the number of entries listarVazoesDiariaMensal returns
     * for that station and year.
     */
    public static JInternalFrame visualizarDiagramaVazoes(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos) {

        PeriodoEntity periodo = null;
        try {
            periodo = new VazoesDaoImpl().buscarPeriodo(series);
        } catch (DAOException ex) {
            Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
        }
        String[] nomeColunas = new String[series.size() + 1];
        String[] limparColunas = new String[series.size() + 1];
        nomeColunas[0] = "ANO";
        limparColunas[0] = " ";

        for (int i = 0; i < series.size(); i++) {
            // Each header is the station code as text, in list order after the ANO column.
            nomeColunas[i + 1] = series.get(i).getEstacaoCodigo().toString();
            limparColunas[i + 1] = " ";
        }

        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, nomeColunas) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;//This causes all cells to be not editable
            }
        };

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            Object[] linha = new Object[series.size() + 1];
            linha[0] = ano;
            Integer coluna = 1;
            for (SeriesVazoesEntity s : series) {
                // The consistency level is set per series because the DAO reads it from config.
                config.setNivelConsistencia(s.getNivelConsistencia());
                List<VazoesEntity> listaVazoesEntity = new ArrayList<>();
                try {
                    listaVazoesEntity = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                } catch (DAOException ex) {
                    Logger.getLogger(VisualizarController.class.getName()).log(Level.SEVERE, null, ex);
                }
                // A failed query leaves the empty list, so its cell shows 0; the cell is null only
                // when the DAO returns null.
                if (listaVazoesEntity != null) {
                    linha[coluna] = listaVazoesEntity.size();
                } else {
                    linha[coluna] = null;
                }
                coluna++;
            }
            model.addRow(linha);
        }

        VisualizarTabela janelaTabela = new VisualizarTabela();
        janelaTabela.setModel(model);
        janelaTabela.configDiagramaDados(titulos);

        return janelaTabela;
    }

}
