/*
 * Exports telemetric daily data for a set of series to an .xls workbook with one row per day and
 * one column per station. The main method first builds the output path and obtains the data period
 * from the web service or from the DAO. It then pre-fills a day-keyed map covering that period
 * through the end of its last month, fetches each station's values, groups them by timestamp,
 * turns each group into per-station value objects, and finally writes the sheet. The three maps in
 * the fields carry this state between the steps and are never cleared, so the steps must run in
 * this order.
 */
package br.gov.lanvelor.geinf.telemetria.controller;

import br.gov.lanvelor.geinf.dao.ws.ConversorUtil;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosMediaDiariaDaoImpl;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.DataUtils;
import br.gov.lanvelor.geinf.util.ExcelUtil;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.VazoesVO;
import br.gov.lanvelor.geinf.ws.Exception_Exception;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;

public class DadosTelemetricosMediaDiariaExcelController {

    /**
     * Every day of the period maps to its list of fetched readings, and days with no reading keep
     * a null value. Insertion order is day order from completaSerieDatas, with fetched timestamps
     * not already present appended after those days.
     */
    private Map<Timestamp, List<DadoTelemetrico>> mapaListDadosTelemetricos = new LinkedHashMap<>();
    /**
     * Per-timestamp value objects, normally one per station, built by montaMapaDadosVO and read
     * when the data rows are written.
     */
    private Map<Timestamp, List<VazoesVO>> mpDadosVO = new HashMap<>();
    /**
     * Station code to zero-based column index, in order of first appearance; the sheet column is
     * index plus one, because column 0 holds the date.
     */
    private Map<Integer, Integer> mapaEstacoes = new HashMap<>();
    private TipoAnalise tipoAnalise;
    /**
     * Colour codes passed to createColorfonte: 2 selects the green fill and 3 the yellow one.
     */
    private int VERDE = 2;
    private int AMARELO = 3;

