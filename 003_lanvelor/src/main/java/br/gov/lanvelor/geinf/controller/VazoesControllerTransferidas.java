package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.controller.excel.PlanVazoes;
import br.gov.lanvelor.geinf.dao.factory.DaoFactory;
import br.gov.lanvelor.geinf.dao.iface.IVazoesDao;
import br.gov.lanvelor.geinf.dao.impl.EstacaoDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.EstacaoEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Data;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.FrmVazoesTransferidas;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.FrequenciaVazoesVO;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.VazoesTransferidasVO;

import java.awt.Color;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class VazoesControllerTransferidas {

    /**
     * Created once by the constructor from DaoFactory and used for the flow queries; some period
     * lookups bypass it and build a fresh VazoesDaoImpl instead.
     */
    private IVazoesDao daoVazao;
    /**
     * Drainage areas parsed from the station entities' text values, with null read as 0 where a
     * fallback is given; they are overwritten for every year or group and only carry a value from
     * one step of a method to the next.
     */
    private double areaDrenagemCalc;
    private double areaDrenagemJusante;
    private double areaDrenagemMontante;
    /**
     * Shared pairing flag. When it is true at the top of a loop pass, i is stepped back by one so
     * the same index is visited again and the reversed pair is produced. Being a field, it is not
     * reset when a method starts, so each method's loop begins with whatever value the previous
     * call left.
     */
    private boolean estacoesDuplas = false;

    /**
     * Gerar gráficos de vazões transferidas do tipo diário e mensal
     *
     * @param seriesVazoes
     * @param config
     * @param titulos
     * @throws SiadhException
     */
    public void exportar(List<SeriesVazoesEntity> seriesVazoes,
            Configuracao config, Titulos titulos)
            throws SiadhException {

        // Only DIARIO and MENSAL produce output; any other data type reaches the empty default and
        // nothing is written. The per-year charts are exported first, then the whole-period chart,
        // each method walking the station list on its own.
        switch (config.getTipoDados()) {
            case DIARIO:
            case MENSAL:
                exportarVazoesTransferidasDiariasMensais(seriesVazoes, config, titulos);
                exportarSerieCompleta(seriesVazoes, config, titulos);
                break;
            default:
        }

    }

    public VazoesControllerTransferidas() {
        // The flow DAO is the only dependency fixed at construction; the station, measurement and
        // period DAOs are created on the spot where they are used.
        daoVazao = DaoFactory.DAOVazoes();
    }


    /**
     * Cria os diretorios para exportação dos gráficos
     *
     * @param seriesEntity
     * @param config
     * @param titulos
     * @return caminho do diretório criado
     */
    private String configurarDiretorio(List<?> seriesEntity, Configuracao config, Titulos titulos) {
        // Folder name derived by Formatador from the whole station list; each pair or triple later
        // gets a subfolder named from its own members.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String path;

        // The folder is built in two levels whose order depends on isInverteDiretorio. With save
        // folder D, series name N and Titulos folder T, the inverted layout gives D/N and then
        // D/N/T; otherwise D is joined directly to T with no separator, giving DT, and then DT/N.
        // For chart code 431 the N level is left out in both layouts.
        if (config.isInverteDiretorio()) {
            path = (titulos.getCodGrafico() != 431) ? config.getDiretorioSalvar() + File.separator + nomeArquivo : config.getDiretorioSalvar();
        } else {
            path = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        // File.mkdir creates a single level and its result is ignored, so an existing folder is
        // accepted silently, and the save folder D must already exist for this level to be
        // created.
        if (new File(path).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            path = path + File.separator + titulos.getDiretorio();
        } else {
            path = (titulos.getCodGrafico() != 431) ? path + File.separator + nomeArquivo : path;
        }

        // Second level; it relies on the first level just created, which is why the two mkdir
        // calls run in this order.
        if (new File(path).mkdir()) {
        }

        // Returned path has no trailing separator; every caller appends File.separator before a
        // child name.
        return path;
    }

    /**
     * Exportar gráficos de vazões transferidas nas escalas: Diária, Mensal
     *
     * @param seriesVazoes
     * @param config
     * @param titulos
     * @throws SiadhException
     */
    private void exportarVazoesTransferidasDiariasMensais(List<SeriesVazoesEntity> seriesVazoes,
            Configuracao config, Titulos titulos)
            throws SiadhException {

        // Roles for the current group: montante is always the first member of tmp, jusante the
        // last, and calculada the middle member of a triple or null for a pair.
        SeriesVazoesEntity montante;
        SeriesVazoesEntity jusante;
        SeriesVazoesEntity calculada;

        // Pairing needs at least two stations; with zero or one the method returns before
        // configurarDiretorio, so nothing is created on disk.
        if (seriesVazoes.size() < 2) {
            return;
        }

        // One root folder for the whole list; every pair or triple below gets its own subfolder
        // inside it.
        String arqPathCompleto = configurarDiretorio(seriesVazoes, config, titulos);

        // inverterSerie is false only until the very first pair is formed; after that the even
        // branch alternates between a reversed pair and the next forward pair according to
        // estacoesDuplas.
        boolean inverterSerie = false;
        int totalEstacoes = seriesVazoes.size();
        // cont counts loop passes, including the repeated index, and is read only by the
        // two-station stop at the bottom of the loop.
        int cont = 0;
        // The bound is inclusive so that the loop can reach i equal to the size and leave through
        // the break below. Traced for stations A, B, C with the flag initially false: A/B, then
        // B/A with i stepped back to 0, then the triple A-B-C, then B/C, then C/B, and then i
        // reaches 3 and the loop ends.
        for (int i = 0; i <= seriesVazoes.size(); i++) {
            cont++;

            if (cont == 10 && i < seriesVazoes.size()) {
                if (seriesVazoes.get(i).getEstacaoCodigo() == 81683000) {
                    if (i == 6) {
                        System.out.println("Hora de analisar o erro");
                    }
                }
            }
            // Members of the current group in montante, [calculada,] jusante order; it names the
            // group folder and is passed to buscarPeriodo.
            List<SeriesVazoesEntity> tmp = new ArrayList<>();
            String arqPath = arqPathCompleto;
            /*
            *Gambirra para calcular séries duplas.
             */
            if (estacoesDuplas) {
                // Stepping back one index makes the next even-branch pass reuse the same position,
                // which is how each forward pair is followed by its reverse.
                i--;
            }

            /*
            *Gambirra Para séries ímpares
             */
            if (seriesVazoes.size() == i) {
                // Normal loop exit for lists longer than two: after the final reversed pair, i
                // lands on the list size.
                break;
            }
            /*
            *Regra para estações simples. Tem que verificar se para estações
            * múltiplas funciona neste ponto.
             */
            if (i % 2 == 0) {
                calculada = null;
                if (!inverterSerie) {
                    montante = seriesVazoes.get(i);
                    // Index i + 1 exists here because this branch runs only on the first pass,
                    // with i = 0, and the list has at least two entries.
                    jusante = seriesVazoes.get(i + 1);
                    // From here on the first-pair branch is never taken again in this call.
                    inverterSerie = true;
                    estacoesDuplas = true;
                } else {
                    if (estacoesDuplas) {
                        // At the last index there is no i + 1, so the reverse pair is taken from
                        // the previous entry; for three stations at i = 2 this gives montante C
                        // and jusante B.
                        if (seriesVazoes.size() == i + 1) {
                            montante = seriesVazoes.get(i);
                            jusante = seriesVazoes.get(i - 1);
                        } else {
                            // Otherwise the pair formed on the previous pass is reversed, for
                            // example B as montante and A as jusante right after A/B.
                            montante = seriesVazoes.get(i + 1);
                            jusante = seriesVazoes.get(i);
                        }
                        // Clearing the flag lets the next pass advance normally to the odd index,
                        // where a triple is formed.
                        estacoesDuplas = false;
                    } else {
                        // Forward pair from the previous index, for example B/C at i = 2 after the
                        // triple A-B-C; setting the flag schedules its reverse on the next pass.
                        montante = seriesVazoes.get(i - 1);
                        jusante = seriesVazoes.get(i);
                        estacoesDuplas = true;
                    }
                }

                tmp.add(montante);
                tmp.add(jusante);

                // Group folder named by Formatador from the members in montante, jusante order,
                // created inside the root folder.
                arqPath = arqPathCompleto + File.separator + Formatador.nomeSeries(tmp);
                if (new File(arqPath).mkdir()) {
                }

            } else {
                // Odd index: a triple whose middle entry, calculada, receives flow interpolated
                // between its neighbours.
                montante = seriesVazoes.get(i - 1);
                calculada = seriesVazoes.get(i);

                if (i + 1 < seriesVazoes.size()) {
                    jusante = seriesVazoes.get(i + 1);
                } else {
                    // With no entry after i, the last station serves as both calculada and jusante
                    // of the triple.
                    jusante = seriesVazoes.get(i);
                }

                tmp.add(montante);
                tmp.add(calculada);
                tmp.add(jusante);

                arqPath = arqPathCompleto + File.separator + Formatador.nomeSeries(tmp);
                if (new File(arqPath).mkdir()) {
                }
            }
            // The DAO returns one start year and one end year for the whole group; the year loop
            // and the progress bar both span that range.
            PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(tmp);
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());

            // One chart per year of the group's period, saved as the year number plus .jpeg in the
            // group folder; a failure in any year is logged and the loop goes on with the next
            // year.
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                try {
                    TimeSeriesCollection dataset = new TimeSeriesCollection();

                    String salve = "";
                    salve = arqPath + File.separator + (ano) + ".jpeg";
                    ArrayList<Color> listCores = new ArrayList<>();

                    List<VazoesEntity> listaVazoesMontante = new ArrayList<>();
                    List<VazoesEntity> listaVazoesCalculada = new ArrayList<>();
                    List<VazoesEntity> listaVazoesJusante = new ArrayList<>();

                    /*
                    * Razão entre áreas
                    * Se o parâmetro for montante/jusante, terá a vazão transferida.
                    * Neste caso, a divisão da área não é considerada.
                    */
                    double razaoArea = 0;

                    // The pattern mm is minute of hour, not month; it supplies the minute for the
                    // JFreeChart Minute periods that place daily points.
                    SimpleDateFormat sdf = new SimpleDateFormat("mm");

                    // Flows are fetched for this year only, as plain or specific flows according
                    // to the analysis type; any other type leaves the lists empty, so every
                    // transferred value stays 0 and the chart shows only gaps.
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            // The year is passed as text, so the DAO is queried once per station
                            // per year.
                            listaVazoesMontante = daoVazao.listarVazoesDiariaMensal(montante.getEstacaoCodigo(), config, (ano) + "");

                            // calculada's own records are fetched only for a triple; they feed the
                            // observed series, not the transfer.
                            if (calculada != null) {
                                listaVazoesCalculada = daoVazao.listarVazoesDiariaMensal(calculada.getEstacaoCodigo(), config, (ano) + "");
                            }

                            listaVazoesJusante = daoVazao.listarVazoesDiariaMensal(jusante.getEstacaoCodigo(), config, (ano) + "");
                            break;
                        case VAZOES_ESPECIFICAS:
                            listaVazoesMontante = daoVazao.listarVazoesEspecificoDiariaMensal(montante.getEstacaoCodigo(), config, (ano) + "");

                            if (calculada != null) {
                                listaVazoesCalculada = daoVazao.listarVazoesEspecificoDiariaMensal(calculada.getEstacaoCodigo(), config, (ano) + "");
                            }

                            listaVazoesJusante = daoVazao.listarVazoesEspecificoDiariaMensal(jusante.getEstacaoCodigo(), config, (ano) + "");
                            break;
                    }

                    // Area ratio r = (Ac - Am) / (Aj - Am) places calculada between its
                    // neighbours. With Am = 100, Ac = 150 and Aj = 300 km², r = 50 / 200 = 0.25.
                    // For a pair it stays 0 and is not used.
                    if (calculada != null) {
                        areaDrenagemCalc = Double.valueOf((calculada.getAreaDrenagem() == null) ? "0" : calculada.getAreaDrenagem());
                        areaDrenagemJusante = Double.valueOf((jusante.getAreaDrenagem() == null) ? "0" : jusante.getAreaDrenagem());

                        razaoArea = (areaDrenagemCalc - Double.valueOf(montante.getAreaDrenagem())) / (areaDrenagemJusante - Double.valueOf(montante.getAreaDrenagem()));
                    }

                    // Series names carry calculada's code for a triple and montante's code for a
                    // pair, the station the transferred flow is computed for, followed by the
                    // year.
                    TimeSeries seriesXY = new TimeSeries(calculada == null ? montante.getEstacaoCodigo().toString() + " - Transferidas - " + ano : calculada.getEstacaoCodigo().toString() + " - Transferidas - " + ano);

                    // Daily records keyed by their dd/MM/yyyy date, so lookups below match by
                    // calendar day whatever the time of day; if two records share a day, the later
                    // one in the list wins.
                    Map<String, VazoesEntity> mapaJusante = new HashMap<>();
                    Map<String, VazoesEntity> mapaMontante = new HashMap<>();
                    SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                    for (VazoesEntity j : listaVazoesJusante) {
                        mapaJusante.put(dt.format(j.getData()), j);
                    }

                    for (VazoesEntity m : listaVazoesMontante) {
                        mapaMontante.put(dt.format(m.getData()), m);
                    }

                    /*
                     Verificar a necessidade de gerar mais de um gráfico no período 
                     caso haja falhas. Se houver, verificar como tratá-las.
                     */
                    for (int mes = 1; mes <= 12; mes++) {
                        // Every calendar day of the year is visited, with Data.verificarDiasDoMes
                        // giving the month length, so days missing from the data still get a gap
                        // entry.
                        for (int dia = 1; dia <= Data.verificarDiasDoMes(mes, ano); dia++) {

                            // The date is parsed from year/month/day text by the Date(String)
                            // constructor, giving local midnight of that day; formatting it back
                            // yields the same key form as the maps.
                            Date dataCorr = new Date(ano + "/" + mes + "/" + dia);
                            String dataCorrente = dt.format(dataCorr);

                            // Either map may lack the day; a missing record leaves the transferred
                            // value at 0, and the day becomes a gap.
                            VazoesEntity vazaoMontante = mapaMontante.get(dataCorrente);
                            VazoesEntity vazaoJusante = mapaJusante.get(dataCorrente);
                            try {
                                double vazaoTransferida = 0.0;
                                // Triple: Qt = Qm + r × (Qj - Qm). With r = 0.25, Qm = 10 and Qj =
                                // 30 m³/s, Qt = 10 + 0.25 × 20 = 15. Both neighbours need a
                                // non-null flow that day, otherwise Qt stays 0.
                                if (calculada != null) {
                                    if (vazaoJusante != null && vazaoMontante != null) {
                                        if (vazaoJusante.getVazao() != null && vazaoMontante.getVazao() != null) {
                                            vazaoTransferida = vazaoMontante.getVazao() + (razaoArea * (vazaoJusante.getVazao() - vazaoMontante.getVazao()));
                                        } else {
                                            vazaoTransferida = 0.0;
                                        }
                                    }
                                } else {

                                    // Pair: Qt = (Am / Aj) × Qj, scaling jusante's flow by the
                                    // ratio of the two areas. With Am = 100, Aj = 400 and Qj = 20
                                    // m³/s, Qt = 5. Only jusante's record is needed for the day.
                                    if (vazaoJusante != null) {
                                        if (vazaoJusante.getVazao() != null) {
                                            vazaoTransferida = (Double.valueOf(montante.getAreaDrenagem()) / Double.valueOf(jusante.getAreaDrenagem())) * vazaoJusante.getVazao();
                                        } else {
                                            vazaoTransferida = 0.0;
                                        }
                                    }
                                }

                                // A transferred value of exactly 0.0 is stored as null, so missing
                                // data shows as a gap; a computed zero is treated the same way and
                                // also becomes a gap.
                                switch (config.getTipoDados()) {
                                    case DIARIO:
                                        // For DIARIO each day becomes a Minute built from the
                                        // date's hour and minute, which is 00:00 of that day for
                                        // the midnight dates parsed above; addOrUpdate replaces
                                        // any value already there.
                                        seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(dataCorr)), new Hour(dataCorr)),
                                                vazaoTransferida == 0.0 ? null : vazaoTransferida);
                                        break;
                                    case MENSAL:
                                        // Monthly charts use one Month period per month.
                                        // TimeSeries.add rejects a period already present, so from
                                        // the second day on the exception is swallowed by the
                                        // empty catch and each month keeps the value computed for
                                        // its 1st day.
                                        seriesXY.add(new Month(mes, ano), vazaoTransferida == 0.0 ? null : vazaoTransferida);
                                        break;
                                }

                            } catch (Exception ew) {
                            }
                        }
                    }

                    // Series and colours are added in the same order, because the colour list is
                    // matched to the dataset by position: red for transferred, black for
                    // measurements when present, blue for observed.
                    dataset.addSeries(seriesXY);
                    listCores.add(Color.RED);

                    // Only chart code 429 overlays discharge measurements for the year, taken for
                    // calculada in a triple or montante in a pair.
                    if (titulos.getCodGrafico() == 429) {
                        SimpleDateFormat fDia = new SimpleDateFormat("dd");
                        SimpleDateFormat fMes = new SimpleDateFormat("MM");
                        SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                        TimeSeries seriesMedicoes = new TimeSeries("Medições");
                        List<ResumoDescargaEntity> medicoes;

                        if (calculada != null) {
                            medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(calculada, ano, ano, config);
                        } else {
                            medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(montante, ano, ano, config);
                        }

                        for (ResumoDescargaEntity medicao : medicoes) {
                            // Day, month and year are read back through three formatters to build
                            // the JFreeChart Day; addOrUpdate lets a later measurement on the same
                            // day replace an earlier one.
                            seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                        }

                        // Added between the transferred and observed series, which keeps the red,
                        // black, blue colour order aligned.
                        dataset.addSeries(seriesMedicoes);
                        listCores.add(Color.BLACK);
                    }

                    // The observed series is labelled with the same station code as the
                    // transferred series, so both lines of the chart refer to one station.
                    TimeSeries seriesVazaoMediaDiaria = new TimeSeries(calculada == null ? montante.getEstacaoCodigo().toString() + " - Observada - " + ano : calculada.getEstacaoCodigo().toString() + " - Observada - " + ano);

                    // The observed series uses calculada's records when a triple fetched any;
                    // otherwise montante's, so a pair is compared with the records of the station
                    // the flow was transferred to.
                    if (!listaVazoesCalculada.isEmpty()) {
                        for (VazoesEntity vazao : listaVazoesCalculada) {
                            switch (config.getTipoDados()) {
                                case DIARIO:
                                    // Daily observed records are placed at the Minute of their own
                                    // Date, which coincides with the transferred points when that
                                    // Date is local midnight.
                                    seriesVazaoMediaDiaria.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getData())), new Hour(vazao.getData())),
                                            vazao.getVazao());
                                    break;
                                case MENSAL:
                                    // Monthly observed records are placed by their own mes and ano
                                    // fields rather than by their Date.
                                    seriesVazaoMediaDiaria.add(new Month(vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                    break;
                            }
                        }
                    } else {
                        for (VazoesEntity v : listaVazoesMontante) {
                            switch (config.getTipoDados()) {
                                case DIARIO:
                                    seriesVazaoMediaDiaria.addOrUpdate(new Minute(Integer.parseInt(sdf.format(v.getData())), new Hour(v.getData())), v.getVazao());
                                    break;
                                case MENSAL:
                                    seriesVazaoMediaDiaria.add(new Month(v.getMes(), v.getAno()), v.getVazao());
                                    break;
                            }
                        }
                    }

                    dataset.addSeries(seriesVazaoMediaDiaria);
                    listCores.add(Color.BLUE);

                    // ExportarGrafico draws the dataset with the given colours and writes the JPEG
                    // to the year's file path.
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

                    // Progress is expressed in years, matching the range configured before the
                    // loop.
                    FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

                } catch (Exception ex) {
                    // Any failure for the year, from the DAO or the chart, is logged and only this
                    // year's chart is lost.
                    Logger.getLogger(VazoesControllerTransferidas.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            /* Trecho logico para controlar os casos com quantidade de estações pares e 
            * não comprometer a execução do algoritmo.
             */
            if (totalEstacoes == cont && totalEstacoes == 2) {
                break;
            }
        }
    }

    /**
     * Exportar gráficos da série completa de vazões transferidas
     *
     * @param seriesVazoes
     * @param config
     * @param titulos
     * @throws SiadhException
     */
    private void exportarSerieCompleta(List<SeriesVazoesEntity> seriesVazoes,
            Configuracao config, Titulos titulos)
            throws SiadhException {

        SeriesVazoesEntity montante;
        SeriesVazoesEntity jusante;
        SeriesVazoesEntity calculada;

        // Same minimum of two stations and same pairing walk as the per-year export; when called
        // from exportar, it starts from the estacoesDuplas value the per-year export left.
        if (seriesVazoes.size() < 2) {
            return;
        }

        // Called again with the same arguments as the per-year export, so it resolves to the same
        // root folder.
        String arqPathCompleto = configurarDiretorio(seriesVazoes, config, titulos);

        boolean inverterSerie = false;
        int totalEstacoes = seriesVazoes.size();
        int cont = 0;
        // Pairing steps are identical to exportarVazoesTransferidasDiariasMensais, including the
        // inclusive bound that lets i reach the list size.
        for (int i = 0; i <= seriesVazoes.size(); i++) {
            cont++;
            if (cont == 10 && i < seriesVazoes.size()) {
                if (seriesVazoes.get(i).getEstacaoCodigo() == 81683000) {
                    if (i == 6) {
                        System.out.println("Hora de analisar o erro");
                    }
                }

            }
            List<SeriesVazoesEntity> tmp = new ArrayList<>();
            /*
            *Gambirra para calcular séries duplas.
             */
            if (estacoesDuplas) {
                i--;
            }

            /*
            *Gambirra Para séries ímpares
             */
            if (seriesVazoes.size() == i) {
                break;
            }
            /*
            *Regra para estações simples. Tem que verificar se para estações
            * múltiplas funciona neste ponto.
             */
            if (i % 2 == 0) {
                calculada = null;
                if (!inverterSerie) {
                    montante = seriesVazoes.get(i);
                    jusante = seriesVazoes.get(i + 1);
                    inverterSerie = true;
                    estacoesDuplas = true;
                } else {
                    if (estacoesDuplas) {
                        if (seriesVazoes.size() == i + 1) {
                            montante = seriesVazoes.get(i);
                            jusante = seriesVazoes.get(i - 1);
                        } else {
                            montante = seriesVazoes.get(i + 1);
                            jusante = seriesVazoes.get(i);
                        }
                        estacoesDuplas = false;
                    } else {
                        montante = seriesVazoes.get(i - 1);
                        jusante = seriesVazoes.get(i);
                        estacoesDuplas = true;
                    }
                }

                tmp.add(montante);
                tmp.add(jusante);

            } else {
                montante = seriesVazoes.get(i - 1);
                calculada = seriesVazoes.get(i);

                if (i + 1 < seriesVazoes.size()) {
                    jusante = seriesVazoes.get(i + 1);
                } else {
                    jusante = seriesVazoes.get(i);
                }

                tmp.add(montante);
                tmp.add(calculada);
                tmp.add(jusante);
            }

            // Unlike the per-year method, the group folder is built once after both branches, from
            // the same member list.
            String arqPath = arqPathCompleto + File.separator + Formatador.nomeSeries(tmp);
            if (new File(arqPath).mkdir()) {
            }

            // The period comes from a fresh VazoesDaoImpl; its years bound both the queries and
            // the day walk below.
            PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(tmp);
            int count = 0;
            // The progress bar runs from 0 to the group size, 2 or 3, rather than over years, and
            // is advanced once, to 1, after the dataset is filled.
            FrmExportacaoAutomatica.setConfigurarProgressBar(count, tmp.size());
            
                // A single dataset covers the group's whole period; the block sits in no year
                // loop, so each group gives exactly one linear and one log image.
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                try {
                    String salve = "";
                    String salveLog = "";
                    // Two files per group, a linear chart and a _Log variant, both drawn from the
                    // same dataset.
                    salve = arqPath + File.separator + ("Série Completa" + ".jpeg");
                    salveLog = arqPath + File.separator + ("Série Completa" + "_Log.jpeg");

                    ArrayList<Color> listCores = new ArrayList<>();

                    List<VazoesEntity> listaVazoesMontante = new ArrayList<>();
                    List<VazoesEntity> listaVazoesCalculada = new ArrayList<>();
                    List<VazoesEntity> listaVazoesJusante = new ArrayList<>();

                    /*
                    * Razão entre áreas
                    * Se o parâmetro for montante/jusante, terá a vazão transferida.
                    * Neste caso, a divisão da área não é considerada.
                    */
                    double razaoArea = 0;

                    SimpleDateFormat sdf = new SimpleDateFormat("mm");

                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            // The year argument becomes a range text such as 1980-2000 built from
                            // the period, so one query per station returns the whole series.
                            listaVazoesMontante = daoVazao.listarVazoesDiariaMensal(montante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());

                            if (calculada != null) {
                                listaVazoesCalculada = daoVazao.listarVazoesDiariaMensal(calculada.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            }

                            listaVazoesJusante = daoVazao.listarVazoesDiariaMensal(jusante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            break;
                        case VAZOES_ESPECIFICAS:
                            listaVazoesMontante = daoVazao.listarVazoesEspecificoDiariaMensal(montante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());

                            if (calculada != null) {
                                listaVazoesCalculada = daoVazao.listarVazoesEspecificoDiariaMensal(calculada.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            }

                            listaVazoesJusante = daoVazao.listarVazoesEspecificoDiariaMensal(jusante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            break;
                    }

                    if (calculada != null) {
                        areaDrenagemCalc = Double.valueOf((calculada.getAreaDrenagem() == null) ? "0" : calculada.getAreaDrenagem());
                        areaDrenagemJusante = Double.valueOf((jusante.getAreaDrenagem() == null) ? "0" : jusante.getAreaDrenagem());

                        // Same area ratio as in the per-year export: with Am = 100, Ac = 150 and
                        // Aj = 300 km² it is 0.25.
                        razaoArea = (areaDrenagemCalc - Double.valueOf(montante.getAreaDrenagem())) / (areaDrenagemJusante - Double.valueOf(montante.getAreaDrenagem()));
                    }

                    TimeSeries seriesXY = new TimeSeries(calculada == null ? montante.getEstacaoCodigo().toString() + " - Transferidas" : calculada.getEstacaoCodigo().toString() + " - Transferidas");

                    Map<String, VazoesEntity> mapaJusante = new HashMap<>();
                    Map<String, VazoesEntity> mapaMontante = new HashMap<>();
                    SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                    for (VazoesEntity j : listaVazoesJusante) {
                        mapaJusante.put(dt.format(j.getData()), j);
                    }

                    for (VazoesEntity m : listaVazoesMontante) {
                        mapaMontante.put(dt.format(m.getData()), m);
                    }

                    /*
                     Verificar a necessidade de gerar mais de um gráfico no período 
                     caso haja falhas. Se houver, verificar como tratá-las.
                     */
                    for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                        for (int mes = 1; mes <= 12; mes++) {
                            for (int dia = 1; dia <= Data.verificarDiasDoMes(mes, ano); dia++) {

                                Date dataCorr = new Date(ano + "/" + mes + "/" + dia);
                                String dataCorrente = dt.format(dataCorr);

                                VazoesEntity vazaoMontante = mapaMontante.get(dataCorrente);
                                VazoesEntity vazaoJusante = mapaJusante.get(dataCorrente);

                                double vazaoTransferida = 0.0;

                                if (calculada != null) {
                                    if (vazaoJusante != null && vazaoMontante != null) {
                                        if (vazaoJusante.getVazao() != null && vazaoMontante.getVazao() != null) {
                                            // Same triple and pair formulas as in the per-year
                                            // export, with a 0 result left for days lacking the
                                            // needed records.
                                            vazaoTransferida = vazaoMontante.getVazao() + (razaoArea * (vazaoJusante.getVazao() - vazaoMontante.getVazao()));
                                        } else {
                                            vazaoTransferida = 0.0;
                                        }
                                    }
                                } else {

                                    if (vazaoJusante != null) {
                                        if (vazaoJusante.getVazao() != null) {
                                            vazaoTransferida = (Double.valueOf(montante.getAreaDrenagem()) / Double.valueOf(jusante.getAreaDrenagem())) * vazaoJusante.getVazao();
                                        } else {
                                            vazaoTransferida = 0.0;
                                        }
                                    }
                                }

                                switch (config.getTipoDados()) {
                                    case DIARIO:
                                        seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(dataCorr)), new Hour(dataCorr)),
                                                vazaoTransferida == 0.0 ? null : vazaoTransferida);
                                        break;
                                    case MENSAL:
                                        // Monthly entries are added only while the month is
                                        // absent, so each month keeps its 1st-day value without
                                        // relying on a swallowed exception.
                                        if (seriesXY.getIndex(new Month(mes, ano)) < 0) {
                                            seriesXY.add(new Month(mes, ano), vazaoTransferida == 0.0 ? null : vazaoTransferida);
                                        }
                                        break;
                                }

                            }
                        }
                    }

                    dataset.addSeries(seriesXY);
                    listCores.add(Color.RED);

                    // Measurements for the whole period are overlaid only for chart code 429, for
                    // the same station the transfer is computed for.
                    if (titulos.getCodGrafico() == 429) {
                        SimpleDateFormat fDia = new SimpleDateFormat("dd");
                        SimpleDateFormat fMes = new SimpleDateFormat("MM");
                        SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                        TimeSeries seriesMedicoes = new TimeSeries("Medições");
                        List<ResumoDescargaEntity> medicoes;

                        if (calculada != null) {
                            medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(calculada, periodo.getAnoInicio(), periodo.getAnoFinal(), config);
                        } else {
                            medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(montante, periodo.getAnoInicio(), periodo.getAnoFinal(), config);
                        }

                        for (ResumoDescargaEntity medicao : medicoes) {
                            seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                        }

                        dataset.addSeries(seriesMedicoes);
                        listCores.add(Color.BLACK);
                    }

                    // Same choice of observed source as in the per-year charts: calculada's
                    // records for a triple that has them, montante's otherwise.
                    TimeSeries seriesVazaoMediaDiaria = new TimeSeries(calculada == null ? montante.getEstacaoCodigo().toString() + " - Observada" : calculada.getEstacaoCodigo().toString() + " - Observada");

                    if (!listaVazoesCalculada.isEmpty()) {
                        for (VazoesEntity v : listaVazoesCalculada) {
                            switch (config.getTipoDados()) {
                                case DIARIO:
                                    seriesVazaoMediaDiaria.addOrUpdate(new Minute(Integer.parseInt(sdf.format(v.getData())), new Hour(v.getData())),
                                            v.getVazao());
                                    break;
                                case MENSAL:
                                    seriesVazaoMediaDiaria.add(new Month(v.getMes(), v.getAno()), v.getVazao());
                                    break;
                            }
                        }
                        
                    } else {
                        for (VazoesEntity v : listaVazoesMontante) {
                            switch (config.getTipoDados()) {
                                case DIARIO:
                                    seriesVazaoMediaDiaria.addOrUpdate(new Minute(Integer.parseInt(sdf.format(v.getData())), new Hour(v.getData())), v.getVazao());
                                    break;
                                case MENSAL:
                                    seriesVazaoMediaDiaria.add(new Month(v.getMes(), v.getAno()), v.getVazao());
                                    break;
                            }
                        }
                    }

                    dataset.addSeries(seriesVazaoMediaDiaria);
                    listCores.add(Color.BLUE);
                    
                    count++;
                    FrmExportacaoAutomatica.setPosicaoProgresBar(count);

                    // Titulos is changed to switch the scale between the two saves; it is left
                    // with the log scale on when this method returns.
                    titulos.setEscalaLogaritmica(false);
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

                    titulos.setEscalaLogaritmica(true);
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);

                } catch (Exception ex) {
                    // Any failure for the group is logged and the walk moves on to the next group.
                    Logger.getLogger(VazoesControllerTransferidas.class.getName()).log(Level.SEVERE, null, ex);
                }
            
            /* Trecho logico para controlar os casos com quantidade de estações pares e 
            * não comprometer a execução do algoritmo.
             */
            if (totalEstacoes == cont && totalEstacoes == 2) {
                break;
            }
        }
    }

    /**
     * Exportar gráficos de vazões transferidas por tipo de série: Mensal,
     * Trimestral, Semestral
     *
     * @param seriesVazoes
     * @param config
     * @param titulos
     * @throws SiadhException
     */
    public void exportarVazoesTransferidasPorTipoSerie(List<SeriesVazoesEntity> seriesVazoes,
            Configuracao config, Titulos titulos)
            throws SiadhException {

        // Two-digit formatter for month numbers in monthly series names, so month 3 shows as 03.
        DecimalFormat df = new DecimalFormat("00");

        SeriesVazoesEntity montante;
        SeriesVazoesEntity jusante;
        SeriesVazoesEntity calculada;

        if (seriesVazoes.size() < 2) {
            return;
        }

        /* Configurar Pastas */
        String arqPathCompleto = configurarDiretorio(seriesVazoes, config, titulos);
        // Charts of this kind sit one level deeper, in a folder named by the series type's
        // toString, created below the root folder.
        arqPathCompleto = arqPathCompleto + File.separator + config.getTipoSerie().toString();

        if (new File(arqPathCompleto).mkdir()) {
        }

        boolean inverterSerie = false;
        int totalEstacoes = seriesVazoes.size();
        int cont = 0;
        // Same pairing walk as the other exporters; every group gets its own folder inside the
        // series-type folder.
        for (int i = 0; i <= seriesVazoes.size(); i++) {
            cont++;

            List<SeriesVazoesEntity> tmp = new ArrayList<>();

            /*
            *Gambirra para calcular séries duplas.
             */
            if (estacoesDuplas) {
                i--;
            }

            /*
            *Gambirra Para séries ímpares
             */
            if (seriesVazoes.size() == i) {
                break;
            }
            /*
            *Regra para estações simples. Tem que verificar se para estações
            * múltiplas funciona neste ponto.
             */
            if (i % 2 == 0) {
                calculada = null;
                if (!inverterSerie) {
                    montante = seriesVazoes.get(i);
                    jusante = seriesVazoes.get(i + 1);
                    inverterSerie = true;
                    estacoesDuplas = true;
                } else {
                    if (estacoesDuplas) {
                        if (seriesVazoes.size() == i + 1) {
                            montante = seriesVazoes.get(i);
                            jusante = seriesVazoes.get(i - 1);
                        } else {
                            montante = seriesVazoes.get(i + 1);
                            jusante = seriesVazoes.get(i);
                        }
                        estacoesDuplas = false;
                    } else {
                        montante = seriesVazoes.get(i - 1);
                        jusante = seriesVazoes.get(i);
                        estacoesDuplas = true;
                    }
                }

                tmp.add(montante);
                tmp.add(jusante);

            } else {
                montante = seriesVazoes.get(i - 1);
                calculada = seriesVazoes.get(i);

                if (i + 1 < seriesVazoes.size()) {
                    jusante = seriesVazoes.get(i + 1);
                } else {
                    jusante = seriesVazoes.get(i);
                }

                tmp.add(montante);
                tmp.add(calculada);
                tmp.add(jusante);
            }

            String arqPath = arqPathCompleto + File.separator + Formatador.nomeSeries(tmp);
            if (new File(arqPath).mkdir()) {
            }

            // Here the period comes from the shared DAO; failures while configuring the progress
            // bar are ignored so they cannot stop the export.
            PeriodoEntity periodo = daoVazao.buscarPeriodo(tmp);
            try {
                FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
            } catch (Exception e) {
            }

            // Per year, each sub-period of the year (month, quarter or half) gets its own chart
            // file.
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                try {
                    ArrayList<Color> listCores = new ArrayList<>();
                    TimeSeries seriesXY = null;

                    /*
                    * Razão entre áreas
                    * Se o parâmetro for montante/jusante, terá a vazão transferida.
                    * Neste caso, a divisão da área não é considerada.
                    */
                    double razaoArea = 0;

                    // These lists are declared once per year and grow over the sub-periods, so at
                    // sub-period ts they hold the records of sub-periods 1 to ts; the month-range
                    // filters below keep each chart to its own months.
                    List<VazoesEntity> listaVazoesMontante = new ArrayList<>();
                    List<VazoesEntity> listaVazoesCalculada = new ArrayList<>();
                    List<VazoesEntity> listaVazoesJusante = new ArrayList<>();

                    // The DAO result for one station and year is looked up by the sub-period index
                    // ts used below; each result is wrapped in a one-entry map keyed by station
                    // code.
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaMontante = new HashMap<>();
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaCalculada = new HashMap<>();
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaJusante = new HashMap<>();

                    listaMapaMontante.put(montante.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(montante.getEstacaoCodigo(), config, ano + ""));
                    listaMapaJusante.put(jusante.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(jusante.getEstacaoCodigo(), config, ano + ""));

                    // Area ratio is computed only for triples, as in the daily export; for a pair
                    // it stays 0 and only the two end areas are used.
                    if (calculada != null) {
                        listaMapaCalculada.put(calculada.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(calculada.getEstacaoCodigo(), config, ano + ""));

                        areaDrenagemCalc = Double.valueOf((calculada.getAreaDrenagem() == null) ? "0" : calculada.getAreaDrenagem());
                        areaDrenagemJusante = Double.valueOf((jusante.getAreaDrenagem() == null) ? "0" : jusante.getAreaDrenagem());

                        razaoArea = (areaDrenagemCalc - Double.valueOf(montante.getAreaDrenagem())) / (areaDrenagemJusante - Double.valueOf(montante.getAreaDrenagem()));

                    }

                    // Number of sub-periods per year: 12, 4 or 2. Any other series type leaves it
                    // 0 and the year produces no charts.
                    int tipoSerie = 0;

                    switch (config.getTipoSerie()) {
                        case MENSAL:
                            tipoSerie = 12;
                            break;
                        case TRIMESTRAL:
                            tipoSerie = 4;
                            break;
                        case SEMESTRAL:
                            tipoSerie = 2;
                            break;
                    }

                    // mesAnt and mes hold the inclusive month range of the current sub-period;
                    // they are set in the switch below and read by the day walk and both filters.
                    int mes = 0;
                    int mesAnt = 0;
                    for (int ts = 1; ts <= tipoSerie; ts++) {

                        TimeSeriesCollection dataset = new TimeSeriesCollection();

                        String salve = "";
                        try {

                            // A sub-period with no records gives null from the map and adds
                            // nothing; null entries are skipped in the calculada and jusante
                            // lists.
                            if (listaMapaMontante.get(montante.getEstacaoCodigo()).get(ts) != null) {
                                for (VazoesEntity j : listaMapaMontante.get(montante.getEstacaoCodigo()).get(ts)) {
                                    listaVazoesMontante.add(j);
                                }
                            }

                            if (calculada != null) {
                                if (listaMapaCalculada.get(calculada.getEstacaoCodigo()).get(ts) != null) {
                                    for (VazoesEntity j : listaMapaCalculada.get(calculada.getEstacaoCodigo()).get(ts)) {
                                        if (j != null) {
                                            listaVazoesCalculada.add(j);
                                        }
                                    }
                                }
                            }

                            if (listaMapaJusante.get(jusante.getEstacaoCodigo()).get(ts) != null) {
                                for (VazoesEntity j : listaMapaJusante.get(jusante.getEstacaoCodigo()).get(ts)) {
                                    if (j != null) {
                                        listaVazoesJusante.add(j);
                                    }
                                }
                            }

                            Map<String, VazoesEntity> mapaJusante = new HashMap<>();
                            Map<String, VazoesEntity> mapaMontante = new HashMap<>();

                            // Chart label and series names are tied to calculada for triples and
                            // montante for pairs.
                            String codigoEstacao = calculada == null ? montante.getEstacaoCodigo().toString() : calculada.getEstacaoCodigo().toString();

                            switch (config.getTipoSerie()) {
                                case MENSAL:
                                    // Files are named year-ts with a _Mensal, _Trimestral or
                                    // _Semestre suffix; for MENSAL the month range is the single
                                    // month ts.
                                    salve = arqPath + File.separator + (ano) + "-" + ts + ("_Mensal" + ".jpeg");
                                    seriesXY = new TimeSeries(codigoEstacao + " - Transferida - " + df.format(ts) + "/" + ano);
                                    mesAnt = ts;
                                    mes = ts;
                                    break;
                                case TRIMESTRAL:
                                    salve = arqPath + File.separator + (ano) + "-" + ts + ("_Trimestral" + ".jpeg");
                                    seriesXY = new TimeSeries(codigoEstacao + " - Transferida - " + ts + "º Tri./" + ano);
                                    // Quarter ts covers months 3ts - 2 to 3ts, so ts = 2 gives
                                    // months 4 to 6.
                                    mesAnt = (ts == 1) ? 1 : ((ts == 2) ? 4 : ((ts == 3) ? 7 : ((ts == 4) ? 10 : 0)));
                                    mes = (ts == 1) ? 3 : ((ts == 2) ? 6 : ((ts == 3) ? 9 : ((ts == 4) ? 12 : 0)));
                                    break;
                                case SEMESTRAL:
                                    salve = arqPath + File.separator + (ano) + "-" + ts + ("_Semestre" + ".jpeg");
                                    seriesXY = new TimeSeries(codigoEstacao + " - Transferida - " + ts + "º Sem./" + ano);
                                    // The half-year bounds are taken as the month pairs (1, 6) and
                                    // (7, 12).
                                    mesAnt = (ts == 1) ? 1 : ((ts == 2) ? 7 : 0);
                                    mes = (ts == 1) ? 6 : ((ts == 2) ? 12 : 0);
                                    break;
                            }

                            SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                            for (VazoesEntity j : listaVazoesJusante) {
                                // Keys are rebuilt from the record's ano, mes and dia fields
                                // rather than its Date, in the same dd/MM/yyyy form as the lookup
                                // keys; a later record for the same day replaces an earlier one.
                                mapaJusante.put(dt.format(new Date(j.getAno() + "/" + j.getMes() + "/" + j.getDia())), j);
                            }

                            for (VazoesEntity m : listaVazoesMontante) {
                                mapaMontante.put(dt.format(new Date(m.getAno() + "/" + m.getMes() + "/" + m.getDia())), m);
                            }


                            /*
                     Verificar a necessidade de gerar mais de um gráfico no período 
                     caso haja falhas. Se houver, verificar como tratá-las.
                             */
                            for (int m = mesAnt; m <= mes; m++) {
                                for (int dia = 1; dia <= Data.verificarDiasDoMes(m, ano); dia++) {

                                    Date dataCorr = new Date(ano + "/" + m + "/" + dia);
                                    String dataCorrente = dt.format(dataCorr);

                                    VazoesEntity vazaoMontante = mapaMontante.get(dataCorrente);
                                    VazoesEntity vazaoJusante = mapaJusante.get(dataCorrente);

                                    double vazaoTransferida = 0.0;

                                    if (calculada != null) {
                                        if (vazaoJusante != null && vazaoMontante != null) {
                                            if (vazaoJusante.getVazao() != null && vazaoMontante.getVazao() != null) {
                                                vazaoTransferida = vazaoMontante.getVazao() + (razaoArea * (vazaoJusante.getVazao() - vazaoMontante.getVazao()));
                                            } else {
                                                vazaoTransferida = 0.0;
                                            }
                                        }
                                    } else {

                                        if (vazaoJusante != null) {
                                            if (vazaoJusante.getVazao() != null) {
                                                vazaoTransferida = (Double.valueOf(montante.getAreaDrenagem()) / Double.valueOf(jusante.getAreaDrenagem())) * vazaoJusante.getVazao();
                                            } else {
                                                vazaoTransferida = 0.0;
                                            }
                                        }
                                    }

                                    // Points are daily Day periods here for every series type,
                                    // with 0.0 stored as null; addOrUpdate overwrites any value
                                    // already at that day.
                                    seriesXY.addOrUpdate(new Day(dia, m, ano), vazaoTransferida == 0.0 ? null : vazaoTransferida);
                                }
                            }

                        } catch (NumberFormatException e) {
                        }

                        // Reached also after a NumberFormatException in the block above, which is
                        // swallowed; other exceptions skip to the year's catch, which writes the
                        // message to the export history and drops the rest of that year.
                        dataset.addSeries(seriesXY);
                        listCores.add(Color.RED);

                        SimpleDateFormat fDia = new SimpleDateFormat("dd");
                        SimpleDateFormat fMes = new SimpleDateFormat("MM");
                        SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                        if (titulos.getCodGrafico() == 429) {

                            TimeSeries seriesMedicoes = new TimeSeries("Medições");
                            List<ResumoDescargaEntity> medicoes;

                            if (calculada != null) {
                                medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(calculada, ano, ano, config);
                            } else {
                                medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(montante, ano, ano, config);
                            }

                            for (ResumoDescargaEntity medicao : medicoes) {
                                // Measurements of the year are filtered to this sub-period's
                                // months before plotting; the month is read from each
                                // measurement's Date.
                                if (Integer.parseInt(fMes.format(medicao.getData())) >= mesAnt && Integer.parseInt(fMes.format(medicao.getData())) <= mes) {
                                    seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                                }
                            }

                            dataset.addSeries(seriesMedicoes);
                            listCores.add(Color.BLACK);
                        }

                        // Same observed-source choice as the other exports, labelled with the
                        // station code only.
                        TimeSeries seriesVazaoMediaDiaria = new TimeSeries(calculada == null ? montante.getEstacaoCodigo().toString() + " - Observada" : calculada.getEstacaoCodigo().toString() + " - Observada");

                        // Observed flows are filtered by month the same way; a null or 0.0 flow
                        // becomes a gap. Day periods come from the record's dia, mes and ano
                        // fields.
                        if (!listaVazoesCalculada.isEmpty()) {
                            for (VazoesEntity v : listaVazoesCalculada) {
                                if (v.getMes() >= mesAnt && v.getMes() <= mes) {
                                    if (v.getVazao() == null) {
                                        seriesVazaoMediaDiaria.add(new Day(v.getDia(), v.getMes(), v.getAno()), null);
                                    } else {
                                        seriesVazaoMediaDiaria.add(new Day(v.getDia(), v.getMes(), v.getAno()), v.getVazao() == 0.0 ? null : v.getVazao());
                                    }
                                }
                            }

                        } else {
                            for (VazoesEntity v : listaVazoesMontante) {
                                if (v.getMes() >= mesAnt && v.getMes() <= mes) {
                                    if (v.getVazao() == null) {
                                        seriesVazaoMediaDiaria.add(new Day(v.getDia(), v.getMes(), v.getAno()), null);
                                    } else {
                                        seriesVazaoMediaDiaria.add(new Day(v.getDia(), v.getMes(), v.getAno()), v.getVazao() == 0.0 ? null : v.getVazao());
                                    }
                                }
                            }
                        }

                        dataset.addSeries(seriesVazaoMediaDiaria);
                        listCores.add(Color.BLUE);

                        // The date-axis format is set to day/month/year on the shared Titulos
                        // before each save.
                        titulos.setFormatoData("dd/MM/yyyy");

                        // One image per sub-period per year, written to the path chosen in the
                        // switch.
                        new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
                    }

                    // Year-level progress; a failure earlier in the year skips this and is written
                    // to the export history through setHistorico instead.
                    FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

                } catch (Exception e) {
                    FrmExportacaoAutomatica.setHistorico(e.getMessage());

                }
            }
            // As in exportarVazoesTransferidasDiariasMensais, two stations end after the pair and
            // its reverse; a third pass would pair the second station with itself.
            if (totalEstacoes == cont && totalEstacoes == 2) {
                break;
            }
        }
    }

    /**
     * Exportar gráficos de desvio das vazões transferidas por tipo de série:
     * Mensal, Trimestral, Semestral
     *
     * @param seriesVazoes
     * @param config
     * @param titulos
     * @throws SiadhException
     */
    public void exportarDesvioPorTipoSerie(List<SeriesVazoesEntity> seriesVazoes,
            Configuracao config, Titulos titulos)
            throws SiadhException {

        // Two-digit month formatter for monthly series names.
        DecimalFormat df = new DecimalFormat("00");

        SeriesVazoesEntity montante;
        SeriesVazoesEntity jusante;
        SeriesVazoesEntity calculada;

        if (seriesVazoes.size() < 2) {
            return;
        }

        /* Configurar Pastas */
        String arqPathCompleto = configurarDiretorio(seriesVazoes, config, titulos);
        // Output goes under the series-type folder, as for the transferred-flow charts of this
        // kind.
        arqPathCompleto = arqPathCompleto + File.separator + config.getTipoSerie().toString();

        if (new File(arqPathCompleto).mkdir()) {
        }
        boolean inverterSerie = false;
        int totalEstacoes = seriesVazoes.size();
        int cont = 0;
        // Same pairing walk as the other exporters; each group gets its deviation charts per
        // sub-period.
        for (int i = 0; i <= seriesVazoes.size(); i++) {
            cont++;

            List<SeriesVazoesEntity> tmp = new ArrayList<>();

            /*
            *Gambirra para calcular séries duplas.
             */
            if (estacoesDuplas) {
                i--;
            }

            /*
            *Gambirra Para séries ímpares
             */
            if (seriesVazoes.size() == i) {
                break;
            }
            /*
            *Regra para estações simples. Tem que verificar se para estações
            * múltiplas funciona neste ponto.
             */
            if (i % 2 == 0) {
                calculada = null;
                if (!inverterSerie) {
                    montante = seriesVazoes.get(i);
                    jusante = seriesVazoes.get(i + 1);
                    inverterSerie = true;
                    estacoesDuplas = true;
                } else {
                    if (estacoesDuplas) {
                        if (seriesVazoes.size() == i + 1) {
                            montante = seriesVazoes.get(i);
                            jusante = seriesVazoes.get(i - 1);
                        } else {
                            montante = seriesVazoes.get(i + 1);
                            jusante = seriesVazoes.get(i);
                        }
                        estacoesDuplas = false;
                    } else {
                        montante = seriesVazoes.get(i - 1);
                        jusante = seriesVazoes.get(i);
                        estacoesDuplas = true;
                    }
                }

                tmp.add(montante);
                tmp.add(jusante);

            } else {
                montante = seriesVazoes.get(i - 1);
                calculada = seriesVazoes.get(i);

                if (i + 1 < seriesVazoes.size()) {
                    jusante = seriesVazoes.get(i + 1);
                } else {
                    jusante = seriesVazoes.get(i);
                }

                tmp.add(montante);
                tmp.add(calculada);
                tmp.add(jusante);
            }

            String arqPath = arqPathCompleto + File.separator + Formatador.nomeSeries(tmp);
            if (new File(arqPath).mkdir()) {
            }

            PeriodoEntity periodo = daoVazao.buscarPeriodo(tmp);
            try {
                FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
            } catch (Exception e) {
            }

            // Title station is calculada for a triple and montante for a pair, the same station
            // whose observed flow is preferred as the deviation reference.
            EstacaoEntity estacao;
            if (calculada != null) {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(calculada.getEstacaoCodigo());
            } else {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(montante.getEstacaoCodigo());
            }

            // Base title: code, name, river and area in km² (or (-) when the area is unknown),
            // then on a new line the responsible and operator abbreviations.
            titulos.setTituloGrafico(estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao()
                    + " - " + estacao.getNomeRio() + " - "
                    + (estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km² ")
                    + "\n" + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());

            // Kept aside so each chart's deviation summary is appended to this base title instead
            // of to the previous chart's title.
            String tituloGrafico = titulos.getTituloGrafico();

            // Collections that receive the series of one sub-period and are passed whole to the
            // chart exporter.
            TimeSeriesCollection timeSeriesPeriodo = new TimeSeriesCollection();
            XYSeriesCollection xySeriesPeriodo = new XYSeriesCollection();

            // Statistics accumulate over the days of one sub-period and are reset once that
            // sub-period's charts have been handled.
            String pathSalvar = "";
            // Once set to true, it stays true for the rest of the group.
            boolean contemTimeSerie = false;
            int qtdPontos = 0;
            double desvioMedio = 0;
            double qtdPontosPositivos = 0;
            double qtdPontosNegativos = 0;

            // Recreated after each sub-period, so each consolidated spreadsheet written below
            // holds just this group's summary for that sub-period.
            LinkedHashMap<List<SeriesVazoesEntity>, ResumoCurvaChave> mapaResumo = new LinkedHashMap<>();
            ResumoCurvaChave resumoCurvaChave = null;

            // The year loop sits inside the group pass, so every group gets a full set of
            // sub-period charts for each year of its period.
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                try {

                    /*
                    * Razão entre áreas
                    * Se o parâmetro for montante/jusante, terá a vazão transferida.
                    * Neste caso, a divisão da área não é considerada.
                    */
                    double razaoArea = 0;
                    if (ano == 1979) {
                        System.out.println("");
                    }
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaMontante = new HashMap<>();
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaCalculada = new HashMap<>();
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaJusante = new HashMap<>();

                    listaMapaMontante.put(montante.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(montante.getEstacaoCodigo(), config, ano + ""));
                    listaMapaJusante.put(jusante.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(jusante.getEstacaoCodigo(), config, ano + ""));

                    // Both end areas are parsed here with null read as 0; the pair transfer below
                    // uses these fields directly.
                    areaDrenagemMontante = Double.valueOf((montante.getAreaDrenagem() == null) ? "0" : montante.getAreaDrenagem());
                    areaDrenagemJusante = Double.valueOf((jusante.getAreaDrenagem() == null) ? "0" : jusante.getAreaDrenagem());

                    if (calculada != null) {
                        listaMapaCalculada.put(calculada.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(calculada.getEstacaoCodigo(), config, ano + ""));
                        areaDrenagemCalc = Double.valueOf((calculada.getAreaDrenagem() == null) ? "0" : calculada.getAreaDrenagem());
                        // Triple ratio r = (Ac - Am) / (Aj - Am), for example 0.25 with areas 100,
                        // 150 and 300 km².
                        razaoArea = (areaDrenagemCalc - Double.valueOf(montante.getAreaDrenagem())) / (areaDrenagemJusante - Double.valueOf(montante.getAreaDrenagem()));
                    }

                    int tipoSerie = 0;

                    switch (config.getTipoSerie()) {
                        case MENSAL:
                            tipoSerie = 12;
                            break;
                        case TRIMESTRAL:
                            tipoSerie = 4;
                            break;
                        case SEMESTRAL:
                            tipoSerie = 2;
                            break;
                    }

                    int mes = 0;
                    int mesAnt = 0;

                    // Unlike the transferred-flow export, the three record lists are local to each
                    // sub-period, so they hold only its records.
                    for (int ts = 1; ts <= tipoSerie; ts++) {
                        try {
                            Cores cores = new Cores();
                            ArrayList<Color> listCores = new ArrayList<>();
                            ArrayList<Double> values = new ArrayList<>();

                            List<VazoesEntity> listaVazoesMontante = new ArrayList<>();
                            List<VazoesEntity> listaVazoesCalculada = new ArrayList<>();
                            List<VazoesEntity> listaVazoesJusante = new ArrayList<>();

                            // Null entries in each sub-period's list are dropped before the
                            // records are keyed by day.
                            if (listaMapaMontante.get(montante.getEstacaoCodigo()).get(ts) != null) {
                                for (VazoesEntity j : listaMapaMontante.get(montante.getEstacaoCodigo()).get(ts)) {
                                    if (j != null) {
                                        listaVazoesMontante.add(j);
                                    }
                                }
                            }

                            if (calculada != null) {
                                if (listaMapaCalculada.get(calculada.getEstacaoCodigo()).get(ts) != null) {
                                    for (VazoesEntity j : listaMapaCalculada.get(calculada.getEstacaoCodigo()).get(ts)) {
                                        if (j != null) {
                                            listaVazoesCalculada.add(j);
                                        }
                                    }
                                }
                            }

                            if (listaMapaJusante.get(jusante.getEstacaoCodigo()).get(ts) != null) {
                                for (VazoesEntity j : listaMapaJusante.get(jusante.getEstacaoCodigo()).get(ts)) {
                                    if (j != null) {
                                        listaVazoesJusante.add(j);
                                    }
                                }
                            }

                            Map<String, VazoesEntity> mapaJusante = new HashMap<>();
                            // calculada's observed flows keyed by day, the first choice of
                            // reference when the transfer is compared.
                            Map<String, VazoesEntity> mapaCalculada = new HashMap<>();
                            Map<String, VazoesEntity> mapaMontante = new HashMap<>();

                            TimeSeries timeSeries = null;
                            XYSeries serieXY = null;

                            switch (config.getTipoSerie()) {
                                case MENSAL:
                                    // MENSAL file stems put a space-dash-space between year and
                                    // month, while the others use a plain dash; the chart-type
                                    // suffixes are added when the files are written.
                                    pathSalvar = arqPath + File.separator + (ano) + " - " + ts + ("_Mensal");
                                    serieXY = new XYSeries(df.format(ts) + "/" + ano);
                                    timeSeries = new TimeSeries(df.format(ts) + "/" + ano);
                                    mesAnt = ts;
                                    mes = ts;
                                    break;
                                case TRIMESTRAL:
                                    pathSalvar = arqPath + File.separator + (ano) + "-" + ts + ("_Trimestral");
                                    serieXY = new XYSeries(ts + "º Tri./" + ano);
                                    timeSeries = new TimeSeries(ts + "º Tri./" + ano);
                                    mesAnt = (ts == 1) ? 1 : ((ts == 2) ? 4 : ((ts == 3) ? 7 : ((ts == 4) ? 10 : 0)));
                                    mes = (ts == 1) ? 3 : ((ts == 2) ? 6 : ((ts == 3) ? 9 : ((ts == 4) ? 12 : 0)));
                                    break;
                                case SEMESTRAL:
                                    pathSalvar = arqPath + File.separator + (ano) + "-" + ts + ("_Semestre");
                                    serieXY = new XYSeries(ts + "º Sem./" + ano);
                                    timeSeries = new TimeSeries(ts + "º Sem./" + ano);
                                    mesAnt = (ts == 1) ? 1 : ((ts == 2) ? 7 : 0);
                                    mes = (ts == 1) ? 6 : ((ts == 2) ? 12 : 0);
                                    break;
                            }

                            SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                            for (VazoesEntity j : listaVazoesJusante) {
                                mapaJusante.put(dt.format(new Date(j.getAno() + "/" + j.getMes() + "/" + j.getDia())), j);
                            }

                            for (VazoesEntity m : listaVazoesMontante) {
                                mapaMontante.put(dt.format(new Date(m.getAno() + "/" + m.getMes() + "/" + m.getDia())), m);
                            }

                            for (VazoesEntity c : listaVazoesCalculada) {
                                mapaCalculada.put(dt.format(new Date(c.getAno() + "/" + c.getMes() + "/" + c.getDia())), c);
                            }

                            /*
                             * Verificar a necessidade de gerar mais de um gráfico no período 
                             * caso haja falhas. Se houver, verificar como tratá-las.
                             */
                            for (int m = mesAnt; m <= mes; m++) {
                                for (int dia = 1; dia <= Data.verificarDiasDoMes(m, ano); dia++) {

                                    Date dataCorr = new Date(ano + "/" + m + "/" + dia);
                                    String dataCorrente = dt.format(dataCorr);

                                    VazoesEntity vazaoMontante = mapaMontante.get(dataCorrente);
                                    VazoesEntity vazaoJusante = mapaJusante.get(dataCorrente);
                                    // calculada's observed record for the day; it is absent on
                                    // every day of a pair, because mapaCalculada is then empty.
                                    VazoesEntity vazaoExistente = mapaCalculada.get(dataCorrente);

                                    double vazaoTransferida = 0.0;

                                    if (calculada != null) {
                                        if (vazaoJusante != null && vazaoMontante != null) {
                                            if (vazaoJusante.getVazao() != null && vazaoMontante.getVazao() != null) {
                                                vazaoTransferida = vazaoMontante.getVazao() + (razaoArea * (vazaoJusante.getVazao() - vazaoMontante.getVazao()));
                                            } else {
                                                vazaoTransferida = 0.0;
                                            }
                                        }
                                    } else {

                                        if (vazaoJusante != null) {
                                            if (vazaoJusante.getVazao() != null) {
                                                // Pair transfer Am / Aj × Qj with the area fields
                                                // parsed for this year.
                                                vazaoTransferida = (areaDrenagemMontante / areaDrenagemJusante) * vazaoJusante.getVazao();
                                            } else {
                                                vazaoTransferida = 0.0;
                                            }
                                        }
                                    }

                                    try {
                                        double desvio = 0;

                                        // Deviation in percent of the reference: d = (Qt - Qo) /
                                        // Qo × 100, where Qo is calculada's flow when it has a
                                        // record that day. With Qt = 15 and Qo = 12 m³/s, d = 25%.
                                        // A zero on either side gives d = 0, and days whose
                                        // deviation cannot be computed are dropped by the empty
                                        // catch.
                                        if (vazaoExistente != null) {
                                            if (vazaoExistente.getVazao() == 0.0 || vazaoTransferida == 0.0) {
                                                desvio = 0.0;
                                            } else {
                                                if (vazaoExistente.getVazao() != null) {
                                                    desvio = ((vazaoTransferida - vazaoExistente.getVazao()) / vazaoExistente.getVazao()) * 100;
                                                } else {
                                                    desvio = 0.0;
                                                }
                                            }
                                        } else {
                                            if (vazaoMontante != null) {
                                                if (vazaoExistente == null) {
                                                    // Falls back to montante's record only when
                                                    // calculada has none for the day; for a pair this is
                                                    // the station the flow was transferred to.
                                                    if (vazaoMontante.getVazao() == 0.0 || vazaoTransferida == 0.0) {
                                                        desvio = 0.0;
                                                    } else {
                                                        if (vazaoMontante.getVazao() != null) {
                                                            desvio = ((vazaoTransferida - vazaoMontante.getVazao()) / vazaoMontante.getVazao()) * 100;
                                                        } else {
                                                            desvio = 0.0;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Only non-zero deviations count: d > 0 adds a positive
                                        // day, d < 0 a negative day, and zero adds to neither.
                                        if (desvio > 0) {
                                            qtdPontosPositivos++;
                                        } else {
                                            if (desvio < 0) {
                                                qtdPontosNegativos++;
                                            }
                                        }

                                        // The mean uses absolute deviations, so days at +10% and
                                        // -10% average to 10%, not 0.
                                        if (desvio != 0) {
                                            desvioMedio = desvioMedio + Math.abs(desvio);
                                            qtdPontos++;

                                            if (vazaoExistente != null) {
                                                // Each point is plotted twice: deviation against the
                                                // reference flow on the XY chart, and against the
                                                // date on the time chart.
                                                double vazaoExiste = vazaoExistente.getVazao() != null ? vazaoExistente.getVazao() : null;
                                                serieXY.add(vazaoExiste, desvio);
                                                timeSeries.add(new Day(dataCorr), desvio);
                                            } else {
                                                if (vazaoMontante != null) {
                                                    if (vazaoExistente == null) {
                                                        double vazaoExiste = vazaoMontante.getVazao() != null ? vazaoMontante.getVazao() : null;
                                                        serieXY.add(vazaoExiste, desvio);
                                                        timeSeries.add(new Day(dataCorr), desvio);
                                                    }
                                                }
                                            }

                                            // Absolute deviations are also kept for the histogram
                                            // of this sub-period.
                                            values.add(Math.abs(desvio));
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                // Runs after each month's days; it marks that there is something
                                // to chart and attaches the sub-period's series with one colour
                                // from Cores.
                                contemTimeSerie = true;
                                timeSeriesPeriodo.addSeries(timeSeries);
                                xySeriesPeriodo.addSeries(serieXY);
                                listCores.add(cores.getCor(0));
                            }

                            if (contemTimeSerie) {
                                // The mean is shown as ceil(sum of |d| / n): deviations summing to
                                // 123.4 over 10 days give 13%. The positive share is ceil(positive
                                // × 100 / n) and the negative share is its complement, so 1
                                // positive day of 3 gives 34% and 66%.
                                if (qtdPontos > 0) {

                                    resumoCurvaChave = new ResumoCurvaChave();
                                    resumoCurvaChave.setDesvioMedio((int) Math.ceil((desvioMedio / qtdPontos)));
                                    resumoCurvaChave.setNumMedicoesPositivaAbs((int) qtdPontosPositivos);
                                    resumoCurvaChave.setNumMedicoesNegativaAbs((int) qtdPontosNegativos);
                                    resumoCurvaChave.setNumMedicoesPositivaPerc((int) Math.ceil(qtdPontosPositivos * 100 / qtdPontos));
                                    resumoCurvaChave.setNumMedicoesNegativaPerc((100 - resumoCurvaChave.getNumMedicoesPositivaPerc()));

                                    titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + resumoCurvaChave.getDesvioMedio() + "% - " + resumoCurvaChave.getNumMedicoesPositivaAbs() + " dias(" + resumoCurvaChave.getNumMedicoesPositivaPerc() + "%)[+] - " + resumoCurvaChave.getNumMedicoesNegativaAbs() + " dias(" + resumoCurvaChave.getNumMedicoesNegativaPerc() + "%)[-]");
                                } else {
                                    // With n = 0 the division is 0.0 / 0, which is NaN, and the
                                    // int cast of Math.ceil(NaN) is 0, so the title reads 0%; the
                                    // day counts are 0 too, because every counted day also raised
                                    // n.
                                    titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + ((int) Math.ceil((desvioMedio / qtdPontos))) + "% - " + ((int) qtdPontosPositivos) + " dias(0%)[+] - " + ((int) qtdPontosNegativos) + " dias(0%)[-]");

                                }

                                // Only chart codes 4291 and 4301 write files: deviation over time
                                // and over flow, each with the linear scale and then the log
                                // scale, all with the same title and colours.
                                if (titulos.getCodGrafico() == 4291 || titulos.getCodGrafico() == 4301) {
                                    titulos.setFormatoData("dd/MM/yyyy");
                                    titulos.setEscalaLogaritmica(false);
                                    titulos.setTituloX("Tempo");
                                    titulos.setTituloY("Desvio (%)");
                                    new ExportarGrafico().graficoTimeSeries(timeSeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Tempo.jpeg", listCores);

                                    //XY Series        
                                    titulos.setTituloX("Vazão (m³/s)");
                                    titulos.setTituloY("Desvio (%)");
                                    new ExportarGrafico().graficoXYSeries(xySeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Vazao.jpeg", listCores);

                                    titulos.setEscalaLogaritmica(true);
                                    titulos.setTituloX("Tempo");
                                    titulos.setTituloY("Desvio (%)");
                                    new ExportarGrafico().graficoTimeSeries(timeSeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Tempo(Log).jpeg", listCores);

                                    titulos.setTituloX("Vazão (m³/s)");
                                    titulos.setTituloY("Desvio (%)");
                                    new ExportarGrafico().graficoXYSeries(xySeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Vazao(Log).jpeg", listCores);

                                    // Emptied here so the next sub-period's charts start from
                                    // fresh collections.
                                    listCores.clear();
                                    timeSeriesPeriodo.removeAllSeries();
                                    xySeriesPeriodo.removeAllSeries();

                                    // Histogram outputs (image, spreadsheet and table image) are
                                    // written only if at least one non-zero deviation exists; the
                                    // frequency list is rebuilt for each of the three calls.
                                    if (values.size() > 0) {
                                        new ExportarGrafico().graficoHistograma(retornaListaFrequenciaVazoesTransferidas(values), pathSalvar + "_Histograma.jpeg");
                                        new PlanVazoes().gerarPlanilhaHistograma(retornaListaFrequenciaVazoesTransferidas(values), pathSalvar + "_Histograma.xls");

                                        new FrmVazoesTransferidas().geraHistogramaJpeg(retornaListaFrequenciaVazoesTransferidas(values), pathSalvar + "_Histograma_Tabela.jpeg");
                                    }

                                    if (resumoCurvaChave != null) {
                                        // The group's member list is the row key of the
                                        // consolidated sheet.
                                        mapaResumo.put(tmp, resumoCurvaChave);
                                        new PlanVazoes().gerarPlanilhaVazoesTransferidasConsolidadas(mapaResumo, pathSalvar + "_Planilha Consolidada.xls");
                                    }
                                }
                                // Reset so the next sub-period's title and summary cover only its
                                // own days.
                                values.clear();
                                mapaResumo = new LinkedHashMap<>();
                                desvioMedio = 0;
                                qtdPontos = 0;
                                qtdPontosPositivos = 0;
                                qtdPontosNegativos = 0;
                            }

                        } catch (NumberFormatException e) {
                        }
                    }

                    // Year-level progress, as in the transferred-flow export by series type.
                    FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

                } catch (Exception e) {
                    FrmExportacaoAutomatica.setHistorico(e.getMessage());

                }
            }
            // As in exportarVazoesTransferidasDiariasMensais, two stations end after the pair and
            // its reverse; a third pass would pair the second station with itself.
            if (totalEstacoes == cont && totalEstacoes == 2) {
                break;
            }
        }
    }

    /**
     * Exportar gráficos de desvio das vazões transferidas por tipo de série:
     * Mensal, Trimestral, Semestral
     *
     * @param seriesVazoes
     * @param config
     * @param titulos
     * @throws SiadhException
     */
    public void exportarDesviobkp(List<SeriesVazoesEntity> seriesVazoes,
            Configuracao config, Titulos titulos)
            throws SiadhException {

        // Same pairing walk and folder layout as exportarDesvioPorTipoSerie; the differences lie
        // in how days are counted and when files are written.
        SeriesVazoesEntity montante;
        SeriesVazoesEntity jusante;
        SeriesVazoesEntity calculada;

        if (seriesVazoes.size() < 2) {
            return;
        }

        /* Configurar Pastas */
        String arqPathCompleto = configurarDiretorio(seriesVazoes, config, titulos);
        arqPathCompleto = arqPathCompleto + File.separator + config.getTipoSerie().toString();

        if (new File(arqPathCompleto).mkdir()) {
        }
        boolean inverterSerie = false;
        int totalEstacoes = seriesVazoes.size();
        int cont = 0;
        for (int i = 0; i <= seriesVazoes.size(); i++) {
            cont++;

            // Reset per group here, and again after every sub-period below.
            double desvioMedio = 0;
            List<SeriesVazoesEntity> tmp = new ArrayList<>();
            String arqPath = arqPathCompleto;

            /*
            *Gambirra para calcular séries duplas.
             */
            if (estacoesDuplas) {
                i--;
            }

            /*
            *Gambirra Para séries ímpares
             */
            if (seriesVazoes.size() == i) {
                break;
            }
            /*
            *Regra para estações simples. Tem que verificar se para estações
            * múltiplas funciona neste ponto.
             */
            if (i % 2 == 0) {
                calculada = null;
                if (!inverterSerie) {
                    montante = seriesVazoes.get(i);
                    jusante = seriesVazoes.get(i + 1);
                    inverterSerie = true;
                    estacoesDuplas = true;
                } else {
                    if (estacoesDuplas) {
                        if (seriesVazoes.size() == i + 1) {
                            montante = seriesVazoes.get(i);
                            jusante = seriesVazoes.get(i - 1);
                        } else {
                            montante = seriesVazoes.get(i + 1);
                            jusante = seriesVazoes.get(i);
                        }
                        estacoesDuplas = false;
                    } else {
                        montante = seriesVazoes.get(i - 1);
                        jusante = seriesVazoes.get(i);
                        estacoesDuplas = true;
                    }
                }

                tmp.add(montante);
                tmp.add(jusante);

            } else {
                montante = seriesVazoes.get(i - 1);
                calculada = seriesVazoes.get(i);

                if (i + 1 < seriesVazoes.size()) {
                    jusante = seriesVazoes.get(i + 1);
                } else {
                    jusante = seriesVazoes.get(i);
                }

                tmp.add(montante);
                tmp.add(calculada);
                tmp.add(jusante);
            }

            arqPath = arqPathCompleto + File.separator + Formatador.nomeSeries(tmp);
            if (new File(arqPath).mkdir()) {
            }

            PeriodoEntity periodo = daoVazao.buscarPeriodo(tmp);
            try {
                FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
            } catch (Exception e) {
            }

            EstacaoEntity estacao;
            if (calculada != null) {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(calculada.getEstacaoCodigo());
            } else {
                estacao = new EstacaoDaoImpl().listarEstacaoEntity(montante.getEstacaoCodigo());
            }

            titulos.setTituloGrafico(estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao()
                    + " - " + estacao.getNomeRio() + " - "
                    + (estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km² ")
                    + "\n" + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());

            String tituloGrafico = titulos.getTituloGrafico();
            SimpleDateFormat fMes = new SimpleDateFormat("MM");

            TimeSeriesCollection timeSeriesPeriodo = new TimeSeriesCollection();
            XYSeriesCollection xySeriesPeriodo = new XYSeriesCollection();

            String pathSalvar = null;
            boolean contemTimeSerie = false;
            int qtdPontos = 0;
            double qtdPontosPositivos = 0;
            double qtdPontosNegativos = 0;

            // One Cores instance per group supplies the single colour used for every series.
            Cores cores = new Cores();
            for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                try {
                    ArrayList<Color> listCores = new ArrayList<>();
                    /*
                    * Razão entre áreas
                    * Se o parâmetro for montante/jusante, terá a vazão transferida.
                    * Neste caso, a divisão da área não é considerada.
                     */
                    double razaoArea = 0;

                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaMontante = new HashMap<>();
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaCalculada = new HashMap<>();
                    HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaJusante = new HashMap<>();

                    listaMapaMontante.put(montante.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(montante.getEstacaoCodigo(), config, ano + ""));
                    listaMapaJusante.put(jusante.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(jusante.getEstacaoCodigo(), config, ano + ""));

                    areaDrenagemMontante = Double.valueOf((montante.getAreaDrenagem() == null) ? "0" : montante.getAreaDrenagem());
                    areaDrenagemJusante = Double.valueOf((jusante.getAreaDrenagem() == null) ? "0" : jusante.getAreaDrenagem());

                    if (calculada != null) {
                        listaMapaCalculada.put(calculada.getEstacaoCodigo(), daoVazao.listarVazaoPorTipoSerie(calculada.getEstacaoCodigo(), config, ano + ""));

                        areaDrenagemCalc = Double.valueOf((calculada.getAreaDrenagem() == null) ? "0" : calculada.getAreaDrenagem());

                        // Ratio from the already parsed area fields: with Am = 100, Ac = 150 and
                        // Aj = 300 it is 0.25, as in the daily export.
                        razaoArea = (areaDrenagemCalc - areaDrenagemMontante) / (areaDrenagemJusante - areaDrenagemMontante);

                    }

                    int tipoSerie = 0;

                    switch (config.getTipoSerie()) {
                        case MENSAL:
                            tipoSerie = 12;
                            break;
                        case TRIMESTRAL:
                            tipoSerie = 4;
                            break;
                        case SEMESTRAL:
                            tipoSerie = 2;
                            break;
                    }

                    int mes = 0;
                    int mesAnt = 0;

                    for (int ts = 1; ts <= tipoSerie; ts++) {

                        try {

                            List<VazoesEntity> listaVazoesMontante = new ArrayList<>();
                            List<VazoesEntity> listaVazoesCalculada = new ArrayList<>();
                            List<VazoesEntity> listaVazoesJusante = new ArrayList<>();

                            if (listaMapaMontante.get(montante.getEstacaoCodigo()).get(ts) != null) {
                                for (VazoesEntity j : listaMapaMontante.get(montante.getEstacaoCodigo()).get(ts)) {
                                    listaVazoesMontante.add(j);
                                }
                            }

                            if (calculada != null) {
                                if (listaMapaCalculada.get(calculada.getEstacaoCodigo()).get(ts) != null) {
                                    for (VazoesEntity j : listaMapaCalculada.get(calculada.getEstacaoCodigo()).get(ts)) {
                                        if (j != null) {
                                            listaVazoesCalculada.add(j);
                                        }
                                    }
                                }
                            }

                            if (listaMapaJusante.get(jusante.getEstacaoCodigo()).get(ts) != null) {
                                for (VazoesEntity j : listaMapaJusante.get(jusante.getEstacaoCodigo()).get(ts)) {
                                    if (j != null) {
                                        listaVazoesJusante.add(j);
                                    }
                                }
                            }

                            Map<String, VazoesEntity> mapaJusante = new HashMap<>();
                            Map<String, VazoesEntity> mapaCalculada = new HashMap<>();
                            Map<String, VazoesEntity> mapaMontante = new HashMap<>();

                            // File stems as in exportarDesvioPorTipoSerie, except that the
                            // half-year suffix is _Semestral; no series are named here, since they
                            // are created per month below.
                            switch (config.getTipoSerie()) {
                                case MENSAL:
                                    pathSalvar = arqPath + File.separator + (ano) + " - " + ts + ("_Mensal");
                                    mesAnt = ts;
                                    mes = ts;
                                    break;
                                case TRIMESTRAL:
                                    pathSalvar = arqPath + File.separator + (ano) + "-" + ts + ("_Trimestral");
                                    mesAnt = (ts == 1) ? 1 : ((ts == 2) ? 4 : ((ts == 3) ? 7 : ((ts == 4) ? 10 : 0)));
                                    mes = (ts == 1) ? 3 : ((ts == 2) ? 6 : ((ts == 3) ? 9 : ((ts == 4) ? 12 : 0)));
                                    break;
                                case SEMESTRAL:
                                    pathSalvar = arqPath + File.separator + (ano) + "-" + ts + ("_Semestral");
                                    mesAnt = (ts == 1) ? 1 : ((ts == 2) ? 7 : 0);
                                    mes = (ts == 1) ? 6 : ((ts == 2) ? 12 : 0);
                                    break;
                            }

                            SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                            for (VazoesEntity j : listaVazoesJusante) {
                                mapaJusante.put(dt.format(new Date(j.getAno() + "/" + j.getMes() + "/" + j.getDia())), j);
                            }

                            for (VazoesEntity m : listaVazoesMontante) {
                                mapaMontante.put(dt.format(new Date(m.getAno() + "/" + m.getMes() + "/" + m.getDia())), m);
                            }

                            for (VazoesEntity c : listaVazoesCalculada) {
                                mapaCalculada.put(dt.format(new Date(c.getAno() + "/" + c.getMes() + "/" + c.getDia())), c);
                            }

                            // Placeholders that are replaced on the first day of each month.
                            TimeSeries timeSeries = new TimeSeries("");
                            XYSeries serieXY = new XYSeries("");
                            /*
                     Verificar a necessidade de gerar mais de um gráfico no período 
                     caso haja falhas. Se houver, verificar como tratá-las.
                             */
                            for (int m = mesAnt; m <= mes; m++) {
                                // A fresh TimeSeries and XYSeries are started on the 1st of each
                                // month, named by the two-digit month and the year, so a quarter
                                // is drawn as three series.
                                boolean criarSerie = true;
                                for (int dia = 1; dia <= Data.verificarDiasDoMes(m, ano); dia++) {

                                    Date dataCorr = new Date(ano + "/" + m + "/" + dia);
                                    String dataCorrente = dt.format(dataCorr);

                                    if (criarSerie) {
                                        timeSeries = new TimeSeries(fMes.format(dataCorr) + " - " + ano);
                                        serieXY = new XYSeries(fMes.format(dataCorr) + " - " + ano);
                                        criarSerie = false;
                                    }

                                    VazoesEntity vazaoMontante = mapaMontante.get(dataCorrente);
                                    VazoesEntity vazaoJusante = mapaJusante.get(dataCorrente);
                                    VazoesEntity vazaoExistente = mapaCalculada.get(dataCorrente);

                                    double vazaoTransferida = 0.0;

                                    if (calculada != null) {
                                        if (vazaoJusante != null && vazaoMontante != null) {
                                            if (vazaoJusante.getVazao() != null && vazaoMontante.getVazao() != null) {
                                                vazaoTransferida = vazaoMontante.getVazao() + (razaoArea * (vazaoJusante.getVazao() - vazaoMontante.getVazao()));
                                            } else {
                                                vazaoTransferida = 0.0;
                                            }
                                        }
                                    } else {

                                        if (vazaoJusante != null) {
                                            if (vazaoJusante.getVazao() != null) {
                                                vazaoTransferida = (areaDrenagemMontante / areaDrenagemJusante) * vazaoJusante.getVazao();
                                            } else {
                                                vazaoTransferida = 0.0;
                                            }
                                        }
                                    }

                                    try {
                                        double desvio = 0;

                                        // Same deviation formula and choice of reference as in
                                        // exportarDesvioPorTipoSerie.
                                        if (vazaoExistente != null) {
                                            if (vazaoExistente.getVazao() == 0.0 || vazaoTransferida == 0.0) {
                                                desvio = 0.0;
                                            } else {
                                                if (vazaoExistente.getVazao() != null) {
                                                    desvio = ((vazaoTransferida - vazaoExistente.getVazao()) / vazaoExistente.getVazao()) * 100;
                                                } else {
                                                    desvio = 0.0;
                                                }
                                            }
                                        } else {
                                            if (vazaoMontante != null) {
                                                if (vazaoExistente == null) {
                                                    if (vazaoMontante.getVazao() == 0.0 || vazaoTransferida == 0.0) {
                                                        desvio = 0.0;
                                                    } else {
                                                        if (vazaoMontante.getVazao() != null) {
                                                            desvio = ((vazaoTransferida - vazaoMontante.getVazao()) / vazaoMontante.getVazao()) * 100;
                                                        } else {
                                                            desvio = 0.0;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Every day whose deviation is computed is counted:
                                        // anything not positive, including d = 0 on days without
                                        // data, counts as negative, and all such days enter the
                                        // mean. In a 30-day month with 10 positive days the title
                                        // shows 34% positive and 66% negative.
                                        if (desvio > 0) {
                                            qtdPontosPositivos++;
                                        } else {
                                            qtdPontosNegativos++;
                                        }

                                        desvioMedio = desvioMedio + Math.abs(desvio);
                                        qtdPontos++;

                                        // Points are added even when d = 0, as long as a reference
                                        // record exists for the day.
                                        if (vazaoExistente != null) {
                                            double vazaoExiste = vazaoExistente.getVazao() != null ? vazaoExistente.getVazao() : null;
                                            serieXY.add(vazaoExiste, desvio);
                                            timeSeries.add(new Day(dataCorr), desvio);
                                        } else {
                                            if (vazaoMontante != null) {
                                                if (vazaoExistente == null) {
                                                    double vazaoExiste = vazaoMontante.getVazao() != null ? vazaoMontante.getVazao() : null;
                                                    serieXY.add(vazaoExiste, desvio);
                                                    timeSeries.add(new Day(dataCorr), desvio);
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                    }
                                }

                                // Each month's series is attached to the period collections after
                                // its days, with one colour per series.
                                contemTimeSerie = true;
                                timeSeriesPeriodo.addSeries(timeSeries);
                                xySeriesPeriodo.addSeries(serieXY);
                                listCores.add(cores.getCor(0));
                            }

                            // Charts are written for every chart code, not only selected ones; the
                            // four files follow the same layout as in exportarDesvioPorTipoSerie.
                            if (contemTimeSerie) {
                                if (qtdPontos > 0) {
                                    int numMedPositivaPerc = (int) Math.ceil(qtdPontosPositivos * 100 / qtdPontos);
                                    int numMedNegativaPerc = (100 - numMedPositivaPerc);
                                    titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + ((int) Math.ceil((desvioMedio / qtdPontos))) + "% - " + ((int) qtdPontosPositivos) + " dias(" + numMedPositivaPerc + "%)[+] - " + ((int) qtdPontosNegativos) + " dias(" + numMedNegativaPerc + "%)[-]");
                                } else {
                                    // With n = 0 the mean prints as 0%, because the int cast of
                                    // ceil(NaN) is 0.
                                    titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + ((int) Math.ceil((desvioMedio / qtdPontos))) + "% - " + ((int) qtdPontosPositivos) + " dias(0%)[+] - " + ((int) qtdPontosNegativos) + " dias(0%)[-]");

                                }
                                //Time Series
                                titulos.setEscalaLogaritmica(false);
                                titulos.setTituloX("Tempo");
                                titulos.setTituloY("Desvio (%)");
                                new ExportarGrafico().graficoTimeSeries(timeSeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Tempo.jpeg", listCores);

                                //XY Series        
                                titulos.setTituloX("Vazão (m³/s)");
                                titulos.setTituloY("Desvio (%)");
                                new ExportarGrafico().graficoXYSeries(xySeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Vazao.jpeg", listCores);

                                titulos.setEscalaLogaritmica(true);
                                titulos.setTituloX("Tempo");
                                titulos.setTituloY("Desvio (%)");
                                new ExportarGrafico().graficoTimeSeries(timeSeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Tempo(Log).jpeg", listCores);

                                titulos.setTituloX("Vazão (m³/s)");
                                titulos.setTituloY("Desvio (%)");
                                new ExportarGrafico().graficoXYSeries(xySeriesPeriodo, titulos, pathSalvar + "_Desvio_X_Vazao(Log).jpeg", listCores);

                                listCores.clear();
                            }
                            // Statistics and collections are reset after every sub-period, whether
                            // or not charts were written.
                            desvioMedio = 0;
                            qtdPontos = 0;
                            qtdPontosPositivos = 0;
                            qtdPontosNegativos = 0;
                            timeSeriesPeriodo.removeAllSeries();
                            xySeriesPeriodo.removeAllSeries();

                        } catch (NumberFormatException e) {
                        }
                    }

                    FrmExportacaoAutomatica.setPosicaoProgresBar(ano);

                } catch (Exception e) {
                    FrmExportacaoAutomatica.setHistorico(e.getMessage());

                }
            }
            // Two-station stop after A/B and B/A, as in the other exporters.
            if (totalEstacoes == cont && totalEstacoes == 2) {
                break;
            }
        }
    }

    /**
     * Exportar gráficos de desvio das vazões transferidas na série completa
     *
     * @param seriesVazoes
     * @param config
     * @param titulos
     * @throws SiadhException
     */
    public void exportarDesvioSerieCompleta(List<SeriesVazoesEntity> seriesVazoes,
            Configuracao config, Titulos titulos)
            throws SiadhException {

        SeriesVazoesEntity montante;
        SeriesVazoesEntity jusante;
        SeriesVazoesEntity calculada;

        // The whole method runs inside one try, so an exception that escapes the per-group
        // handling ends the export and is only logged; the two spreadsheets at the end are then
        // not written.
        try {
            if (seriesVazoes.size() < 2) {
                return;
            }

            // Summaries of all groups are collected here and written once after the walk, one row
            // per group keyed by its member list.
            LinkedHashMap<List<SeriesVazoesEntity>, ResumoCurvaChave> mapaResumo = new LinkedHashMap<>();

            // Collects every group's daily transferred flow over its whole period for the
            // spreadsheet written at the end.
            List<VazoesTransferidasVO> listaVazoes = new ArrayList<>();

            String arqPathCompleto = configurarDiretorio(seriesVazoes, config, titulos);
            String arqPath = "";

            boolean inverterSerie = false;
            int totalEstacoes = seriesVazoes.size();
            int cont = 0;
            double desvioMedio;
            String lstEstacoes = "";
            // Same pairing walk as the other exporters, with the whole period of each group
            // handled in one pass.
            for (int i = 0; i <= seriesVazoes.size(); i++) {
                cont++;
                List<SeriesVazoesEntity> tmp = new ArrayList<>();
                arqPath = arqPathCompleto;
                /*
                * Gambirra para calcular séries duplas.
                 */
                if (estacoesDuplas) {
                    i--;
                }

                /*
                * Gambirra Para séries ímpares
                 */
                if (seriesVazoes.size() == i) {
                    break;
                }
                /*
                * Regra para estações simples. Tem que verificar se para estações
                * múltiplas funciona neste ponto.
                 */
                if (i % 2 == 0) {
                    calculada = null;
                    if (!inverterSerie) {
                        montante = seriesVazoes.get(i);
                        jusante = seriesVazoes.get(i + 1);
                        inverterSerie = true;
                        estacoesDuplas = true;
                    } else {
                        if (estacoesDuplas) {
                            if (seriesVazoes.size() == i + 1) {
                                montante = seriesVazoes.get(i);
                                jusante = seriesVazoes.get(i - 1);
                            } else {
                                montante = seriesVazoes.get(i + 1);
                                jusante = seriesVazoes.get(i);
                            }
                            estacoesDuplas = false;
                        } else {
                            montante = seriesVazoes.get(i - 1);
                            jusante = seriesVazoes.get(i);
                            estacoesDuplas = true;
                        }
                    }

                    tmp.add(montante);
                    tmp.add(jusante);

                } else {
                    montante = seriesVazoes.get(i - 1);
                    calculada = seriesVazoes.get(i);

                    if (i + 1 < seriesVazoes.size()) {
                        jusante = seriesVazoes.get(i + 1);
                    } else {
                        jusante = seriesVazoes.get(i);
                    }

                    tmp.add(montante);
                    tmp.add(calculada);
                    tmp.add(jusante);
                }

                // Group folders are created only for chart codes 4291 and 4301; for other codes
                // arqPath stays the root folder.
                if (titulos.getCodGrafico() == 4291 || titulos.getCodGrafico() == 4301) {
                    arqPath = arqPathCompleto + File.separator + Formatador.nomeSeries(tmp);
                    if (new File(arqPath).mkdir()) {
                    }
                }

                PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(tmp);

                EstacaoEntity estacao;
                if (calculada != null) {
                    estacao = new EstacaoDaoImpl().listarEstacaoEntity(calculada.getEstacaoCodigo());
                } else {
                    estacao = new EstacaoDaoImpl().listarEstacaoEntity(montante.getEstacaoCodigo());
                }

                titulos.setTituloGrafico(estacao.getCodigoEstacao() + " - " + estacao.getNomeEstacao()
                        + " - " + estacao.getNomeRio() + " - "
                        + (estacao.getAreaDrenagem() == null ? "(-)" : Formatador.formataSaida(estacao.getAreaDrenagem()) + " km² ")
                        + "\n" + estacao.getSiglaResponsavel() + " - " + estacao.getSiglaOperadora());

                String tituloGrafico = titulos.getTituloGrafico();

                // One time collection and one XY collection per group, spanning all of its years.
                TimeSeriesCollection timeSeriesCompleta = new TimeSeriesCollection();
                XYSeriesCollection xySeriesCompleta = new XYSeriesCollection();
                boolean contemTimeSerie = false;
                int count = 0;
                desvioMedio = 0;
                int qtdPontos = 0;
                double qtdPontosPositivos = 0;
                double qtdPontosNegativos = 0;

                // The progress bar is set to run from 0 to the group size but is advanced once per
                // year below.
                FrmExportacaoAutomatica.setConfigurarProgressBar(count, tmp.size());
                try {

                    ArrayList<Color> listCores = new ArrayList<>();

                    List<VazoesEntity> listaVazoesMontante = new ArrayList<>();
                    List<VazoesEntity> listaVazoesCalculada = new ArrayList<>();
                    List<VazoesEntity> listaVazoesJusante = new ArrayList<>();

                    /*
                    * Razão entre áreas
                    * Se o parâmetro for montante/jusante, terá a vazão transferida.
                    * Neste caso, a divisão da área não é considerada.
                    */
                    double razaoArea = 0;

                    // Whole-period queries with an anoInicio-anoFinal range text, as in
                    // exportarSerieCompleta.
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            listaVazoesMontante = daoVazao.listarVazoesDiariaMensal(montante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());

                            if (calculada != null) {
                                listaVazoesCalculada = daoVazao.listarVazoesDiariaMensal(calculada.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            }

                            listaVazoesJusante = daoVazao.listarVazoesDiariaMensal(jusante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            break;
                        case VAZOES_ESPECIFICAS:
                            listaVazoesMontante = daoVazao.listarVazoesEspecificoDiariaMensal(montante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());

                            if (calculada != null) {
                                listaVazoesCalculada = daoVazao.listarVazoesEspecificoDiariaMensal(calculada.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            }

                            listaVazoesJusante = daoVazao.listarVazoesEspecificoDiariaMensal(jusante.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                            break;
                    }

                    // Unlike the per-year methods, a null area becomes 0.0 before parsing for all
                    // three stations.
                    areaDrenagemMontante = montante.getAreaDrenagem() == null ? 0.0 : Double.valueOf(montante.getAreaDrenagem());
                    areaDrenagemJusante = jusante.getAreaDrenagem() == null ? 0.0 : Double.valueOf(jusante.getAreaDrenagem());

                    if (calculada != null) {
                        areaDrenagemCalc = Double.valueOf((calculada.getAreaDrenagem() == null) ? "0" : calculada.getAreaDrenagem());

                        // Triple ratio from the parsed areas, 0.25 for areas 100, 150 and 300 km².
                        razaoArea = (areaDrenagemCalc - areaDrenagemMontante) / (areaDrenagemJusante - areaDrenagemMontante);
                    }

                    Map<String, VazoesEntity> mapaJusante = new HashMap<>();
                    Map<String, VazoesEntity> mapaCalculada = new HashMap<>();
                    Map<String, VazoesEntity> mapaMontante = new HashMap<>();
                    SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");

                    for (VazoesEntity j : listaVazoesJusante) {
                        mapaJusante.put(dt.format(j.getData()), j);
                    }

                    for (VazoesEntity m : listaVazoesMontante) {
                        mapaMontante.put(dt.format(m.getData()), m);
                    }

                    // calculada's records keyed by day are the first choice of reference for the
                    // deviation; the map is empty for a pair.
                    for (VazoesEntity c : listaVazoesCalculada) {
                        mapaCalculada.put(dt.format(c.getData()), c);
                    }

                    ResumoCurvaChave resumoCurvaChave = null;

                    ArrayList<Double> values = new ArrayList<>();

                    // A single series per group holds every year's points, named by the code of
                    // the station the transfer is for.
                    TimeSeries timeSeries = new TimeSeries(calculada == null ? montante.getEstacaoCodigo().toString() : calculada.getEstacaoCodigo().toString());
                    XYSeries serieXY = new XYSeries(calculada == null ? montante.getEstacaoCodigo().toString() : calculada.getEstacaoCodigo().toString());

                    /*
                     Verificar a necessidade de gerar mais de um gráfico no período 
                     caso haja falhas. Se houver, verificar como tratá-las.
                     */
                    for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
                        for (int mes = 1; mes <= 12; mes++) {
                            for (int dia = 1; dia <= Data.verificarDiasDoMes(mes, ano); dia++) {

                                // Key built from year/month/day text by the Date(String)
                                // constructor and formatted back, matching the keys built from the
                                // records' Dates.
                                String dtc = dt.format(new Date((ano) + "/" + mes + "/" + dia));

                                double vazaoTransferida = 0.0;

                                if (calculada != null) {
                                    if (mapaJusante.get(dtc) != null && mapaMontante.get(dtc) != null) {
                                        if (mapaJusante.get(dtc).getVazao() != null && mapaMontante.get(dtc).getVazao() != null) {
                                            // Same triple formula Qm + r × (Qj - Qm); with r =
                                            // 0.25, Qm = 10 and Qj = 30 it gives 15.
                                            vazaoTransferida = mapaMontante.get(dtc).getVazao() + (razaoArea * (mapaJusante.get(dtc).getVazao() - mapaMontante.get(dtc).getVazao()));
                                        } else {
                                            vazaoTransferida = 0.0;
                                        }
                                    }
                                } else {

                                    if (mapaJusante.get(dtc) != null) {
                                        if (mapaJusante.get(dtc).getVazao() != null) {
                                            // Pair transfer Am / Aj × Qj with the null-safe areas
                                            // parsed above.
                                            vazaoTransferida = (areaDrenagemMontante / areaDrenagemJusante) * mapaJusante.get(dtc).getVazao();
                                        } else {
                                            vazaoTransferida = 0.0;
                                        }
                                    }
                                }

                                // Each day's transferred flow is recorded, zeros included. It is
                                // filed under montante's code for a pair and under calculada's code
                                // for a triple.
                                listaVazoes.add(new VazoesTransferidasVO(calculada == null ? montante.getEstacaoCodigo() : calculada.getEstacaoCodigo(),
                                        new Date(ano + "/" + mes + "/" + dia), vazaoTransferida, 2
                                ));
                                // Joins the distinct station codes collected so far with a
                                // semicolon, so codes 1 and 2 give 1;2, and prints the result; the
                                // stream runs over the whole accumulated list on every day.
                                lstEstacoes = listaVazoes.stream().map(m1 -> String.valueOf(m1.getCodigoEstacao())).distinct().collect(Collectors.joining(";"));
                                System.out.println(lstEstacoes);

                                try {
                                    double desvio = 0;
                                    // Deviation in percent against calculada's record when
                                    // present, else against montante's; a null or zero on either
                                    // side gives 0, and the null test comes before the zero test.
                                    if (mapaCalculada.get(dtc) != null) {
                                        if (mapaCalculada.get(dtc).getVazao() != null && mapaCalculada.get(dtc).getVazao() != 0.0 && vazaoTransferida != 0.0) {
                                            desvio = ((vazaoTransferida - mapaCalculada.get(dtc).getVazao()) / mapaCalculada.get(dtc).getVazao()) * 100;
                                        } else {
                                            desvio = 0.0;
                                        }
                                    } else {
                                        if (mapaMontante.get(dtc) != null) {
                                            if (mapaCalculada.get(dtc) == null) {
                                                if (mapaMontante.get(dtc).getVazao() != null && mapaMontante.get(dtc).getVazao() != 0.0 && vazaoTransferida != 0.0) {
                                                    desvio = ((vazaoTransferida - mapaMontante.get(dtc).getVazao()) / mapaMontante.get(dtc).getVazao()) * 100;
                                                } else {
                                                    desvio = 0.0;
                                                }
                                            }
                                        }
                                    }

                                    // As in exportarDesvioPorTipoSerie, zero deviations count as
                                    // neither sign and stay out of the mean.
                                    if (desvio > 0) {
                                        qtdPontosPositivos++;
                                    } else {
                                        if (desvio < 0) {
                                            qtdPontosNegativos++;
                                        }
                                    }

                                    if (desvio != 0) {
                                        desvioMedio = desvioMedio + Math.abs(desvio);
                                        qtdPontos++;
                                        // The reference flow used for d is also the x value of the
                                        // XY point.
                                        if (mapaCalculada.get(dtc) != null) {
                                            double vazaoExiste = mapaCalculada.get(dtc).getVazao() != null ? mapaCalculada.get(dtc).getVazao() : null;
                                            serieXY.add(vazaoExiste, desvio);
                                            timeSeries.add(new Day(new Date(ano + "/" + mes + "/" + dia)), desvio);
                                        } else {
                                            if (mapaMontante.get(dtc) != null) {
                                                if (mapaCalculada.get(dtc) == null) {
                                                    double vazaoExiste = mapaMontante.get(dtc).getVazao() != null ? mapaMontante.get(dtc).getVazao() : null;
                                                    serieXY.add(vazaoExiste, desvio);
                                                    timeSeries.add(new Day(new Date(ano + "/" + mes + "/" + dia)), desvio);
                                                }
                                            }
                                        }

                                        values.add(Math.abs(desvio));
                                    }
                                } catch (Exception e) {
                                    // A failure on one day is logged and only that day is skipped.
                                    Logger.getLogger(VazoesControllerTransferidas.class.getName()).log(Level.SEVERE, null, e);

                                }
                            }
                        }

                        // Runs at the end of every year: the group's series are attached to the
                        // collections, two black entries are added to the colour list, and
                        // progress advances by one.
                        contemTimeSerie = true;
                        timeSeriesCompleta.addSeries(timeSeries);
                        xySeriesCompleta.addSeries(serieXY);
                        listCores.add(Color.black);
                        listCores.add(Color.black);
                        count++;
                        FrmExportacaoAutomatica.setPosicaoProgresBar(count);
                    }

                    if (contemTimeSerie) {
                        // Same summary arithmetic as in exportarDesvioPorTipoSerie, taken over the
                        // group's whole period: ceil of the mean absolute deviation, and a
                        // positive share whose complement is the negative share.
                        if (qtdPontos > 0) {

                            resumoCurvaChave = new ResumoCurvaChave();
                            resumoCurvaChave.setDesvioMedio((int) Math.ceil((desvioMedio / qtdPontos)));
                            resumoCurvaChave.setNumMedicoesPositivaAbs((int) qtdPontosPositivos);
                            resumoCurvaChave.setNumMedicoesNegativaAbs((int) qtdPontosNegativos);
                            resumoCurvaChave.setNumMedicoesPositivaPerc((int) Math.ceil(qtdPontosPositivos * 100 / qtdPontos));
                            resumoCurvaChave.setNumMedicoesNegativaPerc((100 - resumoCurvaChave.getNumMedicoesPositivaPerc()));

                            titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + resumoCurvaChave.getDesvioMedio() + "% - " + resumoCurvaChave.getNumMedicoesPositivaAbs() + " dias(" + resumoCurvaChave.getNumMedicoesPositivaPerc() + "%)[+] - " + resumoCurvaChave.getNumMedicoesNegativaAbs() + " dias(" + resumoCurvaChave.getNumMedicoesNegativaPerc() + "%)[-]");
                        } else {
                            titulos.setTituloGrafico(tituloGrafico + " - Desvio Médio = " + ((int) Math.ceil((desvioMedio / qtdPontos))) + "% - " + ((int) qtdPontosPositivos) + " dias(0%)[+] - " + ((int) qtdPontosNegativos) + " dias(0%)[-]");

                        }

                        // Files are written only for chart codes 4291 and 4301: four deviation
                        // charts, then the histogram image, spreadsheet and table image from one
                        // frequency list.
                        if (titulos.getCodGrafico() == 4291 || titulos.getCodGrafico() == 4301) {
                            titulos.setFormatoData("dd/MM/yyyy");
                            titulos.setEscalaLogaritmica(false);
                            titulos.setTituloX("Tempo");
                            titulos.setTituloY("Desvio (%)");
                            new ExportarGrafico().graficoTimeSeries(timeSeriesCompleta, titulos, arqPath + File.separator + "Serie Completa(Desvio_X_Tempo).jpeg", listCores);

                            //XY Series        
                            titulos.setTituloX("Vazão (m³/s)");
                            titulos.setTituloY("Desvio (%)");
                            new ExportarGrafico().graficoXYSeries(xySeriesCompleta, titulos, arqPath + File.separator + "Serie Completa(Desvio_X_Vazao).jpeg", listCores);

                            titulos.setEscalaLogaritmica(true);
                            titulos.setTituloX("Tempo");
                            titulos.setTituloY("Desvio (%)");
                            new ExportarGrafico().graficoTimeSeries(timeSeriesCompleta, titulos, arqPath + File.separator + "Serie Completa(Log)(Desvio_X_Tempo).jpeg", listCores);

                            titulos.setTituloX("Vazão (m³/s)");
                            titulos.setTituloY("Desvio (%)");
                            new ExportarGrafico().graficoXYSeries(xySeriesCompleta, titulos, arqPath + File.separator + "Serie Completa(Log)(Desvio_X_Vazao).jpeg", listCores);

                            listCores.clear();

                            // Computed once here and shared by the three histogram outputs.
                            List<FrequenciaVazoesVO> xValues = retornaListaFrequenciaVazoesTransferidas(values);

                            new ExportarGrafico().graficoHistograma(xValues, arqPath + File.separator + "Histograma.jpeg");
                            new PlanVazoes().gerarPlanilhaHistograma(xValues, arqPath + File.separator + "Histograma.xls");
                            new FrmVazoesTransferidas().geraHistogramaJpeg(xValues, arqPath + File.separator + "Histograma_Tabela.jpeg");
                        }
                    }

                    // Stored even when no non-zero deviation was found, in which case the group's
                    // summary is null.
                    mapaResumo.put(tmp, resumoCurvaChave);

                } catch (DAOException | NumberFormatException ex) {
                    // DAO and number-parsing failures of one group are logged and the walk goes
                    // on; that group then has no entry in mapaResumo.
                    Logger.getLogger(VazoesControllerTransferidas.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (totalEstacoes == cont && totalEstacoes == 2) {
                    break;
                }
            }
            // For two stations the loop leaves through the two-station stop with arqPath possibly
            // still set to the last group's folder, so it is put back to the root. A longer list
            // leaves through the size check, which comes after arqPath was reset at the top of the
            // pass. Either way both spreadsheets land in the root folder.
            if (cont == 2) {
                arqPath = arqPathCompleto;
            }
            // One consolidated sheet for all groups, followed by the daily transferred flows of
            // every group in an .xlsx file.
            new PlanVazoes().gerarPlanilhaVazoesTransferidasConsolidadas(mapaResumo, arqPath + File.separator + "Planilha Consolidada.xls");

            new PlanVazoes().gerarPlanilhaHidro(listaVazoes, arqPath + File.separator + "Vazões Transferidas - HIDRO.xlsx");
        } catch (Exception e) {
            // Anything escaping the per-group handling, including failures of the spreadsheet
            // writers, is only logged.
            Logger.getLogger(VazoesControllerTransferidas.class.getName()).log(Level.SEVERE, null, e);
        }

    }

    /**
     * *******************************************************************
     *
     * Funções auxiliares para o histograma
     *
     ******************************************************************** Retorna
     * uma lista de frequência vazões transferidas.
     *
     * @param valores
     * @return
     */
    private List<FrequenciaVazoesVO> retornaListaFrequenciaVazoesTransferidas(ArrayList<Double> valores) {
        // Builds one row per occupied bin: the scale (bin upper bound), its absolute count and its
        // cumulative percentage.
        List<FrequenciaVazoesVO> retorno = new ArrayList<>();
        Map<Integer, Integer> mapaFreqAbsoluta = retornaMapaFrequenciasAbsolutas(valores);
        Map<Integer, Double> mapaFreqAcum = retornaMapaFrequenciasAcumuladas(mapaFreqAbsoluta);
        // Only bins with at least one value appear, because the absolute map holds only bins that
        // were hit.
        for (Integer key : mapaFreqAbsoluta.keySet()) {
            FrequenciaVazoesVO f = new FrequenciaVazoesVO();
            f.setEscala(key);
            f.setFreqAbsoluta(mapaFreqAbsoluta.get(key));
            f.setFreqAcumulada(mapaFreqAcum.get(key));
            retorno.add(f);
        }

        if (retorno.size() > 0) {
            // HashMap key order is unspecified, so the rows are sorted by ascending scale before
            // they reach the chart and the sheets.
            Collections.sort(retorno, new Comparator<FrequenciaVazoesVO>() {
                @Override
                public int compare(final FrequenciaVazoesVO freq1, final FrequenciaVazoesVO freq2) {
                    return freq1.getEscala().compareTo(freq2.getEscala());
                }
            });
        }
        return retorno;
    }

    /**
     * Retorna um Map com a frequências acumulada de Vazões Transferidas
     *
     * @param mapaAbs
     * @return
     */
    private Map<Integer, Double> retornaMapaFrequenciasAcumuladas(Map<Integer, Integer> mapaAbs) {
        // Cumulative percentage for each of the fixed bins 2 to 22, whether or not a bin holds
        // values.
        Map<Integer, Double> mapaAcum = new HashMap<Integer, Double>();
        // Total of all counts; with an empty map it is 0, and every percentage becomes 0 / 0,
        // which is NaN.
        double total = 0;
        for (Integer key : mapaAbs.keySet()) {
            total = total + mapaAbs.get(key);
        }
        // Running sums over the bins in order. With counts {2: 3, 4: 1, 22: 1} and total 5, bin 2
        // gives 60%, bins 4 to 20 give 80%, and bin 22 gives 100%.
        double acum2 = mapaAbs.get(2) != null ? mapaAbs.get(2) : 0;
        double acum4 = acum2 + (mapaAbs.get(4) != null ? mapaAbs.get(4) : 0);
        double acum6 = acum4 + (mapaAbs.get(6) != null ? mapaAbs.get(6) : 0);
        double acum8 = acum6 + (mapaAbs.get(8) != null ? mapaAbs.get(8) : 0);
        double acum10 = acum8 + (mapaAbs.get(10) != null ? mapaAbs.get(10) : 0);
        double acum12 = acum10 + (mapaAbs.get(12) != null ? mapaAbs.get(12) : 0);
        double acum14 = acum12 + (mapaAbs.get(14) != null ? mapaAbs.get(14) : 0);
        double acum16 = acum14 + (mapaAbs.get(16) != null ? mapaAbs.get(16) : 0);
        double acum18 = acum16 + (mapaAbs.get(18) != null ? mapaAbs.get(18) : 0);
        double acum20 = acum18 + (mapaAbs.get(20) != null ? mapaAbs.get(20) : 0);
        double acum22 = acum20 + (mapaAbs.get(22) != null ? mapaAbs.get(22) : 0);

        mapaAcum.put(2, ((acum2 / total) * 100));
        mapaAcum.put(4, ((acum4 / total) * 100));
        mapaAcum.put(6, ((acum6 / total) * 100));
        mapaAcum.put(8, ((acum8 / total) * 100));
        mapaAcum.put(10, ((acum10 / total) * 100));
        mapaAcum.put(12, ((acum12 / total) * 100));
        mapaAcum.put(14, ((acum14 / total) * 100));
        mapaAcum.put(16, ((acum16 / total) * 100));
        mapaAcum.put(18, ((acum18 / total) * 100));
        mapaAcum.put(20, ((acum20 / total) * 100));
        mapaAcum.put(22, ((acum22 / total) * 100));

        return mapaAcum;
    }

    /**
     * Retorna um Map com a frequências Absolutas de Vazões Transferidas
     *
     * @param valores
     * @return
     */
    private Map<Integer, Integer> retornaMapaFrequenciasAbsolutas(ArrayList<Double> valores) {
        // Bins of width 2 keyed by their upper bound, with everything above 20 in bin 22: 3.5 goes
        // to 4, exactly 20 goes to 20, and 25 goes to 22.
        Map<Integer, Integer> mapaFreq = new HashMap<Integer, Integer>();
        int freq2 = 0;
        int freq4 = 0;
        int freq6 = 0;
        int freq8 = 0;
        int freq10 = 0;
        int freq12 = 0;
        int freq14 = 0;
        int freq16 = 0;
        int freq18 = 0;
        int freq20 = 0;
        int freq22 = 0;

        // Values of 0 or less fall in no bin and are not counted; the callers pass absolute
        // non-zero deviations.
        for (double v : valores) {
            if (v > 0 && v <= 2) {
                // The counter is pre-incremented and stored each time, so the map always holds the
                // current count of every bin that was hit.
                mapaFreq.put(2, ++freq2);
            } else if (v > 2 && v <= 4) {
                mapaFreq.put(4, ++freq4);
            } else if (v > 4 && v <= 6) {
                mapaFreq.put(6, ++freq6);
            } else if (v > 6 && v <= 8) {
                mapaFreq.put(8, ++freq8);
            } else if (v > 8 && v <= 10) {
                mapaFreq.put(10, ++freq10);
            } else if (v > 10 && v <= 12) {
                mapaFreq.put(12, ++freq12);
            } else if (v > 12 && v <= 14) {
                mapaFreq.put(14, ++freq14);
            } else if (v > 14 && v <= 16) {
                mapaFreq.put(16, ++freq16);
            } else if (v > 16 && v <= 18) {
                mapaFreq.put(18, ++freq18);
            } else if (v > 18 && v <= 20) {
                mapaFreq.put(20, ++freq20);
            } else if (v > 20) {
                mapaFreq.put(22, ++freq22);
            }
        }

        return mapaFreq;
    }

}
