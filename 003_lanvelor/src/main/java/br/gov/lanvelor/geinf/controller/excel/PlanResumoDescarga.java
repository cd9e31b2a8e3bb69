/*
 * Fills three sheets of an HSSF workbook with the discharge measurements that
 * ResumoDescargaDaoImpl returns for the station of a SeriesCotasEntity. Each sheet gets raw values
 * in columns A–K and Excel formulas beside them. execute writes every record, while execute2 and
 * execute3 keep only records whose depth, mean velocity, width and wetted area are all nonzero.
 * execute3 also adds wetted area and hydraulic radius taken from the cross-section profile with
 * the highest considered cota. The static field linha is the shared write cursor that each method
 * resets to 2, and execute2 also refills the static lists and map and may set
 * PlanCotas.listCotaObs. Each method prints and swallows any exception, which can leave a sheet
 * partly filled.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.util.ExcelDetalhe;
import br.gov.lanvelor.geinf.util.ExcelUtil;
import br.gov.lanvelor.geinf.util.Formatador;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class PlanResumoDescarga {

    /**
     * 0-based index of the next sheet row to write; formulas use linha + 1 because Excel row
     * references are 1-based, so index 2 is written as row 3.
     */
    public static int linha;
    /**
     * One entry per accepted row of execute2: vazão divided by wetted area, passed through
     * ExcelUtil.quebraDouble with 2; reversed after the loop, so the last element comes from the
     * first accepted record.
     */
    public static List<Double> list_area_prof;
    /**
     * Same quotient as list_area_prof times 0.03, passed through quebraDouble with 3, and reversed
     * the same way.
     */
    public static List<Double> list_raiz;
    /**
     * Keyed by cota, so when two accepted records share a cota only the vazão of the later one is
     * kept.
     */
    public static Map<Double, Double> mapaCotaVazaoResumo;
    /**
     * Initialized here so the field is non-null before execute2 first runs; holds the cotas of
     * accepted rows, sorted ascending at the end of execute2.
     */
    public static List< Double> listCotaMed = new ArrayList<Double>();

    public void execute(HSSFWorkbook workbook, SeriesCotasEntity seriesCotasEntity) {
        try {
//            - Popula a aba "Medições de Descarga" da planilha -
            HSSFSheet hssfSheet = workbook.getSheet("Medições de Descarga");

//            - Recupera os dados necessários -
            ResumoDescargaDaoImpl resumoDescargaDao = new ResumoDescargaDaoImpl();
            List<ResumoDescargaEntity> lista = resumoDescargaDao.pesquisarResumoDescarga(seriesCotasEntity.getEstacaoCodigo());

            // Reset before the empty check, so linha is 2 even when nothing is written.
            linha = 2;
            if (lista == null || lista.isEmpty()) {
                return;
            }

//            - Percorre a lista de ResumoDescargaEntity -
            for (ResumoDescargaEntity resumo : lista) {
                ExcelUtil.preencheCelula(hssfSheet, linha, 0, resumo.getEstacaoCodigo());
                ExcelUtil.preencheCelula(hssfSheet, linha, 1, ExcelDetalhe.getDetalheBC(resumo.getNivelConsistencia()));
                ExcelUtil.preencheCelula(hssfSheet, linha, 2, resumo.getData(), "dd/MM/yyyy");
                ExcelUtil.preencheCelula(hssfSheet, linha, 3, resumo.getHora(), "HH:mm");
                ExcelUtil.preencheCelula(hssfSheet, linha, 4, resumo.getNumMedicao());
                ExcelUtil.preencheCelula(hssfSheet, linha, 5, resumo.getCotaResumo());
                ExcelUtil.preencheCelula(hssfSheet, linha, 6, resumo.getVazao());
                ExcelUtil.preencheCelula(hssfSheet, linha, 7, resumo.getAreaMolhada());
                ExcelUtil.preencheCelula(hssfSheet, linha, 8, resumo.getLargura());
                ExcelUtil.preencheCelula(hssfSheet, linha, 9, resumo.getVelMedia());
                ExcelUtil.preencheCelula(hssfSheet, linha, 10, resumo.getProfundidade());

                // Column M is wetted area (H) times mean velocity (J); for linha 2 this is
                // "H3*J3", and H=20 with J=0.5 gives 10.
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 12, "H" + (linha + 1) + "*J" + (linha + 1));
                // Column N is the percent deviation of M from the measured vazão in G: M=10 and
                // G=9.5 give (10-9.5)/9.5*100 ≈ 5.26; a zero G yields an Excel division error.
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 13, "(M" + (linha + 1) + "-G" + (linha + 1) + ") / G" + (linha + 1) + "*100");

                linha++;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void execute2(HSSFWorkbook workbook, SeriesCotasEntity seriesCotasEntity) {
        // The static collections are rebuilt on every call so values from an earlier station do
        // not carry over.
        mapaCotaVazaoResumo = new HashMap<Double, Double>();
        listCotaMed = new ArrayList<Double>();
        list_area_prof = new ArrayList<Double>();
        list_raiz = new ArrayList<Double>();
        try {
            HSSFSheet hssfSheet = workbook.getSheet("Medições de Descarga (2)");
            ResumoDescargaDaoImpl resumoDescargaDao = new ResumoDescargaDaoImpl();
            List<ResumoDescargaEntity> lista = resumoDescargaDao.pesquisarResumoDescarga(seriesCotasEntity.getEstacaoCodigo());
            linha = 2;
            if (lista == null || lista.isEmpty()) {
                return;
            }
            for (ResumoDescargaEntity resumo : lista) {
                /*
                  + Considera apenas as linhas com profundidade, velocidade media, largura e area molhada diferentes de zero.
                  + Escreve na planilha os valores da linha. + preenche as listas para os calculos.
                 */
                if (resumo.getProfundidade() != 0 && resumo.getVelMedia() != 0 && resumo.getLargura() != 0 && resumo.getAreaMolhada() != 0) {

                    ExcelUtil.preencheCelula(hssfSheet, linha, 0, resumo.getEstacaoCodigo());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 1, ExcelDetalhe.getDetalheBC(resumo.getNivelConsistencia()));
                    ExcelUtil.preencheCelula(hssfSheet, linha, 2, resumo.getData(), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(hssfSheet, linha, 3, resumo.getHora(), "HH:mm");
                    ExcelUtil.preencheCelula(hssfSheet, linha, 4, resumo.getNumMedicao());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 5, resumo.getCotaResumo());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 6, resumo.getVazao());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 7, resumo.getAreaMolhada());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 8, resumo.getLargura());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 9, resumo.getVelMedia());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 10, resumo.getProfundidade());
                    // Runs only after the nonzero filter, which keeps the division by wetted area
                    // in preencheListas away from zero.
                    preencheListas(resumo);

                    // Guarda o par cota/vazao e a cota medida
                    mapaCotaVazaoResumo.put(resumo.getCotaResumo(), resumo.getVazao());
                    // listCotaMed is recreated at the start of this method, like the other three
                    // collections.
                    listCotaMed.add(resumo.getCotaResumo());

                    // Columns L–O come from montaFormula with the 1-based row; N reads M written
                    // on the next line, which is fine because Excel evaluates formulas regardless
                    // of write order.
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 11, montaFormula(linha + 1, 11));
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 12, montaFormula(linha + 1, 12));
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 13, montaFormula(linha + 1, 13));
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 14, montaFormula(linha + 1, 14));

                    // Q and R repeat execute's M and N checks, shifted two columns right because
                    // L–O are taken by the montaFormula results here.
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 16, "H" + (linha + 1) + "*J" + (linha + 1));
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 17, "(Q" + (linha + 1) + "-G" + (linha + 1) + ") / G" + (linha + 1) + "*100");

                    // Only accepted records advance the cursor, so skipped records leave no blank
                    // rows.
                    linha++;
                }
            }
            /*
              + Inverte as listas calculadas.
              + coloca as cotas medidas em ordem crescente.
             */
            Collections.reverse(list_area_prof);
            Collections.reverse(list_raiz);
            // Sorting happens after the loop, so listCotaMed follows read order until this point.
            Collections.sort(listCotaMed);

            /*
             * Se a lista das cotas observadas estiver vazia, usa as cotas medidas.
             */
            if (PlanCotas.listCotaObs.isEmpty()) {
                // Assigns the same list object rather than a copy; a later execute2 call creates a
                // new listCotaMed, so PlanCotas keeps the earlier one.
                PlanCotas.listCotaObs = listCotaMed;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void execute3(HSSFWorkbook workbook, SeriesCotasEntity seriesCotasEntity) {
        try {
            HSSFSheet hssfSheet = workbook.getSheet("Medições de Descarga (3)");
            ResumoDescargaDaoImpl resumoDescargaDao = new ResumoDescargaDaoImpl();
            List<ResumoDescargaEntity> lista = resumoDescargaDao.pesquisarResumoDescarga(seriesCotasEntity.getEstacaoCodigo());
            PerfilTransversalEntity perfil = new PerfilTransversalDaoImpl().listPTMaiorCotaConsiderada(seriesCotasEntity.getEstacaoCodigo());
            // With no profile the method returns before resetting linha and writes nothing to this
            // sheet.
            if (perfil == null) {
                return;
            }
            Map<Double, ElementosGeometricos> eleGeo;
            PerfilTransversalElemGeo perfilTransversalElemGeo = new PerfilTransversalElemGeo();
            // Map from cota to the geometric elements computed for the chosen profile's
            // registroID.
            eleGeo = perfilTransversalElemGeo.calculosElementosGeometricos(perfil.getRegistroID());
            linha = 2;
            if (lista == null || lista.isEmpty()) {
                return;
            }

            // Header in row 1, column P names the profile's date; it is written only after both
            // early returns have been passed.
            ExcelUtil.preencheCelula(hssfSheet, 0, 15, "Perfil Transversal Utilizado - (" + new SimpleDateFormat("dd/MM/yyyy").format(perfil.getData()) + ")");

            for (ResumoDescargaEntity resumo : lista) {
                if (resumo.getProfundidade() != 0 && resumo.getVelMedia() != 0 && resumo.getLargura() != 0 && resumo.getAreaMolhada() != 0) {

                    ExcelUtil.preencheCelula(hssfSheet, linha, 0, resumo.getEstacaoCodigo());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 1, ExcelDetalhe.getDetalheBC(resumo.getNivelConsistencia()));
                    ExcelUtil.preencheCelula(hssfSheet, linha, 2, resumo.getData(), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(hssfSheet, linha, 3, resumo.getHora(), "HH:mm");
                    ExcelUtil.preencheCelula(hssfSheet, linha, 4, resumo.getNumMedicao());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 5, resumo.getCotaResumo());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 6, resumo.getVazao());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 7, resumo.getAreaMolhada());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 8, resumo.getLargura());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 9, resumo.getVelMedia());
                    ExcelUtil.preencheCelula(hssfSheet, linha, 10, resumo.getProfundidade());

                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 11, montaFormula(linha + 1, 11));
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 12, montaFormula(linha + 1, 12));
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 13, montaFormula(linha + 1, 13));
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 14, montaFormula(linha + 1, 14));

                    double area_molhada;
                    double raio_hidraulico;
                    // The lookup key is the cota passed through Formatador.arredondaDouble with 0.
                    // When the key is missing, the values are extrapolated from the map.
                    ElementosGeometricos elementosGeometricos = eleGeo.get(Formatador.arredondaDouble(resumo.getCotaResumo(),0));
                    /*
                     * Caso a cota não tenha sido encontrada no mapa de cota e elementos geometricos,
                     * usa a area molhada e o raio hidraulico extrapolados.
                     */
                    if (elementosGeometricos == null){
                        area_molhada = perfilTransversalElemGeo.retornaAreaMolhadaExtrapolada(eleGeo, resumo.getCotaResumo());
                        raio_hidraulico = perfilTransversalElemGeo.retornaRaioHidraulicoExtrapolado(eleGeo, resumo.getCotaResumo());
                    }else{
                        area_molhada = elementosGeometricos.getS_areamolhada();
                        raio_hidraulico = elementosGeometricos.getR_raiohidraulico();
                    }
                    
                    // P and Q receive plain numbers rather than formulas, so the formulas in R–Y
                    // read them directly.
                    ExcelUtil.preencheCelula(hssfSheet, linha, 15, area_molhada);
                    ExcelUtil.preencheCelula(hssfSheet, linha, 16, raio_hidraulico);
                    // R is G/P, vazão over the profile's wetted area; AND(G3,P3<>0) treats nonzero
                    // G as true and requires P nonzero, otherwise the cell holds an empty string.
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 17, "IF(AND(G" + (linha + 1) + ",P" + (linha + 1) + "<>0),G" + (linha + 1) + "/P" + (linha + 1) + ",\"\")");
                    // S and T mirror L and M from montaFormula but use the profile area P and
                    // hydraulic radius Q instead of H and K.
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 18, "IF(AND(P" + (linha + 1) + ",Q" + (linha + 1) + "<>0),P" + (linha + 1) + "*SQRT(Q" + (linha + 1) + "),\"\")");
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 19, "IF(AND(P" + (linha + 1) + ",Q" + (linha + 1) + "<>0),P" + (linha + 1) + "*(Q" + (linha + 1) + "^(2/3)),\"\")");
                    // U and V test T<>"" instead of zero because T holds "" when its own guard
                    // fails; U is G/T and V is G/T times 0.03.
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 20, "IF(AND(G" + (linha + 1) + ",T" + (linha + 1) + "<>\"\"),G" + (linha + 1) + "/T" + (linha + 1) + ",\"\")");
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 21, "IF(AND(G" + (linha + 1) + ",T" + (linha + 1) + "<>\"\"),(G" + (linha + 1) + "/T" + (linha + 1) + ")*0.03,\"\")");
                    // X is P times R; column W (index 22) is never written, and Y is the percent
                    // deviation of X from G.
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 23, "IF(AND(P" + (linha + 1) + ",R" + (linha + 1) + "<>0),P" + (linha + 1) + "*R" + (linha + 1) + ",\"\")");
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 24, "IF(X" + (linha + 1) + "<>\"\",(X" + (linha + 1) + "-G" + (linha + 1) + ")/G" + (linha + 1) + "*100,\"\")");

                    linha++;
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds guarded Excel formula text for columns 11–14 at the given 1-based row, and returns an
     * empty string for any other column. For example linha 3 and coluna 11 give
     * IF(AND(H3,K3<>0),H3*SQRT(K3),""). The parameter linha shadows the static field, and a null
     * coluna throws when the switch unboxes it.
     */
    public String montaFormula(Integer linha, Integer coluna) {
        StringBuilder formula = new StringBuilder();
        switch (coluna) {
            case 11:
                formula.append("IF(AND(H").append(linha).append(",K").append(linha).append("<>0),H").append(linha).append("*SQRT(K").append(linha).append("),\"\")");
                break;
            case 12:
                // Excel gives ^ precedence over *, so this is H*(K^(2/3)); with H=20 and K=8 the
                // result is 80.
                formula.append("IF(AND(H").append(linha).append(",K").append(linha).append("<>0),H").append(linha).append("*K").append(linha).append("^(2/3),\"\")");
                break;
            case 13:
                // N divides vazão G by M, the column 12 result of the same row; O on the next case
                // is that quotient times 0.03.
                formula.append("IF(AND(G").append(linha).append(",M").append(linha).append("<>0),G").append(linha).append("/M").append(linha).append(",\"\")");
                break;
            case 14:
                formula.append("IF(AND(G").append(linha).append(",M").append(linha).append("<>0),(G").append(linha).append("/M").append(linha).append(")*0.03,\"\")");
                break;

        }

        return formula.toString();

    }

    private void preencheListas(ResumoDescargaEntity resumo) {
        Double vazao = resumo.getVazao();
        Double area = resumo.getAreaMolhada();
        Double profundidade = resumo.getProfundidade();
        // Math.pow with exponent 0 always returns 1.0, so area_x_prof equals area and depth does
        // not affect either list.
        Double potencia = Math.pow(profundidade, 0);
        Double area_x_prof = potencia * area;
        try {
            // Example: vazão 50 and area 25 add 2.0 here and 0.06 to list_raiz, each after
            // quebraDouble with 2 or 3 decimals; any exception is dropped, so the row adds nothing
            // further to the lists.
            list_area_prof.add(ExcelUtil.quebraDouble((vazao / area_x_prof), 2));
            list_raiz.add(ExcelUtil.quebraDouble(((vazao / area_x_prof) * 0.03), 3));
        } catch (Exception e) {
        }
    }
}
