package br.gov.lanvelor.ws;

import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.telemetria.enity.Origem;
import br.gov.lanvelor.geinf.telemetria.util.TelemetriaUtils;
import br.gov.lanvelor.geinf.util.TipoSerie;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Stand-in for the telemetry database (SQL Server tables ORIGEM, ESTACAO and HORARIA) that the
 * HidroTelemetriaWS service reads: the rows come from the plain data file telemetria/horaria.txt,
 * and each method does the selection and aggregation of the telemetria DAO query it mirrors (valid
 * rows have a value and quality flag 0; daily means are ROUND(AVG, 2) per calendar day; days without
 * data are filled by TelemetriaUtils, as the DAOs do).
 */
public class TelemetriaHoraria {

    private static final DateTimeFormatter FORMATO = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** One HORARIA row. The time is the station's local clock, as stored. */
    static class Registro {
        int estacao;
        LocalDateTime datahora;
        Double nivelManual;
        Integer qNivelManual;
        Double nivelAdotado;
        Integer qNivelAdotado;
        Double vazao;
        Integer qVazao;
    }

    /** ESTACAO: code (ESTCODIGOADICIONAL) to name, origin and status. */
    private final Map<Integer, String> nomes = new LinkedHashMap<>();
    private final Map<Integer, Integer> origemEstacao = new HashMap<>();
    private final Map<Integer, Integer> statusEstacao = new HashMap<>();
    /** ORIGEM: code to body. */
    private final Map<Integer, String> origens = new LinkedHashMap<>();
    private final List<Registro> registros = new ArrayList<>();

    public static TelemetriaHoraria carregar(Reader fonte) throws IOException {
        TelemetriaHoraria t = new TelemetriaHoraria();
        BufferedReader in = new BufferedReader(fonte);
        String tabela = "";
        String linha;
        while ((linha = in.readLine()) != null) {
            if (linha.trim().isEmpty() || linha.startsWith("#")) {
                continue;
            }
            if (linha.startsWith("[")) {
                tabela = linha.substring(1, linha.indexOf(']'));
                continue;
            }
            String[] c = linha.split(";", -1);
            if (tabela.equals("ORIGEM")) {
                t.origens.put(Integer.parseInt(c[0]), c[1]);
            } else if (tabela.equals("ESTACAO")) {
                Integer codigo = Integer.parseInt(c[0]);
                t.nomes.put(codigo, c[1]);
                t.origemEstacao.put(codigo, Integer.parseInt(c[2]));
                t.statusEstacao.put(codigo, Integer.parseInt(c[3]));
            } else if (tabela.equals("HORARIA")) {
                Registro r = new Registro();
                r.estacao = Integer.parseInt(c[0]);
                r.datahora = LocalDateTime.parse(c[1], FORMATO);
                r.nivelManual = numero(c[2]);
                r.qNivelManual = inteiro(c[3]);
                r.nivelAdotado = numero(c[4]);
                r.qNivelAdotado = inteiro(c[5]);
                r.vazao = numero(c[6]);
                r.qVazao = inteiro(c[7]);
                t.registros.add(r);
            }
        }
        return t;
    }

    private static Double numero(String s) {
        return s.isEmpty() ? null : Double.valueOf(s);
    }

    private static Integer inteiro(String s) {
        return s.isEmpty() ? null : Integer.valueOf(s);
    }

    /** The value the queries filter on: adopted level or flow, present and with flag 0. */
    static Double valorValido(Registro r, boolean cotas) {
        if (cotas) {
            return r.nivelAdotado != null && r.qNivelAdotado != null && r.qNivelAdotado == 0 ? r.nivelAdotado : null;
        }
        return r.vazao != null && r.qVazao != null && r.qVazao == 0 ? r.vazao : null;
    }

    /** The year filter of the queries: "2011", "2010-2012" or "Toda Série" (no filter). */
    static boolean noPeriodo(LocalDateTime dt, String periodo) {
        if (periodo.length() == 4) {
            return dt.getYear() == Integer.parseInt(periodo);
        } else if (!periodo.equals("Toda Série")) {
            String[] ano = periodo.split("-");
            return dt.getYear() >= Integer.parseInt(ano[0]) && dt.getYear() <= Integer.parseInt(ano[1]);
        }
        return true;
    }

