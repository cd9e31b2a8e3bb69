/*
 * Fills three pre-existing sheets of an HSSF workbook with cross-section profile data for one
 * station. execute writes one row per profile. execute2 picks up to six recent profile RegistroIDs
 * through getListaRegistroIdIN and stores them in the static LIST_REGISTRO_ID. It then writes one
 * four-column block per profile and, through executePerfilVert, each profile's vertical points.
 * execute3 reads that same static list to write each profile's geometric elements, so it must run
 * after execute2 for the same station. Every method prints and swallows its exceptions, so a
 * failure leaves a sheet partly filled.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.util.CoresShortPT;
import br.gov.lanvelor.geinf.util.ExcelDetalhe;
import br.gov.lanvelor.geinf.util.ExcelUtil;
import br.gov.lanvelor.geinf.util.Formatador;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;

public class PlanPerfilTransversal {

    /**
     * Shared by all instances because it is static. execute2 replaces it on every call, even when
     * the station has no profiles, and execute3 only reads it. Its order, newest day first, fixes
     * the column order on both sheets.
     */
    public static List<Double> LIST_REGISTRO_ID = new ArrayList<Double>();
    public static String IN_REGISTROID_VERT;
    /**
     * preencheCabecalho asks this for one colour per profile header, so each profile block in
     * execute3 gets its own colour.
     */
    private CoresShortPT CORES = new CoresShortPT();

    /**
     * Guia de perfis transversais 1.
     *
     * @param wbGeral
     * @param seriesCotasEntity
     * @throws java.io.IOException
     */
    public void execute(final HSSFWorkbook wbGeral, final SeriesCotasEntity seriesCotasEntity) throws IOException {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            // The sheet is looked up by name, so the workbook must already contain a sheet with
            // exactly this title.
            HSSFSheet hssfSheet = wbGeral.getSheet("Perfis Transversais (1)");

            // The station code is concatenated into the SQL. Rows come oldest first, so the sheet
            // lists profiles in date order.
            String sql = "SELECT "
                    + "EstacaoCodigo, NivelConsistencia, Data, Hora, NumLevantamento, TipoSecao, "
                    + " NumVerticais, DistanciaPIPF, EixoXDistMaxima, EixoXDistMinima, EixoYCotaMaxima, EixoYCotaMinima "
                    + " FROM PerfilTransversal "
                    + " WHERE Importado = 0 AND Temporario = 0 AND Removido = 0 AND ImportadoRepetido = 0 "
                    + " AND EstacaoCodigo = " + seriesCotasEntity.getEstacaoCodigo() + " ORDER BY Data";
            pst = new Conexao().conectar().prepareStatement(sql);
            rs = pst.executeQuery();

            // Row 0 is left untouched for the column titles, and the data starts at row 1.
            int linha = 1;
            while (rs.next()) {
                ExcelUtil.preencheCelula(hssfSheet, linha, 0, rs.getInt("EstacaoCodigo"));
                // Consistency level and section type are stored as codes and are written as the
                // text ExcelDetalhe returns for them.
                ExcelUtil.preencheCelula(hssfSheet, linha, 1, ExcelDetalhe.getDetalheBC(rs.getInt("NivelConsistencia")));
                ExcelUtil.preencheCelula(hssfSheet, linha, 2, rs.getTimestamp("Data"), "dd/MM/yyyy");
                ExcelUtil.preencheCelula(hssfSheet, linha, 3, rs.getTimestamp("Hora"), "HH:mm");
                ExcelUtil.preencheCelula(hssfSheet, linha, 4, rs.getInt("NumLevantamento"));
                ExcelUtil.preencheCelula(hssfSheet, linha, 5, ExcelDetalhe.getDetalheTipoSecao(rs.getInt("TipoSecao")));
                ExcelUtil.preencheCelula(hssfSheet, linha, 6, rs.getInt("NumVerticais"));
                ExcelUtil.preencheCelula(hssfSheet, linha, 7, rs.getInt("DistanciaPIPF"));
                // The axis limits are read as strings so that a SQL NULL comes back as null and
                // the cell stays blank. getDouble would have written 0 instead. A non-numeric
                // value makes parseDouble throw, and the outer catch then stops the sheet at that
                // row.
                String temp = rs.getString("EixoXDistMaxima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, linha, 8, Double.parseDouble(temp));
                }
                temp = rs.getString("EixoXDistMinima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, linha, 9, Double.parseDouble(temp));
                }
                temp = rs.getString("EixoYCotaMaxima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, linha, 10, Double.parseDouble(temp));
                }
                temp = rs.getString("EixoYCotaMinima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, linha, 11, Double.parseDouble(temp));
                }
                linha++;
            }

            // The statement is closed here when the loop completes; the finally block closes the
            // statement and result set on every path. The connection is Conexao's shared one and
            // stays open.
            pst.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            this.fechar(pst, rs);
        }
    }

    public void execute2(final HSSFWorkbook wbGeral, final SeriesCotasEntity seriesCotasEntity) {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            HSSFSheet hssfSheet = wbGeral.getSheet("Perfis Transversais (2)");

            // An early return here leaves LIST_REGISTRO_ID empty, so this sheet gets no data or
            // verticals and execute3 writes nothing.
            LIST_REGISTRO_ID = this.getListaRegistroIdIN(seriesCotasEntity.getEstacaoCodigo());

            if (LIST_REGISTRO_ID.isEmpty()) {
                return;
            }

            // Only the IDs chosen by getListaRegistroIdIN are fetched. Because that list holds one
            // ID per day, newest first, ordering by Data desc gives the same order as the list.
            // That keeps each header block in the same columns as the verticals executePerfilVert
            // later writes for that ID.
            String sql = " SELECT EstacaoCodigo, e.Nome, e.AreaDrenagem, NivelConsistencia, Data, Hora, NumLevantamento, "
                    + " TipoSecao, NumVerticais, DistanciaPIPF, EixoXDistMaxima, EixoXDistMinima, EixoYCotaMaxima, EixoYCotaMinima "
                    + " FROM PerfilTransversal pt, Estacao e "
                    + " WHERE pt.EstacaoCodigo=e.Codigo AND pt.Importado = 0 AND pt.Temporario = 0 AND pt.Removido = 0 AND pt.ImportadoRepetido = 0 "
                    + " AND pt.RegistroID IN (" + this.montaIN(LIST_REGISTRO_ID) + ") ORDER BY pt.Data desc, pt.NivelConsistencia";
            pst = new Conexao().conectar().prepareStatement(sql);
            rs = pst.executeQuery();

            int linha = 1;
            // Each profile uses four columns. The title goes one column left of coluna and the
            // values go in coluna. For example, the first profile puts its title in column 0 and
            // values in column 1, and the second puts them in columns 4 and 5.
            int coluna = 1;

            while (rs.next()) {
                Timestamp data = rs.getTimestamp("Data");
                Integer codigoEstacao = rs.getInt("EstacaoCodigo");
                // The title combines the station code and the survey day, for example "123 -
                // 05/03/2010".
                ExcelUtil.preencheCelula(hssfSheet, 0, coluna - 1, codigoEstacao + " - " + new SimpleDateFormat("dd/MM/yyyy").format(data));
                ExcelUtil.preencheCelula(hssfSheet, 1, coluna, rs.getString("Nome"));
                ExcelUtil.preencheCelula(hssfSheet, 2, coluna, codigoEstacao);
                ExcelUtil.preencheCelula(hssfSheet, 3, coluna, rs.getDouble("AreaDrenagem"));

                ExcelUtil.preencheCelula(hssfSheet, 6, coluna, ExcelDetalhe.getDetalheBC(rs.getInt("NivelConsistencia")));
                ExcelUtil.preencheCelula(hssfSheet, 7, coluna, data, "dd/MM/yyyy");
                ExcelUtil.preencheCelula(hssfSheet, 8, coluna, rs.getTimestamp("Hora"), "HH:mm");
                ExcelUtil.preencheCelula(hssfSheet, 9, coluna, rs.getInt("NumLevantamento"));
                ExcelUtil.preencheCelula(hssfSheet, 12, coluna, ExcelDetalhe.getDetalheTipoSecao(rs.getInt("TipoSecao")));
                ExcelUtil.preencheCelula(hssfSheet, 13, coluna, rs.getInt("DistanciaPIPF"));
                ExcelUtil.preencheCelula(hssfSheet, 14, coluna, rs.getInt("NumVerticais"));

                // Same null-to-blank handling as in execute, but the four axis limits go into rows
                // 17 to 20 of the profile's value column.
                String temp = rs.getString("EixoXDistMaxima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, 17, coluna, Double.parseDouble(temp));
                }
                temp = rs.getString("EixoXDistMinima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, 18, coluna, Double.parseDouble(temp));
                }
                temp = rs.getString("EixoYCotaMaxima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, 19, coluna, Double.parseDouble(temp));
                }
                temp = rs.getString("EixoYCotaMinima");
                if (temp != null) {
                    ExcelUtil.preencheCelula(hssfSheet, 20, coluna, Double.parseDouble(temp));
                }
                coluna += 4;
                linha++;
            }
            pst.close();

            //PERFIL TRANSVERSAL VERTICAIS
            this.executePerfilVert(hssfSheet, LIST_REGISTRO_ID);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            this.fechar(pst, rs);
        }
    }

    public void execute3(final HSSFWorkbook wbGeral) {
        // One centred style is created per call and reused for every cell, which keeps the
        // workbook's style count from growing with each cell.
        HSSFCellStyle styleCenterLocal = wbGeral.createCellStyle();
        styleCenterLocal.setAlignment(CellStyle.ALIGN_CENTER);

        HSSFSheet hssfSheet = wbGeral.getSheet("Perfis Transversais (3)");
        try {
            int coluna = 0;
            // Each profile gets an 8-column block, seven data columns plus a grey separator. The
            // profiles follow the newest-first order set by execute2.
            for (Double registroID : LIST_REGISTRO_ID) {
                PerfilTransversalElemGeo perfilElemGeo = new PerfilTransversalElemGeo();
                // The map is keyed by cota, which is written under the "Cota (cm)" header. Each
                // value holds the geometric elements for that level.
                Map<Double, ElementosGeometricos> mapaElemGeo = perfilElemGeo.calculosElementosGeometricos(registroID);

                int indice = 1;
                // The keys are copied into a list so they can be sorted ascending, which puts rows
                // in order from the lowest cota upward.
                List<Double> listKey = Arrays.asList(mapaElemGeo.keySet().
                        toArray(new Double[mapaElemGeo.keySet().size()]));
                Collections.sort(listKey);
                // The header is written once per profile, from the first (lowest-cota) element. If
                // the map is empty there is no header and no rows, but the separator column is
                // still added.
                boolean cabecalho = true;
                // Data rows start at row 8, just below the header rows 0 to 7 that
                // preencheCabecalho fills.
                int linha = 8;
                for (Double c : listKey) {
                    ElementosGeometricos elemGeo = mapaElemGeo.get(c);

                    if (cabecalho) {
                        this.preencheCabecalho(wbGeral, hssfSheet, coluna, elemGeo, styleCenterLocal);
                        cabecalho = false;
                    }

                    // indice numbers the rows from 1 within each profile.
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna, indice);
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna, styleCenterLocal);

                    hssfSheet.setColumnWidth(coluna + 1, 2000);
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 1, c);
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 1, styleCenterLocal);

                    hssfSheet.setColumnWidth(coluna + 2, 1750);
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 2, elemGeo.getS_areamolhada());
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 2, styleCenterLocal);

                    hssfSheet.setColumnWidth(coluna + 3, 1750);
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 3, elemGeo.getP_perimetromolhado());
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 3, styleCenterLocal);

                    hssfSheet.setColumnWidth(coluna + 4, 1750);
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 4, elemGeo.getL_largurasuperficial());
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 4, styleCenterLocal);

                    hssfSheet.setColumnWidth(coluna + 5, 1750);
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 5, elemGeo.getR_raiohidraulico());
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 5, styleCenterLocal);

                    hssfSheet.setColumnWidth(coluna + 6, 1750);
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 6, elemGeo.getH_profundidademedia());
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 6, styleCenterLocal);

                    indice++;
                    linha++;
                }
                // Advancing by 8 leaves column coluna-1 as a separator. For example, the first
                // profile uses columns 0 to 6, its separator is column 7, and the next profile
                // starts at column 8.
                coluna += 8;

                hssfSheet.setColumnWidth(coluna - 1, 750);
                // The separator column is merged from row 0 to row 500 and shaded grey, so it
                // shows as a single bar between profiles.
                ExcelUtil.mesclarCelulas(hssfSheet, 0, coluna - 1, 500, coluna - 1);
                ExcelUtil.preencheCelula(hssfSheet, 0, coluna - 1, "");
                ExcelUtil.estilo(wbGeral, hssfSheet, 0, coluna - 1, IndexedColors.GREY_25_PERCENT.getIndex());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs one query per RegistroID and advances coluna by 4, matching execute2's blocks. Each
     * profile's verticals, numbered from 1, land in its block's first three columns, sorted by
     * distance.
     */
    private void executePerfilVert(final HSSFSheet hssfSheet, final List<Double> lista) {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            int coluna = 0;
            for (Double id : lista) {
                String sql = "SELECT * FROM PerfilTransversalVert WHERE Removido = 0 AND RegistroID = " + id + " ORDER BY distancia";
                pst = new Conexao().conectar().prepareStatement(sql);
                rs = pst.executeQuery();

                int linha = 24;
                int verticais = 1;
                while (rs.next()) {
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna, verticais);
                    // Distance and cota go through Formatador.trataValor with the argument 7
                    // before they are written.
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 1, Formatador.trataValor(rs.getDouble("Distancia"), 7));
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 2, Formatador.trataValor(rs.getDouble("Cota"), 7));
                    linha++;
                    verticais++;
                }
                coluna += 4;
                pst.close();
                // This iteration's result set and statement are closed before the next query
                // reassigns the variables. The finally block closes the last pair again, and
                // closing an already closed JDBC object has no effect.
                this.fechar(pst, rs);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            this.fechar(pst, rs);
        }
    }

    /**
     * Lista o Registro ID dos perfis mais recentes (no máximo 6, um por data).
     *
     * @param codigoEstacao
     * @return lista
     */
    public List<Double> getListaRegistroIdIN(final Integer codigoEstacao) {
        // Rows come newest first. The map below then keeps a single RegistroID per calendar day.
        String sql = "SELECT RegistroID, Data FROM PerfilTransversal "
                + " WHERE Importado = 0 AND Temporario = 0 AND Removido = 0 AND ImportadoRepetido = 0 "
                + " AND EstacaoCodigo = " + codigoEstacao + " ORDER BY Data desc, NivelConsistencia";

        Map<Date, Double> mapa = new HashMap<Date, Double>();
        // Any failure to connect or query is logged here and leaves the map empty, so callers
        // get an empty list and execute2 writes nothing.
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = new Conexao().conectar().prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                try {
                    // Rows arrive ordered by date descending, then NivelConsistencia ascending.
                    // getDate drops the time, and put overwrites, so each day keeps the RegistroID
                    // of its last row, which has the highest NivelConsistencia. A row that fails
                    // to read is logged and skipped.
                    mapa.put(rs.getDate("Data"), rs.getDouble("RegistroID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.fechar(pst, rs);
        }

        // The day keys are sorted ascending and then reversed, so the newest day comes first.
        List<Date> listaData = Arrays.asList(mapa.keySet().
                toArray(new Date[mapa.keySet().size()]));
        Collections.sort(listaData);
        Collections.reverse(listaData);

        List<Double> lista = new ArrayList<Double>();
        int qtdInd = 1;
        for (Date dt : listaData) {
            // qtdInd starts at 1 and the loop breaks once it passes 6. With nine distinct days,
            // only the six newest days' IDs are returned.
            if (qtdInd > 6) {
                break;
            }
            lista.add(mapa.get(dt));
            qtdInd++;
        }
        return lista;
    }

    /**
     * Monta a lista de IDs, sem repetição, separados por vírgula para a cláusula IN.
     *
     * @param lista
     * @return
     * @throws StringIndexOutOfBoundsException
     */
    public String montaIN(final List<Double> lista) throws StringIndexOutOfBoundsException {
        // Wrapping both the running string and the candidate in commas makes the duplicate check
        // match whole IDs only, so 12 is not found inside 123. For example, [5.0, 12.0, 5.0]
        // builds "5," then "5,12,", skips the second 5, and returns "5,12". An empty list gives
        // "", and execute2 only calls this with a non-empty list.
        String ids = "";
        for (int i = 0; i < lista.size(); i++) {
            // The Double IDs are cut to int, so the IN list holds plain integers without a decimal
            // part.
            Integer id = lista.get(i).intValue();
            if (!("," + ids + ",").contains("," + id + ",")) {
                ids += id;
                if (lista.size() > 0 && i < lista.size() - 1) {
                    ids += ",";
                }
            }
        }

        // A trailing comma remains when the last element was a duplicate or the list has a single
        // element, and it is removed here.
        if (ids.length() > 0 && ids.charAt(ids.length() - 1) == ',') {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Closes the result set first and then the statement, each in its own try, so a failure
     * closing one still lets the other close. Either argument may be null.
     */
    private void fechar(final PreparedStatement pst, final ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (pst != null) {
                pst.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Preenche o Cabecalho.
    private void preencheCabecalho(final HSSFWorkbook wbGeral, final HSSFSheet hssfSheet, final int coluna,
            final ElementosGeometricos elemGeo, final HSSFCellStyle styleCenterLocal) {
        // New formatters are made on each call rather than shared, because SimpleDateFormat keeps
        // internal state.
        SimpleDateFormat sdfDt = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfHr = new SimpleDateFormat("HH:mm");

        // One colour is taken per header so that the title row and the "Elementos Geométricos" row
        // of the same profile share it.
        Short cor = this.CORES.getCor();

        hssfSheet.setColumnWidth(coluna, 4250);
        // The title is merged across coluna to coluna+6, the seven columns execute3 fills for this
        // profile.
        ExcelUtil.mesclarCelulas(hssfSheet, 0, coluna, 0, coluna + 6);
        ExcelUtil.preencheCelula(hssfSheet, 0, coluna, elemGeo.getCodigo() + " - " + sdfDt.format(elemGeo.getData()));
        ExcelUtil.estilo(wbGeral, hssfSheet, 0, coluna, cor);

        // Rows 1 to 5 hold label and value pairs, with the label in coluna and the value in
        // coluna+1.
        ExcelUtil.preencheCelula(hssfSheet, 1, coluna, "Nível Consistência");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 1, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 1, coluna + 1, ExcelDetalhe.getDetalheBC(elemGeo.getNivel()));
        ExcelUtil.centraliza(wbGeral, hssfSheet, 1, coluna + 1, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 2, coluna, "Data");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 2, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 2, coluna + 1, sdfDt.format(elemGeo.getData()));
        ExcelUtil.centraliza(wbGeral, hssfSheet, 2, coluna + 1, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 3, coluna, "Hora");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 3, coluna, styleCenterLocal);
        // A profile without a time gets an empty cell instead of a formatted time.
        ExcelUtil.preencheCelula(hssfSheet, 3, coluna + 1, elemGeo.getHora() != null ? sdfHr.format(elemGeo.getHora()) : "");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 3, coluna + 1, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 4, coluna, "Num. Verticais");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 4, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 4, coluna + 1, elemGeo.getVerticais());
        ExcelUtil.centraliza(wbGeral, hssfSheet, 4, coluna + 1, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 5, coluna, "Passo cota (cm)");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 5, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 5, coluna + 1, elemGeo.getPassoCota());
        ExcelUtil.centraliza(wbGeral, hssfSheet, 5, coluna + 1, styleCenterLocal);

        ExcelUtil.mesclarCelulas(hssfSheet, 6, coluna, 6, coluna + 6);
        ExcelUtil.preencheCelula(hssfSheet, 6, coluna, "Elementos Geométricos");
        ExcelUtil.estilo(wbGeral, hssfSheet, 6, coluna, cor);

        // The row 7 titles match the columns execute3 writes from row 8 on: index, cota, then S,
        // P, L, R and Hm.
        ExcelUtil.preencheCelula(hssfSheet, 7, coluna, "#");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 7, coluna, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 1, "Cota (cm)");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 7, coluna + 1, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 2, "S (m²)");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 7, coluna + 2, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 3, "P (m)");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 7, coluna + 3, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 4, "L (m)");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 7, coluna + 4, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 5, "R (m)");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 7, coluna + 5, styleCenterLocal);

        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 6, "Hm (m)");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 7, coluna + 6, styleCenterLocal);
    }

}