    /**
     * Runs the whole export. The period is resolved first, and completaSerieDatas may rewrite its
     * start and end, so every fetch below uses the widened range ending on the last day of the
     * final month.
     */
    public void exportarDadosTelemetricosPlanilhaExcel(List<?> listaSeries, Configuracao config, Titulos titulos) throws SiadhException, ParseException {
        String nomeArquivo = criarDiretorio(listaSeries, config, titulos);
        Map<Timestamp, DadoTelemetrico> mapaDadosTelemetricos = new HashMap<>();
        tipoAnalise = config.getTipoAnalise();
        int indice = 0;
        PeriodoEntity periodo = null;

        // In web-service mode the period comes from a cota or vazão call chosen by the analysis
        // type, and listaSeries is cast to the matching entity list, so its elements must be of
        // that type.
        if (FrmExportacaoAutomatica.getIsWs()) {
            if (config.getTipoAnalise() == TipoAnalise.COTAS) {
                periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(GerarSerieAutomaticaVazao.porta.buscarPeriodoDadosTelemetricosCotaWS(
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityLista((List<SeriesCotasEntity>) listaSeries),
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
            } else if (config.getTipoAnalise() == TipoAnalise.VAZOES) {
                periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(GerarSerieAutomaticaVazao.porta.buscarPeriodoDadosTelemetricosVazaoWS(
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesVazoesEntityLista((List<SeriesVazoesEntity>) listaSeries),
                        GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config)));
            }
        } else {
            periodo = new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(listaSeries, config);
        }
        completaSerieDatas(mapaListDadosTelemetricos, periodo);
        for (int i = 0; i < listaSeries.size(); i++) {
            // Each element must be a SerieEntity. A station that appears in several series keeps
            // the column it got first.
            SerieEntity serie = (SerieEntity) listaSeries.get(i);
            if (!mapaEstacoes.containsKey(serie.getEstacaoCodigo())) {
                mapaEstacoes.put(serie.getEstacaoCodigo(), indice);
                indice++;
            }
            if (FrmExportacaoAutomatica.getIsWs()) {
                try {
                    mapaDadosTelemetricos = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoTelemetricoToMapList(
                            GerarSerieAutomaticaVazao.porta.listarDadosTelemetricosPorPeriodoWS(serie.getEstacaoCodigo(),
                                    GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(config),
                                    ConversorUtil.toXMLGregorianCalendar(periodo.getDataInicio()),
                                    ConversorUtil.toXMLGregorianCalendar(periodo.getDataFinal())));
                } catch (ParseException | Exception_Exception ex) {
                    mapaDadosTelemetricos = new HashMap<>();
                    Logger.getLogger(DadosTelemetricosMediaDiariaExcelController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                mapaDadosTelemetricos = new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosPorPeriodo(serie.getEstacaoCodigo(),
                        config, periodo.getDataInicio(), periodo.getDataFinal());
            }

            int count = 0;
            // The progress bar restarts for each station, sized by the number of timestamps
            // fetched for it.
            FrmExportacaoAutomatica.setConfigurarProgressBar(count, mapaDadosTelemetricos.keySet().size());
            for (Timestamp dt : mapaDadosTelemetricos.keySet()) {
                List<DadoTelemetrico> lista = mapaListDadosTelemetricos.get(dt);
                // A null list means either a pre-filled placeholder day or a timestamp absent from
                // the pre-filled days; both cases start a new list.
                if (lista == null) {
                    lista = new ArrayList<>();
                    lista.add(mapaDadosTelemetricos.get(dt));
                    mapaListDadosTelemetricos.put(dt, lista);
                } else {
                    lista.add(mapaDadosTelemetricos.get(dt));
                    mapaListDadosTelemetricos.put(dt, lista);
                }
                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(count);
            }
        }

        Set<Timestamp> key = mapaListDadosTelemetricos.keySet();
        // Sorting a copied array leaves the map's own order untouched.
        List<Timestamp> listaData = Arrays.asList(key.toArray(new Timestamp[key.size()]));
        Collections.sort(listaData);

        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, listaData.size());
        for (Timestamp dt : listaData) {
            List<DadoTelemetrico> lista;
            lista = new ArrayList<>();
            lista = mapaListDadosTelemetricos.get(dt);
            // Days still holding the placeholder null have no readings and produce no mpDadosVO
            // entry, so their row later shows only the date.
            if (lista != null) {
                for (DadoTelemetrico vazoesEntity : lista) {
                    montaMapaDadosVO(dt, vazoesEntity);
                }
            }
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        // Write errors are logged inside gerarArquivoExcel and not passed back to the caller.
        gerarArquivoExcel(nomeArquivo);
    }

    /**
     * Builds two directory levels under the save directory, in an order set by isInverteDiretorio,
     * and returns the path of the .xls file inside them. With inversion the layout is save
     * directory, series name, title directory, then seriesName.xls. Without inversion the title
     * directory is appended to the save directory with no separator added, followed by the series
     * name and seriesName.xls.
     */
    private String criarDiretorio(List<?> listaSeries, Configuracao config, Titulos titulos) {
        String nomeArquivo = Formatador.nomeSeries(listaSeries);
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // The mkdir result is ignored and mkdir creates only one level. An existing directory is
        // therefore accepted, and a missing parent surfaces only when the file write fails.
        if (new File(arqPath).mkdir()) {
        }
        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }
        arqPath = arqPath + File.separator + Formatador.nomeSeries(listaSeries) + ".xls";
        return arqPath;
    }

    /**
     * Adds one reading to the value-object list at dt. With no list yet, a one-element list is
     * stored. Otherwise the loop runs over the list as it was on entry. A VO for the reading's
     * station gets the value, and each VO for another station stores a fresh copy of the entry
     * list plus a new VO, so the last such copy wins. A VO with a null code replaces the entry
     * with a one-element list.
     */
    private void montaMapaDadosVO(Timestamp dt, DadoTelemetrico vazaoEntity) {

        List<VazoesVO> listaVazoesVO = mpDadosVO.get(dt);

        if (listaVazoesVO != null) {

            // Example: entry [A, B] and a reading for C; A stores [A, B, C1], then B stores [A, B,
            // C2], leaving [A, B, C2]. For a reading for B instead, A stores [A, B, B'] and B then
            // puts back [A, B] with B's value set.
            for (VazoesVO cVO : listaVazoesVO) {
                if (cVO.getEstacaoCodigo() != null) {

                    if (cVO.getEstacaoCodigo().equals((vazaoEntity.getCodigo()))) {

                        // Only readings with nc equal to 1 carry a value; others leave
                        // valorVazaoBruta unset, and the writer then skips that cell.
                        if (vazaoEntity.getNc() == 1) {
                            cVO.setValorVazaoBruta(vazaoEntity.getValor());
                        }

                        mpDadosVO.put(dt, listaVazoesVO);

                    } else {
                        VazoesVO vazaoVO = new VazoesVO();
                        vazaoVO.setEstacaoCodigo(vazaoEntity.getCodigo());

                        if (vazaoEntity.getNc() == 1) {
                            vazaoVO.setValorVazaoBruta(vazaoEntity.getValor());
                        }
                        List<VazoesVO> listaVazoesVOCopia = new ArrayList<>();
                        for (VazoesVO vazaoExistente : listaVazoesVO) {
                            listaVazoesVOCopia.add(vazaoExistente);
                        }
                        listaVazoesVOCopia.add(vazaoVO);
                        mpDadosVO.put(dt, listaVazoesVOCopia);
                    }

                } else {
                    listaVazoesVO = new ArrayList<>();

                    VazoesVO vazaoVO = new VazoesVO();
                    if (vazaoEntity != null) {
                        vazaoVO.setEstacaoCodigo(vazaoEntity.getCodigo());
                        if (vazaoEntity.getNc() == 1) {
                            vazaoVO.setValorVazaoBruta(vazaoEntity.getValor());
                        }
                    }
                    listaVazoesVO.add(vazaoVO);
                    mpDadosVO.put(dt, listaVazoesVO);
                }
            }
        } else {
            listaVazoesVO = new ArrayList<>();

            VazoesVO vazaoVO = new VazoesVO();
            if (vazaoEntity != null) {
                vazaoVO.setEstacaoCodigo(vazaoEntity.getCodigo());
                if (vazaoEntity.getNc() == 1) {
                    vazaoVO.setValorVazaoBruta(vazaoEntity.getValor());
                }
            }
            listaVazoesVO.add(vazaoVO);
            mpDadosVO.put(dt, listaVazoesVO);
        }

    }

    /**
     * Writes the sheet: rows 0 and 1 are headers, and from row 2 there is one row per distinct
     * calendar day in the day map, in ascending order. Output errors are logged and the method
     * returns normally.
     */
    private void gerarArquivoExcel(String nomeArquivo) {

        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFCellStyle styleCenter = wb.createCellStyle();
        styleCenter.setAlignment(CellStyle.ALIGN_CENTER);
        HSSFSheet hssSheet = wb.createSheet("Dados de Vazoes");
        hssSheet.setDefaultColumnWidth(22);
        /**
         * Cria os estilos de cores e letras
         */
        HSSFCellStyle estiloAmarelo = wb.createCellStyle();
        // Besides returning the bold font, createColorfonte also applies the fill and centred
        // alignment to the style it is given.
        estiloAmarelo.setFont(createColorfonte(wb, estiloAmarelo, AMARELO));
        estiloAmarelo.setAlignment(CellStyle.ALIGN_CENTER);

        HSSFCellStyle estiloVerde = wb.createCellStyle();
        estiloVerde.setFont(createColorfonte(wb, estiloVerde, VERDE));
        estiloAmarelo.setAlignment(CellStyle.ALIGN_CENTER);

        /**
         * Cria cabeçalho
         */
        HSSFRow cabecalho = hssSheet.createRow(0);
        HSSFCell celula = cabecalho.createCell(0);
        celula.setCellValue(new HSSFRichTextString("Data"));
        ExcelUtil.mesclarCelulas(hssSheet, 0, 0, 1, 0);
        celula.setCellStyle(estiloVerde);

        celula = cabecalho.createCell(1);
        celula.setCellValue(new HSSFRichTextString("DADOS TELEMÉTRICOS"));
        // The title is meant to span the station columns, whose count equals the number of
        // distinct stations.
        ExcelUtil.mesclarCelulas(hssSheet, 0, 1, 0, mapaEstacoes.keySet().size());
        celula.setCellStyle(estiloVerde);

        cabecalho = hssSheet.createRow(1);

        Set<Integer> chaveEstacao = mapaEstacoes.keySet();
        for (Integer codEst : chaveEstacao) {
            int coluna = mapaEstacoes.get(codEst);
            HSSFCell cel = cabecalho.createCell(coluna + 1);
            cel.setCellType(HSSFCell.CELL_TYPE_STRING);
            // Any analysis type other than VAZOES gets the cota label.
            cel.setCellValue(codEst + (tipoAnalise == TipoAnalise.VAZOES ? " - Vazões (m³/s)" : " - Cotas (cm)"));
            cel.setCellStyle(estiloAmarelo);
        }

        Set<Timestamp> key = mapaListDadosTelemetricos.keySet();
        List<String> dtOrder = new ArrayList<>();

        // Styles are shared objects, so this date format also reaches cells already given these
        // styles; only column 0 holds dates.
        estiloVerde.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));
        estiloAmarelo.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));

        SimpleDateFormat ano = new SimpleDateFormat("yyyy");
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat dia = new SimpleDateFormat("dd");

        // Keys are reduced to yyyy/MM/dd strings so that several timestamps on one day yield a
        // single row.
        for (Date chave : key) {
            if (!dtOrder.contains((ano.format(chave) + "/" + mes.format(chave) + "/" + dia.format(chave)))) {
                dtOrder.add(ano.format(chave) + "/"
                        + mes.format(chave) + "/" + dia.format(chave));
            }
        }

        List<Date> ldt = new ArrayList<>();
        for (String dd : dtOrder) {
            // The deprecated Date(String) constructor parses yyyy/MM/dd as local midnight of that
            // day.
            ldt.add(new Date(dd));
        }
        Collections.sort(ldt);

        int lin = 2;
        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, ldt.size());
        HSSFRow linha = null;
        for (Date chave : ldt) {
            Timestamp time = new Timestamp(chave.getTime());
            // The lookup needs a key equal to that midnight. Readings stored under another time of
            // day are not found, and the row then shows only its date.
            List<VazoesVO> listaVazoesVO = mpDadosVO.get(time);
            linha = hssSheet.createRow(lin);

            celula = linha.createCell(0);
            celula.setCellValue(chave);
            celula.setCellStyle(estiloVerde);

            if (listaVazoesVO != null) {
                for (VazoesVO t : listaVazoesVO) {
                    int coluna;
                    try {
                        // For a VO whose station code is not in mapaEstacoes, get returns null and
                        // the unboxing throws, so the empty catch skips that VO.
                        coluna = mapaEstacoes.get(t.getEstacaoCodigo());
                        if (t.getValorVazaoBruta() != null) {
                            celula = linha.createCell(coluna + 1);
                            celula.setCellValue(t.getValorVazaoBruta());
                            celula.setCellStyle(styleCenter);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            lin++;
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        FileOutputStream stream = null;
        try {
            // The stream is closed here and again in finally; a second close on a FileOutputStream
            // has no effect.
            stream = new FileOutputStream(nomeArquivo);
            wb.write(stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DadosTelemetricosMediaDiariaExcelController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(DadosTelemetricosMediaDiariaExcelController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    Logger.getLogger(DadosTelemetricosMediaDiariaExcelController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Returns a bold font for codes 1 to 3 and sets on estilo a centred alignment and a solid fill
     * of light cornflower blue, light green or yellow. Any other code returns a plain font and
     * leaves estilo unchanged.
     */
    private Font createColorfonte(HSSFWorkbook wb, CellStyle estilo, Integer cor) {
        Font fonte = wb.createFont();
        switch (cor) {
            case 1:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setAlignment(CellStyle.ALIGN_CENTER);
                estilo.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());
                estilo.setFillPattern(CellStyle.SOLID_FOREGROUND);
                break;
            case 2:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setAlignment(CellStyle.ALIGN_CENTER);
                estilo.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
                estilo.setFillPattern(CellStyle.SOLID_FOREGROUND);
                break;
            case 3:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setAlignment(CellStyle.ALIGN_CENTER);
                estilo.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
                estilo.setFillPattern(CellStyle.SOLID_FOREGROUND);
                break;
        }
        return fonte;
    }

    /**
     * Fills the map with a null-valued key for each day from the period start, then moves the
     * period end to the last day of the final month. It mutates periodo, which the caller then
     * uses as the fetch range.
     */
    private void completaSerieDatas(Map<Timestamp, List<DadoTelemetrico>> mapaListVazoesEntity, PeriodoEntity periodo) throws ParseException {

        // Without explicit dates, the period runs from 1 January of the start year to 31 December
        // of the final year. If the final year is the current one, the end is today, and the
        // format-then-parse step drops the time of day.
        if (periodo.getDataInicio() == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            periodo.setDataInicio(formatter.parse("01/01/" + String.valueOf(periodo.getAnoInicio())));
            periodo.setDataFinal(formatter.parse("31/12/" + String.valueOf(periodo.getAnoFinal())));
            if (periodo.getAnoFinal().equals(LocalDateTime.now().getYear())) {
                periodo.setDataFinal(formatter.parse(formatter.format(new Date())));
            }
        }

        // The start key keeps the start date's own time of day; every later key is at midnight.
        Timestamp data = new Timestamp(periodo.getDataInicio().getTime());
        mapaListVazoesEntity.put(data, null);
        Calendar calendar;
        // The do-while always adds at least the day after the start and stops at the first
        // midnight not before the end. Example: start 1 March and end 3 March 10:00 give keys 1,
        // 2, 3 and 4 March, since 3 March 00:00 is still before the end.
        do {
            calendar = Calendar.getInstance();
            calendar.setTime(data);
            calendar.add(Calendar.DATE, 1);
            data = new Timestamp(DataUtils.firstTimeOfDay(calendar.getTime()).getTime());
            mapaListVazoesEntity.put(data, null);
        } while (periodo.getDataFinal().after(data));

        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");
        SimpleDateFormat diaFormat = new SimpleDateFormat("dd");
        // Month and year come from the last key, which may already lie past the end date's month.
        // An end of 31 March 10:00 gives a last key of 1 April, so the fill runs on to 30 April.
        int qtdDias = Formatador.diasMes(Integer.parseInt(mes.format(data)), Integer.parseInt(ano.format(data)));

        // This extends the day keys past the final date to the last day of that month. With
        // qtdDias 31 and a last key of 15 March, 16 days are added, ending on 31 March.
        for (int dia = Integer.parseInt(diaFormat.format(data)); dia < qtdDias; dia++) {
            calendar = Calendar.getInstance();
            calendar.setTime(data);
            calendar.add(Calendar.DATE, 1);
            data = new Timestamp(DataUtils.firstTimeOfDay(calendar.getTime()).getTime());
            mapaListVazoesEntity.put(data, null);
        }
        // The widened end becomes the period's final date, used by the fetches that follow.
        periodo.setDataFinal(data);
    }

    /**
     * Set from the configuration at the start of each export and read when labelling the station
     * columns.
     */
    public TipoAnalise getTipoAnalise() {
        return tipoAnalise;
    }

    public void setTipoAnalise(TipoAnalise tipoAnalise) {
        this.tipoAnalise = tipoAnalise;
    }

}