    private static Timestamp timestamp(LocalDateTime dt) {
        return Timestamp.valueOf(dt);
    }

    /**
     * Period of the series: the years of the first series' periodo, or for "Toda Série" the first
     * and last valid reading of the stations (buscarPeriodoDadosTelemetricos).
     */
    public PeriodoEntity buscarPeriodo(List<Integer> codigos, String strPeriodo, boolean cotas) throws DAOException {
        PeriodoEntity periodo = new PeriodoEntity();
        if (strPeriodo.length() == 4) {
            periodo.setAnoInicio(Integer.parseInt(strPeriodo));
            periodo.setAnoFinal(Integer.parseInt(strPeriodo));
        } else if (!strPeriodo.equals("Toda Série")) {
            String[] ano = strPeriodo.split("-");
            periodo.setAnoInicio(Integer.parseInt(ano[0]));
            periodo.setAnoFinal(Integer.parseInt(ano[1]));
        } else {
            LocalDateTime min = null;
            LocalDateTime max = null;
            for (Registro r : registros) {
                if (codigos.contains(r.estacao) && valorValido(r, cotas) != null) {
                    min = min == null || r.datahora.isBefore(min) ? r.datahora : min;
                    max = max == null || r.datahora.isAfter(max) ? r.datahora : max;
                }
            }
            if (min == null) {
                throw new DAOException("Dados não encontrados");
            }
            periodo.setAnoInicio(min.getYear());
            periodo.setDataInicio(timestamp(min.toLocalDate().atStartOfDay()));
            periodo.setAnoFinal(max.getYear());
            periodo.setDataFinal(timestamp(max.toLocalDate().atStartOfDay()));
        }
        return periodo;
    }

    /**
     * One series per station that has valid readings, with its name and first and last day, in
     * code order (listarSeriesDadosTelemetricos).
     */
    public List<SeriesCotasEntity> listarSeries(List<Integer> codigos, boolean cotas) {
        Map<Integer, LocalDateTime[]> extremos = new TreeMap<>();
        for (Registro r : registros) {
            if (codigos.contains(r.estacao) && valorValido(r, cotas) != null) {
                LocalDateTime[] e = extremos.get(r.estacao);
                if (e == null) {
                    extremos.put(r.estacao, new LocalDateTime[]{r.datahora, r.datahora});
                } else {
                    e[0] = r.datahora.isBefore(e[0]) ? r.datahora : e[0];
                    e[1] = r.datahora.isAfter(e[1]) ? r.datahora : e[1];
                }
            }
        }
        List<SeriesCotasEntity> lista = new ArrayList<>();
        for (Map.Entry<Integer, LocalDateTime[]> e : extremos.entrySet()) {
            SeriesCotasEntity s = new SeriesCotasEntity();
            s.setEstacaoCodigo(e.getKey());
            s.setEstacaoNome(nomes.get(e.getKey()));
            s.setDtInicio(timestamp(e.getValue()[0].toLocalDate().atStartOfDay()));
            s.setDtFinal(timestamp(e.getValue()[1].toLocalDate().atStartOfDay()));
            s.setNivelConsistencia(1);
            lista.add(s);
        }
        return lista;
    }

    /**
     * Hourly readings of one station in periodo whose flag is 0, completed with an empty entry for
     * every day without readings (listarDadosTelemetricos). For cotas the adopted level is used, or
     * the manual level when no adopted level was stored.
     */
    public List<DadoTelemetrico> listarHorarios(Integer codigo, boolean cotas, String periodo) {
        Map<Timestamp, DadoTelemetrico> mapa = new HashMap<>();
        for (Registro r : registros) {
            if (r.estacao != codigo || !noPeriodo(r.datahora, periodo)) {
                continue;
            }
            Integer flag = cotas ? r.qNivelAdotado : r.qVazao;
            if (flag == null || flag != 0) {
                continue;
            }
            mapa.put(timestamp(r.datahora), horario(r, cotas));
        }
        if (mapa.isEmpty()) {
            return new ArrayList<>();
        }
        return TelemetriaUtils.completaSerie(codigo, mapa, periodo);
    }

