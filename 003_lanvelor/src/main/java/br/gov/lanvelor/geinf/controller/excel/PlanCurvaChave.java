/*
 * Fills the rating-curve sheets of an HSSF workbook. execute loads each series' curves, or builds
 * a power curve from PlanResumoDescarga.mapaCotaVazaoResumo when the DAO returns null, numbers
 * them into groups, and rates every discharge measurement against its curve to count deviations
 * per group and per station. The groups and rated measurements then drive, in order, the detail
 * summary rows, one stage-discharge sheet and one deviation sheet per group, and the adjustment
 * sheet; the analytic sheet comes last. Group numbers pick sheet suffixes such as "(1)". The
 * static styleCenter and format are set by execute and reused everywhere, so execute must run
 * first.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.CurvaChaveTabelaVazaoEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.CoresShort;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.ExcelDetalhe;
import br.gov.lanvelor.geinf.util.ExcelUtil;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * Has no instance fields. Data moves between the writers through method arguments, through the two
 * static fields below (which the next call to execute replaces), and through static lists held by
 * PlanResumoDescarga and PlanCotas, which must already be filled when these writers run.
 */
public class PlanCurvaChave {

    /**
     * Centered style with two decimals, built by execute on the workbook it receives. The formula
     * cells of the cota-vazão, deviation, adjustment and analytic sheets all reuse it, so it has
     * to belong to the same workbook those sheets live in.
     */
    public static HSSFCellStyle styleCenter;
    /**
     * DataFormat of that same workbook. getStyles and the per-curve style arrays look up
     * "#,##0.00" through it instead of creating their own, which is why none of those helpers
     * works before execute has run on the workbook.
     */
    public static DataFormat format;

    public void execute(HSSFWorkbook wbGeral, List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos, int tipo) throws SiadhException {
        // Rebuilt on every call so each workbook gets styles it owns: an HSSF cell style belongs
        // to the workbook that created it, and a style left over from an earlier call would belong
        // to a different workbook.
        styleCenter = wbGeral.createCellStyle();
        styleCenter.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        format = wbGeral.createDataFormat();
        styleCenter.setDataFormat(format.getFormat("#,##0.00"));
        // Grouped curves of the current series, keyed from 1. When tipo matches neither case of
        // the switch below, the map is not reassigned: it keeps the previous series' groups, or
        // stays empty on the first series.
        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap();
        double desvioMedioTodos = 0d;
        double desvioMedio = 0d;
        int qtdPontosTodos = 0;
        int qtdPontos = 0;
        double qtdPontosPositivos = 0;
        double qtdPontosNegativos = 0;
        double qtdPontosPositivosTodos = 0;
        double qtdPontosNegativosTodos = 0;
        // contemTimeSerie becomes true once any curve of the current group had at least one
        // measurement returned, and only such groups get a ResumoCurvaChave.
        // contemTimeSerieCompleta is the same flag for the whole series and gates the station-wide
        // percentages.
        boolean contemTimeSerie = false;
        boolean contemTimeSerieCompleta = false;
        ResumoCurvaChave resumoCurvaChave;
        ResumoCurvaChave resumoCurvaChaveGeral;
        // Created once for all series. A later series overwrites the group numbers it reuses, but
        // entries with higher numbers from an earlier series stay in the map that the deviation
        // and adjustment writers read.
        Map<Integer, List<ResumoDescargaEntity>> mapaResumoCurva = new HashMap();
        List<CurvaChaveEntity> listaCurvaChave;
        for (SeriesVazoesEntity serie : series) {
            // tipo goes into the query as well as choosing the grouping in the switch below.
            listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, tipo);
            // A null result means no stored curves. A single synthetic power curve fitted to the
            // measurement summary stands in, so the series still yields a group 1 and every sheet
            // gets written. An empty, non-null list is kept as it is and produces no groups.
            if (listaCurvaChave == null) {
                listaCurvaChave = new ArrayList();
                listaCurvaChave.add(criaCurvaChave(serie.getEstacaoCodigo()));
            }
            // POR_PERIODO_VALIDADE groups consecutive curves that share validity dates and
            // consistency level. POR_EQUACAO groups equations by their a, h0 and n coefficients
            // and tables by validity dates. Both number their groups from 1 in list order.
            switch (tipo) {
                case Constantes.POR_PERIODO_VALIDADE: //CURVA CHAVE
                    mapaCurvaChave = montaMapaCurvaChave(listaCurvaChave);
                    break;
                case Constantes.POR_EQUACAO://ESTATÍSTICA EQUAÇÕES
                    mapaCurvaChave = montaMapaCurvaChaveEquacao(listaCurvaChave);
                    break;
            }
            // The progress bar spans the number of groups. Its position below is set to the group
            // key itself, which works because keys run 1..n without gaps.
            Set<Integer> key = mapaCurvaChave.keySet();
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
            // Station-wide totals start again for every series. The per-group counters need no
            // reset here, because the end of each group already zeroes them.
            contemTimeSerieCompleta = false;
            desvioMedioTodos = 0d;
            qtdPontosTodos = 0;
            qtdPontos = 0;
            qtdPontosPositivos = 0;
            qtdPontosNegativos = 0;
            qtdPontosPositivosTodos = 0;
            qtdPontosNegativosTodos = 0;

            // Per-series map from group number to its deviation summary. A group whose curves had
            // no measurements gets no entry, and the detail writer then shows zeros in red for it.
            Map<Integer, ResumoCurvaChave> mapaResumoDesvio = new HashMap();
            for (Integer chave : key) {
                List<ResumoDescargaEntity> listResumoCurva = new ArrayList();
                FrmExportacaoAutomatica.setPosicaoProgresBar(chave);
                contemTimeSerie = false;
                // A new CoresShort for each group, so colour assignment restarts with every group.
                // The colour stored on each curve later keys the style arrays of the deviation and
                // adjustment sheets, so curves of one group that get the same colour share one
                // style array there.
                CoresShort cor = new CoresShort();
                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {
                    curvaChave.setCorCurva(cor.getCor());
                    // Fills the curve's own stage-discharge table before any of the skips below.
                    // Every curve of the group therefore appears on its cota-vazão sheet, even
                    // when it has no measurements.
                    adcionaTabelaCotaVazao(curvaChave);
                    List<ResumoDescargaEntity> listaResumoDescarga = new ArrayList<>();
                    try {
                        // The ordering field travels inside the curve object that the DAO receives
                        // as its query argument, so it has to be set before the call.
                        curvaChave.setOrderBy("Cota");
                        listaResumoDescarga = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curvaChave);
                    } catch (Exception ex) {
                        FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                    }
                    if (listaResumoDescarga.isEmpty()) {
                        continue;
                    }
                    // Equation curves. A measurement counts only when its getCotaResumo lies
                    // inside the curve's minimum and maximum as stored, while the stage handed to
                    // calculaEquacao is getCota. The table branch compares getCota with the limits
                    // divided by 100, so getCota is on the smaller scale; the sheet labels give cm
                    // for the limits and m for h0.
                    if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
                            if (resumoDescarga.getCotaResumo() >= curvaChave.getCotaMinima() && resumoDescarga.getCotaResumo() <= curvaChave.getCotaMaxima()) {
                                double q_calc = calculaEquacao(curvaChave, resumoDescarga.getCota());
                                resumoDescarga.setVazaoCalculada(q_calc);
                                resumoDescarga.setCurvaChave(curvaChave);
                                listResumoCurva.add(resumoDescarga);
                                double desvio;
                                // Deviation is (calculated − measured) / measured × 100, so a
                                // measured 100 m³/s against a calculated 110 gives +10 %. A
                                // measured flow of zero would divide by zero, so that point gets
                                // deviation 0 instead; since 0 is not above 0, it is counted as
                                // negative.
                                if (resumoDescarga.getVazao() == 0d) {
                                    desvio = 0d;
                                } else {
                                    desvio = Formatador.trataValor(((q_calc - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100, 7);
                                }
                                if (desvio > 0) {
                                    qtdPontosPositivos++;
                                } else {
                                    qtdPontosNegativos++;
                                }
                                // Absolute values are summed so that errors of opposite sign do
                                // not cancel: +10 % and −10 % give a mean of 10, not 0.
                                desvioMedio += Math.abs(desvio);
                                qtdPontos++;
                            }
                        }
                    } else if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                        // Table curves. The stored stage-discharge pairs are expanded to
                        // whole-number steps by calculaInterpolacao. A null map from the DAO makes
                        // calculaInterpolacao return null, and the curve is then skipped without
                        // setting the data flags.
                        Map<Double, Double> mapavaloresTabelaVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                        mapavaloresTabelaVazao = calculaInterpolacao(mapavaloresTabelaVazao);
                        if (mapavaloresTabelaVazao == null) {
                            continue;
                        }
                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {
                            // Here getCota is compared with the limits divided by 100. A curve
                            // stored from 150 to 320 accepts getCota values from 1.5 to 3.2.
                            if (resumoDescarga.getCota() >= curvaChave.getCotaMinima() / 100 && resumoDescarga.getCota() <= curvaChave.getCotaMaxima() / 100) {
                                try {
                                    // The key is getCotaResumo rounded to the nearest whole
                                    // number, turned into a string and parsed back into a Double:
                                    // 152.6 gives 153L, then "153", then 153.0. Only whole-number
                                    // keys of the interpolated map can match. A miss returns null,
                                    // and unboxing it into q_calc throws a NullPointerException
                                    // that the catch below handles.
                                    double q_calc = mapavaloresTabelaVazao.get(Double.parseDouble(Math.round(resumoDescarga.getCotaResumo() / 1) + ""));
                                    resumoDescarga.setVazaoCalculada(q_calc);
                                    resumoDescarga.setCurvaChave(curvaChave);
                                    listResumoCurva.add(resumoDescarga);
                                    double desvio;
                                    if (resumoDescarga.getVazao() == 0d) {
                                        desvio = 0d;
                                    } else {
                                        desvio = Formatador.trataValor(((q_calc - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100, 7);
                                    }
                                    if (desvio > 0) {
                                        qtdPontosPositivos++;
                                    } else {
                                        qtdPontosNegativos++;
                                    }

                                    desvioMedio += Math.abs(desvio);

                                    qtdPontos++;
                                } catch (Exception ex) {
                                    System.out.println(chave+""+curvaChave.getEstacaoCod());
                                }
                            }
                        }

                    }
                    // Set for any curve whose query returned rows, even when none of them fell
                    // inside its limits. A group can therefore carry a summary while qtdPontos is
                    // still 0.
                    contemTimeSerie = true;
                    contemTimeSerieCompleta = true;
                }
                if (contemTimeSerie) {
                    resumoCurvaChave = new ResumoCurvaChave();
                    // Mean absolute deviation, rounded up: 25.3 over 4 points gives 6.325, stored
                    // as 7. With qtdPontos at 0 the division is 0.0 / 0, which is NaN, and casting
                    // NaN to int gives 0.
                    resumoCurvaChave.setDesvioMedio((int) Math.ceil(desvioMedio / qtdPontos));
                    resumoCurvaChave.setNumMedicoesPositivaAbs((int) qtdPontosPositivos);
                    resumoCurvaChave.setNumMedicoesNegativaAbs((int) qtdPontosNegativos);
                    if (qtdPontos > 0) {
                        // The positive share is rounded up and the negative share is its
                        // complement, so the two add to 100. For example, 3 positive points out of
                        // 7 gives 42.86, stored as 43, with 57 negative.
                        resumoCurvaChave.setNumMedicoesPositivaPerc((int) Math.ceil((qtdPontosPositivos * 100d) / qtdPontos));
                        resumoCurvaChave.setNumMedicoesNegativaPerc(100 - resumoCurvaChave.getNumMedicoesPositivaPerc());
                    } else {
                        resumoCurvaChave.setNumMedicoesPositivaPerc(0);
                        resumoCurvaChave.setNumMedicoesNegativaPerc(0);
                    }
                    mapaResumoDesvio.put(chave, resumoCurvaChave);
                }
                //Totais Gerais
                desvioMedioTodos += desvioMedio;
                // Group totals are added to the series totals and then zeroed for the next group.
                qtdPontosTodos += qtdPontos;
                qtdPontosPositivosTodos += qtdPontosPositivos;
                qtdPontosNegativosTodos += qtdPontosNegativos;
                desvioMedio = 0d;
                qtdPontos = 0;
                qtdPontosPositivos = 0;
                qtdPontosNegativos = 0;
                // The measurement list is stored even when it is empty, so every group number has
                // an entry for the deviation writers.
                mapaResumoCurva.put(chave, listResumoCurva);
            }
            resumoCurvaChaveGeral = new ResumoCurvaChave();
            // Series-wide mean, again rounded up, and again 0 when there were no points because of
            // the same NaN-to-int cast.
            resumoCurvaChaveGeral.setDesvioMedioGeral((int) Math.ceil(desvioMedioTodos / qtdPontosTodos));
            resumoCurvaChaveGeral.setNumMedicoesPositivaAbsGeral((int) qtdPontosPositivosTodos);
            resumoCurvaChaveGeral.setNumMedicoesNegativaAbsGeral((int) qtdPontosNegativosTodos);
            if (contemTimeSerieCompleta) {
                if (qtdPontosTodos > 0) {
                    // Unlike the group figure, this one truncates: 3 of 7 gives 42 and 58 here,
                    // while the group row shows 43 and 57. When no group had data, the two
                    // percentage fields stay unset, and the detail writer prints 0 for unset
                    // values.
                    resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral((int) Math.abs(((qtdPontosPositivosTodos * 100d) / qtdPontosTodos)));
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(100 - resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral());
                } else {
                    resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral(0);
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(0);
                }
            }

            // The four writers run in this order, each in its own try, so an exception in one is
            // printed and the others and the next series still run. The detail rows use
            // mapaResumoDesvio, the cota-vazão sheets use the tables filled by
            // adcionaTabelaCotaVazao, and the last two read mapaResumoCurva together with the
            // current groups.
            try {
                geraDetalheCurvaChaveExcelTodos(wbGeral, serie.getEstacaoCodigo(), mapaCurvaChave, mapaResumoDesvio, resumoCurvaChaveGeral);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                geraDetalheCurvaChaveCotaVazao(wbGeral, mapaCurvaChave);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                geraCurvaChaveResumoDescarga(wbGeral, mapaResumoCurva, mapaCurvaChave);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                geraCurvaChaveAjuste(wbGeral, serie.getEstacaoCodigo(), mapaResumoCurva, mapaCurvaChave);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // Written once after all series, for the station of the first series. With an empty
            // series list, the IndexOutOfBoundsException from get(0) is caught and printed here.
            geraCurvaChaveAnalitico(wbGeral, series.get(0).getEstacaoCodigo());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fits Q = a·(h − h0)^n through the lowest and highest stage of
     * PlanResumoDescarga.mapaCotaVazaoResumo, so that map must be non-empty or get(0) throws.
     * Stages are divided by 100 for the fit and multiplied back for the stored limits. The curve
     * is a raw-level power equation named SISTEMA, valid from a fixed start date to the last day
     * of the current year.
     */
    private CurvaChaveEntity criaCurvaChave(Integer estacao) {
        CurvaChaveEntity curvaEntity = new CurvaChaveEntity();
        curvaEntity.setContador(1);
        curvaEntity.setNivelConsistencia(Constantes.BRUTO);
        curvaEntity.setEstacaoCod(estacao);
        curvaEntity.setDtInicio(new Date("1980/01/01"));
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        curvaEntity.setDtFim(new Date(year + "/12/31"));
        // The keys are copied into a list and sorted so that the first and last entries are the
        // lowest and highest stages.
        List<Double> listaCotaResumo = Arrays.asList(PlanResumoDescarga.mapaCotaVazaoResumo.keySet().toArray(new Double[PlanResumoDescarga.mapaCotaVazaoResumo.keySet().size()]));
        Collections.sort(listaCotaResumo);
        double h1 = ExcelUtil.quebraDouble(listaCotaResumo.get(0) / 100,2);
        double h2 = ExcelUtil.quebraDouble(listaCotaResumo.get(listaCotaResumo.size() - 1) / 100,2);
        try {
            // h3 is the geometric mean of h1 and h2. Ignoring the quebraDouble steps: h1 = 1 and
            // h2 = 4 give h3 = 2, so h0 = (4 − 4) / (1 + 4 − 4) = 0. With q1 = 10 and q2 = 80, n =
            // ln(10/80) / ln(1/4) = 1.5 and a = 10 / 1^1.5 = 10, and 10·4^1.5 = 80 as required.
            double h3 = 0d;
            try {
                double coef = (listaCotaResumo.get(0) / 100) * (listaCotaResumo.get(listaCotaResumo.size() - 1) / 100);
                h3 = ExcelUtil.quebraDouble(Math.sqrt(coef), 2);
            } catch (Exception ex) {
            }
            double q1 = PlanResumoDescarga.mapaCotaVazaoResumo.get(listaCotaResumo.get(0));
            double q2 = PlanResumoDescarga.mapaCotaVazaoResumo.get(listaCotaResumo.get(listaCotaResumo.size() - 1));
            double q3 = ExcelUtil.quebraDouble(Math.sqrt(q1 * q2),0);

            // Because h3 squared equals h1·h2 apart from what ExcelUtil.quebraDouble changes, the
            // numerator here is at or near zero. When h1 equals h2 the denominator is zero as
            // well, and double arithmetic yields NaN without throwing, so the catch below does not
            // run for that case.
            double h0 = ((h1 * h2) - Math.pow(h3, 2)) / (h1 + h2 - (2 * h3));
            double n = ExcelUtil.quebraDouble(((Math.log(q1) - Math.log(q2)) / (Math.log(h1 - h0) - Math.log(h2 - h0))),3);
            double a = q1 / (Math.pow(h1 - h0, n));
            curvaEntity.setCoefA(a);
            curvaEntity.setCoefH0(h0);
            curvaEntity.setCoefN(n);
        } catch (Exception ex) {
            // Only an exception thrown inside the try, such as a missing map value met on
            // unboxing, zeroes the three coefficients.
            curvaEntity.setCoefA(0d);
            curvaEntity.setCoefH0(0d);
            curvaEntity.setCoefN(0d);
        }
        // The limits go back to the scale of getCotaResumo, which is what the equation branch of
        // execute compares against.
        curvaEntity.setCotaMinima(h1 * 100);
        curvaEntity.setCotaMaxima(h2 * 100);
        curvaEntity.setTipoEquacao(Constantes.POTENCIA);
        curvaEntity.setTipoCurva(Constantes.EQUACAO);
        curvaEntity.setCurva("SISTEMA");
        curvaEntity.setCoefA0(0d);
        curvaEntity.setCoefA1(0d);
        curvaEntity.setCoefA2(0d);
        curvaEntity.setCoefA3(0d);
        curvaEntity.setPassoCota(1d);
        return curvaEntity;
    }

    /**
     * Opens a new group whenever the validity start, validity end or consistency level differs
     * from the previous curve, so only consecutive runs are merged. Periods A, A, B, A become 1 =
     * [A, A], 2 = [B], 3 = [A]. Keys count from 1 in list order, and an empty input gives an empty
     * map.
     */
    private Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChave(List<CurvaChaveEntity> listaCurvaChave) {
        Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap();
        //Agrupa curvas com mesmo periodo de validade e nivel de consistencia
        List<CurvaChaveEntity> listaCurva;
        int indceAnt = 0;
        Date dtIniAnt = null;
        Date dtFimAnt = null;
        Integer nivelAnt = null;
        for (CurvaChaveEntity curva : listaCurvaChave) {
            // Both trackers are null only before the first curve, which opens group 1.
            if (dtIniAnt == null && dtFimAnt == null) {
                listaCurva = new ArrayList<>();
                listaCurva.add(curva);
                dtIniAnt = curva.getDtInicio();
                dtFimAnt = curva.getDtFim();
                nivelAnt = curva.getNivelConsistencia();
                indceAnt++;
                mapaCurva.put(indceAnt, listaCurva);
                continue;
            }
            // A matching curve joins the group most recently opened, numbered indceAnt.
            if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim()) && curva.getNivelConsistencia() == nivelAnt) {
                listaCurva = mapaCurva.get(indceAnt);
                listaCurva.add(curva);
                mapaCurva.put(indceAnt, listaCurva);
            } else {
                listaCurva = new ArrayList<>();
                listaCurva.add(curva);
                dtIniAnt = curva.getDtInicio();
                dtFimAnt = curva.getDtFim();
                nivelAnt = curva.getNivelConsistencia();
                indceAnt++;
                mapaCurva.put(indceAnt, listaCurva);
            }
        }
        return mapaCurva;
    }

