package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.VazoesVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * The maps are instance fields filled by an export and never cleared here. A second call on the
 * same instance adds to the earlier data, so each export needs a fresh instance.
 */
public class DadosVazoesExcelController {

    /**
     * Insertion-ordered. Every day of the period is pre-seeded with a null list by
     * completaSerieDatas; a date not pre-seeded is appended at the end, which is why the keys are
     * sorted before the VOs are built.
     */
    private Map<Date, List<VazoesEntity>> mapaListVazoesEntity = new LinkedHashMap<Date, List<VazoesEntity>>();
    private Map<Date, List<VazoesVO>> mpVazoesVO = new HashMap<Date, List<VazoesVO>>();
    private Map<Integer, Integer> mapaEstacoes = new HashMap<Integer, Integer>();
    private int AZUL = 1; //estilo
    private int VERDE = 2; //estilo
    private int AMARELO = 3; //estilo
    private int BRANCO = 4; //estilo

    public void exportarVazoesPlanilhaExcel(List<SeriesVazoesEntity> listaSeries, Configuracao config, Titulos titulos) throws SiadhException {

        String nomeArquivo = criarDiretorio(listaSeries, config, titulos);
        // This static field supplies the title row text in gerarArquivoExcel; it is reset to null
        // after the file is written.
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(listaSeries);
        Map<Date, VazoesEntity> mapaVazoesEntity = new HashMap<Date, VazoesEntity>();
        int indice = 0;

        // Order matters: completaSerieDatas fills in and extends periodo's dates, and the
        // per-station queries below read them.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodoVazoesBC(listaSeries);
        completaSerieDatas(mapaListVazoesEntity, periodo);

        //Preenche mapaListaVazoesEntity com todos os dados a serem exibidos
        int nivelConsistencia;
        for (SeriesVazoesEntity s : listaSeries) {
            //Preenche o mapa de estacoes
            if (!mapaEstacoes.containsKey(s.getEstacaoCodigo())) {
                // Each new station takes the next block of three columns, with its base stepping
                // by 3. The first station gets 0 and writes columns 1 to 3; the second gets 3 and
                // writes 4 to 6. Column 0 holds the date.
                mapaEstacoes.put(s.getEstacaoCodigo(), indice);
                indice = indice + 3;
            }

            // Levels 1 and 2 are queried separately, so one station can add two entities to the
            // same date.
            for (nivelConsistencia = 1; nivelConsistencia <= 2; nivelConsistencia++) {
                mapaVazoesEntity = new VazoesDaoImpl().listarVazaoPorPeriodo(s.getEstacaoCodigo(), nivelConsistencia, periodo.getDataInicio(), periodo.getDataFinal());
                int count = 0;

                // The progress bar restarts for every station and level.
                FrmExportacaoAutomatica.setConfigurarProgressBar(count, mapaVazoesEntity.keySet().size());//ZERAR DADOS
                for (Date dt : mapaVazoesEntity.keySet()) {
                    // The list is null for a pre-seeded date with no data yet.
                    List<VazoesEntity> lista = mapaListVazoesEntity.get(dt);
                    //Se não existir nenhum vazaosEntity 
                    if (lista == null) {
                        lista = new ArrayList<VazoesEntity>();
                        lista.add(mapaVazoesEntity.get(dt));
                        mapaListVazoesEntity.put(dt, lista);
                    } else {
                        lista.add(mapaVazoesEntity.get(dt));
                        mapaListVazoesEntity.put(dt, lista);
                    }
                    count++;
                    FrmExportacaoAutomatica.setPosicaoProgresBar(count);
                }
            }
        }


        //Percorre todos os dados de um mesmo Periodo para preencher o VazoesVO
        //que contem todos os valores possíveis
        Set<Date> key = mapaListVazoesEntity.keySet();
        List<Date> listaData = Arrays.asList(key.toArray(new Date[key.size()]));
        Collections.sort(listaData);


        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, listaData.size());//ZERAR DADOS
        for (Date dt : listaData) {

            List<VazoesEntity> lista = new ArrayList<VazoesEntity>();
            // The list stays null for days with no data, and those days produce no VO.
            lista = mapaListVazoesEntity.get(dt);
            if (lista != null) {
                for (VazoesEntity vazoesEntity : lista) {
                    montaMapaVazoesVO(dt, vazoesEntity);
                }
            }
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        try {
            gerarArquivoExcel(nomeArquivo);
        } finally {
            GraficoImpl.areaDrenagem = null;
        }
    }