    private static DadoTelemetrico horario(Registro r, boolean cotas) {
        DadoTelemetrico d = new DadoTelemetrico();
        d.setCodigo(r.estacao);
        d.setDatahora(timestamp(r.datahora));
        if (cotas) {
            if (r.nivelAdotado != null && r.qNivelAdotado != null && r.qNivelAdotado == 0) {
                d.setValor(r.nivelAdotado);
            } else if (r.nivelManual != null && r.qNivelManual != null && r.qNivelManual == 0) {
                d.setValor(r.nivelManual);
            }
        } else if (r.vazao != null && r.qVazao != null && r.qVazao == 0) {
            d.setValor(r.vazao);
        }
        return d;
    }

    /**
     * Hourly readings of one station in periodo grouped by month (1-12), quarter (1-4) or semester
     * (1-2), each group sorted and completed over its span (listarDadosTelemetricosPorTipoSerie of
     * the hourly DAO).
     */
    public Map<Integer, List<DadoTelemetrico>> listarHorariosPorTipoSerie(Integer codigo, boolean cotas, TipoSerie tipoSerie, String periodo) {
        Map<Integer, List<DadoTelemetrico>> mapa = new HashMap<>();
        for (Registro r : registros) {
            Integer flag = cotas ? r.qNivelAdotado : r.qVazao;
            if (r.estacao != codigo || !noPeriodo(r.datahora, periodo) || flag == null || flag != 0) {
                continue;
            }
            DadoTelemetrico d = new DadoTelemetrico();
            d.setCodigo(r.estacao);
            d.setDatahora(timestamp(r.datahora));
            d.setValor(cotas ? r.nivelAdotado : r.vazao);
            d.setNc(1);
            Integer grupo = grupo(r.datahora.getMonthValue(), tipoSerie);
            if (grupo != null) {
                mapa.computeIfAbsent(grupo, k -> new ArrayList<>()).add(d);
            }
        }
        Map<Integer, List<DadoTelemetrico>> mapaFinal = new HashMap<>();
        for (Integer g : mapa.keySet()) {
            Map<Timestamp, DadoTelemetrico> dados = new HashMap<>();
            List<Timestamp> datas = new ArrayList<>();
            for (DadoTelemetrico d : mapa.get(g)) {
                dados.put(d.getDatahora(), d);
                datas.add(d.getDatahora());
            }
            Collections.sort(datas);
            mapaFinal.put(g, TelemetriaUtils.completaSerieTipoSerie(codigo, dados, datas, tipoSerie, g));
        }
        return mapaFinal;
    }

    /** Month to its group: the month itself, its quarter or its semester; null for other types. */
    static Integer grupo(int mes, TipoSerie tipoSerie) {
        switch (tipoSerie) {
            case MENSAL:
                return mes;
            case TRIMESTRAL:
                return (mes - 1) / 3 + 1;
            case SEMESTRAL:
                return mes <= 6 ? 1 : 2;
            default:
                return null;
        }
    }

    /**
     * Daily means of the valid readings of one station whose time passes the filter: ROUND(AVG, 2)
     * per calendar day of the local clock, whatever the number of readings that day.
     */
    Map<LocalDate, Double> mediasDiarias(Integer codigo, boolean cotas, Predicate<LocalDateTime> filtro) {
        Map<LocalDate, double[]> somas = new TreeMap<>();
        for (Registro r : registros) {
            Double v = valorValido(r, cotas);
            if (r.estacao != codigo || v == null || !filtro.test(r.datahora)) {
                continue;
            }
            double[] s = somas.computeIfAbsent(r.datahora.toLocalDate(), k -> new double[2]);
            s[0] += v;
            s[1]++;
        }
        Map<LocalDate, Double> medias = new TreeMap<>();
        for (Map.Entry<LocalDate, double[]> e : somas.entrySet()) {
            medias.put(e.getKey(), arredonda(e.getValue()[0] / e.getValue()[1]));
        }
        return medias;
    }

