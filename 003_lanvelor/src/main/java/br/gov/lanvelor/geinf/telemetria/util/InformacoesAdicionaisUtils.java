/*
 * Builds a table block comparing one jusante station with its montante stations and appends it to
 * a Swing DefaultTableModel. adicionaInformacoesEstacoes loads each station through EstacaoDaoImpl
 * and takes curve summaries from DetalheCurvaChaveController2. It then computes one
 * DetalheCurvaChaveVO per montante with running area and weighted-deviation totals. Finally it
 * writes a header row plus one row per station through preencheLinhasAdicionais, which fills a
 * shared Object[][] in place.
 */
package br.gov.lanvelor.geinf.telemetria.util;

import br.gov.lanvelor.geinf.controller.Detalhe;
import br.gov.lanvelor.geinf.controller.DetalheCurvaChaveController2;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.Incremental;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableModel;

    public class InformacoesAdicionaisUtils{
                                
   /**
    * Both lists must be non-empty: the first jusante series supplies the station code, and the
    * final total reads the last computed VO, which throws IndexOutOfBoundsException when there are
    * no montantes.
    */
   public void adicionaInformacoesEstacoes(DefaultTableModel model, List<SeriesVazoesEntity> listaSerieJusante,
           List<SeriesVazoesEntity> listaSerieMontante) throws SiadhException {
        DetalheCurvaChaveController2 curvaDetalheJusante = new DetalheCurvaChaveController2();

        curvaDetalheJusante.exportarResumoCurvaChave(listaSerieJusante, null, null
                , Constantes.POR_EQUACAO);

        EstacaoEntity estacaoJusante = new EstacaoDaoImpl().listarEstacaoEntity(listaSerieJusante.get(0).getEstacaoCodigo());

        // Only the first detail from the controller's map is used below, as the jusante summary.
        List<Detalhe> lista = new ArrayList<Detalhe>(curvaDetalheJusante.recuperaMapaDetalhe().values());
        // para colocar os cabeçalhos, e montantes
        int tamanho = listaSerieMontante.size() + 2;

        int col = 0;
        // Rows are the header, the jusante row and one per montante; each has 13 slots, more than
        // the 11 header columns ever written, so trailing cells stay null.
        Object[][] lines = new Object[tamanho][];
        for (int i = 0; i < tamanho; i++) {
            lines[i] = new Object[13];
        }

        lines[0][col++] = "Estação";
        lines[0][col++] = "Nome";
        lines[0][col++] = "Rio";
        lines[0][col++] = "UF";
        lines[0][col++] = "Município";
        lines[0][col++] = "Área de Drenagem (km²)";
        lines[0][col++] = "Diferença de Área de Drenagem (%)";
        lines[0][col++] = "Desvio Absoluto Médio das Curvas-chave (%)";
        // The extra weighted-deviation column appears only with two or more montantes, mirroring
        // the possuiMontantes branch below, which also needs a second montante.
        if(tamanho > 3){
            lines[0][col++] = "%";
        }
        lines[0][col++] = "Somatório dos Desvios Absolutos Médios das Curvas-chave (%)";
        lines[0][col++] = "Tolerância a Incrementais Negativos (%)";

        Detalhe detalheJusante = lista.get(0);
        
        int linha = 1;
        DetalheCurvaChaveVO detalheVO = null; 
        List<DetalheCurvaChaveVO> listaValoresDetalhe = new ArrayList<>();
        double acumAreaDrenagemMontante = 0;
        // Areas arrive as strings and are parsed here, so a non-numeric value throws
        // NumberFormatException; this total is the denominator of every weighting.
        final double totalAreaDrenagemMontantes = listaSerieMontante.stream().mapToDouble(l -> Double.parseDouble(l.getAreaDrenagem())).sum();
        double ultimoSomatorioDesvio = 0;
        double ultimaDiferencaDrenagem = 0;
        for (SeriesVazoesEntity montante : listaSerieMontante) {
            EstacaoEntity estacaoMontante = new EstacaoDaoImpl().listarEstacaoEntity(montante.getEstacaoCodigo());

            DetalheCurvaChaveController2 curvaDetalheMontante = new DetalheCurvaChaveController2();

            // Each pass rebuilds the summary from the full montante list and takes the entry at
            // the current position, linha - 1.
            curvaDetalheMontante.exportarResumoCurvaChave(listaSerieMontante, null, null
                    , Constantes.POR_EQUACAO);
            
            List<Detalhe> listaDetalheMontante = new ArrayList<Detalhe>(curvaDetalheMontante.recuperaMapaDetalhe().values());            
            Detalhe detalheMontante = listaDetalheMontante.get(linha - 1);
            detalheVO = new DetalheCurvaChaveVO();
            // The first montante also carries the jusante figures; a jusante area of 1200 and a
            // montante area of 1000 give (1200 - 1000) / 1000 * 100 = 20%.
            if(linha == 1){
                detalheVO.setJusante(true);
                acumAreaDrenagemMontante = estacaoMontante.getAreaDrenagem();
                detalheVO.setDiferencaAreaDrenagem(((estacaoJusante.getAreaDrenagem() - acumAreaDrenagemMontante) / acumAreaDrenagemMontante) * 100);
                // intValue truncates the deviations, so 12.9 becomes 12.0.
                detalheVO.setDesvioMedioGeralJusante(detalheJusante.getResumoCurvaChaveGeral().getDesvioMedioGeral().intValue());
                detalheVO.setDesvioMedioGeralMontante(detalheMontante.getResumoCurvaChaveGeral().getDesvioMedioGeral().intValue());
                detalheVO.setSomatorioDesvios(detalheVO.getDesvioMedioGeralJusante() + detalheVO.getDesvioMedioGeralMontante());
                // A sum of 25 against a 20% difference gives a tolerance of 25, while a sum of 15
                // gives 0.
                detalheVO.setToleranciaNegativos(detalheVO.getSomatorioDesvios() > Math.abs(detalheVO.getDiferencaAreaDrenagem()) ? detalheVO.getSomatorioDesvios() : 0);
                detalheVO.setEstacaoJusante(estacaoJusante);
                detalheVO.setEstacaoMontante(estacaoMontante);
                // A montante area of 400 out of a 1000 total with deviation 10 gives a weighted
                // share of 4.0.
                detalheVO.setDesvioMedioGeralFormula(((Double.parseDouble(montante.getAreaDrenagem()) * detalheVO.getDesvioMedioGeralMontante()) / totalAreaDrenagemMontantes));
                ultimoSomatorioDesvio = detalheVO.getDesvioMedioGeralJusante();
            }else{
                detalheVO.setJusante(false);
                detalheVO.setMostraDesvioMedioFormula(true);
                acumAreaDrenagemMontante += estacaoMontante.getAreaDrenagem();
                // Compares against the accumulated montante area: 1000 plus 500 with jusante 1200
                // gives (1200 - 1500) / 1500 * 100 = -20%, later shown as 20.
                detalheVO.setUltimaDiferenca(((estacaoJusante.getAreaDrenagem() - acumAreaDrenagemMontante) / acumAreaDrenagemMontante) * 100);
                ultimaDiferencaDrenagem = detalheVO.getUltimaDiferenca();
                detalheVO.setDesvioMedioGeralMontante(detalheMontante.getResumoCurvaChaveGeral().getDesvioMedioGeral().intValue());
                // Adds this share to the previous VO's value, so a second montante of area 600
                // with deviation 5 gives 4.0 + 3.0 = 7.0.
                detalheVO.setDesvioMedioGeralFormula(listaValoresDetalhe.get(linha - 2).getDesvioMedioGeralFormula() + ((Double.parseDouble(montante.getAreaDrenagem()) * detalheVO.getDesvioMedioGeralMontante()) / totalAreaDrenagemMontantes));
                detalheVO.setEstacaoMontante(estacaoMontante);
            }
            
            linha++;
            
            listaValoresDetalhe.add(detalheVO);
            
        }
        linha = 1;
        
        //Recupera o utlimo somatorio desvio
        ultimoSomatorioDesvio = ultimoSomatorioDesvio + listaValoresDetalhe.get(listaValoresDetalhe.size() - 1).getDesvioMedioGeralFormula();
        
        //Ordenar corretamente os montantes
        Collections.sort(listaValoresDetalhe.subList(1, listaValoresDetalhe.size()), (o1, o2)-> o1.getEstacaoMontante().getCodigoEstacao().compareTo(o2.getEstacaoMontante().getCodigoEstacao()));
        
        for(DetalheCurvaChaveVO detalhe : listaValoresDetalhe){                                
                
                boolean possuiMontantes = false;
                                                                                                
                // ultimaDiferencaDrenagem is set only from the second montante onward, so with a
                // single montante this stays false.
                if(ultimaDiferencaDrenagem != 0){
                    possuiMontantes = true;
                }                            
                // The first VO yields two rows: its formula value is replaced by the jusante
                // deviation for the jusante row, then restored for its montante row.
                if (linha == 1) {
                    double auxDesvioMedioGeralFormula = detalhe.getDesvioMedioGeralFormula();
                    detalhe.setDesvioMedioGeralFormula(detalhe.getDesvioMedioGeralJusante()); 
                    lines = preencheLinhasAdicionais(lines, detalhe.getEstacaoJusante(), linha++, ultimoSomatorioDesvio, ultimaDiferencaDrenagem, possuiMontantes, Incremental.JUSANTE, detalhe);
                    detalhe.setDesvioMedioGeralFormula(auxDesvioMedioGeralFormula); 
                }
                lines = preencheLinhasAdicionais(lines, detalhe.getEstacaoMontante(), linha++, ultimoSomatorioDesvio, ultimaDiferencaDrenagem, possuiMontantes, Incremental.MONTANTE, detalhe);                                                                
            
        }
        
        for (int i =0;i<tamanho; i++)
            model.addRow(lines[i]);

    }

    /**
     * Writes row i of the given array in place and returns the same array, so i must fall within
     * the rows the caller allocated.
     */
    private Object[][] preencheLinhasAdicionais(Object[][] linha, EstacaoEntity estacao, int i, double ultimoSomatorioDesvio, double ultimaDiferencaDrenagem, boolean possuiMontantes, Incremental incremento, DetalheCurvaChaveVO detalheVO) {
        int col = 0;
        linha[i][col++] = estacao.getCodigoEstacao();
        linha[i][col++] = estacao.getNomeEstacao();
        linha[i][col++] = estacao.getNomeRio();
        linha[i][col++] = estacao.getEstadoUf();
        linha[i][col++] = estacao.getMunicipioNome();
        linha[i][col++] = Formatador.formataSaida(estacao.getAreaDrenagem());
        // Shows the cumulative difference when set, otherwise the first montante's difference,
        // always as an absolute value.
        linha[i][col++] = Formatador.formataSaida(Math.abs(detalheVO.getUltimaDiferenca() != 0 ? detalheVO.getUltimaDiferenca() : detalheVO.getDiferencaAreaDrenagem()));
        linha[i][col++] = Formatador.formataSaida(incremento.equals(Incremental.JUSANTE) ? detalheVO.getDesvioMedioGeralJusante() : detalheVO.getDesvioMedioGeralMontante());
        if(possuiMontantes){
            // A zero weighted value is shown as "-".
            linha[i][col++] = (possuiMontantes && detalheVO.getDesvioMedioGeralFormula() != 0) ? Formatador.formataSaida(detalheVO.getDesvioMedioGeralFormula()) : "-";
            linha[i][col++] = Formatador.formataSaida(ultimoSomatorioDesvio != 0 ? ultimoSomatorioDesvio : detalheVO.getSomatorioDesvios());
            // Tolerance uses the overall totals: 19.0 against |-20| gives 0, while against 15 it
            // gives 19.0.
            linha[i][col++] = Formatador.formataSaida(ultimoSomatorioDesvio > Math.abs(ultimaDiferencaDrenagem) ? ultimoSomatorioDesvio : 0);
        } else {
            linha[i][col++] = Formatador.formataSaida(ultimoSomatorioDesvio != 0 ? ultimoSomatorioDesvio : detalheVO.getSomatorioDesvios());
            // Compares this VO's own sum with its area difference but writes ultimoSomatorioDesvio
            // when the check passes.
            linha[i][col++] = Formatador.formataSaida(detalheVO.getSomatorioDesvios() > Math.abs(detalheVO.getDiferencaAreaDrenagem()) ? ultimoSomatorioDesvio : 0);        
        }
        return linha;
    }
    
}