    private String criarDiretorio(List<SeriesVazoesEntity> listaSeries, Configuracao config, Titulos titulos) {
        String nomeArquivo = (Formatador.nomeSeries(listaSeries));
        String arqPath;
        if (config.isInverteDiretorio()) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        File theDir = new File(arqPath);
        if (theDir.mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + (Formatador.nomeSeries(listaSeries));
        }

        theDir = new File(arqPath);
        if (theDir.mkdir()) {
        }

        arqPath = arqPath + File.separator + Formatador.nomeSeries(listaSeries) + ".xls";

        return arqPath;
    }

    /**
     * Merges one entity into the VO list for its date. A VO with the same station is updated in
     * place, and a different station gets a new VO appended.
     */
    private void montaMapaVazoesVO(Date dt, VazoesEntity vazaoEntity) {

        //Encontra um vazãoVO que já tenha dados para essa data
        List<VazoesVO> listaVazoesVO = mpVazoesVO.get(dt);
        //Caso exista alguém com a mesma data
        if (listaVazoesVO != null) {
            for (VazoesVO cVO : listaVazoesVO) {
                //caso a estação do bean seja diferente de nulo
                if (cVO.getEstacaoCodigo() != null) {
                    //se a estação do bean for igual a estação atual
                    if (cVO.getEstacaoCodigo().equals(vazaoEntity.getEstacaoCodigo())) {
                        //caso o tipo de consistencia do vazao for 1 atualiza com o vazao bruto
                        if (vazaoEntity.getNivelConsistencia() == Constantes.BRUTO) {
                            // Level 1 fills only the raw value. Any other level writes the same
                            // value into both consisted and revised.
                            cVO.setValorVazaoBruta(vazaoEntity.getVazao());
                        } else {
                            cVO.setValorVazaoCons(vazaoEntity.getVazao());
                            cVO.setValorVazaoRev(vazaoEntity.getVazao());
                        }
                        mpVazoesVO.put(dt, listaVazoesVO);
                    } else {
                        //caso a estação seja diferente, uma vez que o vazao ainda non existe no map
                        //cria o novo vazao
                        //cria a lista auxiliar para caso sejam criados diversos beans com menos vzaoes

                        VazoesVO vazaoVO = new VazoesVO();
                        vazaoVO.setEstacaoCodigo(vazaoEntity.getEstacaoCodigo());
                        if (vazaoEntity.getNivelConsistencia() == Constantes.BRUTO) {
                            vazaoVO.setValorVazaoBruta(vazaoEntity.getVazao());
                        } else {
                            vazaoVO.setValorVazaoCons(vazaoEntity.getVazao());
                            vazaoVO.setValorVazaoRev(vazaoEntity.getVazao());
                        }
                        // The new VO goes into a copy, so the list the enclosing loop is walking is
                        // never modified. The copy replaces the date's entry in the map.
                        List<VazoesVO> mpVVOTemp = new ArrayList<VazoesVO>();
                        for (VazoesVO voExistente : listaVazoesVO) {
                            mpVVOTemp.add(voExistente);
                        }
                        mpVVOTemp.add(vazaoVO);
                        mpVazoesVO.put(dt, mpVVOTemp);
                    }
                } else {
                    // A VO with no station causes the date's list to be replaced by a single new
                    // VO.
                    listaVazoesVO = new ArrayList<VazoesVO>();
                    VazoesVO vazaoVO = new VazoesVO();
                    if (vazaoEntity != null) {
                        vazaoVO.setEstacaoCodigo(vazaoEntity.getEstacaoCodigo());
                        if (vazaoEntity.getNivelConsistencia() == Constantes.BRUTO) {
                            vazaoVO.setValorVazaoBruta(vazaoEntity.getVazao());
                        } else {
                            vazaoVO.setValorVazaoCons(vazaoEntity.getVazao());
                            vazaoVO.setValorVazaoRev(vazaoEntity.getVazao());
                        }
                    }
                    listaVazoesVO.add(vazaoVO);
                    mpVazoesVO.put(dt, listaVazoesVO);
                }
            }
        } else {
            //caso não exista um beanVazao com essa data
            //cria novo Bean e faz o primeiro registro
            listaVazoesVO = new ArrayList<VazoesVO>();
            VazoesVO vazaoVO = new VazoesVO();

            if (vazaoEntity != null) {
                vazaoVO.setEstacaoCodigo(vazaoEntity.getEstacaoCodigo());
                if (vazaoEntity.getNivelConsistencia() == Constantes.BRUTO) {
                    vazaoVO.setValorVazaoBruta(vazaoEntity.getVazao());
                } else {
                    vazaoVO.setValorVazaoCons(vazaoEntity.getVazao());
                    vazaoVO.setValorVazaoRev(vazaoEntity.getVazao());
                }
            }
            listaVazoesVO.add(vazaoVO);
            mpVazoesVO.put(dt, listaVazoesVO);

        }
    }

