/*
 * Builds monthly frequency tables from each station series' readings and saves each table through
 * ExportarTabela.exportarJPG, one file per station. For each series an exporter asks
 * FrequenciaDaoImpl for a year range and fills an ordered map of FrequenciaEntity objects. Each
 * entity holds the readings plus a measured and an observed minimum or maximum, chosen by
 * config.getTipoMedida(). A preencheTabela method turns that map into a read-only
 * DefaultTableModel with one row per entry and a closing Total row. FrmExportacaoAutomatica's
 * static progress bar is reset by both the gathering loops and the table builders, so it tracks
 * whichever phase is running.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.FrequenciaDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.FrequenciaEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.FrequenciaRenderer;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.FrmFrequencia;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

/**
 * Holds no state of its own: every method works only on its arguments and on a new DAO, and the
 * table builders and helpers are static.
 */
public class FrequenciaController extends FrequenciaRenderer {

    /**
     * One row is built per key-curve validity period rather than per calendar year; output goes
     * under a folder named by Formatador.nomeSeries and a folder from titulos. Failures while
     * reading a series' period or saving its image are logged, and that series is skipped or left
     * unsaved while the loop goes on.
     */
    public void exportarPorValidadeCurvaChave(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos) {
        String nomeArquivo = Formatador.nomeSeries(listaSeries);
        String arqPath;

        // With inverteDiretorio the layout is diretorioSalvar/nomeArquivo/diretorio; otherwise it
        // is (diretorioSalvar + diretorio)/nomeArquivo, where diretorio is appended with no
        // separator added. mkdir creates one level only, so the outer folder must be made before
        // the inner one; its false result for an existing folder is ignored.
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        FrequenciaDaoImpl dao = new FrequenciaDaoImpl();
        Map<Date, FrequenciaEntity> mapaFrequencia = null;
        Map<Date, CurvaChaveEntity> mapaCurva = null;
        FrequenciaEntity frequencia = null;
        // Kept outside the series loop, so the progress bar counts on across series: series of
        // 2000–2002 then 2010–2011 give ranges 0..3 and then 3..5.
        int countBarra = 0;

//        EXPORTAÇÃO AUTOMÁTICA E LISTAGEM
        for (SeriesCotasEntity serie : listaSeries) {
            String salve = arqPath + File.separator + serie.getEstacaoCodigo();
            mapaFrequencia = new LinkedHashMap<>();
            PeriodoEntity periodo = null;

            try {
                periodo = dao.buscarPeriodo(serie);
            } catch (DAOException ex) {
                Logger.getLogger(FrequenciaController.class.getName()).log(Level.SEVERE, null, ex);
            }

            // A null period means either no data or a DAO failure logged above; in both cases the
            // station gets no file.
            if (periodo == null) {
                continue;
            }

            // Keyed by start date within the year and filled in insertion order, so table rows
            // follow year order and then the order of the DAO's curve list.
            mapaCurva = new LinkedHashMap<>();

            FrmExportacaoAutomatica.setConfigurarProgressBar(countBarra, countBarra + periodo.getAnoFinal() - periodo.getAnoInicio() + 1);
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
//                MAPA DE CURVA
                List<CurvaChaveEntity> listCurva = dao.pesquisarCurvaChave(ano, serie);
                // Two curves with the same start and end dates are merged into one, so the list
                // may shrink to a single curve; that is why the size is tested again below.
                if (listCurva.size() > 1) {
                    listCurva = validarCurva(listCurva);
                }
                SimpleDateFormat formatoDiaMes = new SimpleDateFormat("/MM/dd");

                // With several curves, each is keyed by this year plus the curve's own month and
                // day, e.g. 2005 with a start of 15 March gives 2005/03/15. A lone curve is keyed
                // on 1 January. The Date(String) constructor parses these in the default time
                // zone, and a repeated key replaces the earlier curve while keeping its position.
                if (listCurva.size() > 1) {
                    for (CurvaChaveEntity curva : listCurva) {
                        String data = formatoDiaMes.format(curva.getDtInicio());

                        mapaCurva.put(new Date(ano + data), curva);
                    }
                } else {
                    mapaCurva.put(new Date(ano + "/01/01"), listCurva.get(0));
                }

                countBarra++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(countBarra);
            }

//                MAPA FREQUÊNCIA
            SimpleDateFormat fAno = new SimpleDateFormat("yyyy");

            for (Date data : mapaCurva.keySet()) {
                // The year comes back out of the key, because one year may hold several curve
                // keys.
                Integer ano = Integer.parseInt(fAno.format(data));

                frequencia = new FrequenciaEntity();
                frequencia.setCodigoEstacao(serie.getEstacaoCodigo());
                frequencia.setCurva(mapaCurva.get(data));

                // The observed extreme is looked up for the whole year, while the measured extreme
                // is limited to the curve's validity range. Any other TipoMedida leaves both null.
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

                frequencia.setListaCotas(dao.pesquisarCotas(ano, serie, mapaCurva.get(data)));
                mapaFrequencia.put(data, frequencia);
            }

            // This reconfigures the same progress bar, now from 0 to the number of curve periods.
            DefaultTableModel modelo = preencheTabelaPorValidadeCurvaChave(mapaFrequencia, config);

            try {
                new ExportarTabela().exportarJPG(new FrmFrequencia().getFrameComponente(modelo, titulos.getTituloGrafico()), salve);
            } catch (Exception ex) {
                Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Same flow as exportarPorValidadeCurvaChave, but with one row per calendar year and no key
     * curve. Errors from buscarPerioPorAno propagate to the caller instead of being logged.
     */
    public void exportarPorAno(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos) throws Exception {

        String nomeArquivo = Formatador.nomeSeries(listaSeries);
        String arqPath;

        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }

        // Only the inverted layout gets a second level, appended directly after nomeArquivo. In
        // the normal layout files go straight into diretorioSalvar + diretorio, with no
        // nomeArquivo folder.
        if (config.isInverteDiretorio()) {
            arqPath += titulos.getDiretorio();
            if (new File(arqPath).mkdir()) {
            }
        }

        Map<Integer, FrequenciaEntity> mapaFrequencia = null;

//        EXPORTAÇÃO AUTOMÁTICA E LISTAGEM
        for (SeriesCotasEntity serie : listaSeries) {
            FrequenciaDaoImpl dao = new FrequenciaDaoImpl();
            mapaFrequencia = new LinkedHashMap<>();
            String salve = arqPath + File.separator + serie.getEstacaoCodigo();

            PeriodoEntity periodo = dao.buscarPerioPorAno(serie);

            if (periodo == null) {
                continue;
            }

            // Reset for every series, so the bar runs from 0 to the year count of the current
            // station.
            int countBarra = 0;
            FrmExportacaoAutomatica.setConfigurarProgressBar(countBarra, periodo.getAnoFinal() - periodo.getAnoInicio() + 1);

            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                FrequenciaEntity entityFrequencia = new FrequenciaEntity();

                // Null is passed as the curve, so the readings are fetched by year alone.
                List<CotasEntity> listaCotas = dao.pesquisarCotas(ano, serie, null);

                entityFrequencia.setListaCotas(listaCotas);

                switch (config.getTipoMedida()) {

                    case MINIMA:
                        entityFrequencia.setCotaObservada(dao.pesquisarMinimaObservada(ano, serie));
                        // The measured extreme covers the whole calendar year, from 1 January to
                        // 31 December.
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

            DefaultTableModel modelo = preencheTabelaPorAno(mapaFrequencia, config);

            try {
                new ExportarTabela().exportarJPG(new FrmFrequencia().getFrameComponente(modelo, titulos.getTituloGrafico()), salve);
            } catch (Exception ex) {
                Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Columns are the year, twelve month counts, measured and observed extremes, and absolute and
     * relative frequency. The map's iteration order becomes row order, and a Total row is added
     * last.
     */
    public static DefaultTableModel preencheTabelaPorAno(Map<Integer, FrequenciaEntity> mapaFrequencia, Configuracao config) {
        String nomeColunas[] = new String[17];

        nomeColunas[0] = "ANO";
        nomeColunas[1] = "JAN";
        nomeColunas[2] = "FEV";
        nomeColunas[3] = "MAR";
        nomeColunas[4] = "ABR";
        nomeColunas[5] = "MAI";
        nomeColunas[6] = "JUN";
        nomeColunas[7] = "JUL";
        nomeColunas[8] = "AGO";
        nomeColunas[9] = "SET";
        nomeColunas[10] = "OUT";
        nomeColunas[11] = "NOV";
        nomeColunas[12] = "DEZ";
        nomeColunas[13] = (config.getTipoMedida() == TipoMedida.MINIMA ? "COTA MEDIDA MÍNIMA"
                : "COTA MEDIDA MÁXIMA");
        nomeColunas[14] = (config.getTipoMedida() == TipoMedida.MINIMA ? "COTA OBSERVADA MÍNIMA"
                : "COTA OBSERVADA MÁXIMA");
        nomeColunas[15] = "FREQ. ABSOLUTA";
        nomeColunas[16] = "FREQ. RELATIVA (%)";

        // Overrides editing so that no cell of the exported table can be changed.
        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, nomeColunas) {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };

        double somaTotal = 0;
        int qtdAnos = 0;
        int countBarra = 0;

        FrmExportacaoAutomatica.setConfigurarProgressBar(countBarra, mapaFrequencia.size());
        for (Integer ano : mapaFrequencia.keySet()) {

            Object[] linha = new Object[17];
            double soma = 0;
            boolean flagFalhaMes = false;
            boolean flagRegistroNulo = false;

            linha[0] = ano;

            Integer coluna;
            // Month cells are decided in this order: null when the month has no record with a
            // status other than 1; "-" when a status-0 record has no value or the measured extreme
            // is null; otherwise the day count. The null check on the measured extreme must come
            // before the count, which unboxes it.
            for (coluna = 1; coluna <= 12; coluna++) {
                Date dataCotas = new Date(ano + "/" + coluna + "/01");

                if (!isContemRegistro(dataCotas, mapaFrequencia.get(ano))) { //METODO PARA VERIFICAR CASO TENHA UM REGISTRO NULO
                    linha[coluna] = null;

                    flagRegistroNulo = true;
                } else if (!isMesSemFalha(dataCotas, mapaFrequencia.get(ano))) {
                    linha[coluna] = "-";

                    flagFalhaMes = true;
                } else if (mapaFrequencia.get(ano).getCotaMedida() == null) {
                    linha[coluna] = "-";

                    flagFalhaMes = true;
                } else if (config.getTipoMedida() == TipoMedida.MINIMA) {
                    linha[coluna] = calculaQtdeFrequenciaMinima(dataCotas, mapaFrequencia.get(ano));
                    // The count is read back from the cell so it can be added to the year's sum.
                    soma += Double.parseDouble(linha[coluna].toString());
                } else {
                    linha[coluna] = calculaQtdeFrequenciaMaxima(dataCotas, mapaFrequencia.get(ano));
                    soma += Double.parseDouble(linha[coluna].toString());
                }

            }

            // After the month loop coluna is 13, so the pre-increments fill columns 14, 15 and 16
            // in turn.
            linha[coluna] = mapaFrequencia.get(ano).getCotaMedida();
            linha[++coluna] = (flagFalhaMes ? "-" : mapaFrequencia.get(ano).getCotaObservada());
            // Any null or "-" month makes the year's absolute and relative frequency "-". Only a
            // "-" month also hides the observed extreme.
            linha[++coluna] = (flagFalhaMes || flagRegistroNulo ? "-" : (int) soma);

            int qtdDiasAno = 365;

            if (Data.isBissexto(ano)) {
                qtdDiasAno = 366;
            }

            // Truncated to an int: 73 days over 365 gives 20, while 73 over 366 (19.94) also gives
            // 19.
            linha[++coluna] = (flagFalhaMes || flagRegistroNulo ? "-" : (int) ((soma / qtdDiasAno) * 100));

            // The sum is added even when the row itself shows "-" for its frequencies.
            somaTotal += soma;
            qtdAnos++;

            model.addRow(linha);

            countBarra++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(countBarra);
        }

        Object[] linha = new Object[17];

        linha[0] = "Total";

        for (int i = 1; i < 15; i++) {
            linha[i] = "-";
        }

        linha[15] = (int) somaTotal;
        // Average days per year over 365 as a percentage: 146 days over 2 years gives 73/365*100 =
        // 20.
        linha[16] = (int) (((somaTotal / qtdAnos) / 365) * 100);

        model.addRow(linha);

        return model;
    }

    /**
     * Same row rules as preencheTabelaPorAno, with three more columns for the curve's name, start
     * and end. Because a year can hold several curve periods, the same year may appear on several
     * rows.
     */
    public static DefaultTableModel preencheTabelaPorValidadeCurvaChave(Map<Date, FrequenciaEntity> mapaFrequencia,
            Configuracao config) {
        String nomeColunas[] = new String[20];

        SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");

        nomeColunas[0] = "ANO";
        nomeColunas[1] = "JAN";
        nomeColunas[2] = "FEV";
        nomeColunas[3] = "MAR";
        nomeColunas[4] = "ABR";
        nomeColunas[5] = "MAI";
        nomeColunas[6] = "JUN";
        nomeColunas[7] = "JUL";
        nomeColunas[8] = "AGO";
        nomeColunas[9] = "SET";
        nomeColunas[10] = "OUT";
        nomeColunas[11] = "NOV";
        nomeColunas[12] = "DEZ";
        nomeColunas[13] = (config.getTipoMedida() == TipoMedida.MINIMA ? "COTA MEDIDA MÍNIMA"
                : "COTA MEDIDA MÁXIMA");
        nomeColunas[14] = (config.getTipoMedida() == TipoMedida.MINIMA ? "COTA OBSERVADA MÍNIMA"
                : "COTA OBSERVADA MÁXIMA");
        nomeColunas[15] = "CURVA";
        nomeColunas[16] = "DATA INÍCIO";
        nomeColunas[17] = "DATA FIM";
        nomeColunas[18] = "FREQ. ABSOLUTA";
        nomeColunas[19] = "FREQ. RELATIVA (%)";

        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, nomeColunas) {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };

        double somaTotal = 0;
        int qtdAnos = 0;
        int countBarra = 0;

        FrmExportacaoAutomatica.setConfigurarProgressBar(countBarra, mapaFrequencia.size());
        for (Date data : mapaFrequencia.keySet()) {
            Object[] linha = new Object[20];
            double soma = 0;
            boolean flagFalhaMes = false;
            boolean flagRegistroNulo = false;

            String ano = formatoAno.format(data);

            linha[0] = ano;

            Integer coluna;
            for (coluna = 1; coluna <= 12; coluna++) {
                // Every row walks all twelve months of its year, whichever curve period the row
                // stands for.
                Date dataCotas = new Date(ano + "/" + coluna + "/01");

                if (!isContemRegistro(dataCotas, mapaFrequencia.get(data))) { //METODO PARA VERIFICAR CASO TENHA UM REGISTRO NULO
                    linha[coluna] = null;

                    flagRegistroNulo = true;
                } else if (!isMesSemFalha(dataCotas, mapaFrequencia.get(data))) {
                    linha[coluna] = "-";

                    flagFalhaMes = true;
                } else if (mapaFrequencia.get(data).getCotaMedida() == null) {
                    linha[coluna] = "-";

                    flagFalhaMes = true;
                } else if (config.getTipoMedida() == TipoMedida.MINIMA) {
                    linha[coluna] = calculaQtdeFrequenciaMinima(dataCotas, mapaFrequencia.get(data));
                    soma += Double.parseDouble(linha[coluna].toString());
                } else {
                    linha[coluna] = calculaQtdeFrequenciaMaxima(dataCotas, mapaFrequencia.get(data));
                    soma += Double.parseDouble(linha[coluna].toString());
                }

            }

            // After the month loop coluna is 13; the following pre-increments fill columns 14 to
            // 19.
            linha[coluna] = mapaFrequencia.get(data).getCotaMedida();
            linha[++coluna] = (flagFalhaMes ? "-" : mapaFrequencia.get(data).getCotaObservada());
            linha[++coluna] = mapaFrequencia.get(data).getCurva().getCurva();
            // A curve whose status is 1 shows its name but no start or end date.
            linha[++coluna] = (mapaFrequencia.get(data).getCurva().getStatusRegistro() == 1) ? null : mapaFrequencia.get(data).getCurva().getDtInicio();
            linha[++coluna] = (mapaFrequencia.get(data).getCurva().getStatusRegistro() == 1) ? null : mapaFrequencia.get(data).getCurva().getDtFim();
            linha[++coluna] = (flagFalhaMes || flagRegistroNulo ? "-" : (int) soma);

            int qtdDiasAno = 365;

            if (Data.isBissexto(Integer.parseInt(ano))) {
                qtdDiasAno = 366;
            }

            linha[++coluna] = (flagFalhaMes || flagRegistroNulo ? "-" : (int) ((soma / qtdDiasAno) * 100));

            model.addRow(linha);

            somaTotal += soma;
            qtdAnos++;

            countBarra++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(countBarra);
        }

        Object[] linha = new Object[20];

        linha[0] = "Total";

        for (int i = 1; i < 18; i++) {
            linha[i] = "-";
        }

        linha[18] = (int) somaTotal;
        linha[19] = (int) (((somaTotal / qtdAnos) / 365) * 100);

        model.addRow(linha);

        return model;
    }

    /**
     * Counts the days in the month of data whose reading is below the measured minimum. This is
     * done only when a non-null observed minimum lies below the measured one; otherwise the result
     * is 0. Example: measured 120 and observed 100, with readings 110, 130 and 115 in the month,
     * give 2. A record with a daily minimum above the measured value makes the whole month 0 at
     * once. The caller must ensure cotaMedida is not null.
     */
    private static Integer calculaQtdeFrequenciaMinima(Date data, FrequenciaEntity frequencia) {
        Integer qtde = 0;

        SimpleDateFormat formatoAnoMes = new SimpleDateFormat("yyyy/MM");

        if (frequencia.getCotaObservada() != null && frequencia.getCotaMedida() > frequencia.getCotaObservada()) {
            for (CotasEntity cota : frequencia.getListaCotas()) {
                // Months are matched by formatting both dates as yyyy/MM, so the day and time are
                // ignored.
                if (formatoAnoMes.format(cota.getDt()).equals(formatoAnoMes.format(data))) {
                    if (cota.getMinima() != null && cota.getMinima() > frequencia.getCotaMedida()) {
                        return 0;
                    }

                    if (cota.getValorCota() != null && cota.getValorCota() < frequencia.getCotaMedida()) {
                        qtde++;
                    }
                }
            }
        } else {
            return 0;
        }

        return qtde;
    }

    /**
     * Mirror of calculaQtdeFrequenciaMinima for maxima. It counts readings above the measured
     * maximum when the observed maximum exceeds it. A record whose daily maximum is below the
     * measured value gives 0 for the month.
     */
    private static Integer calculaQtdeFrequenciaMaxima(Date data, FrequenciaEntity frequencia) {
        Integer qtde = 0;

        SimpleDateFormat formatoAnoMes = new SimpleDateFormat("yyyy/MM");

        if (frequencia.getCotaObservada() != null && frequencia.getCotaMedida() < frequencia.getCotaObservada()) {
            for (CotasEntity cota : frequencia.getListaCotas()) {
                if (formatoAnoMes.format(cota.getDt()).equals(formatoAnoMes.format(data))) {
                    if (cota.getMaxima() != null && cota.getMaxima() < frequencia.getCotaMedida()) {
                        return 0;
                    }

                    if (cota.getValorCota() != null && cota.getValorCota() > frequencia.getCotaMedida()) {
                        qtde++;
                    }
                }
            }
        } else {
            return 0;
        }

        return qtde;
    }

    /**
     * Returns true as soon as the month has one record whose status is not 1. It returns false
     * when the month has no records or all of them have status 1.
     */
    private static Boolean isContemRegistro(Date data, FrequenciaEntity frequencia) {
        SimpleDateFormat formatoAnoMes = new SimpleDateFormat("yyyy/MM");
        Boolean retorno = false;

        for (CotasEntity cota : frequencia.getListaCotas()) {
            if (formatoAnoMes.format(cota.getDt()).equals(formatoAnoMes.format(data))) {
                if (cota.getStatusRegistro() == 1) {
                    retorno = false;
                } else {
                    return true;
                }
            }

        }
        return retorno;
    }

    /**
     * Returns false if any record in the month has status 0 and no value, and true otherwise,
     * including for a month with no records.
     */
    private static Boolean isMesSemFalha(Date data, FrequenciaEntity frequencia) {
        SimpleDateFormat formatoAnoMes = new SimpleDateFormat("yyyy/MM");

        for (CotasEntity cota : frequencia.getListaCotas()) {
            if (formatoAnoMes.format(cota.getDt()).equals(formatoAnoMes.format(data))) {
                if (cota.getStatusRegistro() == 0 && cota.getValorCota() == null) {
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Merges neighbouring curves with equal start and end dates by joining their names with "-"
     * onto the first and dropping the second. Only adjacent pairs are compared. After a merge the
     * dropped slot is null and is skipped, so of three equal curves in a row the third stays
     * separate. The names are changed on the caller's entity objects themselves.
     */
    public static List<CurvaChaveEntity> validarCurva(List<CurvaChaveEntity> curvas) {
        List<CurvaChaveEntity> novaLista = new ArrayList<>();
        CurvaChaveEntity[] arrayCurva = curvas.toArray(new CurvaChaveEntity[curvas.size()]);

        for (int i = 0; i < arrayCurva.length; i++) {
            // The last element has no next one to compare with, and a null slot was already merged
            // into its predecessor.
            if (!(i + 1 == arrayCurva.length) && arrayCurva[i] != null) {
                if (arrayCurva[i].getDtInicio().equals(arrayCurva[i + 1].getDtInicio())
                        && arrayCurva[i].getDtFim().equals(arrayCurva[i + 1].getDtFim())) {
                    arrayCurva[i].setCurva(arrayCurva[i].getCurva() + "-" + arrayCurva[i + 1].getCurva());

                    arrayCurva[i + 1] = null;
                }

            }
        }

        // A second pass removes the merged-away null slots while keeping the original order.
        for (int i = 0; i < arrayCurva.length; i++) {
            if (arrayCurva[i] != null) {
                novaLista.add(arrayCurva[i]);
            }
        }

        return novaLista;
    }

}