    /**
     * Equations are tracked by exact equality of a, h0 and n, and tables by validity dates, each
     * together with the consistency level. The group counter and the level tracker are shared by
     * both kinds, and a match appends to group indceAnt, the most recently opened group of either
     * kind.
     */
    public Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChaveEquacao(List<CurvaChaveEntity> listaCurvaChave) {
        Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap();
        //Equacoes agrupadas pelos coeficientes, tabelas pelo periodo de validade
        List<CurvaChaveEntity> listaCurva;
        int indceAnt = 0;
        Integer nivelAnt = null;
        Double coefA = null;
        Double coefH0 = null;
        Double coefN = null;
        Date dtIniAnt = null;
        Date dtFimAnt = null;
        for (CurvaChaveEntity curva : listaCurvaChave) {
            if (curva.getTipoCurva() == Constantes.EQUACAO) {
                if (coefA == null && coefH0 == null && coefN == null) {
                    listaCurva = new ArrayList<>();
                    listaCurva.add(curva);
                    coefA = curva.getCoefA();
                    coefH0 = curva.getCoefH0();
                    coefN = curva.getCoefN();
                    nivelAnt = curva.getNivelConsistencia();
                    indceAnt++;
                    mapaCurva.put(indceAnt, listaCurva);
                    continue;
                }
                // Coefficients are compared with equals, so values that differ only in a late
                // decimal place open separate groups.
                if (coefA.equals(curva.getCoefA()) && coefH0.equals(curva.getCoefH0()) && coefN.equals(curva.getCoefN()) && curva.getNivelConsistencia() == nivelAnt) {
                    listaCurva = mapaCurva.get(indceAnt);
                    listaCurva.add(curva);
                    mapaCurva.put(indceAnt, listaCurva);
                } else {
                    listaCurva = new ArrayList<>();
                    listaCurva.add(curva);
                    coefA = curva.getCoefA();
                    coefH0 = curva.getCoefH0();
                    coefN = curva.getCoefN();
                    nivelAnt = curva.getNivelConsistencia();
                    indceAnt++;
                    mapaCurva.put(indceAnt, listaCurva);
                }
            } else {
                // The table track keeps its own date trackers, which stay null until the first
                // table curve arrives, whatever equations came before it.
                if (dtIniAnt == null && dtFimAnt == null) {
                    listaCurva = new ArrayList<>();
                    listaCurva.add(curva);
                    dtIniAnt = curva.getDtInicio();
                    dtFimAnt = curva.getDtFim();
                    nivelAnt = curva.getNivelConsistencia();
                    indceAnt++;
                    mapaCurva.put(indceAnt, listaCurva);
                    continue;
                }
                if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim()) && curva.getNivelConsistencia() == nivelAnt) {
                    listaCurva = mapaCurva.get(indceAnt);
                    listaCurva.add(curva);
                    mapaCurva.put(indceAnt, listaCurva);
                } else {
                    listaCurva = new ArrayList<>();
                    listaCurva.add(curva);
                    dtIniAnt = curva.getDtInicio();
                    dtFimAnt = curva.getDtFim();
                    nivelAnt = curva.getNivelConsistencia();
                    indceAnt++;
                    mapaCurva.put(indceAnt, listaCurva);
                }
            }
        }
        return mapaCurva;
    }

    /**
     * Writes one row per curve from row 2, or below the rows already written, under the two
     * frozen header rows. Per-group values sit in odd columns 9 to 17, and station totals in even
     * columns 10 to 18.
     */
    public void geraDetalheCurvaChaveExcelTodos(HSSFWorkbook wbGeral, Integer estacao, Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave, Map<Integer, ResumoCurvaChave> mapaResumoDesvio, ResumoCurvaChave resumoCurvaChaveGeral) {

        // The sheet must already exist in the workbook. Each station's rows are appended under
        // whatever earlier stations wrote.
        HSSFSheet sheetGeral = wbGeral.getSheet("Hidro Detalhe Curvas-chave");
        sheetGeral.createFreezePane(0, 2); // Congela as duas primeiras linhas.
        // Starts at row 2 on an empty sheet, or below the last row otherwise. The empty row
        // created after each station's last curve counts as the last row, so consecutive stations
        // are separated by one blank row.
        int linha = Math.max(2, sheetGeral.getLastRowNum() + 1);
        // After one row is counted per curve, qtdLinha is the last row of the block. Starting at
        // row 2 with 3 curves, it ends at 4, and the station and totals cells are merged over rows
        // 2 to 4.
        int qtdLinha = linha - 1;
        HSSFCellStyle estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        HSSFCellStyle estiloVermelho = wbGeral.createCellStyle();
        estiloVermelho.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloVermelho.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        estiloVermelho.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloVermelho.setFillForegroundColor(IndexedColors.RED.getIndex());
        estiloVermelho.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        boolean estVermelhoTotais = false;
        boolean estVermelhoEstacao = false;

        try {
            //CONTA A QTD DE LINHAS
            for (Integer key : mapaCurvaChave.keySet()) {
                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(key)) {
                    qtdLinha++;
                }
            }
            // A group is out of band when its positive share is above 70 % or below 30 %; groups
            // without a summary are not counted. If every counted group is out of band, both the
            // station cell and the totals turn red. A mix turns only the station cell red. None
            // out of band, or none counted, turns neither red. Shares of 75 % and 50 % are a mix.
            int foraFaixa = 0;
            int naFaixa = 0;
            for (Integer key : mapaCurvaChave.keySet()) {
                if (mapaResumoDesvio.get(key) != null) {
                    if (mapaResumoDesvio.get(key).getNumMedicoesPositivaPerc() > 70) {
                        foraFaixa++;
                    } else if (mapaResumoDesvio.get(key).getNumMedicoesPositivaPerc() < 30) {
                        foraFaixa++;
                    } else {
                        naFaixa++;
                    }
                }
            }
            if (foraFaixa > 0 && naFaixa == 0) {
                estVermelhoEstacao = true;
                estVermelhoTotais = true;
            } else if (foraFaixa != 0 && naFaixa != 0) {
                estVermelhoEstacao = true;
            }
            HSSFRow rowGeral = sheetGeral.createRow((short) linha);
            HSSFCell cell = rowGeral.createCell(0, HSSFCell.CELL_TYPE_STRING);
            // The station code is unboxed and stored as a number.
            cell.setCellValue(estacao);
            sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 0, 0));
            cell.setCellStyle((estVermelhoEstacao == true ? estiloVermelho : estilo));

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            boolean mesclarTotais = false;
            boolean estVermelho = false;
            // One row per curve. estVermelho is set from the group's summary, or set when the
            // group has none, and cleared after each row. Every curve of a group sees the same
            // summary, so the whole group is coloured alike.
            for (Integer key : mapaCurvaChave.keySet()) {
                boolean mesclarDesvio = false;
                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(key)) {
                    if (mapaResumoDesvio.get(key) != null) {
                        if (mapaResumoDesvio.get(key).getNumMedicoesPositivaPerc() > 70) {
                            estVermelho = true;
                        } else if (mapaResumoDesvio.get(key).getNumMedicoesPositivaPerc() < 30) {
                            estVermelho = true;
                        }
                    } else {
                        estVermelho = true;
                    }

                    cell = rowGeral.createCell(1, HSSFCell.CELL_TYPE_STRING);
                    cell.setCellValue(((curvaChave.getTipoCurva() == Constantes.EQUACAO) ? "EQUAÇÃO" : "TABELA"));
                    cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                    // Equations show a, h0 and n. Tables get empty strings so that the styled
                    // cells still exist.
                    if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
                        cell = rowGeral.createCell(3, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue(curvaChave.getCoefA());
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                        cell = rowGeral.createCell(4, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue(curvaChave.getCoefH0());
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                        cell = rowGeral.createCell(5, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue(curvaChave.getCoefN());
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                    } else {
                        cell = rowGeral.createCell(3, HSSFCell.CELL_TYPE_STRING);
                        cell.setCellValue("");
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                        cell = rowGeral.createCell(4, HSSFCell.CELL_TYPE_STRING);
                        cell.setCellValue("");
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                        cell = rowGeral.createCell(5, HSSFCell.CELL_TYPE_STRING);
                        cell.setCellValue("");
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                    }

                    cell = rowGeral.createCell(6, HSSFCell.CELL_TYPE_NUMERIC);
                    cell.setCellValue(curvaChave.getCotaMinima());
                    cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                    cell = rowGeral.createCell(7, HSSFCell.CELL_TYPE_NUMERIC);
                    cell.setCellValue(curvaChave.getCotaMaxima());
                    cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                    cell = rowGeral.createCell(8, HSSFCell.CELL_TYPE_STRING);
                    // Validity is written as start and end joined by a dash, both in
                    // day/month/year form.
                    cell.setCellValue(sdf.format(curvaChave.getDtInicio()) + " - " + sdf.format(curvaChave.getDtFim()));
                    cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                    // For a group of several curves, the group number and its five figures are
                    // written once, on the group's first row, and merged down over as many rows as
                    // the group has curves. A three-curve group starting at row 5 is merged over
                    // rows 5 to 7. A one-curve group writes them unmerged.
                    if (mapaCurvaChave.get(key).size() > 1) {
                        if (mesclarDesvio == false) {
                            cell = rowGeral.createCell(2, HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellValue(key);
                            sheetGeral.addMergedRegion(new CellRangeAddress(linha, linha + mapaCurvaChave.get(key).size() - 1, 2, 2));
                            cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                            cell = rowGeral.createCell(9, HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getDesvioMedio() : 0d));
                            sheetGeral.addMergedRegion(new CellRangeAddress(linha, linha + mapaCurvaChave.get(key).size() - 1, 9, 9));
                            cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                            cell = rowGeral.createCell(11, HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesPositivaAbs() : 0d));
                            sheetGeral.addMergedRegion(new CellRangeAddress(linha, linha + mapaCurvaChave.get(key).size() - 1, 11, 11));
                            cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                            cell = rowGeral.createCell(13, HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesPositivaPerc() : 0d));
                            sheetGeral.addMergedRegion(new CellRangeAddress(linha, linha + mapaCurvaChave.get(key).size() - 1, 13, 13));
                            cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                            cell = rowGeral.createCell(15, HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesNegativaAbs() : 0d));
                            sheetGeral.addMergedRegion(new CellRangeAddress(linha, linha + mapaCurvaChave.get(key).size() - 1, 15, 15));
                            cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                            cell = rowGeral.createCell(17, HSSFCell.CELL_TYPE_NUMERIC);
                            cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesNegativaPerc() : 0d));
                            sheetGeral.addMergedRegion(new CellRangeAddress(linha, linha + mapaCurvaChave.get(key).size() - 1, 17, 17));
                            cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                            mesclarDesvio = true;
                        }
                    } else {
                        cell = rowGeral.createCell(2, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue(key);
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                        cell = rowGeral.createCell(9, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getDesvioMedio() : 0d));
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(11, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesPositivaAbs() : 0d));
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(13, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesPositivaPerc() : 0d));
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(15, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesNegativaAbs() : 0d));
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(17, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((mapaResumoDesvio.get(key) != null ? mapaResumoDesvio.get(key).getNumMedicoesNegativaPerc() : 0d));
                        cell.setCellStyle((estVermelho == true ? estiloVermelho : estilo));
                    }

                    // Station totals are written on the block's first row only and merged down to
                    // qtdLinha, the last row of the block.
                    if (mesclarTotais == false) {
                        cell = rowGeral.createCell(10, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((resumoCurvaChaveGeral.getDesvioMedioGeral() != null ? resumoCurvaChaveGeral.getDesvioMedioGeral() : 0d));
                        sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 10, 10));
                        cell.setCellStyle((estVermelhoTotais == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(12, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((resumoCurvaChaveGeral.getNumMedicoesPositivaAbsGeral() != null ? resumoCurvaChaveGeral.getNumMedicoesPositivaAbsGeral() : 0d));
                        sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 12, 12));
                        cell.setCellStyle((estVermelhoTotais == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(14, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral() != null ? resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral() : 0d));
                        sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 14, 14));
                        cell.setCellStyle((estVermelhoTotais == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(16, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((resumoCurvaChaveGeral.getNumMedicoesNegativaAbsGeral() != null ? resumoCurvaChaveGeral.getNumMedicoesNegativaAbsGeral() : 0d));
                        sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 16, 16));
                        cell.setCellStyle((estVermelhoTotais == true ? estiloVermelho : estilo));

                        cell = rowGeral.createCell(18, HSSFCell.CELL_TYPE_NUMERIC);
                        cell.setCellValue((resumoCurvaChaveGeral.getNumMedicoesNegativaPercGeral() != null ? resumoCurvaChaveGeral.getNumMedicoesNegativaPercGeral() : 0d));
                        sheetGeral.addMergedRegion(new CellRangeAddress(linha, qtdLinha, 18, 18));
                        cell.setCellStyle((estVermelhoTotais == true ? estiloVermelho : estilo));
                        mesclarTotais = true;
                    }

                    // The next row is created before it is known whether another curve follows,
                    // which leaves one empty row after the block.
                    linha++;
                    rowGeral = sheetGeral.createRow((short) linha);
                    estVermelho = false;
                }
            }
        } catch (Exception ex) {
            // Any exception ends the block where it stands and adds a row below it, so the next
            // station begins past that row.
            linha++;
            sheetGeral.createRow((short) linha);
        }
    }

    /**
     * Returns the flow for a stage given in the unit the coefficients expect. Power: a·(h − h0)^n,
     * so a = 10, h0 = 0.5, n = 1.5 and h = 2.5 give 10·2^1.5 ≈ 28.28. Linear, quadratic and cubic
     * are polynomials in h with a0 to a3. Any other equation type returns null, which throws a
     * NullPointerException wherever a caller unboxes it into a double.
     */
    private Double calculaEquacao(CurvaChaveEntity curva, Double cota) {
        Double vazaoCalculada = null;
        switch (curva.getTipoEquacao()) {
            case Constantes.POTENCIA: //Potencial
            {
                // A stage below h0 gives 0, which keeps Math.pow away from a negative base with a
                // fractional exponent, where it would return NaN.
                if ((cota - curva.getCoefH0()) < 0) {
                    vazaoCalculada = 0d;
                } else {
                    vazaoCalculada = Math.pow((cota - curva.getCoefH0()), curva.getCoefN()) * curva.getCoefA();
                }
                break;
            }
            case Constantes.LINEAR: //Linear
            {
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota;
                break;
            }
            case Constantes.PARABOLICA: //Quadrática
            {
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota + curva.getCoefA2() * Math.pow(cota, 2);
                break;
            }
            case Constantes.CUBICA: //Polinomial
            {
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota + curva.getCoefA2() * Math.pow(cota, 2) + curva.getCoefA3() * Math.pow(cota, 3);
                break;
            }
        }
        return vazaoCalculada;
    }

    /**
     * Expands a cota → flow table to whole-number steps by straight-line interpolation between
     * neighbouring entries after sorting. {100: 10, 103: 16} gives 100: 10, 101: 12, 102: 14, 103:
     * 16. A null input returns null, and a map with one entry or none gives an empty map.
     */
    private Map<Double, Double> calculaInterpolacao(Map<Double, Double> mapavaloresTabelaVazao) {
        Map<Double, Double> mapaInterpolado = new HashMap();
        Set<Double> key = null;
        try {
            key = mapavaloresTabelaVazao.keySet();
        } catch (Exception ex) {
            return null;
        }
        List<Double> listaCotas = Arrays.asList(key.toArray(new Double[key.size()]));
        Collections.sort(listaCotas);
        // Each pair writes its left entry, then steps by 1 from the left cota up to the right one.
        // A gap that is not a whole number never lands on the right cota: {100: 10, 102.5: 15}
        // yields 100, 101 and 102, and if 102.5 is the last key it is absent from the result.
        for (int ind = 0; ind < listaCotas.size() - 1; ind++) {
            Double cotaAtual = listaCotas.get(ind);
            Double cotaProx = listaCotas.get(ind + 1);
            if (cotaAtual != null && cotaProx != null) {
                Double vazaoAtual = mapavaloresTabelaVazao.get(cotaAtual);
                Double vazaoProx = mapavaloresTabelaVazao.get(cotaProx);
                mapaInterpolado.put(cotaAtual, vazaoAtual);
                //Interpolado
                for (Double cotaInter = cotaAtual + 1; cotaInter <= cotaProx; cotaInter++) {
                    Double vazao_calc = ((cotaInter - cotaAtual) / (cotaProx - cotaAtual)) * (vazaoProx - vazaoAtual) + vazaoAtual;
                    mapaInterpolado.put(cotaInter, vazao_calc);
                }
            }
        }
        return mapaInterpolado;
    }

    /**
     * Adds the curve's stage-discharge pairs to the curve itself. Equations are sampled every 1
     * between the stored limits inclusive, whatever passoCota holds, with the flow computed at
     * cota / 100, so limits 100 and 103 give four pairs. Tables copy the stored pairs in ascending
     * cota order without interpolation, and nothing is added when the DAO returns null.
     */
    private void adcionaTabelaCotaVazao(CurvaChaveEntity curvaChave) {
        int passoCota = 1;
        if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {
            //CÁLCULO POR EQUAÇÃO
            Double cota = curvaChave.getCotaMinima();
            Double cotaMaxima = curvaChave.getCotaMaxima();
            while (cota <= cotaMaxima) {
                curvaChave.add(cota, calculaEquacao(curvaChave, cota / 100));
                cota += passoCota;
            }
        } else {
            Map<Double, Double> mapaValores = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
            if (mapaValores == null) {
                return;
            }
            List<Double> listaCotas = Arrays.asList(mapaValores.keySet().toArray(new Double[mapaValores.keySet().size()]));
            Collections.sort(listaCotas);
            for (Double cota : listaCotas) {
                curvaChave.add(cota, mapaValores.get(cota));
            }
        }
    }

    /**
     * One sheet per group, named with the group number; each must already exist. Each curve takes
     * four columns: the header block and a table of index, cota and flow starting at row 31,
     * followed by a grey separator column.
     */
    private void geraDetalheCurvaChaveCotaVazao(HSSFWorkbook wbGeral, Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave) {
        HSSFCellStyle styleCenterLocal = wbGeral.createCellStyle();
        styleCenterLocal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        List<Integer> listaCurvas = Arrays.asList(mapaCurvaChave.keySet().toArray(new Integer[mapaCurvaChave.keySet().size()]));
        Collections.sort(listaCurvas);
        // The station comes from the first curve of group 1, so group 1 has to be present. Both
        // grouping methods start numbering at 1.
        EstacaoEntity estacao = new EstacaoDaoImpl().listarEstacaoEntity(mapaCurvaChave.get(1).get(0).getEstacaoCod());
        for (Integer key : listaCurvas) {
            HSSFSheet hssfSheet = wbGeral.getSheet("Hidro Curva-chave (" + key + ")");
            hssfSheet.setDefaultColumnWidth((short) 11);
            int coluna = 0;
            for (CurvaChaveEntity curva : mapaCurvaChave.get(key)) {
                hssfSheet.setColumnWidth((short) coluna, (short) 4000);
                preecheCabecalho(wbGeral, hssfSheet, curva, estacao, coluna, styleCenterLocal);
                int linha = 31;
                int indice = 1;
                // Rows follow the order in which adcionaTabelaCotaVazao added the pairs, with a
                // running index from 1.
                for (CurvaChaveTabelaVazaoEntity tabelaValores : curva.getTabelaCotaVazao()) {
                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna, (indice));
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna, styleCenterLocal);

                    ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 1, ExcelUtil.quebraDouble(tabelaValores.getCota(),2));
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 1, styleCenterLocal);
                    // Power equations get a live formula that reads the coefficients written in
                    // the header rows of the same block, so editing a, h0 or n in the sheet
                    // recomputes the whole column. Other equations and tables get the computed
                    // value.
                    if (curva.getTipoCurva() == Constantes.EQUACAO) {
                        if (curva.getTipoEquacao() == Constantes.POTENCIA) {
                            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, coluna + 2, montaFormula(linha, coluna), styleCenter);
                        } else {
                            ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 2, ExcelUtil.quebraDouble(tabelaValores.getVazao(),2));
                        }
                    } else {
                        ExcelUtil.preencheCelula(hssfSheet, linha, coluna + 2, ExcelUtil.quebraDouble(tabelaValores.getVazao(),2));
                    }
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, coluna + 2, styleCenter);
                    linha++;
                    indice++;
                }
                // The fourth column of the curve's block becomes a narrow grey separator merged
                // over rows 0 to 1000. The next curve starts right after it.
                coluna += 4;
                hssfSheet.setColumnWidth((short) (coluna - 1), (short) 750);
                ExcelUtil.mesclarCelulas(hssfSheet, 0, coluna - 1, 1000, coluna - 1);
                ExcelUtil.preencheCelula(hssfSheet, 0, coluna - 1, "");
                ExcelUtil.estilo(wbGeral, hssfSheet, 0, coluna - 1, IndexedColors.GREY_25_PERCENT.getIndex());
            }
        }
        // Numbered sheets 1 to 12 whose group number is absent from this export are removed.
        removeAbaNaoUsadaDesvio(wbGeral, listaCurvas, 1);
    }

    /**
     * Builds the power formula for table row linha of a curve block that starts at coluna. The
     * cota sits in the next column, and rows 22 to 24 of that column hold a, h0 and n, which
     * preecheCabecalho writes at zero-based rows 21 to 23. For linha 31 and coluna 0 the result is
     * $B$22*(B32/100-$B$23)^$B$24.
     */
    public String montaFormula(int linha, int coluna) {
        String cl = getColunaString(coluna + 1);
        return "$" + cl + "$22*(" + cl + (linha + 1) + "/100-$" + cl + "$23)^$" + cl + "$24";
    }

    /**
     * Writes the fixed header of one curve block in columns coluna to coluna + 2: station data,
     * operating entity, identification, equation coefficients and the titles of the
     * stage-discharge table. Rows 21 to 23 must hold a, h0 and n, because montaFormula refers to
     * them.
     */
    private void preecheCabecalho(HSSFWorkbook workBook, HSSFSheet hssfSheet, CurvaChaveEntity curva, EstacaoEntity estacao, int coluna, HSSFCellStyle styleCenterLocal) {
        ExcelUtil.mesclarCelulas(hssfSheet, 0, coluna, 0, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 0, coluna, "Estação");
        ExcelUtil.estilo(workBook, hssfSheet, 0, coluna, IndexedColors.YELLOW.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 1, coluna, "Nome");
        ExcelUtil.centraliza(workBook, hssfSheet, 1, coluna, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 1, coluna + 1, 1, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 1, coluna + 1, estacao.getNomeEstacao());
        ExcelUtil.centraliza(workBook, hssfSheet, 1, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 2, coluna, "Código");
        ExcelUtil.centraliza(workBook, hssfSheet, 2, coluna, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 2, coluna + 1, 2, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 2, coluna + 1, estacao.getCodigoEstacao());
        ExcelUtil.centraliza(workBook, hssfSheet, 2, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 3, coluna, "Área (km²)");
        ExcelUtil.centraliza(workBook, hssfSheet, 3, coluna, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 3, coluna + 1, 3, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 3, coluna + 1, estacao.getAreaDrenagem());
        ExcelUtil.centraliza(workBook, hssfSheet, 3, coluna + 1, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 5, coluna, 5, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 5, coluna, "Entidade");
        ExcelUtil.estilo(workBook, hssfSheet, 5, coluna, IndexedColors.YELLOW.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 6, coluna, "Responsável");
        ExcelUtil.centraliza(workBook, hssfSheet, 6, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 6, coluna + 1, estacao.getResponsavel());
        ExcelUtil.centraliza(workBook, hssfSheet, 6, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 6, coluna + 2, estacao.getSiglaResponsavel());
        ExcelUtil.centraliza(workBook, hssfSheet, 6, coluna + 2, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 7, coluna, "Operadora");
        ExcelUtil.centraliza(workBook, hssfSheet, 7, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 1, estacao.getOperadora());
        ExcelUtil.centraliza(workBook, hssfSheet, 7, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 7, coluna + 2, estacao.getSiglaOperadora());
        ExcelUtil.centraliza(workBook, hssfSheet, 7, coluna + 2, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 9, coluna, 9, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 9, coluna, "Identificação");
        ExcelUtil.estilo(workBook, hssfSheet, 9, coluna, IndexedColors.YELLOW.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 10, coluna, "Nível Consistência");
        ExcelUtil.centraliza(workBook, hssfSheet, 10, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 10, coluna + 1, ExcelDetalhe.getDetalheBC(curva.getNivelConsistencia()));
        ExcelUtil.centraliza(workBook, hssfSheet, 10, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 11, coluna, "Tipo de Curva");
        ExcelUtil.centraliza(workBook, hssfSheet, 11, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 11, coluna + 1, (curva.getTipoCurva() == Constantes.EQUACAO ? "EQUAÇÃO" : "TABELA"));
        ExcelUtil.centraliza(workBook, hssfSheet, 11, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 12, coluna, "Número da Curva");
        ExcelUtil.centraliza(workBook, hssfSheet, 12, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 12, coluna + 1, curva.getCurva());
        ExcelUtil.centraliza(workBook, hssfSheet, 12, coluna + 1, styleCenterLocal);
        HSSFCellStyle estilo = workBook.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        // A separate style so that the two validity dates display as day/month/year while the
        // other cells keep styleCenterLocal.
        estilo.setDataFormat(workBook.createDataFormat().getFormat("dd/mm/yyyy"));
        ExcelUtil.preencheCelula(hssfSheet, 13, coluna, "Validade Início");
        ExcelUtil.centraliza(workBook, hssfSheet, 13, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 13, coluna + 1, curva.getDtInicio(), "dd/MM/yyyy");
        ExcelUtil.centraliza(workBook, hssfSheet, 13, coluna + 1, estilo);
        ExcelUtil.preencheCelula(hssfSheet, 14, coluna, "Validade Fim");
        ExcelUtil.centraliza(workBook, hssfSheet, 14, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 14, coluna + 1, curva.getDtFim(), "dd/MM/yyyy");
        ExcelUtil.centraliza(workBook, hssfSheet, 14, coluna + 1, estilo);
        ExcelUtil.preencheCelula(hssfSheet, 15, coluna, "Cota Mín. (cm)");
        ExcelUtil.centraliza(workBook, hssfSheet, 15, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 15, coluna + 1, curva.getCotaMinima());
        ExcelUtil.centraliza(workBook, hssfSheet, 15, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 16, coluna, "Cota Máx. (cm)");
        ExcelUtil.centraliza(workBook, hssfSheet, 16, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 16, coluna + 1, curva.getCotaMaxima());
        ExcelUtil.centraliza(workBook, hssfSheet, 16, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 17, coluna, "Passo Cota (cm)");
        ExcelUtil.centraliza(workBook, hssfSheet, 17, coluna, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 17, coluna + 1, curva.getPassoCota());
        ExcelUtil.centraliza(workBook, hssfSheet, 17, coluna + 1, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 19, coluna, 19, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 19, coluna, "Equação");
        ExcelUtil.estilo(workBook, hssfSheet, 19, coluna, IndexedColors.YELLOW.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 20, coluna, "Tipo de equação");
        ExcelUtil.centraliza(workBook, hssfSheet, 20, coluna, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 20, coluna + 1, 20, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 20, coluna + 1, ExcelDetalhe.getDetalheTipoEquacao(curva.getTipoEquacao()));
        ExcelUtil.centraliza(workBook, hssfSheet, 20, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 21, coluna, "a");
        ExcelUtil.centraliza(workBook, hssfSheet, 21, coluna, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 21, coluna + 1, 21, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 21, coluna + 1, curva.getCoefA());
        ExcelUtil.centraliza(workBook, hssfSheet, 21, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 22, coluna, "h0 (m)");
        ExcelUtil.centraliza(workBook, hssfSheet, 22, coluna, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 22, coluna + 1, 22, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 22, coluna + 1, curva.getCoefH0());
        ExcelUtil.centraliza(workBook, hssfSheet, 22, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 23, coluna, "n");
        ExcelUtil.centraliza(workBook, hssfSheet, 23, coluna, styleCenterLocal);
        ExcelUtil.mesclarCelulas(hssfSheet, 23, coluna + 1, 23, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 23, coluna + 1, curva.getCoefN());
        ExcelUtil.centraliza(workBook, hssfSheet, 23, coluna + 1, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 24, coluna, "a0");
        ExcelUtil.centraliza(workBook, hssfSheet, 24, coluna, styleCenterLocal);
        // Polynomial coefficients are written only when they are non-zero, so power curves and
        // tables leave these value cells blank.
        if (curva.getCoefA0() != 0) {
            ExcelUtil.mesclarCelulas(hssfSheet, 24, coluna + 1, 24, coluna + 2);
            ExcelUtil.preencheCelula(hssfSheet, 24, coluna + 1, curva.getCoefA0());
            ExcelUtil.centraliza(workBook, hssfSheet, 24, coluna + 1, styleCenterLocal);
        }
        ExcelUtil.preencheCelula(hssfSheet, 25, coluna, "a1");
        ExcelUtil.centraliza(workBook, hssfSheet, 25, coluna, styleCenterLocal);
        if (curva.getCoefA1() != 0) {
            ExcelUtil.mesclarCelulas(hssfSheet, 25, coluna + 1, 25, coluna + 2);
            ExcelUtil.preencheCelula(hssfSheet, 25, coluna + 1, curva.getCoefA1());
            ExcelUtil.centraliza(workBook, hssfSheet, 25, coluna + 1, styleCenterLocal);
        }
        ExcelUtil.preencheCelula(hssfSheet, 26, coluna, "a2");
        ExcelUtil.centraliza(workBook, hssfSheet, 26, coluna, styleCenterLocal);
        if (curva.getCoefA2() != 0) {
            ExcelUtil.mesclarCelulas(hssfSheet, 26, coluna + 1, 26, coluna + 2);
            ExcelUtil.preencheCelula(hssfSheet, 26, coluna + 1, curva.getCoefA2());
            ExcelUtil.centraliza(workBook, hssfSheet, 26, coluna + 1, styleCenterLocal);
        }
        ExcelUtil.preencheCelula(hssfSheet, 27, coluna, "a3");
        ExcelUtil.centraliza(workBook, hssfSheet, 27, coluna, styleCenterLocal);
        if (curva.getCoefA3() != 0) {
            ExcelUtil.mesclarCelulas(hssfSheet, 27, coluna + 1, 27, coluna + 2);
            ExcelUtil.preencheCelula(hssfSheet, 27, coluna + 1, curva.getCoefA3());
            ExcelUtil.centraliza(workBook, hssfSheet, 27, coluna + 1, styleCenterLocal);
        }
        ExcelUtil.mesclarCelulas(hssfSheet, 29, coluna, 29, coluna + 2);
        ExcelUtil.preencheCelula(hssfSheet, 29, coluna, "Cota X Vazão");
        ExcelUtil.estilo(workBook, hssfSheet, 29, coluna, IndexedColors.YELLOW.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 30, coluna, "#");
        ExcelUtil.estilo(workBook, hssfSheet, 30, coluna, IndexedColors.YELLOW.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 30, coluna + 1, "Cota (cm)");
        ExcelUtil.estilo(workBook, hssfSheet, 30, coluna + 1, IndexedColors.YELLOW.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 30, coluna + 2, "Vazão (m³/s)");
        ExcelUtil.estilo(workBook, hssfSheet, 30, coluna + 2, IndexedColors.YELLOW.getIndex());
    }

    /**
     * Converts a zero-based column index to spreadsheet letters. Up to 25 it is a single letter.
     * Above that, the prefix is the letters for coluna / 26 − 1 and the suffix is the letter for
     * the remainder. 0 → A, 25 → Z, 26 → AA, 52 → BA, 701 → ZZ, 702 → AAA. A negative index
     * throws.
     */
    public String getColunaString(int coluna) {
        String[] arrayLetras = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        String colStr = "";
        if (coluna <= 25) {
            colStr = arrayLetras[coluna];
        }
        if (colStr.isEmpty()) {
            int colApoio = coluna;
            Integer result = Integer.parseInt((coluna / 26) + "");
            colStr = getColunaString(result - 1);
            // Repeated subtraction leaves coluna modulo 26, the last letter.
            while (colApoio >= 26) {
                colApoio -= 26;
            }
            colStr += getColunaString(colApoio);
        }
        return colStr;
    }

    /**
     * Fills one deviation sheet for each group number in mapaResumoCurva. The sheet holds curve
     * parameters across the top, one row per rated measurement from row 8, and a continuity column
     * of calculated flow for each whole cota between the first and last observed stages. Keys come
     * from every series processed so far, so each one must also exist in the current
     * mapaCurvaChave.
     */
    private void geraCurvaChaveResumoDescarga(HSSFWorkbook wbGeral, Map<Integer, List<ResumoDescargaEntity>> mapaResumoCurva, Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave) {
        HSSFCellStyle styleCenterLocal = wbGeral.createCellStyle();
        styleCenterLocal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        List<Integer> listaResumosCurva = Arrays.asList(mapaResumoCurva.keySet().toArray(new Integer[mapaResumoCurva.keySet().size()]));
        Collections.sort(listaResumosCurva);
        SimpleDateFormat sdfAno = new SimpleDateFormat("yyyy");
        for (Integer key : listaResumosCurva) {

            // The sheet must already exist. The short header variant leaves out the extrapolation
            // columns.
            HSSFSheet hssfSheet = wbGeral.getSheet("Hidro Desvio Curva-chave (" + key + ")");
            preecheCabecalhoResumoCurva(wbGeral, hssfSheet, true, styleCenterLocal);
            int linha = 8;
            int colCurva = 1;
            Map<Short, HSSFCellStyle[]> mpStyle = new HashMap();
            Map<Double, Double> mapavaloresTabelaVazao = new HashMap();
            // For each curve, table curves add their interpolated pairs to one combined map, with
            // a later curve replacing equal cotas. The curve's name, a, h0, n and maximum go into
            // its own column, starting at B; the maximum goes in row 6, which the nested-IF
            // formulas compare against. Four styles in the curve's colour are stored under that
            // colour.
            for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(key)) {
                if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                    Map<Double, Double> mapavaloresTabVz = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                    mapavaloresTabVz = calculaInterpolacao(mapavaloresTabVz);
                    for (Double cotaKey : mapavaloresTabVz.keySet()) {
                        mapavaloresTabelaVazao.put(cotaKey, mapavaloresTabVz.get(cotaKey));
                    }
                }
                try {
                    ExcelUtil.preencheCelula(hssfSheet, 0, colCurva, curvaChave.getCurva());
                    ExcelUtil.estilo(wbGeral, hssfSheet, 0, colCurva, IndexedColors.LIGHT_GREEN.getIndex());
                    ExcelUtil.preencheCelula(hssfSheet, 1, colCurva, curvaChave.getCoefA());
                    ExcelUtil.estilo(wbGeral, hssfSheet, 1, colCurva, curvaChave.getCorCurva());
                    ExcelUtil.preencheCelula(hssfSheet, 2, colCurva, curvaChave.getCoefH0());
                    ExcelUtil.estilo(wbGeral, hssfSheet, 2, colCurva, curvaChave.getCorCurva());
                    ExcelUtil.preencheCelula(hssfSheet, 3, colCurva, curvaChave.getCoefN());
                    ExcelUtil.estilo(wbGeral, hssfSheet, 3, colCurva, curvaChave.getCorCurva());
                    ExcelUtil.preencheCelula(hssfSheet, 6, colCurva, curvaChave.getCotaMaxima());
                    ExcelUtil.centraliza(wbGeral, hssfSheet, 6, colCurva, styleCenterLocal);

                    colCurva++;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Style slots: 0 plain fill, 1 two decimals, 2 date, 3 time. The measurement rows
                // below pick styles by this index.
                HSSFCellStyle[] arrayEstilo = new HSSFCellStyle[4];
                HSSFCellStyle estilo = wbGeral.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
                estilo.setFillForegroundColor(curvaChave.getCorCurva());
                estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
                arrayEstilo[0] = estilo;
                estilo = wbGeral.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
                estilo.setFillForegroundColor(curvaChave.getCorCurva());
                estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
                estilo.setDataFormat(format.getFormat("#,##0.00"));
                arrayEstilo[1] = estilo;
                estilo = wbGeral.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
                estilo.setFillForegroundColor(curvaChave.getCorCurva());
                estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
                estilo.setDataFormat(wbGeral.createDataFormat().getFormat("dd/mm/yyyy"));
                arrayEstilo[2] = estilo;
                estilo = wbGeral.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
                estilo.setFillForegroundColor(curvaChave.getCorCurva());
                estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
                estilo.setDataFormat(wbGeral.createDataFormat().getFormat("HH:mm"));
                arrayEstilo[3] = estilo;
                mpStyle.put(curvaChave.getCorCurva(), arrayEstilo);
            }

            // Measurements keep the order of their lists. Rows rated by an equation get the
            // nested-IF formula over column D, so Excel itself picks the curve from the cota and
            // the limits in row 7. Rows rated by a table get the flow computed in Java.
            for (ResumoDescargaEntity resumo : mapaResumoCurva.get(key)) {
                if (resumo.getCurvaChave().getTipoCurva() == Constantes.EQUACAO) {
                    String formula = getFormulaVazaoCalculada(linha, "D", mapaCurvaChave.get(key).size());
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 5, formula, mpStyle.get(resumo.getCurvaChave().getCorCurva())[1]);
                } else {
                    ExcelUtil.preencheCelula(hssfSheet, linha, 5, resumo.getVazaoCalculada());
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 5, mpStyle.get(resumo.getCurvaChave().getCorCurva())[1]);
                }
                ExcelUtil.preencheCelula(hssfSheet, linha, 0, resumo.getData(), "dd/MM/yyyy");
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 0, mpStyle.get(resumo.getCurvaChave().getCorCurva())[2]);
                ExcelUtil.preencheCelula(hssfSheet, linha, 1, resumo.getHora(), "HH:mm");
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 1, mpStyle.get(resumo.getCurvaChave().getCorCurva())[3]);
                ExcelUtil.preencheCelula(hssfSheet, linha, 2, resumo.getNumMedicao());
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 2, mpStyle.get(resumo.getCurvaChave().getCorCurva())[0]);
                ExcelUtil.preencheCelula(hssfSheet, linha, 3, ExcelUtil.quebraDouble(resumo.getCotaResumo(),2));
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 3, mpStyle.get(resumo.getCurvaChave().getCorCurva())[0]);
                ExcelUtil.preencheCelula(hssfSheet, linha, 4, ExcelUtil.quebraDouble(resumo.getVazao(),2));
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 4, mpStyle.get(resumo.getCurvaChave().getCorCurva())[0]);

                // The three formulas use the row's own Excel number, linha + 1, so for linha 8
                // they read E9 and F9.
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 6, "(E" + (linha + 1) + " - F" + (linha + 1) + ") ^ 2", mpStyle.get(resumo.getCurvaChave().getCorCurva())[1]);                // cálculo do desvio²
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 7, "(F" + (linha + 1) + " - E" + (linha + 1) + ") / E" + (linha + 1) + " * 100", mpStyle.get(resumo.getCurvaChave().getCorCurva())[1]);                // cálculo do desvio %
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 8, "ABS(H" + (linha + 1) + ")", mpStyle.get(resumo.getCurvaChave().getCorCurva())[1]); 
                linha++;
            }
            // linha now points to the first unused row, so D9:D(linha + 1) ends one blank row
            // after the data. MAX, MIN and AVERAGE ignore that empty cell.
            ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 1, "MAX(D9:D" + (linha + 1) + ")", styleCenter); // cota máxima
            ExcelUtil.preencheCelulaFormula(hssfSheet, 5, 1, "MIN(D9:D" + (linha + 1) + ")", styleCenter); // cota mínima
            ExcelUtil.preencheCelulaFormula(hssfSheet, 5, 8, "AVERAGE(I9:I" + (linha + 1) + ")", styleCenter); 
            //Coluna para calculo da continuidade
            linha = 8;
            // The continuity range runs from the first to the last entry of PlanCotas.listCotaObs,
            // both rounded to whole numbers, so that list must be filled and ordered lowest first.
            Double cMin = Formatador.arredondaDouble(PlanCotas.listCotaObs.get(0), 0);
            Double cMax = Formatador.arredondaDouble(PlanCotas.listCotaObs.get(PlanCotas.listCotaObs.size() - 1), 0);
            // The group's kind is taken from its first rated measurement. An empty list makes
            // get(0) throw, and the group is then treated as a table.
            int tipoCurva = 0;
            try{
                tipoCurva = mapaResumoCurva.get(key).get(0).getCurvaChave().getTipoCurva();
            }catch(Exception ex){
                tipoCurva = Constantes.TABELA;
            }
            // Column K holds cMin on the first row and "row above + 1" after that, so editing the
            // first cota shifts the whole column. The i != cMin test compares references; it is
            // false only while i is still the cMin object itself, which is on the first pass.
            for (Double i = cMin; i <= cMax; i++) {
                if (i != cMin) {
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 10, "K" + linha + "+1", styleCenter);
                } else {
                    ExcelUtil.preencheCelula(hssfSheet, linha, 10, cMin);
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 10, styleCenter);
                }
                // Equations get the nested-IF formula over column K. Tables get the combined
                // interpolated value at exactly i, and the cell stays blank when no such
                // whole-number key exists.
                if (tipoCurva == Constantes.EQUACAO) {
                    String formula = getFormulaVazaoCalculada(linha, "K", mapaCurvaChave.get(key).size());
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 11, formula, styleCenter);
                } else if (mapavaloresTabelaVazao.get(i) != null) {
                    ExcelUtil.preencheCelula(hssfSheet, linha, 11, ExcelUtil.quebraDouble(mapavaloresTabelaVazao.get(i),2));
                    ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 11, styleCenter);
                }
                // Column M, the increment to the next row's flow, is written on every row except
                // the last.
                if (!i.equals(cMax)) {
                    ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 12, "L" + (linha + 2) + "-L" + (linha + 1), styleCenter);
                }
                linha++;
            }
        }
        // Removes the numbered deviation sheets left without a group.
        removeAbaNaoUsadaDesvio(wbGeral, listaResumosCurva, 2);
    }

    /**
     * Fills the adjustment sheet for one group only. With n groups it uses group n − 1, or group 1
     * when n is 1 or 2, so 3 groups use group 2. It rates every measurement the DAO returns for
     * the station, then writes the continuity column and the extrapolation methods: TREND fits
     * over the discharge sheets and, when a cross-section profile exists, values from its
     * geometric elements.
     */
    private void geraCurvaChaveAjuste(HSSFWorkbook wbGeral, Integer estacao, Map<Integer, List<ResumoDescargaEntity>> mapaResumoCurva, Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave) {
        HSSFCellStyle styleCenterLocal = wbGeral.createCellStyle();
        styleCenterLocal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        List<Integer> listaResumosCurva = Arrays.asList(mapaResumoCurva.keySet().toArray(new Integer[mapaResumoCurva.keySet().size()]));
        Collections.sort(listaResumosCurva);
        SimpleDateFormat sdfAno = new SimpleDateFormat("yyyy");

        HSSFSheet hssfSheet = wbGeral.getSheet("Curva-chaves (Ajuste)");

        preecheCabecalhoResumoCurva(wbGeral, hssfSheet, false, styleCenterLocal);
        int linha = 8;
        int colCurva = 1;
        Map<Short, HSSFCellStyle[]> mpStyle = new HashMap();
        int indCurva = mapaCurvaChave.keySet().size() - 1;
        // Keeps indCurva at 1 or more, so a station with one group still finds group 1.
        indCurva = (indCurva <= 0) ? 1 : indCurva;
        List<CurvaChaveEntity> listaCurvaChave = mapaCurvaChave.get(indCurva);
        Map<Double, Double> mapavaloresTabelaVazao = new HashMap();
        PerfilTransversalEntity perfil = null;
        // The profile with the highest considered cota. A DAO exception is only printed and leaves
        // perfil null, which leaves eleGeo empty and the geometric columns blank.
        try {
            perfil = new PerfilTransversalDaoImpl().listPTMaiorCotaConsiderada(estacao);
        } catch (SiadhException ex) {
            System.out.println(ex.getMessage());
        }
        Map<Double, ElementosGeometricos> eleGeo = new HashMap<>();
        if (perfil != null) {
            eleGeo = new PerfilTransversalElemGeo().calculosElementosGeometricos(perfil.getRegistroID());
        }

        // Same per-curve header layout as on the deviation sheets, with the styles built by
        // getStyles.
        for (CurvaChaveEntity curvaChave : listaCurvaChave) {
            if (curvaChave.getTipoCurva() == Constantes.TABELA) {
                Map<Double, Double> mapavaloresTabVz = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                mapavaloresTabVz = calculaInterpolacao(mapavaloresTabVz);
                for (Double cotaKey : mapavaloresTabVz.keySet()) {
                    mapavaloresTabelaVazao.put(cotaKey, mapavaloresTabVz.get(cotaKey));
                }
            }

            try {
                ExcelUtil.preencheCelula(hssfSheet, 0, colCurva, curvaChave.getCurva());
                ExcelUtil.estilo(wbGeral, hssfSheet, 0, colCurva, IndexedColors.LIGHT_GREEN.getIndex());
                ExcelUtil.preencheCelula(hssfSheet, 1, colCurva, curvaChave.getCoefA());
                ExcelUtil.estilo(wbGeral, hssfSheet, 1, colCurva, curvaChave.getCorCurva());
                ExcelUtil.preencheCelula(hssfSheet, 2, colCurva, curvaChave.getCoefH0());
                ExcelUtil.estilo(wbGeral, hssfSheet, 2, colCurva, curvaChave.getCorCurva());
                ExcelUtil.preencheCelula(hssfSheet, 3, colCurva, curvaChave.getCoefN());
                ExcelUtil.estilo(wbGeral, hssfSheet, 3, colCurva, curvaChave.getCorCurva());
                ExcelUtil.preencheCelula(hssfSheet, 6, colCurva, curvaChave.getCotaMaxima());
                ExcelUtil.centraliza(wbGeral, hssfSheet, 6, colCurva, styleCenterLocal);

                colCurva++;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            HSSFCellStyle[] arrayEstilo = getStyles(wbGeral, curvaChave.getCorCurva());
            mpStyle.put(curvaChave.getCorCurva(), arrayEstilo);
        }
        List<ResumoDescargaEntity> lista = null;
        try {
            lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(estacao);
        } catch (Exception ex) {
            Logger.getLogger(PlanCurvaChave.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Each measurement is assigned the last curve of the group whose limits contain its cota,
        // so a later overlapping curve wins. A measurement matching no curve keeps whatever curve
        // it already carried; if that is none, it gets the unfilled white styles.
        for (ResumoDescargaEntity resumo : lista) {
            //Definir qual curva chave utilizar
            for (CurvaChaveEntity curva : mapaCurvaChave.get(indCurva)) {
                if (resumo.getCotaResumo() <= curva.getCotaMaxima() && resumo.getCotaResumo() >= curva.getCotaMinima()) {
                    resumo.setCurvaChave(curva);
                }
            }

            HSSFCellStyle[] arrayStyle = null;
            if (resumo.getCurvaChave() == null) {
                arrayStyle = getStyles(wbGeral, IndexedColors.WHITE.getIndex());
            } else {
                arrayStyle = mpStyle.get(resumo.getCurvaChave().getCorCurva());
            }

            // Every row gets the nested-IF formula, whatever the curve type, sized by the chosen
            // group's number of curves.
            String formula = getFormulaVazaoCalculada(linha, "D", mapaCurvaChave.get(indCurva).size());
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 5, formula, arrayStyle[1]);

            ExcelUtil.preencheCelula(hssfSheet, linha, 0, resumo.getData(), "dd/MM/yyyy");
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 0, arrayStyle[2]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 1, resumo.getHora(), "HH:mm");
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 1, arrayStyle[3]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 2, resumo.getNumMedicao());
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 2, arrayStyle[0]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 3, ExcelUtil.quebraDouble(resumo.getCotaResumo(), 2));
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 3, arrayStyle[0]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 4, ExcelUtil.quebraDouble(resumo.getVazao(), 2));
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 4, arrayStyle[0]);

            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 6, "(E" + (linha + 1) + " - F" + (linha + 1) + ") ^ 2", arrayStyle[1]);                // cálculo do desvio²
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 7, "(F" + (linha + 1) + " - E" + (linha + 1) + ") / E" + (linha + 1) + " * 100", arrayStyle[1]);                // cálculo do desvio %
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 8, "ABS(H" + (linha + 1) + ")", arrayStyle[1]); 
            linha++;
        }
        // Hmáx and Hmín use a range that reaches one blank row past the data, as on the deviation
        // sheets.
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 1, "MAX(D9:D" + (linha + 1) + ")", styleCenter); // cota máxima
        ExcelUtil.preencheCelulaFormula(hssfSheet, 5, 1, "MIN(D9:D" + (linha + 1) + ")", styleCenter); // cota mínima
        
        //Adiciona duas novas formulas do Excel
        HSSFCellStyle estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        // Six decimals for the curve-difference cell, unlike the two decimals used elsewhere. The
        // formula always reads curve columns B and C.
        estilo.setDataFormat(format.getFormat("#,##0.000000"));
        ExcelUtil.preencheCelulaFormula(hssfSheet, 5,7 , "$B$2*($B$7/100-$B$3)^$B$4-$C$2*($B$7/100-$C$3)^$C$4", estilo);                // diferença entre as duas primeiras curvas na cota limite
        ExcelUtil.preencheCelulaFormula(hssfSheet, 5, 8, "AVERAGE(I9:I" + (linha + 1) + ")", styleCenter);

        //Coluna para calculo da continuidade
        linha = 8;
        // Same rounded continuity range as on the deviation sheets.
        Double cMin = Formatador.arredondaDouble(PlanCotas.listCotaObs.get(0), 0);
        Double cMax = Formatador.arredondaDouble(PlanCotas.listCotaObs.get(PlanCotas.listCotaObs.size() - 1),0);
        // Here the chosen group's first rated measurement must exist and carry a curve; there is
        // no fallback.
        int tipoCurva = mapaResumoCurva.get(indCurva).get(0).getCurvaChave().getTipoCurva();
        
        // One row per whole cota from cMin to cMax. Columns N to W compute extrapolated flows with
        // TREND, Excel's linear fit with intercept, over rows 3 to PlanResumoDescarga.linha of
        // 'Medições de Descarga (2)'. Each cell shows "-" when its cota in column K is below the
        // threshold in N1.
        for (Double cotaInterpolada = cMin; cotaInterpolada <= cMax; cotaInterpolada++) {
            if (cotaInterpolada != cMin) {
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 10, "K" + linha + "+1", styleCenter);
            } else {
                ExcelUtil.preencheCelula(hssfSheet, linha, 10, cMin);
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 10, styleCenter);
            }
            if (tipoCurva == Constantes.EQUACAO) {
                String formula = getFormulaVazaoCalculada(linha, "K", mapaCurvaChave.get(indCurva).size());
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 11, formula, styleCenter);
            } else if (mapavaloresTabelaVazao.get(cotaInterpolada) != null) {
                ExcelUtil.preencheCelula(hssfSheet, linha, 11,ExcelUtil.quebraDouble(mapavaloresTabelaVazao.get(cotaInterpolada),2));
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 11, styleCenter);
            }
            if (!cotaInterpolada.equals(cMax)) {
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 12, "L" + (linha + 2) + "-L" + (linha + 1), styleCenter);
            }
            String formula;
            // N (Área) and O (Velocidade) fit columns H and J of the discharge sheet against its
            // column F at this cota. P is their product, the area-times-velocity flow.
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (2)'!$H$3:$H$"+PlanResumoDescarga.linha+",'Medições de Descarga (2)'!$F$3:$F$"+PlanResumoDescarga.linha+",K"+(linha+1)+",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 13, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (2)'!$J$3:$J$"+PlanResumoDescarga.linha+",'Medições de Descarga (2)'!$F$3:$F$"+PlanResumoDescarga.linha+",K"+(linha+1)+",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 14, formula, styleCenter);
            formula = "IF(O" + (linha +1) + "<>\"-\",N" + (linha +1) + "*O" + (linha +1) + ",\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 15, formula, styleCenter);
            // Q and R fit columns K and L against F, and S fits column G against L at the value in
            // R, giving the Stevens (Chézy) flow. T fits M against F, and U fits G against M at T,
            // giving the Stevens (Manning) flow.
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (2)'!$K$3:$K$"+PlanResumoDescarga.linha+",'Medições de Descarga (2)'!$F$3:$F$"+PlanResumoDescarga.linha+",K"+(linha+1)+",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 16, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (2)'!$L$3:$L$"+PlanResumoDescarga.linha+",'Medições de Descarga (2)'!$F$3:$F$"+PlanResumoDescarga.linha+",K"+(linha+1)+",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 17, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (2)'!$G$3:$G$"+PlanResumoDescarga.linha+",'Medições de Descarga (2)'!$L$3:$L$"+PlanResumoDescarga.linha+",R" + (linha +1) + ",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 18, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (2)'!$M$3:$M$"+PlanResumoDescarga.linha+",'Medições de Descarga (2)'!$F$3:$F$"+PlanResumoDescarga.linha+",K"+(linha+1)+",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 19, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (2)'!$G$3:$G$"+PlanResumoDescarga.linha+",'Medições de Descarga (2)'!$M$3:$M$"+PlanResumoDescarga.linha+",T" + (linha +1) + ",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 20, formula, styleCenter);
            // V and W scale T by the first entries of PlanResumoDescarga.list_area_prof and
            // list_raiz. Those entries are written into the formula as literal numbers, so the
            // sheet does not follow later changes to the lists.
            formula = "IF(K" + (linha +1) + ">= $N$1," + PlanResumoDescarga.list_area_prof.get(0)+"*T"+ (linha +1) + ",\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 21, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1,(" + PlanResumoDescarga.list_raiz.get(0)+"*T"+(linha +1)+"/0.03),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 22, formula, styleCenter);
            //Se não possuir os elementos pula os outros cálculos
            if (eleGeo.isEmpty()){ linha++; continue;}
            // The profile title, with the profile date, is rewritten on every row with the same
            // text.
            ExcelUtil.preencheCelula(hssfSheet, 2, 24, "Métodos de Extrapolação do Ramo Superior - Perfil Transversal Utilizado - ("+new SimpleDateFormat("dd/MM/yyyy").format(perfil.getData())+")");
            // Elements are looked up by the cota rounded to a whole number. For cotas the profile
            // does not reach, PerfilTransversalElemGeo extrapolates the wetted area and the
            // hydraulic radius.
            ElementosGeometricos elementosGeometricos = eleGeo.get(Formatador.arredondaDouble(cotaInterpolada, 0));
            double area_molhada,raio_hidraulico;
            if (elementosGeometricos==null){
                area_molhada = new PerfilTransversalElemGeo().retornaAreaMolhadaExtrapolada(eleGeo,cotaInterpolada);
                raio_hidraulico = new PerfilTransversalElemGeo().retornaRaioHidraulicoExtrapolado(eleGeo,cotaInterpolada);
            }else{
                area_molhada = elementosGeometricos.getS_areamolhada();
                raio_hidraulico = elementosGeometricos.getR_raiohidraulico();
            }
            // Profile block. Y is the area as a literal, Z fits J against F of 'Medições de
            // Descarga (3)', and AA = Y·Z. AB is the hydraulic radius; AC = Y·√AB, with AD its fit
            // of G against S. AE = Y·AB^(2/3), with AF its fit of G against T. AG and AH scale AE
            // the way V and W scale T.
            formula = "IF(K" + (linha +1) + ">= $N$1," + area_molhada+ ",\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 24, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (3)'!$J$3:$J$"+PlanResumoDescarga.linha+",'Medições de Descarga (3)'!$F$3:$F$"+PlanResumoDescarga.linha+",K"+(linha+1)+",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 25, formula, styleCenter);
            formula = "IF(Z" + (linha +1) + "<>\"-\",Y" + (linha +1) + "*Z" + (linha +1) + ",\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 26, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1," + raio_hidraulico + ",\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 27, formula, styleCenter);
            formula = "IF(Y" + (linha +1) + "<>\"-\",Y" + (linha +1) + "*SQRT(AB" + (linha +1) + "),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 28, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (3)'!$G$3:$G$"+PlanResumoDescarga.linha+",'Medições de Descarga (3)'!$S$3:$S$"+PlanResumoDescarga.linha+",AC" + (linha +1) + ",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 29, formula, styleCenter);
            formula = "IF(Y" + (linha +1) + "<>\"-\",Y" + (linha +1) + "*AB" + (linha +1) + "^(2/3),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 30, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1, TREND('Medições de Descarga (3)'!$G$3:$G$"+PlanResumoDescarga.linha+",'Medições de Descarga (3)'!$T$3:$T$"+PlanResumoDescarga.linha+",AE" + (linha +1) + ",TRUE),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 31, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1," + PlanResumoDescarga.list_area_prof.get(0)+"*AE"+ (linha +1) + ",\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 32, formula, styleCenter);
            formula = "IF(K" + (linha +1) + ">= $N$1,(" + PlanResumoDescarga.list_raiz.get(0)+"*AE"+(linha +1)+"/0.03),\"-\")";
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 33, formula, styleCenter);
            linha++;
        }
        //Finaliza a continuidade
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 10, "K" + linha, styleCenter);
        // Row 5 summarises the top of the continuity range. linha is the first unused index, so
        // Excel row linha is the last written row: with rows up to index 100, linha is 101 and
        // K101 holds the top cota. Each method block gets that cota (copied from K5), its flow on
        // the top row, and that flow divided by the area in column N of the same row.
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 11, "L" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 12, "L5/N" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 13, "K5", styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 14, "P" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 15, "O5/N" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 16, "K5", styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 17, "S" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 18, "R5/N" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 19, "U" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 20, "T5/N" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 21, "V" + linha +"/N" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 22, "W" + linha +"/N" + linha, styleCenter);

        // The profile block repeats that pattern but divides by the profile area in column Y of
        // the top row.
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 24, "K5", styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 25, "AA" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 26, "Z5/Y" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 27, "K5", styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 28, "AD" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 29, "AC5/Y" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 30, "AF" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 31, "AE5/Y" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 32, "AG" + linha +"/Y" + linha, styleCenter);
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 33, "AH" + linha +"/Y" + linha, styleCenter);

    }

    /**
     * Fills the analytic-method sheet for one station: two curve columns whose coefficients are
     * formulas pointing to cells in columns U and W, the measurement rows, and a continuity
     * column. The sheet must already exist with formulas in those U and W cells.
     */
    private void geraCurvaChaveAnalitico(HSSFWorkbook wbGeral, Integer estacao) {

        HSSFCellStyle styleCenterLocal = wbGeral.createCellStyle();
        styleCenterLocal.setAlignment(HSSFCellStyle.ALIGN_CENTER);

        HSSFSheet hssfSheet = wbGeral.getSheet("Curva-chave - Mét. Analítico");
        preecheCabecalhoResumoCurva(wbGeral, hssfSheet, true, styleCenterLocal);
        HSSFCellStyle[] arrayEstilo = new HSSFCellStyle[4];
        HSSFCellStyle estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        arrayEstilo[0] = estilo;
        estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        estilo.setDataFormat(format.getFormat("#,##0.00"));
        arrayEstilo[1] = estilo;
        estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        estilo.setDataFormat(wbGeral.createDataFormat().getFormat("dd/mm/yyyy"));
        arrayEstilo[2] = estilo;
        estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        estilo.setDataFormat(wbGeral.createDataFormat().getFormat("HH:mm"));
        arrayEstilo[3] = estilo;

        // The lowest and highest summary stages (÷100) and their flows go to O2/Q2 and O3/Q3, and
        // again to O4/Q4 and O5/Q5. These are the same inputs criaCurvaChave uses for its fit.
        List<Double> listaCotaResumo = Arrays.asList(PlanResumoDescarga.mapaCotaVazaoResumo.keySet().toArray(new Double[PlanResumoDescarga.mapaCotaVazaoResumo.keySet().size()]));
        Collections.sort(listaCotaResumo);
        ExcelUtil.preencheCelula(hssfSheet, 1, 14, ExcelUtil.quebraDouble(listaCotaResumo.get(0) / 100d,2));
        ExcelUtil.preencheCelula(hssfSheet, 1, 16, ExcelUtil.quebraDouble(listaCotaResumo.get(listaCotaResumo.size() - 1) / 100d,2));
        ExcelUtil.preencheCelula(hssfSheet, 2, 14, PlanResumoDescarga.mapaCotaVazaoResumo.get(listaCotaResumo.get(0)));
        ExcelUtil.preencheCelula(hssfSheet, 2, 16, PlanResumoDescarga.mapaCotaVazaoResumo.get(listaCotaResumo.get(listaCotaResumo.size() - 1)));
        ExcelUtil.preencheCelula(hssfSheet, 3, 14, ExcelUtil.quebraDouble(listaCotaResumo.get(0) / 100d,2));
        ExcelUtil.preencheCelula(hssfSheet, 3, 16, ExcelUtil.quebraDouble(listaCotaResumo.get(listaCotaResumo.size() - 1) / 100d,2));
        ExcelUtil.preencheCelula(hssfSheet, 4, 14, PlanResumoDescarga.mapaCotaVazaoResumo.get(listaCotaResumo.get(0)));
        ExcelUtil.preencheCelula(hssfSheet, 4, 16, PlanResumoDescarga.mapaCotaVazaoResumo.get(listaCotaResumo.get(listaCotaResumo.size() - 1)));

        // Their geometric mean goes to S2 and S4, as h3 does in criaCurvaChave.
        Double coef = ((listaCotaResumo.get(0) / 100d) * (listaCotaResumo.get(listaCotaResumo.size() - 1) / 100d));
        Double h3 = 0d;
        try {
            h3 = ExcelUtil.quebraDouble(Math.sqrt(coef), 2);
        } catch (Exception ex) {
        }
        ExcelUtil.preencheCelula(hssfSheet, 1, 18, h3);
        ExcelUtil.preencheCelula(hssfSheet, 3, 18, h3);

        // Column B, labelled 01/02, reads a from U3, h0 from U2 and n from W2. Column C, labelled
        // 02/02, reads U5, U4 and W4.
        int i = 0;
        ExcelUtil.preencheCelula(hssfSheet, i, 1, "01/02");
        ExcelUtil.estilo(wbGeral, hssfSheet, i, 1, IndexedColors.LIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelulaFormula(hssfSheet, i + 1, 1, "U3");
        ExcelUtil.centraliza(wbGeral, hssfSheet, i + 1, 1, arrayEstilo[1]);
        ExcelUtil.preencheCelulaFormula(hssfSheet, i + 2, 1, "U2");
        ExcelUtil.centraliza(wbGeral, hssfSheet, i + 2, 1, arrayEstilo[1]);
        ExcelUtil.preencheCelulaFormula(hssfSheet, i + 3, 1, "W2");
        ExcelUtil.centraliza(wbGeral, hssfSheet, i + 3, 1, arrayEstilo[1]);

        ExcelUtil.preencheCelula(hssfSheet, i, 2, "02/02");
        ExcelUtil.estilo(wbGeral, hssfSheet, i, 2, IndexedColors.LIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelulaFormula(hssfSheet, i + 1, 2, "U5");
        ExcelUtil.centraliza(wbGeral, hssfSheet, i + 1, 2, arrayEstilo[1]);
        ExcelUtil.preencheCelulaFormula(hssfSheet, i + 2, 2, "U4");
        ExcelUtil.centraliza(wbGeral, hssfSheet, i + 2, 2, arrayEstilo[1]);
        ExcelUtil.preencheCelulaFormula(hssfSheet, i + 3, 2, "W4");
        ExcelUtil.centraliza(wbGeral, hssfSheet, i + 3, 2, arrayEstilo[1]);

        int linha = 8;
        // The first curve's Hlim is 10000. The size-2 formulas compare each cota with $B$7, so
        // every cota up to 10000 uses column B and only higher ones use column C.
        ExcelUtil.preencheCelula(hssfSheet, 6, 1, 10000);
        ExcelUtil.centraliza(wbGeral, hssfSheet, 6, 1, styleCenterLocal);
        List<ResumoDescargaEntity> lista = null;
        try {
            lista = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(estacao);
        } catch (Exception ex) {
            Logger.getLogger(PlanCurvaChave.class.getName()).log(Level.SEVERE, null, ex);
        }
        for (ResumoDescargaEntity resumo : lista) {
            ExcelUtil.preencheCelula(hssfSheet, linha, 0, resumo.getData(), "dd/MM/yyyy");
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 0, arrayEstilo[2]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 1, resumo.getHora(), "HH:mm");
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 1, arrayEstilo[3]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 2, resumo.getNumMedicao());
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 2, arrayEstilo[0]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 3, ExcelUtil.quebraDouble(resumo.getCotaResumo(),2));
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 3, arrayEstilo[0]);
            ExcelUtil.preencheCelula(hssfSheet, linha, 4, ExcelUtil.quebraDouble(resumo.getVazao(),2));
            ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 4, arrayEstilo[0]);

            // Always the two-curve formula, whatever the station has stored.
            String formula = getFormulaVazaoCalculada(linha, "D", 2);
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 5, formula, arrayEstilo[1]);

            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 6, "(E" + (linha + 1) + " - F" + (linha + 1) + ") ^ 2", arrayEstilo[1]);                // cálculo do desvio²
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 7, "(F" + (linha + 1) + " - E" + (linha + 1) + ") / E" + (linha + 1) + " * 100", arrayEstilo[1]);                // cálculo do desvio %
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 8, "ABS(H" + (linha + 1) + ")", arrayEstilo[1]);                // cálculo do desvio absoluto %
            linha++;
        }

        // These ranges end one blank row past the data, as on the other two sheets.
        ExcelUtil.preencheCelulaFormula(hssfSheet, 4, 1, "MAX(D9:D" + (linha + 1) + ")", styleCenter); // cota máxima
        ExcelUtil.preencheCelulaFormula(hssfSheet, 5, 1, "MIN(D9:D" + (linha + 1) + ")", styleCenter); // cota mínima
        ExcelUtil.preencheCelulaFormula(hssfSheet, 5, 8, "AVERAGE(I9:I" + (linha + 1) + ")", styleCenter);

        //Coluna para calculo da continuidade
        linha = 8;
        // Unlike the other two sheets, the range is not rounded, so K starts at the raw first cota
        // and steps by 1: 152.4, 153.4 and so on.
        Double cMin = PlanCotas.listCotaObs.get(0);
        Double cMax = PlanCotas.listCotaObs.get(PlanCotas.listCotaObs.size() - 1);
        for (Double cota = cMin; cota <= cMax; cota++) {
            if (cota != cMin) {
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 10, "K" + linha + "+1", styleCenter);
            } else {
                ExcelUtil.preencheCelula(hssfSheet, linha, 10, cMin);
                ExcelUtil.centraliza(wbGeral, hssfSheet, linha, 10, styleCenter);
            }
            String formula = getFormulaVazaoCalculada(linha, "K", 2);
            ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 11, formula, styleCenter);
            if (!cota.equals(cMax)) {
                ExcelUtil.preencheCelulaFormula(hssfSheet, linha, 12, "L" + (linha + 2) + "-L" + (linha + 1), styleCenter);
            }

            linha++;
        }
        // Each listed cell must already hold a formula. After the rows above are written, its
        // formula text is set again unchanged. A missing row or cell throws a
        // NullPointerException, and getCellFormula throws on a cell that holds no formula.
        initFormula(hssfSheet, 1, 12);
        initFormula(hssfSheet, 3, 12);
        initFormula(hssfSheet, 2, 18);
        initFormula(hssfSheet, 4, 18);

        initFormula(hssfSheet, 1, 20);
        initFormula(hssfSheet, 2, 20);
        initFormula(hssfSheet, 3, 20);
        initFormula(hssfSheet, 4, 20);
        
        initFormula(hssfSheet, 1, 22);
        initFormula(hssfSheet, 2, 22);
        initFormula(hssfSheet, 3, 22);
        initFormula(hssfSheet, 4, 22);
    }

    /**
     * Writes the labels shared by the deviation, adjustment and analytic sheets: curve parameters
     * in rows 0 to 6 of column A, measurement headers in row 7, continuity headers over K to M,
     * and a freeze of the first eight rows. With resumido false it also adds the extrapolation
     * headers used by the adjustment sheet. Column widths are in 1/256 of a character.
     */
    private void preecheCabecalhoResumoCurva(HSSFWorkbook wbGeral, HSSFSheet hssfSheet, boolean resumido, HSSFCellStyle styleCenterLocal) {
        ExcelUtil.preencheCelula(hssfSheet, 0, 0, "Curva");
        ExcelUtil.estilo(wbGeral, hssfSheet, 0, 0, IndexedColors.LIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 1, 0, "a");
        ExcelUtil.estilo(wbGeral, hssfSheet, 1, 0, IndexedColors.LIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 2, 0, "h0 (m)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 2, 0, IndexedColors.LIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 3, 0, "n");
        ExcelUtil.estilo(wbGeral, hssfSheet, 3, 0, IndexedColors.LIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 4, 0, "Hmáx");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 4, 0, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 5, 0, "Hmín");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 5, 0, styleCenterLocal);
        ExcelUtil.preencheCelula(hssfSheet, 6, 0, "Hlim");
        ExcelUtil.centraliza(wbGeral, hssfSheet, 6, 0, styleCenterLocal);

        hssfSheet.setColumnWidth((short) 0, (short) 2750);
        ExcelUtil.preencheCelula(hssfSheet, 7, 0, "Data");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 0, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 1, (short) 1750);
        ExcelUtil.preencheCelula(hssfSheet, 7, 1, "Hora");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 1, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 2, (short) 2750);
        ExcelUtil.preencheCelula(hssfSheet, 7, 2, "Número da medição");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 2, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 3, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 3, "Cota (cm)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 3, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 4, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 4, "Vazão Medida (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 4, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 5, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 5, "Vazão Calculada (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 5, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 6, (short) 3750);
        ExcelUtil.preencheCelula(hssfSheet, 7, 6, "Desvio²");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 6, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 7, (short) 3000);
        ExcelUtil.preencheCelula(hssfSheet, 7, 7, "Desvio (%)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 7, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 8, (short) (4000));
        ExcelUtil.preencheCelula(hssfSheet, 7, 8, "Desvio Abs. (%)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 8, IndexedColors.LIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 4, 8, "Desvio Méd. (%)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 4, 8, IndexedColors.LIGHT_GREEN.getIndex());

        // The "Logarítmico" title spans the three continuity columns K to M.
        ExcelUtil.mesclarCelulas(hssfSheet, 6, 10, 6, 12);
        ExcelUtil.preencheCelula(hssfSheet, 6, 10, "Logarítmico");
        ExcelUtil.estilo(wbGeral, hssfSheet, 6, 10, IndexedColors.YELLOW.getIndex());

        hssfSheet.setColumnWidth((short) 10, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 10, "Cota (cm)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 10, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 11, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 11, "Vazão Calculada (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 11, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 12, (short) 4250);
        ExcelUtil.preencheCelula(hssfSheet, 7, 12, "Vazão Calculada - Incremento (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 12, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.createFreezePane(0, 8); // Congela as oito primeiras linhas (cabeçalho).
        // The short variant stops here, before any header beyond column M.
        if (resumido) {
            return;
        }

        // The labels in row 3 to row 4 sit beside the curve-difference cell at column 7 of row 5,
        // which the adjustment writer fills.
        ExcelUtil.mesclarCelulas(hssfSheet, 3, 7, 3, 8);
        ExcelUtil.preencheCelula(hssfSheet, 3, 7, "Solver (Parâmetros)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 3, 7, IndexedColors.BRIGHT_GREEN.getIndex());
        ExcelUtil.preencheCelula(hssfSheet, 4, 7, "Continuidade");
        ExcelUtil.estilo(wbGeral, hssfSheet, 4, 7, IndexedColors.LIGHT_GREEN.getIndex());

        ExcelUtil.mesclarCelulas(hssfSheet, 2, 10, 2, 22);
        ExcelUtil.preencheCelula(hssfSheet, 2, 10, "Métodos de Extrapolação do Ramo Superior");
        ExcelUtil.estilo(wbGeral, hssfSheet, 2, 10, IndexedColors.LIGHT_GREEN.getIndex());

        ExcelUtil.mesclarCelulas(hssfSheet, 0, 10, 0, 12);
        ExcelUtil.preencheCelula(hssfSheet, 0, 10, "Cota Mínima de Extrapolação");
        ExcelUtil.estilo(wbGeral, hssfSheet, 0, 10, IndexedColors.LIGHT_GREEN.getIndex());
        // N1 holds =K190, the cota on the 182nd continuity row, because that column starts at
        // Excel row 9. With cMin 100 it is 281. Every adjustment formula compares its cota with
        // $N$1.
        ExcelUtil.preencheCelulaFormula(hssfSheet, 0, 13, "K190");
        ExcelUtil.estilo(wbGeral, hssfSheet, 0, 13, IndexedColors.YELLOW.getIndex());

        // The method titles above the N to W columns follow the order in which the adjustment
        // writer fills them: area × velocity, Stevens (Chézy), Stevens (Manning), Manning,
        // slope-conveyance.
        ExcelUtil.mesclarCelulas(hssfSheet, 6, 13, 6, 15);
        ExcelUtil.preencheCelula(hssfSheet, 6, 13, "Área x Velocidade");
        ExcelUtil.estilo(wbGeral, hssfSheet, 6, 13, IndexedColors.RED.getIndex());
        hssfSheet.setColumnWidth((short) 13, (short) 2250);
        ExcelUtil.preencheCelula(hssfSheet, 7, 13, "Área (m²)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 13, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 14, (short) 2750);
        ExcelUtil.preencheCelula(hssfSheet, 7, 14, "Velocidade (m/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 14, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 15, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 15, "Vazão Calculada (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 15, IndexedColors.LIGHT_GREEN.getIndex());

        ExcelUtil.mesclarCelulas(hssfSheet, 6, 16, 6, 18);
        ExcelUtil.preencheCelula(hssfSheet, 6, 16, "Stevens (Chézy)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 6, 16, IndexedColors.BRIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 16, (short) 4750);
        ExcelUtil.preencheCelula(hssfSheet, 7, 16, "Profundidade Média - Raio Hidráulico (m)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 16, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 17, (short) 4250);
        ExcelUtil.preencheCelula(hssfSheet, 7, 17, "Área x Raiz (Raio Hidráulico)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 17, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 18, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 18, "Vazão Calculada (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 18, IndexedColors.LIGHT_GREEN.getIndex());

        ExcelUtil.mesclarCelulas(hssfSheet, 6, 19, 6, 20);
        ExcelUtil.preencheCelula(hssfSheet, 6, 19, "Stevens (Manning)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 6, 19, IndexedColors.PALE_BLUE.getIndex());
        hssfSheet.setColumnWidth((short) 19, (short) 3750);
        ExcelUtil.preencheCelula(hssfSheet, 7, 19, "Área x (Raio Hidráulico)^(2/3)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 19, IndexedColors.LIGHT_GREEN.getIndex());
        hssfSheet.setColumnWidth((short) 20, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 20, "Vazão Calculada (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 20, IndexedColors.LIGHT_GREEN.getIndex());
        
        ExcelUtil.preencheCelula(hssfSheet, 6, 21, "Manning");
        ExcelUtil.estilo(wbGeral, hssfSheet, 6, 21, IndexedColors.LIGHT_ORANGE.getIndex());
        hssfSheet.setColumnWidth((short) 21, (short) 2500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 21, "Vazão Calculada (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 21, IndexedColors.LIGHT_GREEN.getIndex());
        
        ExcelUtil.preencheCelula(hssfSheet, 6, 22, "Declividade-Conveyance");
        ExcelUtil.estilo(wbGeral, hssfSheet, 6, 22, IndexedColors.PINK.getIndex());
        hssfSheet.setColumnWidth((short) 22, (short) 5500);
        ExcelUtil.preencheCelula(hssfSheet, 7, 22, "Vazão Calculada (m³/s)");
        ExcelUtil.estilo(wbGeral, hssfSheet, 7, 22, IndexedColors.LIGHT_GREEN.getIndex());
        
    }

    /**
     * Builds the flow formula for Excel row linha + 1, reading the cota from column cCota. Curve i
     * sits in column i + 1 (B, C, ...), with a, h0 and n in rows 2 to 4 and its upper limit in row
     * 7. One curve: $B$2*(D9/100-$B$3)^$B$4. Two: IF(D9<=$B$7, curve B, curve C). Three:
     * IF(D9<=$B$7, B, IF(D9<=$C$7, C, D)).
     */
    private String getFormulaVazaoCalculada(int linha, String cCota, int size) {
        // Com mais de uma curva, monta IFs aninhados que escolhem a curva pela cota limite (linha 7)
        String formula = "";
        String fechar = "";
        // Each pass adds one IF and one closing parenthesis. The pass that reaches the
        // second-to-last curve writes both final branches and breaks, and size 0 returns an empty
        // string.
        for (int i = 0; i < size; i++) {
            String lc = getColunaString(i + 1);
            String lc2 = getColunaString(i + 2);
            if (size <= 1) {
                formula = "$" + lc + "$2*(" + cCota + (linha + 1) + "/100-$" + lc + "$3)^$" + lc + "$4";
            } else {
                fechar = fechar + ")";
                formula = formula + "IF(" + cCota + (linha + 1) + "<=$" + lc + "$7,";
                if (size <= i + 2) {
                    formula = formula + "$" + lc + "$2*(" + cCota + (linha + 1) + "/100-$" + lc + "$3)^$" + lc + "$4,$" + lc2 + "$2*(" + cCota + (linha + 1) + "/100-$" + lc2 + "$3)^$" + lc2 + "$4";
                    break;
                } else {
                    formula = formula + "$" + lc + "$2*(" + cCota + (linha + 1) + "/100-$" + lc + "$3)^$" + lc + "$4,";
                }
            }
        }
        formula = formula + fechar;
        return formula;
    }

    /**
     * Each group number from 1 to 12 marks its slot as kept; numbers outside that range throw.
     * Every other numbered sheet still in the workbook is removed: option 1 targets the cota-vazão
     * sheets, and any other option the deviation sheets. Keys 1 and 2 remove sheets 3 to 12.
     */
    private void removeAbaNaoUsadaDesvio(HSSFWorkbook wbGeral, List<Integer> listaResumosCurva, int opcao) {
        boolean[] deletaCurva = {true, true, true, true, true, true, true, true, true, true, true, true};
        int indicePlanilhaRevome;
        for (Integer key : listaResumosCurva) {
            deletaCurva[key - 1] = false;
        }
        for (int i = 0; i < 12; i++) {
            if (deletaCurva[i]) {
                if (opcao == 1) {
                    indicePlanilhaRevome = wbGeral.getSheetIndex("Hidro Curva-chave " + "(" + (i + 1) + ")");
                } else {
                    indicePlanilhaRevome = wbGeral.getSheetIndex("Hidro Desvio Curva-chave " + "(" + (i + 1) + ")");
                }
                // A negative index means that sheet is already gone, for example removed by an
                // earlier station's call.
                if (indicePlanilhaRevome >= 0) {
                    wbGeral.removeSheetAt(indicePlanilhaRevome);
                }
            }
        }
    }

    /**
     * Rewrites a cell's existing formula with its own text. The row and the cell must exist and
     * hold a formula.
     */
    private void initFormula(HSSFSheet hssfSheet, int linha, int coluna) {
        HSSFRow lin = hssfSheet.getRow(linha);
        HSSFCell cell = lin.getCell(coluna);
        cell.setCellFormula(cell.getCellFormula());
    }

    /**
     * Returns four centered styles in the slot order the writers use: plain, two decimals, date,
     * time. White means no fill, so measurements without a curve appear unfilled. Relies on the
     * static format set by execute.
     */
    public HSSFCellStyle[] getStyles(HSSFWorkbook wbGeral, short cor) {
        HSSFCellStyle[] arrayEstilo = new HSSFCellStyle[4];
        HSSFCellStyle estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        // Only a non-white colour gets a solid fill, so the white set stays as unfilled as plain
        // cells.
        if (cor != IndexedColors.WHITE.getIndex()) {
            estilo.setFillForegroundColor(cor);
            estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        }
        arrayEstilo[0] = estilo;
        estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        if (cor != IndexedColors.WHITE.getIndex()) {
            estilo.setFillForegroundColor(cor);
            estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        }
        estilo.setDataFormat(format.getFormat("#,##0.00"));
        arrayEstilo[1] = estilo;
        estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        if (cor != IndexedColors.WHITE.getIndex()) {
            estilo.setFillForegroundColor(cor);
            estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        }
        estilo.setDataFormat(wbGeral.createDataFormat().getFormat("dd/mm/yyyy"));
        arrayEstilo[2] = estilo;
        estilo = wbGeral.createCellStyle();
        estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        if (cor != IndexedColors.WHITE.getIndex()) {
            estilo.setFillForegroundColor(cor);
            estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        }
        estilo.setDataFormat(wbGeral.createDataFormat().getFormat("HH:mm"));
        arrayEstilo[3] = estilo;
        return arrayEstilo;
    }
}
