/*
 * For each series, loads its curves either from an Access file (when a Configuracao is given) or
 * through CurvaChaveDaoImpl, and groups them into numbered groups. For every curve it then
 * compares the vazao computed at each measured cota with the measured vazao returned by
 * ResumoDescargaDaoImpl. Equation curves are evaluated by calculaEquacao. Table curves read their
 * table, have it filled in at unit cota steps by calculaInterpolacao, and are looked up by rounded
 * cota. Deviation percentages are summed per group and per series into ResumoCurvaChave objects,
 * bundled in a Detalhe and stored in a static map and an instance map keyed by station code.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.controller.excel.ConexaoAccess;
import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DetalheCurvaChaveController2 {

    /**
     * Static, so results from every instance collect here, and a later run for the same station
     * code replaces the earlier Detalhe.
     */
    public static Map<Integer, Detalhe> mapaDetalhe = new HashMap<>();
    /**
     * Holds only the stations processed by this instance; each entry is the same Detalhe object
     * that is also put into mapaDetalhe.
     */
    public Map<Integer, Detalhe> mapaDetalheControle = new HashMap<>();

    /**
     * Returns the instance map itself, so callers see entries added later and can change its
     * contents.
     */
    public Map<Integer, Detalhe> recuperaMapaDetalhe() {
        return mapaDetalheControle;
    }

    /**
     * tipo picks both the query ordering and the grouping method; a non-null config picks the
     * Access-file source, the progress bar and directory creation.
     */
    public void exportarResumoCurvaChave(List<SeriesVazoesEntity> series, Configuracao config, Titulos titulos, int tipo) throws SiadhException {

        Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<>();
        List<CurvaChaveEntity> listaCurvaChave;
        // desvioMedio and the point counters sum over all curves of one group and are zeroed after
        // each group, so each group average covers every curve in it.
        double desvioMedio = 0;
        double qtdPontosPositivos;
        double qtdPontosNegativos;
        boolean contemTimeSerie = false;
        boolean contemTimeSerieCompleta = false;
        for (SeriesVazoesEntity serie : series) {


            configurarDiretorio(serie, config, titulos, series);


            // With a configuration the curves come from the Access file; without one, from the
            // DAO.
            if (config != null) {
                listaCurvaChave = pesquisarCurvaChaveAccess(serie, tipo);
            } else {
                listaCurvaChave = new CurvaChaveDaoImpl().pesquisarCurvaChave(serie, tipo);
            }


            // pesquisarCurvaChaveAccess returns null when the station has no curves, so such a
            // series gets no Detalhe at all.
            if (listaCurvaChave == null) {
                continue;
            }



            // Any other tipo leaves mapaCurvaChave as it was built for the previous series, or
            // empty for the first one.
            switch (tipo) {
                case Constantes.POR_PERIODO_VALIDADE:
                    mapaCurvaChave = montaMapaCurvaChave(listaCurvaChave);
                    break;
                case Constantes.POR_EQUACAO:
                    mapaCurvaChave = montaMapaCurvaChaveEquacao(listaCurvaChave);
                    break;
            }



            Set<Integer> key = mapaCurvaChave.keySet();

            if (config != null) {
                // The bar runs from 0 to the number of groups; group keys start at 1 and rise by
                // one, so setting the position to the key marks progress.
                FrmExportacaoAutomatica.setConfigurarProgressBar(0, key.size());
            }
            List<ResumoDescargaEntity> listaResumoDescarga;
            int qtdPontosTodos = 0;
            double qtdPontosNegativosTodos = 0, qtdPontosPositivosTodos = 0, desvioMedioTodos = 0;
            // Reset per series so that the general percentages reflect only this series' curves.
            contemTimeSerieCompleta = false;
            int qtdPontos = 0;
            qtdPontosPositivos = 0;
            qtdPontosNegativos = 0;

            Map<Integer, ResumoCurvaChave> mapaResumoDesvio = new HashMap<>();



            for (Integer chave : key) {


                if (config != null) {
                    FrmExportacaoAutomatica.setPosicaoProgresBar(chave);
                }

                contemTimeSerie = false;

                for (CurvaChaveEntity curvaChave : mapaCurvaChave.get(chave)) {


                    listaResumoDescarga = new ArrayList<ResumoDescargaEntity>();

                    // A lookup failure is only reported to the history and leaves the list empty,
                    // so the curve is skipped below.
                    try {
                        listaResumoDescarga = new ResumoDescargaDaoImpl().pesquisarResumoDescarga(curvaChave);
                    } catch (Exception ex) {
                        FrmExportacaoAutomatica.setHistorico(ex.getMessage());
                    }

                    // Curves without measurements are skipped and do not mark the group as having
                    // data.
                    if (listaResumoDescarga.isEmpty()) {
                        continue;
                    }


                    if (curvaChave.getTipoCurva() == Constantes.EQUACAO) {

                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {

                            // Curve limits are divided by 100 before being compared with the
                            // measured cota, so a CotaMinima of 150 admits measurements from 1.5
                            // upward; measurements outside the range are ignored.
                            if (resumoDescarga.getCota() >= curvaChave.getCotaMinima() / 100 && resumoDescarga.getCota() <= curvaChave.getCotaMaxima() / 100) {
                                double q_calc = calculaEquacao(curvaChave, resumoDescarga.getCota());
                                double desvio = 0;
                                // A zero measured vazao gets a zero deviation instead of a
                                // division by zero. Otherwise, for example, calculated 110 against
                                // measured 100 gives (110-100)/100*100 = 10 percent before
                                // Formatador.trataValor.
                                if (resumoDescarga.getVazao() == 0) {
                                    desvio = 0;
                                } else {
                                    desvio = Formatador.trataValor(((q_calc - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100);
                                }

                                // A zero deviation falls into the negative count, so positives
                                // plus negatives always equals qtdPontos.
                                if (desvio > 0) {
                                    qtdPontosPositivos = qtdPontosPositivos + 1;
                                } else {
                                    qtdPontosNegativos = qtdPontosNegativos + 1;
                                }

                                // Absolute values are summed, so deviations of opposite sign do
                                // not cancel in the average.
                                desvioMedio = desvioMedio + Math.abs(desvio);
                                qtdPontos++;
                            }
                        }
                    } else if (curvaChave.getTipoCurva() == Constantes.TABELA) {


                        Map<Double, Double> mapavaloresTabelaVazao = null;

                        // The Access path reads the table here; without a configuration the DAO
                        // does.
                        if (config != null) {
                            mapavaloresTabelaVazao = retornaValoresTabelaVazao(curvaChave);
                        } else {
                            mapavaloresTabelaVazao = new CurvaChaveDaoImpl().retornaValoresTabelaVazao(curvaChave);
                        }



                        // A null table (no rows) stays null here and the curve is skipped;
                        // otherwise keys are filled in at steps of 1 between table points.
                        mapavaloresTabelaVazao = calculaInterpolacao(mapavaloresTabelaVazao);

                        if (mapavaloresTabelaVazao == null) {
                            continue;
                        }

                        for (ResumoDescargaEntity resumoDescarga : listaResumoDescarga) {

                            if (resumoDescarga.getCota() >= curvaChave.getCotaMinima() / 100 && resumoDescarga.getCota() <= curvaChave.getCotaMaxima() / 100) {
                                try {
                                    // The measured cota is scaled by 100 and rounded to match the
                                    // table keys, e.g. 1.234 gives 123.4, rounded to 123 and
                                    // looked up as 123.0. A missing key makes get return null, the
                                    // unboxing throws, and the catch skips that measurement.
                                    double q_calc = mapavaloresTabelaVazao.get(Double.parseDouble((Math.round(resumoDescarga.getCota() * 100)) + "")).doubleValue();


                                    double desvio = 0;
                                    if (resumoDescarga.getVazao() == 0) {
                                        desvio = 0;
                                    } else {
                                        desvio = Formatador.trataValor(((q_calc - resumoDescarga.getVazao()) / resumoDescarga.getVazao()) * 100);
                                    }

                                    if (desvio > 0) {
                                        qtdPontosPositivos = qtdPontosPositivos + 1;
                                    } else {
                                        qtdPontosNegativos = qtdPontosNegativos + 1;
                                    }

                                    desvioMedio = desvioMedio + Math.abs(desvio);
                                    qtdPontos++;
                                } catch (Exception ex) {
                                    // A skipped measurement only prints the group key and station
                                    // code and is counted in neither total.
                                    System.out.println(chave + "" + curvaChave.getEstacaoCod());
                                }
                            }
                        }
                    }
                    // Set for any curve with measurements, even if none of them fell within its
                    // cota range.
                    contemTimeSerie = true;
                    contemTimeSerieCompleta = true;
                }

                if (contemTimeSerie == true) {
                    ResumoCurvaChave resumoCurvaChave = new ResumoCurvaChave();

                    // E.g. absolute deviations 10, 4 and 0 over three points sum to 14; 14/3 =
                    // 4.67, rounded up to 5.
                    resumoCurvaChave.setDesvioMedio((int) Math.ceil(desvioMedio / qtdPontos));

                    resumoCurvaChave.setNumMedicoesPositivaAbs((int) qtdPontosPositivos);
                    resumoCurvaChave.setNumMedicoesNegativaAbs((int) qtdPontosNegativos);

                    if (qtdPontos > 0) {
                        // The positive share is rounded up and the negative share is its
                        // complement, e.g. 2 of 3 points gives ceil(66.67) = 67 and 33.
                        resumoCurvaChave.setNumMedicoesPositivaPerc((int) Math.ceil((qtdPontosPositivos * 100) / qtdPontos));
                        resumoCurvaChave.setNumMedicoesNegativaPerc(100 - resumoCurvaChave.getNumMedicoesPositivaPerc());
                    } else {
                        resumoCurvaChave.setNumMedicoesPositivaPerc(0);
                        resumoCurvaChave.setNumMedicoesNegativaPerc(0);
                    }
                    mapaResumoDesvio.put(chave, resumoCurvaChave);
                }


                // Group totals roll into the series totals before the per-group counters are
                // cleared for the next key.
                desvioMedioTodos = desvioMedioTodos + desvioMedio;
                qtdPontosTodos = qtdPontosTodos + qtdPontos;
                qtdPontosPositivosTodos = qtdPontosPositivosTodos + qtdPontosPositivos;
                qtdPontosNegativosTodos = qtdPontosNegativosTodos + qtdPontosNegativos;

                desvioMedio = 0.0;
                qtdPontos = 0;
                qtdPontosPositivos = 0;
                qtdPontosNegativos = 0;
            }



            ResumoCurvaChave resumoCurvaChaveGeral = new ResumoCurvaChave();
            // Series-wide average of absolute deviations over all points of all groups, rounded
            // up.
            resumoCurvaChaveGeral.setDesvioMedioGeral((int) Math.ceil(desvioMedioTodos / qtdPontosTodos));
            resumoCurvaChaveGeral.setNumMedicoesPositivaAbsGeral((int) qtdPontosPositivosTodos);
            resumoCurvaChaveGeral.setNumMedicoesNegativaAbsGeral((int) qtdPontosNegativosTodos);

            if (contemTimeSerieCompleta == true) {

                if (qtdPontosTodos > 0) {
                    // Unlike the per-group figure, this truncates by casting, e.g. 2 of 3 points
                    // gives 66 positive and 34 negative.
                    resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral((int) Math.abs(((qtdPontosPositivosTodos) * 100) / qtdPontosTodos));
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral((100 - resumoCurvaChaveGeral.getNumMedicoesPositivaPercGeral()));
                } else {
                    resumoCurvaChaveGeral.setNumMedicoesPositivaPercGeral(0);
                    resumoCurvaChaveGeral.setNumMedicoesNegativaPercGeral(0);
                }
            }



            // Bundles the groups, the per-group summaries (only for groups with data) and the
            // series summary. It is stored under the station code in both maps, replacing any
            // earlier entry.
            Detalhe detalhe = new Detalhe();
            detalhe.setMapaCurvaChave(mapaCurvaChave);
            detalhe.setMapaResumoDesvio(mapaResumoDesvio);
            detalhe.setResumoCurvaChaveGeral(resumoCurvaChaveGeral);
            mapaDetalhe.put(serie.getEstacaoCodigo(), detalhe);
            mapaDetalheControle.put(serie.getEstacaoCodigo(), detalhe);
        }
    }

    /**
     * Groups consecutive curves that share start date, end date and consistency level; a change in
     * any of them opens a new group. Keys start at 1 and rise by one in list order, so only
     * adjacent curves merge, which is why the query orders by validity period. Example: periods A,
     * A, B, A give groups 1 = {A, A}, 2 = {B}, 3 = {A}.
     */
    private Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChave(List<CurvaChaveEntity> listaCurvaChave) {

        Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap<>();


        int indceAnt = 0;
        Date dtIniAnt = null, dtFimAnt = null;
        Integer nivelAnt = null;

        for (CurvaChaveEntity curva : listaCurvaChave) {

            // Before any curve is seen both dates are null, so the first curve opens group 1.
            if (dtIniAnt == null && dtFimAnt == null) {

                List<CurvaChaveEntity> listaCurva = new ArrayList<>();
                listaCurva.add(curva);

                dtIniAnt = curva.getDtInicio();
                dtFimAnt = curva.getDtFim();
                nivelAnt = curva.getNivelConsistencia();

                indceAnt = indceAnt + 1;
                mapaCurva.put(indceAnt, listaCurva);


            } else if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim())
                    && curva.getNivelConsistencia() == nivelAnt) {

                // The list is a mutable ArrayList, so the add already changes the stored group and
                // the put only stores it again.
                List<CurvaChaveEntity> listaCurva = mapaCurva.get(indceAnt);
                listaCurva.add(curva);
                mapaCurva.put(indceAnt, listaCurva);


            } else {

                List<CurvaChaveEntity> listaCurva = new ArrayList<>();
                listaCurva.add(curva);

                dtIniAnt = curva.getDtInicio();
                dtFimAnt = curva.getDtFim();
                nivelAnt = curva.getNivelConsistencia();

                indceAnt = indceAnt + 1;
                mapaCurva.put(indceAnt, listaCurva);
            }

        }

        return mapaCurva;
    }

    /**
     * Equation curves are grouped by identical CoefA, CoefH0, CoefN and consistency level
     * regardless of period; other curves are grouped by period and level as in
     * montaMapaCurvaChave. Each kind keeps its own last-seen values, but the group numbering is
     * shared, so groups are numbered 1, 2, 3 in list order across both kinds.
     */
    public Map<Integer, List<CurvaChaveEntity>> montaMapaCurvaChaveEquacao(List<CurvaChaveEntity> listaCurvaChave) {

        Map<Integer, List<CurvaChaveEntity>> mapaCurva = new HashMap<>();


        int indceAnt = 0;
        Date dtIniAnt = null, dtFimAnt = null;
        Integer nivelAnt = null;
        Double coefA = null, coefH0 = null, coefN = null;

        for (CurvaChaveEntity curva : listaCurvaChave) {

            if (curva.getTipoCurva() == Constantes.EQUACAO) {

                // The first equation curve opens a group. A later one joins the current group only
                // when that group begins with an equation curve and its coefficients and level
                // equal the last recorded ones; otherwise it opens a new group.
                if (coefA == null && coefH0 == null && coefN == null) {

                    List<CurvaChaveEntity> listaCurva = new ArrayList<>();
                    listaCurva.add(curva);

                    coefA = curva.getCoefA();
                    coefH0 = curva.getCoefH0();
                    coefN = curva.getCoefN();
                    nivelAnt = curva.getNivelConsistencia();

                    indceAnt = indceAnt + 1;
                    mapaCurva.put(indceAnt, listaCurva);


                } else if (mapaCurva.get(indceAnt).get(0).getTipoCurva() == Constantes.EQUACAO && coefA.equals(curva.getCoefA()) && coefH0.equals(curva.getCoefH0()) && coefN.equals(curva.getCoefN())
                        && curva.getNivelConsistencia() == nivelAnt) {

                    List<CurvaChaveEntity> listaCurva = mapaCurva.get(indceAnt);
                    listaCurva.add(curva);
                    mapaCurva.put(indceAnt, listaCurva);


                } else {

                    List<CurvaChaveEntity> listaCurva = new ArrayList<>();
                    listaCurva.add(curva);

                    coefA = curva.getCoefA();
                    coefH0 = curva.getCoefH0();
                    coefN = curva.getCoefN();
                    nivelAnt = curva.getNivelConsistencia();

                    indceAnt = indceAnt + 1;
                    mapaCurva.put(indceAnt, listaCurva);
                }
            } else {

                // Non-equation curves are compared only against the dates of the last non-equation
                // curve seen.
                if (dtIniAnt == null && dtFimAnt == null) {

                    List<CurvaChaveEntity> listaCurva = new ArrayList<>();
                    listaCurva.add(curva);

                    dtIniAnt = curva.getDtInicio();
                    dtFimAnt = curva.getDtFim();
                    nivelAnt = curva.getNivelConsistencia();

                    indceAnt = indceAnt + 1;
                    mapaCurva.put(indceAnt, listaCurva);


                } else if (dtIniAnt.equals(curva.getDtInicio()) && dtFimAnt.equals(curva.getDtFim())
                        && curva.getNivelConsistencia() == nivelAnt) {

                    List<CurvaChaveEntity> listaCurva = mapaCurva.get(indceAnt);
                    listaCurva.add(curva);
                    mapaCurva.put(indceAnt, listaCurva);


                } else {

                    List<CurvaChaveEntity> listaCurva = new ArrayList<>();
                    listaCurva.add(curva);

                    dtIniAnt = curva.getDtInicio();
                    dtFimAnt = curva.getDtFim();
                    nivelAnt = curva.getNivelConsistencia();

                    indceAnt = indceAnt + 1;
                    mapaCurva.put(indceAnt, listaCurva);
                }
            }

        }

        return mapaCurva;
    }

    /**
     * Returns the vazao for a cota by the curve's tipoEquacao; any type not listed returns null.
     */
    private Double calculaEquacao(CurvaChaveEntity curva, Double cota) {

        Double vazaoCalculada = null;

        switch (curva.getTipoEquacao()) {

            case Constantes.POTENCIA:
                // Below CoefH0 the vazao is set to zero instead of raising a negative base.
                // Example: A=10, H0=0.5, N=2 at cota 1.5 gives 10 * 1.0^2 = 10; at cota 0.4 it
                // gives 0.
                if (cota - curva.getCoefH0() < 0) {
                    vazaoCalculada = 0.0;
                    break;
                }


                vazaoCalculada = Math.pow((cota - curva.getCoefH0()), curva.getCoefN()) * curva.getCoefA();

                break;

            case Constantes.LINEAR:
                // Linear, parabolic and cubic cases are polynomials in cota with coefficients A0
                // to A3, each adding one higher power.
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota;
                break;

            case Constantes.PARABOLICA:
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota
                        + curva.getCoefA2() * Math.pow(cota, 2);
                break;

            case Constantes.CUBICA:
                vazaoCalculada = curva.getCoefA0() + curva.getCoefA1() * cota
                        + curva.getCoefA2() * Math.pow(cota, 2)
                        + curva.getCoefA3() * Math.pow(cota, 3);
                break;
        }

        return vazaoCalculada;
    }

    /**
     * Returns null when the input map is null (keySet throws and is caught), which the caller uses
     * to skip the curve.
     */
    private Map<Double, Double> calculaInterpolacao(Map<Double, Double> mapavaloresTabelaVazao) {

        Map<Double, Double> mapaInterpolado = new HashMap<>();
        Set<Double> key = null;
        try {
            key = mapavaloresTabelaVazao.keySet();
        } catch (Exception e) {
            return null;
        }

        // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort can
        // still reorder in ascending cota.
        List<Double> listaCotas = Arrays.asList(key.toArray(new Double[key.size()]));

        Collections.sort(listaCotas);


        // Interpolacao linear da vazao, de 1 em 1, entre cotas consecutivas da tabela
        for (int ind = 0; ind < listaCotas.size() - 1; ind++) {

            Double cotaAtual = listaCotas.get(ind);
            Double cotaProx = listaCotas.get(ind + 1);

            if (cotaAtual != null && cotaProx != null) {

                Double vazaoAtual = mapavaloresTabelaVazao.get(cotaAtual);
                Double vazaoProx = mapavaloresTabelaVazao.get(cotaProx);

                mapaInterpolado.put(cotaAtual, vazaoAtual);

                // Example: keys 100→5.0 and 103→8.0 give 101→6.0, 102→7.0 and 103→8.0. Each lower
                // key is stored directly, but the last key only enters through this loop, so a
                // one-point table yields an empty map.
                Double cotaInter = cotaAtual + 1;
                while (cotaInter <= cotaProx) {

                    Double vazao_calc = ((cotaInter - cotaAtual) / (cotaProx - cotaAtual)) * (vazaoProx - vazaoAtual) + vazaoAtual;

                    mapaInterpolado.put(cotaInter, vazao_calc);

                    cotaInter = cotaInter + 1;
                }
            }
        }


        return mapaInterpolado;
    }

    /**
     * Builds the output path from the configured save directory plus the titles' directory and
     * creates that last directory if absent; returns an empty string when config is null.
     * Formatador.nomeSeries is called with the full series list on every call.
     */
    private String configurarDiretorio(SeriesVazoesEntity serie, Configuracao config, Titulos titulos, List<SeriesVazoesEntity> listaSeries) {



        Formatador.nomeSeries(listaSeries);

        String arqPath = "";
        if (config != null) {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();

            // mkdir creates only the last path element and returns false when it already exists.
            if (new File(arqPath).mkdir()) {
            }
        }



        return arqPath;
    }

    /**
     * Loads one station with its basin, sub-basin, municipality, river, state, responsible and
     * operator through inner joins, so a station missing any of these yields no row. Without a
     * row, or on any exception, the returned entity keeps its default field values; only the first
     * row is read.
     */
    public EstacaoEntity getEstacaoLocal(Integer estacao) {

        EstacaoEntity estacaoEntity = new EstacaoEntity();

        /*
         * Busca os dados da estacao no BD
         */
        String sql = " SELECT e.Codigo CodigoEstacao, e.Nome NomeEstacao, e.AreaDrenagem, resp.Codigo Responsavel,"
                + " resp.Sigla ResponsavelSigla, opr.Codigo Operadora, opr.Sigla OperadoraSigla, "
                + "b.Codigo Bacia, b.Nome BaciaNome, s.Codigo Subbacia, s.Nome SubbaciaNome,"
                + " m.Codigo Municipio, m.Nome MunicipioNome, r.Codigo Rio, r.Nome RioNome, uf.Nome Estado, uf.Sigla SiglaUF "
                + "FROM Estacao e, Bacia b, SubBacia s, Municipio m, Rio r, Estado uf, Entidade resp, Entidade opr "
                + "  WHERE e.BaciaCodigo = b.Codigo "
                + " AND e.SubBaciaCodigo = s.Codigo "
                + " AND e.MunicipioCodigo = m.Codigo "
                + " AND e.RioCodigo = r.Codigo "
                + " AND e.EstadoCodigo = uf.Codigo "
                + " AND e.ResponsavelCodigo = resp.Codigo "
                + " AND e.OperadoraCodigo = opr.Codigo "
                + " AND e.Codigo = " + estacao;

        try {

            PreparedStatement pst = new Conexao().conectar().prepareStatement(sql);
            ResultSet rs = pst.executeQuery();
            if (rs.next()) {

                estacaoEntity.setCodigoEstacao(rs.getInt("CodigoEstacao"));
                estacaoEntity.setNomeEstacao(rs.getString("NomeEstacao"));

                estacaoEntity.setBaciaCodigo(rs.getInt("Bacia"));
                estacaoEntity.setBaciaNome(rs.getString("BaciaNome"));

                estacaoEntity.setCodigoRio(rs.getInt("Rio"));
                estacaoEntity.setNomeRio(rs.getString("RioNome"));
                estacaoEntity.setSubBaciaCodigo(rs.getInt("Subbacia"));
                estacaoEntity.setSubBaciaNome(rs.getString("SubbaciaNome"));
                estacaoEntity.setAreaDrenagem(rs.getDouble("AreaDrenagem"));

                estacaoEntity.setResponsavel(rs.getInt("Responsavel"));
                estacaoEntity.setSiglaResponsavel(rs.getString("ResponsavelSigla"));

                estacaoEntity.setOperadora(rs.getInt("Operadora"));
                estacaoEntity.setSiglaOperadora(rs.getString("OperadoraSigla"));
                estacaoEntity.setEstado(rs.getString("Estado"));
                estacaoEntity.setEstadoUf(rs.getString("SiglaUF"));
                estacaoEntity.setMunicipioCodigo(rs.getInt("Municipio"));
                estacaoEntity.setMunicipioNome(rs.getString("MunicipioNome"));

            }

            pst.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return estacaoEntity;
    }

    public List<CurvaChaveEntity> pesquisarCurvaChaveAccess(SeriesVazoesEntity serie, int tipo) {


        List<CurvaChaveEntity> listaCurva = new ArrayList<>();

        int cont = 0;

        StringBuilder query = new StringBuilder();

        // Only rows with Importado, Temporario and Removido all equal to 0 are read.
        query.append("SELECT * FROM CurvaDescarga WHERE EstacaoCodigo = ").append(serie.getEstacaoCodigo());
        query.append(" AND Importado = 0 AND Temporario = 0 AND Removido = 0 ");
        // The ordering must place curves that belong together next to each other, because the
        // grouping methods merge only consecutive curves.
        switch (tipo) {
            case Constantes.POR_PERIODO_VALIDADE:
                query.append(" ORDER BY EstacaoCodigo, PeriodoValidadeInicio, PeriodoValidadeFim,"
                        + " CotaMinima, CotaMaxima, NumeroCurva");
                break;
            case Constantes.POR_EQUACAO:
                query.append(" ORDER BY CoefA, CoefH0, CoefN, PeriodoValidadeInicio, PeriodoValidadeFim ");
                break;
        }

        try {
            // The file path is set before the connection is requested.
            ConexaoAccess.setArquivoPath();
            try (PreparedStatement pst = ConexaoAccess.getConexaoMDB().prepareStatement(query.toString());
                 ResultSet rs = pst.executeQuery()) {


            // No rows returns null, which the caller treats as skipping the series; an
            // SQLException instead yields an empty or partly filled list.
            if (!rs.next()) {
                return null;
            }

            do {

                CurvaChaveEntity curvaEntity = new CurvaChaveEntity();

                // Contador numbers the curves 0, 1, 2 and so on in query order.
                curvaEntity.setContador(cont++);
                curvaEntity.setRegistroID(rs.getDouble("RegistroID"));
                curvaEntity.setNivelConsistencia(rs.getInt("NivelConsistencia"));
                curvaEntity.setEstacaoCod(rs.getInt("EstacaoCodigo"));
                curvaEntity.setDtInicio(rs.getDate("PeriodoValidadeInicio"));
                curvaEntity.setDtFim(rs.getDate("PeriodoValidadeFim"));
                curvaEntity.setCotaMaxima(rs.getDouble("CotaMaxima"));
                curvaEntity.setCotaMinima(rs.getDouble("CotaMinima"));
                curvaEntity.setTipoEquacao(rs.getInt("TipoEquacao"));
                curvaEntity.setTipoCurva(rs.getInt("TipoCurva"));
                curvaEntity.setCurva(rs.getString("NumeroCurva"));
                curvaEntity.setCoefA(rs.getDouble("CoefA"));
                curvaEntity.setCoefH0(rs.getDouble("CoefH0"));
                curvaEntity.setCoefN(rs.getDouble("CoefN"));
                curvaEntity.setCoefA0(rs.getDouble("CoefA0"));
                curvaEntity.setCoefA1(rs.getDouble("CoefA1"));
                curvaEntity.setCoefA2(rs.getDouble("CoefA2"));
                curvaEntity.setCoefA3(rs.getDouble("CoefA3"));


                double passo = rs.getDouble("TabelaPassoCota");
                // A zero TabelaPassoCota defaults to a step of 1.0, which
                // retornaValoresTabelaVazao uses to assign cotas.
                if (passo == 0) {
                    curvaEntity.setPassoCota(1.0);
                } else {
                    curvaEntity.setPassoCota(passo);
                }






                listaCurva.add(curvaEntity);

            } while (rs.next());

            pst.close();
            }

        } catch (SQLException ex) {
            Logger.getLogger(DetalheCurvaChaveController2.class.getName()).log(Level.SEVERE, null, ex);
        }
        return listaCurva;
    }

    /**
     * Reads the curve's table rows ordered by Vazao and gives them cotas starting at CotaMinima
     * and rising by PassoCota, so the i-th smallest vazao sits at CotaMinima + i*PassoCota.
     * Example: CotaMinima 150, step 1 and vazoes 2.0, 3.5, 5.1 map to 150, 151 and 152. Returns
     * null when there are no rows, and an empty or partial map on SQLException.
     */
    public Map<Double, Double> retornaValoresTabelaVazao(CurvaChaveEntity curva) {

        Map<Double, Double> mapaValores = new HashMap<>();

        StringBuilder query = new StringBuilder();
        Double cotaMinima = curva.getCotaMinima();
        Double passo = curva.getPassoCota();

        query.append("SELECT * FROM CurvaDescargaTabelaVazao WHERE");
        query.append(" RegistroId = ").append(curva.getRegistroID());
        query.append(" AND Removido = 0");
        query.append(" ORDER BY Vazao");


        try {
            ConexaoAccess.setArquivoPath();
            try (PreparedStatement pst = ConexaoAccess.getConexaoMDB().prepareStatement(query.toString());
                 ResultSet rs = pst.executeQuery()) {

            if (!rs.next()) {
                return null;
            }

            do {
                mapaValores.put(cotaMinima, rs.getDouble("Vazao"));

                cotaMinima = cotaMinima + passo;

            } while (rs.next());

            pst.close();
            }

        } catch (SQLException ex) {
            Logger.getLogger(CurvaChaveDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }

        return mapaValores;
    }
}