    /**
     * Row 0 holds the title, row 1 the headers, and data starts at row 2.
     */
    private void gerarArquivoExcel(String nomeArquivo) throws SiadhException {

        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet hssSheet = wb.createSheet("Dados de Vazoes");
        hssSheet.setDefaultColumnWidth(18);
        HSSFCell celula;
        //Estilo para Cabecalho das estacoes
        CellStyle estiloAmarelo = wb.createCellStyle();
        estiloAmarelo.setFont(createColorfonte(wb, estiloAmarelo, AMARELO));

        //Estilo para Cabecalho das colunas de data
        CellStyle estiloVerde = wb.createCellStyle();
        estiloVerde.setFont(createColorfonte(wb, estiloVerde, VERDE));

        //Estilo para o titulo de area de drenagem
        CellStyle estiloBranco = wb.createCellStyle();
        estiloBranco.setFont(createColorfonte(wb, estiloBranco, BRANCO));

        //Imprime o titulo com area "Area Drenagem"
        HSSFRow areaDrenagem = hssSheet.createRow(0);
        celula = areaDrenagem.createCell(0);
        celula.setCellValue(new HSSFRichTextString("\u00c1rea Drenagem: " + GraficoImpl.areaDrenagem));
        celula.setCellStyle(estiloBranco);

        //Imprime o cabecalho das datas
        HSSFRow cabecalho = hssSheet.createRow(1);
        celula = cabecalho.createCell(0);
        celula.setCellValue(new HSSFRichTextString("Data"));
        celula.setCellStyle(estiloVerde);

        //Imprime os cabecalhos das estacoes de acordo com os mapeados 
        Set<Integer> chaveEstacao = mapaEstacoes.keySet();
        // HashMap order does not matter here, since each station writes only to its own fixed
        // columns.
        for (Integer codEst : chaveEstacao) {
            int indiceColuna = mapaEstacoes.get(codEst);
            celula = cabecalho.createCell(indiceColuna + 1);
            celula.setCellStyle(estiloAmarelo);
            celula.setCellValue(new HSSFRichTextString(codEst + " (Bruto)"));

            celula = cabecalho.createCell(indiceColuna + 2);
            celula.setCellStyle(estiloAmarelo);
            celula.setCellValue(new HSSFRichTextString(codEst + " (Consistido)"));

            celula = cabecalho.createCell(indiceColuna + 3);
            celula.setCellStyle(estiloAmarelo);
            celula.setCellValue(new HSSFRichTextString(codEst + " (Revisado)"));
        }

        //Imprime as infomações nas linhas
        HSSFRow linha = null;

        //keySet contem o conjunto de datas que mapaListaVazoesEntity possuí
        Set<Date> key = mapaListVazoesEntity.keySet();
        List<String> dtOrder = new ArrayList<String>();

        //setando formato da celula para datas
        estiloVerde.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));
        estiloAmarelo.setDataFormat(wb.createDataFormat().getFormat("dd/mm/yyyy"));

        SimpleDateFormat ano = new SimpleDateFormat("yyyy");
        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat dia = new SimpleDateFormat("dd");

        // Collapses the keys to yyyy/MM/dd strings so each calendar day appears once, whatever its
        // time of day. The Date(String) below parses each string back as local midnight.
        for (Date chave : key) {
            if (!dtOrder.contains((ano.format(chave)) + "/" + (mes.format(chave)) + "/" + (dia.format(chave)))) {
                dtOrder.add((ano.format(chave)) + "/" + (mes.format(chave)) + "/" + (dia.format(chave)));
            }
        }
        List<Date> ldt = new ArrayList<Date>();
        for (String dd : dtOrder) {
            ldt.add(new Date(dd));
        }
        Collections.sort(ldt);
        int lin = 2;
        int count = 0;

        FrmExportacaoAutomatica.setConfigurarProgressBar(count, ldt.size());//ZERAR DADOS
        for (Date chave : ldt) {

            // This lookup hits only when the mpVazoesVO key is a Date at local midnight, since
            // that is the value the rebuilt keys carry. A day with no match still gets a row
            // holding just the date.
            List<VazoesVO> chaveMap = mpVazoesVO.get(chave);
            linha = hssSheet.createRow(lin);

            celula = linha.createCell(0);
            celula.setCellValue(chave);
            celula.setCellStyle(estiloVerde);

            if (chaveMap != null) {
                for (VazoesVO t : chaveMap) {
                    try {
                        // get returns null for a station code not in mapaEstacoes (including a VO
                        // built from a null entity), and unboxing that to int throws; the catch
                        // below skips that VO and leaves its cells empty.
                        int indiceColuna = mapaEstacoes.get(t.getEstacaoCodigo());
                        if (t.getValorVazaoBruta() != null) {
                            linha.createCell(indiceColuna + 1).setCellValue(t.getValorVazaoBruta().doubleValue());
                        }
                        if (t.getValorVazaoCons() != null) {
                            linha.createCell(indiceColuna + 2).setCellValue(t.getValorVazaoCons().doubleValue());
                        }
                        if (t.getValorVazaoRev() != null) {
                            linha.createCell(indiceColuna + 3).setCellValue(t.getValorVazaoRev().doubleValue());
                        }
                    } catch (Exception e) {
                        //ignora registros sem coluna de estacao mapeada
                    }
                }
            }

            lin++;
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }
        // A file that cannot be written ends the export with its error.
        try (FileOutputStream stream = new FileOutputStream(nomeArquivo)) {
            wb.write(stream);
            stream.flush();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DadosVazoesExcelController.class.getName()).log(Level.SEVERE, null, ex);
            throw new SiadhException(ex);
        } catch (IOException ex) {
            Logger.getLogger(DadosVazoesExcelController.class.getName()).log(Level.SEVERE, null, ex);
            throw new SiadhException(ex);
        }

    }

    /**
     * Besides returning the font, this sets alignment and fill on estilo for values 1 to 3. Value
     * 4 sets only the fill color with no pattern, and any other value gives a bold-less plain
     * font.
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
            case 4:
                fonte.setBoldweight(Font.BOLDWEIGHT_BOLD);
                estilo.setFillForegroundColor(IndexedColors.WHITE.getIndex());
                break;
        }

        return fonte;
    }

    private void completaSerieDatas(
            Map<Date, List<VazoesEntity>> mapaListVazoesEntity,
            PeriodoEntity periodo) {


        // A missing start or end defaults to "01/01/" plus the year, which Date(String) reads as
        // the first of January at local midnight.
        periodo.setDataInicio((periodo.getDataInicio() == null) ? new Date("01/01/" + periodo.getAnoInicio()) : periodo.getDataInicio());
        periodo.setDataFinal((periodo.getDataFinal() == null) ? new Date("01/01/" + periodo.getAnoFinal()) : periodo.getDataFinal());

        Date data = periodo.getDataInicio();
        mapaListVazoesEntity.put(data, null);

        // The do-while always adds at least the day after the start, even when the final date is
        // not after the start.
        do {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data);
            calendar.add(Calendar.DATE, 1);
            data = calendar.getTime();
            mapaListVazoesEntity.put(data, null);
        } while (periodo.getDataFinal().after(data));

        SimpleDateFormat mes = new SimpleDateFormat("MM");
        SimpleDateFormat ano = new SimpleDateFormat("yyyy");

        // From the last date reached, with qtdDias from Formatador.diasMes for that month and
        // year, the loop adds the days up to the last day of that month. A last date of 15 March
        // adds 16 days, ending on 31 March.
        int qtdDias = Formatador.diasMes(Integer.parseInt(mes.format(data)), Integer.parseInt(ano.format(data)));

        for (int dia = Integer.parseInt(new SimpleDateFormat("dd").format(data)); dia < qtdDias; dia++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data);
            calendar.add(Calendar.DATE, 1);
            data = calendar.getTime();
            mapaListVazoesEntity.put(data, null);
        }

        // The period end now covers the extended range, so the per-station queries use the widened
        // dates.
        periodo.setDataFinal(data);
    }
}