    static Double arredonda(double valor) {
        return BigDecimal.valueOf(valor).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static DadoTelemetrico diario(Integer codigo, LocalDate dia, Double valor) {
        DadoTelemetrico d = new DadoTelemetrico();
        d.setCodigo(codigo);
        d.setDatahora(timestamp(dia.atStartOfDay()));
        d.setValor(valor);
        d.setNc(1);
        return d;
    }

    /**
     * Daily means of one station in periodo, one entry per day of the period (days without valid
     * readings hold null), as listarDadosTelemetricosMediaDiaria. With area, each mean is turned
     * into a specific flow: mean * 1000 / area.
     */
    public List<DadoTelemetrico> listarMediaDiaria(Integer codigo, boolean cotas, String periodo, Double area) {
        Map<Timestamp, DadoTelemetrico> mapa = new HashMap<>();
        for (Map.Entry<LocalDate, Double> e : mediasDiarias(codigo, cotas, dt -> noPeriodo(dt, periodo)).entrySet()) {
            Double valor = area == null ? e.getValue() : e.getValue() * 1000 / area;
            DadoTelemetrico d = diario(codigo, e.getKey(), valor);
            mapa.put(d.getDatahora(), d);
        }
        return TelemetriaUtils.completaSerie(codigo, mapa, periodo);
    }

    /**
     * Daily means of the readings from the start of dtIni's day to the end of dtFim's day; only
     * days with valid readings (listarDadosTelemetricosPorPeriodo).
     */
    public List<DadoTelemetrico> listarMediaDiariaPorPeriodo(Integer codigo, boolean cotas, Date dtIni, Date dtFim) {
        LocalDateTime ini = new Timestamp(dtIni.getTime()).toLocalDateTime().toLocalDate().atStartOfDay();
        LocalDateTime fim = new Timestamp(dtFim.getTime()).toLocalDateTime().toLocalDate().atTime(23, 59);
        List<DadoTelemetrico> lista = new ArrayList<>();
        for (Map.Entry<LocalDate, Double> e : mediasDiarias(codigo, cotas, dt -> !dt.isBefore(ini) && !dt.isAfter(fim)).entrySet()) {
            lista.add(diario(codigo, e.getKey(), e.getValue()));
        }
        return lista;
    }

    /**
     * Daily means of one station in periodo grouped by month, quarter or semester, newest day first
     * in each group, with no gap filling (listarDadosTelemetricosPorTipoSerie of the daily DAO).
     */
    public Map<Integer, List<DadoTelemetrico>> listarMediaDiariaPorTipoSerie(Integer codigo, boolean cotas, TipoSerie tipoSerie, String periodo) {
        List<Map.Entry<LocalDate, Double>> medias = new ArrayList<>(mediasDiarias(codigo, cotas, dt -> noPeriodo(dt, periodo)).entrySet());
        Collections.reverse(medias);
        Map<Integer, List<DadoTelemetrico>> mapa = new HashMap<>();
        for (Map.Entry<LocalDate, Double> e : medias) {
            Integer grupo = grupo(e.getKey().getMonthValue(), tipoSerie);
            if (grupo != null) {
                mapa.computeIfAbsent(grupo, k -> new ArrayList<>()).add(diario(codigo, e.getKey(), e.getValue()));
            }
        }
        return mapa;
    }

    /** Origin bodies of the station (listOrigemEstacao). */
    public List<Origem> listarOrigens(Integer codigo) {
        List<Origem> lista = new ArrayList<>();
        Integer origem = origemEstacao.get(codigo);
        if (origem != null && origens.containsKey(origem)) {
            Origem o = new Origem();
            o.setCodigo(origem);
            o.setDescricao(origens.get(origem));
            lista.add(o);
        }
        return lista;
    }

    /**
     * Hourly readings of an active station in one year that have a value (flow, or adopted level
     * for other analyses), optionally of one origin, completed with an empty entry for each day
     * without readings (listDadosTelemetricos). The value is chosen as in listarHorarios.
     */
    public List<DadoTelemetrico> listarPorOrigem(Integer codigo, Integer ano, Integer origem, boolean vazoes, boolean cotas) {
        Map<Timestamp, DadoTelemetrico> mapa = new HashMap<>();
        if (!Integer.valueOf(0).equals(statusEstacao.get(codigo))
                || (origem != null && !origem.equals(origemEstacao.get(codigo)))) {
            return Collections.emptyList();
        }
        for (Registro r : registros) {
            if (r.estacao != codigo || r.datahora.getYear() != ano || (vazoes ? r.vazao : r.nivelAdotado) == null) {
                continue;
            }
            mapa.put(timestamp(r.datahora), horario(r, cotas));
        }
        if (mapa.isEmpty()) {
            return Collections.emptyList();
        }
        return TelemetriaUtils.completaSerie(codigo, mapa, String.valueOf(ano));
    }
}
