/*
 * Fills the "Identificação" worksheet of an existing HSSF workbook with the registration data of
 * one station, and provides a helper that turns decimal coordinates into degree:minute:second
 * text. execute finds the station by the code held in the SeriesCotasEntity using one joined
 * query. It writes each column of the matching row into fixed cells through ExcelUtil, and turns
 * coded values into readable text through ExcelDetalhe. The description and history texts are kept
 * in two locals across the query block and written after it: the description as one merged row,
 * and the history as one merged row per text line. Each of the three stages has its own catch, so
 * a failure in one still lets the later ones run.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.util.ExcelDetalhe;
import br.gov.lanvelor.geinf.util.ExcelUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Holds no fields, so each call to execute works only on the workbook and entity passed to it.
 */
public class PlanIdentificacao {

    /**
     * Changes the given workbook in place and returns nothing; the caller keeps ownership of the
     * workbook and decides when to write it out.
     */
    public void execute(HSSFWorkbook workbook, SeriesCotasEntity seriesCotasEntity) {

        try {

            HSSFSheet sheet1 = workbook.getSheet("Identificação");

            // The joins are written as WHERE equalities, so they behave as inner joins. If the
            // basin, sub-basin, river, municipality, state, responsible or operator code has no
            // matching row, the query returns nothing and the sheet cells stay as they were.
            // Entidade is joined twice, as resp and opr. The aliases are the exact names read
            // below (including ResposavelSigla as spelled), so renaming one means changing its
            // getter call too.
            String sql = "SELECT  "
                    + "e.Codigo, e.Nome, e.CodigoAdicional, e.TipoEstacao, "
                    + "b.Codigo as BaciaCodigo, b.Nome as BaciaNome, s.Codigo as SubbaciaCodigo, "
                    + "s.Nome as SubbaciaNome, r.Codigo as RioCodigo, r.Nome as RioNome,  "
                    + "uf.Codigo as EstadoCodigo, uf.Nome as EstadoNome, m.Codigo as MunicipioCodigo, "
                    + "m.Nome as MunicipioNome, resp.Codigo as ResponsavelCodigo, "
                    + "e.ResponsavelUnidade as ResponsavelUF, e.ResponsavelJurisdicao, resp.Sigla as ResposavelSigla, "
                    + "opr.Codigo as OperadoraCodigo, e.OperadoraUnidade as OperadoraUF, "
                    + "e.OperadoraSubUnidade as Roteiro, opr.Sigla as OperadoraSigla, "
                    + "e.Latitude, e.Longitude, e.Altitude, e.AreaDrenagem, "
                    + "e.TipoEstacaoEscala as TipoEscala,  e.PeriodoEscalaInicio, e.PeriodoEscalaFim, "
                    + "e.TipoEstacaoRegistradorNivel as TipoRegistradorNivel, "
                    + "e.PeriodoRegistradorNivelInicio, e.PeriodoRegistradorNivelFim, "
                    + "e.TipoEstacaoDescLiquida as TipoDescargaLiquida, "
                    + "e.PeriodoDescLiquidaInicio, e.PeriodoDescLiquidaFim, e.TipoEstacaoSedimentos "
                    + "as TipoSedimentos, e.PeriodoSedimentosInicio, e.PeriodoSedimentosFim, e.TipoEstacaoQualAgua "
                    + "as TipoQualAgua, e.PeriodoQualAguaInicio, e.PeriodoQualAguaFim, "
                    + "e.TipoEstacaoPluviometro as TipoPluviometro, e.PeriodoPluviometroInicio, "
                    + "e.PeriodoPluviometroFim, e.TipoEstacaoRegistradorChuva "
                    + "as TipoRegistradorChuva, e.PeriodoRegistradorChuvaInicio, e.PeriodoRegistradorChuvaFim, "
                    + "e.TipoEstacaoTanqueEvapo as TipoTanqueEvapo, e.PeriodoTanqueEvapoInicio, "
                    + "e.PeriodoTanqueEvapoFim, e.TipoEstacaoClimatologica as TipoClimatologica, "
                    + "e.PeriodoClimatologicaInicio, e.PeriodoClimatologicaFim, "
                    + "e.TipoEstacaoPiezometria as TipoPiezometria, e.PeriodoPiezometriaInicio, "
                    + "e.PeriodoPiezometriaFim, e.TipoEstacaoTelemetrica as TipoTelemetrica, "
                    + "e.PeriodoTelemetricaInicio, e.PeriodoTelemetricaFim, e.TipoRedeBasica, e.TipoRedeEnergetica, "
                    + "e.TipoRedeNavegacao, e.TipoRedeCursoDagua,"
                    + "e.TipoRedeEstrategica, e.TipoRedeCaptacao,"
                    + "e.TipoRedeSedimentos, e.TipoRedeQualAgua,"
                    + "e.TipoRedeClasseVazao,  e.Descricao, e.Historico FROM Estacao e, Bacia b, "
                    + "SubBacia s, Rio r, Municipio m,Estado uf, Entidade resp, "
                    + "Entidade opr WHERE e.Importado = 0 AND e.Temporario = 0 AND e.Removido = 0 AND "
                    + "e.ImportadoRepetido = 0 AND e.Codigo = ? AND e.BaciaCodigo "
                    + "= b.Codigo AND e.SubBaciaCodigo = s.Codigo AND e.RioCodigo = r.Codigo AND e.MunicipioCodigo "
                    + "= m.Codigo AND e.EstadoCodigo = uf.Codigo AND e.ResponsavelCodigo "
                    + "= resp.Codigo AND e.OperadoraCodigo = opr.Codigo";

            // Default to empty text so that, when no row is found or the query fails, the two
            // later blocks read an empty string rather than null.
            String historico = "";
            String descricao = "";

            //Preparando declaração
            try (PreparedStatement pst = new Conexao().conectar().prepareStatement(sql)) {
                // The try-with-resources closes the statement, and under JDBC closing a statement
                // also closes its open ResultSet rs.
                pst.setObject(1, seriesCotasEntity.getEstacaoCodigo());

                ResultSet rs = pst.executeQuery();

                // Reused for each coded column. getInt returns 0 for SQL NULL, so a missing code
                // reaches the ExcelDetalhe lookups as 0.
                Integer temp = 0;

                // The station code is matched by equality, so normally at most one row comes back.
                // If several match, each overwrites the same cells, and the last row's description
                // and history are the ones kept.
                while (rs.next()) {

                    //Estação Codigo
                    ExcelUtil.preencheCelula(sheet1, 2, 1, rs.getInt("Codigo"));

                    //Estação nome
                    ExcelUtil.preencheCelula(sheet1, 2, 2, rs.getString("Nome"));

                    //Estação Codigo Adicional
                    ExcelUtil.preencheCelula(sheet1, 3, 1, rs.getString("CodigoAdicional"));

                    //Tipo estação
                    temp = rs.getInt("TipoEstacao");
                    ExcelUtil.preencheCelula(sheet1, 4, 1, temp);
                    // The raw type code goes in column 1 and its text from ExcelDetalhe goes
                    // beside it in column 2.
                    ExcelUtil.preencheCelula(sheet1, 4, 2, ExcelDetalhe.getDetalhePluFlu(temp));

                    //Bacia codigo e nome
                    ExcelUtil.preencheCelula(sheet1, 7, 1, rs.getInt("BaciaCodigo"));
                    ExcelUtil.preencheCelula(sheet1, 7, 2, rs.getString("BaciaNome"));

                    //Sub bacia codigo e nome
                    ExcelUtil.preencheCelula(sheet1, 8, 1, rs.getInt("SubbaciaCodigo"));
                    ExcelUtil.preencheCelula(sheet1, 8, 2, rs.getString("SubbaciaNome"));

                    //Rio codigo e nome
                    ExcelUtil.preencheCelula(sheet1, 9, 1, rs.getInt("RioCodigo"));
                    ExcelUtil.preencheCelula(sheet1, 9, 2, rs.getString("RioNome"));

                    //Estado codigo e nome
                    ExcelUtil.preencheCelula(sheet1, 10, 1, rs.getInt("EstadoCodigo"));
                    ExcelUtil.preencheCelula(sheet1, 10, 2, rs.getString("EstadoNome"));

                    //Municipiio codigo e nome
                    ExcelUtil.preencheCelula(sheet1, 11, 1, rs.getInt("MunicipioCodigo"));
                    ExcelUtil.preencheCelula(sheet1, 11, 2, rs.getString("MunicipioNome"));

                    //Responsável codigo e nome
                    ExcelUtil.preencheCelula(sheet1, 14, 1, rs.getInt("ResponsavelCodigo"));
                    // Column 2 gets the entity's acronym (Sigla), not its name, and the same holds
                    // for the operator row below.
                    ExcelUtil.preencheCelula(sheet1, 14, 2, rs.getString("ResposavelSigla"));

                    //Operadora codigo e nome
                    ExcelUtil.preencheCelula(sheet1, 15, 1, rs.getInt("OperadoraCodigo"));
                    ExcelUtil.preencheCelula(sheet1, 15, 2, rs.getString("OperadoraSigla"));

                    //Latitude
                    ExcelUtil.preencheCelula(sheet1, 18, 2, returnCoordenadaGrauMinSeg(rs.getDouble("Latitude")));

                    //Longitude
                    ExcelUtil.preencheCelula(sheet1, 19, 2, returnCoordenadaGrauMinSeg(rs.getDouble("Longitude")));

                    //Altitude
                    ExcelUtil.preencheCelula(sheet1, 20, 2, rs.getDouble("Altitude"));

                    //Área de Drenagem
                    ExcelUtil.preencheCelula(sheet1, 21, 2, rs.getDouble("AreaDrenagem"));

                    //Modulo Escala
                    temp = rs.getInt("TipoEscala");
                    // Rows 24 through 34 all share one layout: column 1 holds the getDetalhe_X
                    // text for the module's type code, and columns 2 and 3 hold the period start
                    // and end as dd/MM/yyyy. getDate returns null when the column is SQL NULL.
                    ExcelUtil.preencheCelula(sheet1, 24, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 24, 2, rs.getDate("PeriodoEscalaInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 24, 3, rs.getDate("PeriodoEscalaFim"), "dd/MM/yyyy");

                    //Modulo Registrador de Nivel
                    temp = rs.getInt("TipoRegistradorNivel");
                    ExcelUtil.preencheCelula(sheet1, 25, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 25, 2, rs.getDate("PeriodoRegistradorNivelInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 25, 3, rs.getDate("PeriodoRegistradorNivelFim"), "dd/MM/yyyy");

                    //Modulo Descarga Liquida
                    temp = rs.getInt("TipoDescargaLiquida");
                    ExcelUtil.preencheCelula(sheet1, 26, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 26, 2, rs.getDate("PeriodoDescLiquidaInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 26, 3, rs.getDate("PeriodoDescLiquidaFim"), "dd/MM/yyyy");

                    //Modulo Sedimentos
                    temp = rs.getInt("TipoSedimentos");
                    ExcelUtil.preencheCelula(sheet1, 27, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 27, 2, rs.getDate("PeriodoSedimentosInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 27, 3, rs.getDate("PeriodoSedimentosFim"), "dd/MM/yyyy");

                    //Módulo Qualidade da Água
                    temp = rs.getInt("TipoQualAgua");
                    ExcelUtil.preencheCelula(sheet1, 28, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 28, 2, rs.getDate("PeriodoQualAguaInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 28, 3, rs.getDate("PeriodoQualAguaFim"), "dd/MM/yyyy");

                    //Módulo Pluviômetro
                    temp = rs.getInt("TipoPluviometro");
                    ExcelUtil.preencheCelula(sheet1, 29, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 29, 2, rs.getDate("PeriodoPluviometroInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 29, 3, rs.getDate("PeriodoPluviometroFim"), "dd/MM/yyyy");

                    //Módulo Registrador de Chuva
                    temp = rs.getInt("TipoRegistradorChuva");
                    ExcelUtil.preencheCelula(sheet1, 30, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 30, 2, rs.getDate("PeriodoRegistradorChuvaInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 30, 3, rs.getDate("PeriodoRegistradorChuvaFim"), "dd/MM/yyyy");

                    //Módulo Tanque Evaporação
                    temp = rs.getInt("TipoTanqueEvapo");
                    ExcelUtil.preencheCelula(sheet1, 31, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 31, 2, rs.getDate("PeriodoTanqueEvapoInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 31, 3, rs.getDate("PeriodoTanqueEvapoFim"), "dd/MM/yyyy");

                    //Módulo Climatologica
                    temp = rs.getInt("TipoClimatologica");
                    ExcelUtil.preencheCelula(sheet1, 32, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 32, 2, rs.getDate("PeriodoClimatologicaInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 32, 3, rs.getDate("PeriodoClimatologicaFim"), "dd/MM/yyyy");

                    //Módulo Piezométrica
                    temp = rs.getInt("TipoPiezometria");
                    ExcelUtil.preencheCelula(sheet1, 33, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 33, 2, rs.getDate("PeriodoPiezometriaInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 33, 3, rs.getDate("PeriodoPiezometriaFim"), "dd/MM/yyyy");

                    //Modulo Telemétrica
                    temp = rs.getInt("TipoTelemetrica");
                    ExcelUtil.preencheCelula(sheet1, 34, 1, ExcelDetalhe.getDetalhe_X(temp));
                    ExcelUtil.preencheCelula(sheet1, 34, 2, rs.getDate("PeriodoTelemetricaInicio"), "dd/MM/yyyy");
                    ExcelUtil.preencheCelula(sheet1, 34, 3, rs.getDate("PeriodoTelemetricaFim"), "dd/MM/yyyy");

                    //Rede Básica
                    temp = rs.getInt("TipoRedeBasica");
                    // Rows 37 through 45 fill column 1 only. Most use getDetalheSimNao, while the
                    // watercourse, captação, water quality and flow class rows each use their own
                    // lookup.
                    ExcelUtil.preencheCelula(sheet1, 37, 1, ExcelDetalhe.getDetalheSimNao(temp));

                    //Rede Energética
                    temp = rs.getInt("TipoRedeEnergetica");
                    ExcelUtil.preencheCelula(sheet1, 38, 1, ExcelDetalhe.getDetalheSimNao(temp));

                    //Rede Navegação
                    temp = rs.getInt("TipoRedeNavegacao");
                    ExcelUtil.preencheCelula(sheet1, 39, 1, ExcelDetalhe.getDetalheSimNao(temp));

                    //Rede Curso Dagua
                    temp = rs.getInt("TipoRedeCursoDagua");
                    ExcelUtil.preencheCelula(sheet1, 40, 1, ExcelDetalhe.getDetalheCursaDagua(temp));

                    //Rede Estratégica
                    temp = rs.getInt("TipoRedeEstrategica");
                    ExcelUtil.preencheCelula(sheet1, 41, 1, ExcelDetalhe.getDetalheSimNao(temp));

                    //Rede Captação
                    temp = rs.getInt("TipoRedeCaptacao");
                    ExcelUtil.preencheCelula(sheet1, 42, 1, ExcelDetalhe.getDetalheCaptacao(temp));

                    //Rede Sedimentos
                    temp = rs.getInt("TipoRedeSedimentos");
                    ExcelUtil.preencheCelula(sheet1, 43, 1, ExcelDetalhe.getDetalheSimNao(temp));

                    //Rede Qualidade da agua
                    temp = rs.getInt("TipoRedeQualAgua");
                    ExcelUtil.preencheCelula(sheet1, 44, 1, ExcelDetalhe.getDetalheQualAgua(temp));

                    //Rede Classe vazão
                    temp = rs.getInt("TipoRedeClasseVazao");
                    ExcelUtil.preencheCelula(sheet1, 45, 1, ExcelDetalhe.getDetalheClasseVazao(temp));

                    //Atribuição Descrição e Histórico
                    descricao = rs.getString("Descricao");
                    historico = rs.getString("Historico");
                }

            } catch (Exception ex) {
                // Only the message is printed and execution goes on. The description and history
                // steps still run with whatever text was read before the failure, or with the
                // empty defaults.
                System.out.println(ex.getMessage());
            }

            //Descrição: apenas a primeira linha
            try {
                // BufferedReader splits on \n, \r or \r\n. getBytes and InputStreamReader both use
                // the platform default charset, so encoding and decoding match.
                InputStream is = new ByteArrayInputStream(descricao.getBytes());
                BufferedReader br1 = new BufferedReader(new InputStreamReader(is));
                //Ler primeira linha
                String line = br1.readLine();
                // Row 48 is merged across columns 0 to 20 so the text spans the block. For an
                // empty description, readLine returns null, and that null is what gets passed to
                // preencheCelula.
                ExcelUtil.mesclarCelulas(sheet1, 48, 0, 48, 20);
                ExcelUtil.preencheCelula(sheet1, 48, 0, line);

            } catch (Exception e) {

            }

            //Histórico: uma linha da planilha por linha do texto
            try {
                // Each history line gets its own sheet row, starting at row 52. A three-line
                // history fills rows 52, 53 and 54, each merged over columns 0 to 20. There is no
                // upper limit, so a long history keeps extending downward.
                InputStream is = new ByteArrayInputStream(historico.getBytes());
                BufferedReader br1 = new BufferedReader(new InputStreamReader(is));
                String line;
                int linha = 52;
                while ((line = br1.readLine()) != null) {
                    ExcelUtil.mesclarCelulas(sheet1, linha, 0, linha, 20);
                    ExcelUtil.preencheCelula(sheet1, linha, 0, line);
                    linha++;
                }
                br1.close();
            } catch (Exception e) {

            }

        } catch (Exception e) {
            // Catches anything that escapes the inner blocks. It prints the stack trace and
            // returns normally, so the caller gets no exception.
            e.printStackTrace();
        }

    }

    /**
     * Converts signed decimal degrees into "DD:MM:SS" text, with the sign carried on the degrees
     * only. The parameter is a boxed Double, so null would throw on unboxing. Here it always gets
     * a primitive from rs.getDouble, so a SQL NULL arrives as 0.0 and gives "00:00:00".
     */
    public String returnCoordenadaGrauMinSeg(Double vlrDecimal) {

        DecimalFormat df = new DecimalFormat("00");
        // Truncates toward zero rather than flooring. For -15.5 this gives floor(15.5) * -1 = -15,
        // while Math.floor(-15.5) alone would give -16 and throw off the minutes.
        double grau = vlrDecimal < 0 ? Math.floor(vlrDecimal * -1) * -1 : Math.floor(vlrDecimal);
        // Minutes come from the absolute remainder. For -15.5: -15.5 - (-15) = -0.5, the absolute
        // value is 0.5, times 60 gives 30, so minuto is 30 and segundo is 0, giving "-15:30:00".
        double minuto = Math.floor(Math.abs(vlrDecimal - grau) * 60);
        // Seconds are rounded to a whole number here; 60 seconds carry into the minutes and 60
        // minutes carry into the degrees.
        double segundo = Math.round(Math.abs((Math.abs(vlrDecimal - grau) * 60) - minuto) * 60);
        // Rounding can push seconds up to 60. For 10.9999999 the remainder times 60 is 59.999994,
        // so minuto is 59. Then 0.999994 * 60 = 59.99964 rounds to 60, which becomes 0 seconds and
        // 60 minutes.
        if (segundo == 60) {
            segundo = 0;
            minuto++;
        }
        // A carried 60 minutes moves the degrees one step away from zero. In the example above, 10
        // becomes 11 and the result is "11:00:00"; for -10.9999999, -10 becomes -11.
        if (minuto == 60) {
            minuto = 0;
            grau += vlrDecimal < 0 ? -1 : 1;
        }

        // The "00" pattern pads to at least two digits with no decimals but does not cut longer
        // values. For 47.12345 the parts are 47, 7 and 24, giving "47:07:24", and a longitude of
        // -123 keeps all its digits as "-123".
        return df.format(grau) + ":" + df.format(minuto) + ":" + df.format(segundo);

    }

}
