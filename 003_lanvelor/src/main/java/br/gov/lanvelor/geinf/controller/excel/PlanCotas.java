/*
 * Builds the "Cotas" sheet of an existing HSSF workbook with daily stage values for a set of
 * series, with one row per day and two columns (raw and consisted) per station. exporte finds the
 * period the series cover, through a web service or a DAO depending on the selected source, and
 * seeds one empty entry per day up to the end of the last month. It then gathers each station's
 * cotas for both consistency levels by date and merges them per day and station into CotasVO
 * objects. gerarArquivoExcel writes the headers, dates and values from those objects. The static
 * listCotaObs is left holding every value written, sorted ascending.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.ConversorUtil;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.ExcelUtil;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.CotasVO;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.ws.Exception_Exception;

import java.text.SimpleDateFormat;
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
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;

public class PlanCotas {
    /**
     * Shared by all instances and rebuilt by each export. It ends holding every raw and consisted
     * value written to the sheet, sorted ascending.
     */
    public static List<Double> listCotaObs = new ArrayList<Double>(); 
    /**
     * Maps each day to the entities of all stations and levels for that day. LinkedHashMap keeps
     * insertion order, and days with no data keep a null list.
     */
    private Map<Date, List<CotasEntity>> mapaListCotasEntity = new LinkedHashMap<Date, List<CotasEntity>>();
    /**
     * Maps each day to one CotasVO per station. montaMapaCotasVO builds it from
     * mapaListCotasEntity, and gerarArquivoExcel reads it row by row.
     */
    private Map<Date, List<CotasVO>> mpCotasVO = new HashMap<Date, List<CotasVO>>();
    /**
     * Maps each station code to its column offset: 0, 3, 6 and so on, in order of first
     * appearance. None of the three instance maps is cleared by exporte, so repeated calls on one
     * object add to what earlier calls left.
     */
    private Map<Integer, Integer> mapaEstacoes = new HashMap<Integer, Integer>();

    public void exporte(HSSFWorkbook wb, List<SeriesCotasEntity> listaSeries, Configuracao configuracao, Titulos titulos) throws SiadhException {
        // A series whose cotas are not found keeps no cotas of the previous series.
        listCotaObs = new ArrayList<Double>();
        /* buscar DataCotasEntity */
        Map<Date, CotasEntity> mapaCotasEntity = new HashMap<Date, CotasEntity>();
        int indice = 0;
        // Set before the period and cota lookups, both of which receive configuracao.
        configuracao.setTipoAnalise(TipoAnalise.COTAS103);
        PeriodoEntity periodo = null;

        // Source 3 reads through the web service; a failed period lookup ends the sheet with its
        // error.
        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
            // Obtem o periodo referente as estacoes passadas como parametro
            try {
                // Converts the series and configuracao to the service's types, asks for the
                // period, and converts the reply back to a PeriodoEntity.
                periodo = GerarSerieAutomaticaVazao.tratarEstacaoWS.trataPeriodoEntity(GerarSerieAutomaticaVazao.porta.buscarPeriodo2WS(GerarSerieAutomaticaVazao.tratarEstacaoWS.trataDadoSeriesCotasEntityLista(listaSeries), GerarSerieAutomaticaVazao.tratarEstacaoWS.trataConfiguracaoWS(configuracao)));
            } catch (Exception_Exception ex) {
                Logger.getLogger(PlanCotas.class.getName()).log(Level.SEVERE, null, ex);
                throw new SiadhException(ex);
            }
        } else {
            // Obtém o período para as séries informadas.
            periodo = new CotasDaoImpl().buscarPeriodoCota2(listaSeries, configuracao);
        }

        // Also moves periodo's end to the last day of its month, so the cota queries below cover
        // that padded range.
        completaSerieDatas(mapaListCotasEntity, periodo);

        for (SeriesCotasEntity s : listaSeries) {
            // A station listed in several series keeps the offset of its first series. With two
            // stations, columns 1-2 and 4-5 are used.
            if (!mapaEstacoes.containsKey(s.getEstacaoCodigo())) {
                mapaEstacoes.put(s.getEstacaoCodigo(), indice);
                indice += 3;
            }
            // Queries run once per level from BRUTO to CONSISTIDO, so one date can collect up to
            // two entities per station.
            for (int nivelConsistencia = Constantes.BRUTO; nivelConsistencia <= Constantes.CONSISTIDO; nivelConsistencia++) {
                if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                    mapaCotasEntity = GerarSerieAutomaticaVazao.tratarCotasWS.tratarCotasEntityWSList(
                            GerarSerieAutomaticaVazao.porta.listarCotasPorPeriodoWS(s.getEstacaoCodigo(), nivelConsistencia, ConversorUtil.toXMLGregorianCalendar(periodo.getDataInicio()), ConversorUtil.toXMLGregorianCalendar(periodo.getDataFinal())));
                } else {
                    mapaCotasEntity = new CotasDaoImpl().listarCotaPorPeriodo(s.getEstacaoCodigo(), nivelConsistencia, periodo.getDataInicio(), periodo.getDataFinal(), configuracao);
                }
                
                int count = 0;
                FrmExportacaoAutomatica.setConfigurarProgressBar(count, mapaCotasEntity.keySet().size());
                for (Date dt : mapaCotasEntity.keySet()) {
                    // Placeholder days hold null, so the first cota of such a day replaces the
                    // null with a new list. A date that was not seeded, such as one with a
                    // different time of day, gets a key of its own.
                    List<CotasEntity> lista = mapaListCotasEntity.get(dt);
                    //se n tiver cria
                    if (lista == null) {
                        lista = new ArrayList<CotasEntity>();
                        lista.add(mapaCotasEntity.get(dt));
                        mapaListCotasEntity.put(dt, lista);
                    } else {
                        lista.add(mapaCotasEntity.get(dt));
                        mapaListCotasEntity.put(dt, lista);
                    }
                    count++;
                    FrmExportacaoAutomatica.setPosicaoProgresBar(count);
                }
            }
        }
        //MONTAR..MAPA CHAVE = DATA , VALOR LIST = COTAS BRUTA E CONSISTIDA
        /* pegar data e colocar no mapa que sera preenchido no excel*/
        Set<Date> key = mapaListCotasEntity.keySet();
        //montar a list para converter em Array e Ordenar.
        List<Date> listaData = Arrays.asList(key.toArray(new Date[key.size()]));

        //ordena o Array.
        Collections.sort(listaData);
        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, listaData.size());
        //alimentar Map com as listas de tipo cotas
        for (Date dt : listaData) {
            List<CotasEntity> lista = new ArrayList<CotasEntity>();
            lista = mapaListCotasEntity.get(dt);
            // Days with no cota keep a null list and get no mpCotasVO entry, so their row later
            // shows only the date.
            if (lista != null) {
                for (CotasEntity cotaEntity : lista) {
                    montaMapaCotasVO(dt, cotaEntity);
                }
            }
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        /*Preencher lista excel pegar data e procurar nas 2 listas*/
        gerarArquivoExcel(wb);
    }

    /**
     * Merges one entity into the day's CotasVO list. A raw level sets the raw value; any other
     * level sets both the consisted and revised values. Each existing entry is checked in turn,
     * and each branch stores a list under dt, so the list left in the map is the one stored for
     * the last entry checked. A matching station updates that entry in place. A different station
     * stores a copy of the day's list plus a new entry.
     */
    private void montaMapaCotasVO(Date dt, CotasEntity cotaEntity) {
        List<CotasVO> listaCotasVO = mpCotasVO.get(dt);
        if (listaCotasVO != null) {
            for (CotasVO cVO : listaCotasVO) {
                if (cVO.getEstacaoCodigo() != null) {
                    if (cVO.getEstacaoCodigo().equals(cotaEntity.getEstacaoCodigo())) {
                        if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
                            cVO.setValorCotaBruta(cotaEntity.getValorCota());
                        } else {
                            cVO.setValorCotaCons(cotaEntity.getValorCota());
                            cVO.setValorCotaRev(cotaEntity.getValorCota());
                        }
                        mpCotasVO.put(dt, listaCotasVO);
                    } else {
                        CotasVO cotaVO = new CotasVO();
                        cotaVO.setEstacaoCodigo(cotaEntity.getEstacaoCodigo());
                        if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
                            cotaVO.setValorCotaBruta(cotaEntity.getValorCota());
                        } else {
                            cotaVO.setValorCotaCons(cotaEntity.getValorCota());
                            cotaVO.setValorCotaRev(cotaEntity.getValorCota());
                        }
                        List<CotasVO> mpCVOTemp = new ArrayList<CotasVO>();
                        for (CotasVO existente : listaCotasVO) {
                            mpCVOTemp.add(existente);
                        }
                        mpCVOTemp.add(cotaVO);
                        mpCotasVO.put(dt, mpCVOTemp);
                    }
                } else {
                    // An entry without a station code makes the day's list restart with only this
                    // entity's value.
                    listaCotasVO = new ArrayList<CotasVO>();
                    CotasVO cotaVO = new CotasVO();
                    if (cotaEntity != null) {
                        cotaVO.setEstacaoCodigo(cotaEntity.getEstacaoCodigo());
                        if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
                            cotaVO.setValorCotaBruta(cotaEntity.getValorCota());
                        } else {
                            cotaVO.setValorCotaCons(cotaEntity.getValorCota());
                            cotaVO.setValorCotaRev(cotaEntity.getValorCota());
                        }
                    }
                    listaCotasVO.add(cotaVO);
                    mpCotasVO.put(dt, listaCotasVO);
                }
            }
        } else {
            // The first entity of a day starts a one-element list. A null entity still adds an
            // empty CotasVO.
            listaCotasVO = new ArrayList<CotasVO>();
            CotasVO cotaVO = new CotasVO();
            if (cotaEntity != null) {
                cotaVO.setEstacaoCodigo(cotaEntity.getEstacaoCodigo());
                if (cotaEntity.getNivelConsistencia() == Constantes.BRUTO) {
                    cotaVO.setValorCotaBruta(cotaEntity.getValorCota());
                } else {
                    cotaVO.setValorCotaCons(cotaEntity.getValorCota());
                    cotaVO.setValorCotaRev(cotaEntity.getValorCota());
                }
            }
            listaCotasVO.add(cotaVO);
            mpCotasVO.put(dt, listaCotasVO);
        }
    }

    /**
     * The workbook must already have a "Cotas" sheet with rows 0, 1 and 2, and cells at columns 1
     * and 2 of rows 0 and 1. Without them a NullPointerException follows.
     */
    private void gerarArquivoExcel(HSSFWorkbook wb) {
        HSSFSheet hssSheet = wb.getSheet("Cotas");
        hssSheet.setDefaultColumnWidth(18);
        HSSFRow linha = hssSheet.getRow(2);
        Set<Integer> chaveEstacao = mapaEstacoes.keySet();
        // Each station writes its labels into row 2, shifted by its offset in mapaEstacoes.
        for (Integer codEst : chaveEstacao) {
            // Offset 3 gives columns 4 (Bruto) and 5 (Consistido). Column 0 holds the date.
            int col = 1 + mapaEstacoes.get(codEst);
            HSSFCell cell = linha.getCell(col) != null ? linha.getCell(col) : linha.createCell(col);
            cell.setCellValue(new HSSFRichTextString(codEst + " (Bruto)"));
            cell = linha.getCell(col + 1) != null ? linha.getCell(col + 1) : linha.createCell(col + 1);
            cell.setCellValue(new HSSFRichTextString(codEst + " (Consistido)"));
        }

        Set<Date> key = mapaListCotasEntity.keySet();
        List<String> dtOrder = new ArrayList<String>();
        CellStyle estiloData = wb.createCellStyle();
        estiloData.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));
        estiloData.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat dia = new SimpleDateFormat("dd");

        // Reduces the keys to distinct calendar days as yyyy/MM/dd text, dropping any time of day.
        for (Date chave : key) {
            if (!dtOrder.contains(ano.format(chave) + "/" + mes.format(chave) + "/" + dia.format(chave))) {
                dtOrder.add(ano.format(chave) + "/" + mes.format(chave) + "/" + dia.format(chave));
            }
        }

        List<Date> ldt = new ArrayList<Date>();
        for (String dd : dtOrder) {
            // The deprecated Date(String) parses this text as local midnight of that day.
            ldt.add(new Date(dd));
        }
        Collections.sort(ldt);
        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, ldt.size());
        linha = hssSheet.getRow(0);
        HSSFCell cell = linha.getCell(1);
        // Each of these four template cells has its own formula text set on it again.
        cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
        cell.setCellFormula(cell.getCellFormula());

        cell = linha.getCell(2);
        cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
        cell.setCellFormula(cell.getCellFormula());

        linha = hssSheet.getRow(1);
        cell = linha.getCell(1);
        cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
        cell.setCellFormula(cell.getCellFormula());

        cell = linha.getCell(2);
        cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);
        cell.setCellFormula(cell.getCellFormula());

        // Data starts on row 3, below the header rows. Each day gets one row in ascending order,
        // including days with no values.
        int lin = 3;
        listCotaObs = new ArrayList<Double>();
        for (Date dataKey : ldt) {
            // dataKey is local midnight, so values are found only when mpCotasVO is keyed by that
            // same instant.
            List<CotasVO> listaCotasVO = mpCotasVO.get(dataKey);
            //dt
            ExcelUtil.preencheCelula(hssSheet, lin, 0, dataKey, "dd/MM/yyyy");
            if (listaCotasVO != null) {
                // Every entry of a day writes to its station's two columns of the same row. A
                // failure is printed and skips only the rest of that entry.
                for (CotasVO t : listaCotasVO) {
                    try {
                        //codbruta
                        if (t.getValorCotaBruta() != null) {
                            // An entry whose station code is null, or is absent from mapaEstacoes,
                            // fails on unboxing here and is caught below.
                            ExcelUtil.preencheCelula(hssSheet, lin, 1 + mapaEstacoes.get(t.getEstacaoCodigo()), t.getValorCotaBruta());
                            listCotaObs.add(t.getValorCotaBruta());
                        }
                        //cod conssidera
                        if (t.getValorCotaCons() != null) {
                            ExcelUtil.preencheCelula(hssSheet, lin, 2 + mapaEstacoes.get(t.getEstacaoCodigo()), t.getValorCotaCons());
                            listCotaObs.add(t.getValorCotaCons());
                        }
                    } catch (Exception e) {
                        System.out.println("***" + e.getMessage());
                    }
                }
            }
            lin++;
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        // Sorted ascending, so the lowest written value comes first.
        Collections.sort(listCotaObs);
    }

    /**
     * Fills the map with a null placeholder for each day of the period, then pads to the end of
     * the last month and stores the new end date in periodo.
     */
    private void completaSerieDatas(Map<Date, List<CotasEntity>> mapaListCotasEntity, PeriodoEntity periodo) {
        // Keys keep the time of day of the start date, because only whole days are added to it.
        Date data = periodo.getDataInicio();

        mapaListCotasEntity.put(data, null);
        Calendar calendar;
        // Runs at least once, so when start equals end both that day and the next are added. From
        // 1 to 3 March it adds 1, 2 and 3 March.
        do {
            calendar = Calendar.getInstance();
            calendar.setTime(data);
            calendar.add(Calendar.DATE, 1);
            data = calendar.getTime();

            mapaListCotasEntity.put(data, null);
        } while (periodo.getDataFinal().after(data));

        // The month and year of the last day reached give the month length used for padding.
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");        
        
        // Obtém a quantide de dias do mês atual da data
        int qtdDias = Formatador.diasMes(Integer.parseInt(mes.format(data)), Integer.parseInt(ano.format(data)));

        // Starts at the last day reached, so it adds the days up to the end of that month: 15
        // March adds 16 more days.
        for(int dia = Integer.parseInt(new SimpleDateFormat("dd").format(data)); dia < qtdDias; dia++){
            calendar = Calendar.getInstance();
            calendar.setTime(data);
            calendar.add(Calendar.DATE, 1);
            data = calendar.getTime();

            mapaListCotasEntity.put(data, null);
        }
        
        // The caller's periodo now ends on the last day of that month, and exporte queries cotas
        // up to this date.
        periodo.setDataFinal(data);
    }
}
