/*
 * Builds charts of daily mean flow velocity for a set of gauging stations by dividing each day's
 * discharge by the wetted area that matches that day's stage in the station's cross-section
 * profile. Both public methods create the same two-level output directory. Each then turns one
 * cross-section per station into a stage-to-geometry map keyed by station code and joins daily
 * discharge to daily stage by exact timestamp. The velocities fill JFreeChart time series that are
 * exported once on a linear and once on a log scale, while the progress bar in
 * FrmExportacaoAutomatica is advanced through static calls. The complete-series method also writes
 * one semicolon-separated CSV per station; the private helpers select a profile by date and
 * extrapolate wetted area with a least-squares line.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.controller.excel.ElementosGeometricos;
import br.gov.lanvelor.geinf.controller.excel.PerfilTransversalElemGeo;
import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * The class holds no fields and each call creates its own DAO and helper objects, but both public
 * methods change the caller's Titulos: they append to its X title, toggle its log-scale flag and
 * clear the title again.
 */
@SuppressWarnings("unchecked")
public class VelocidadeController {

    /**
     * Writes one pair of charts per year, from the first to the last year of the stations' period,
     * named after the year with and without the _Log suffix. Any exception inside a year is logged
     * and the loop goes on with the next year, so one bad year does not stop the export.
     */
    @SuppressWarnings({"unchecked"})
    public void exportarVelocidadesDiarias(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        // The two directory levels swap order with isInverteDiretorio. In the other branch
        // getDiretorio is appended with no separator, so it must carry its own leading separator.
        if (config.isInverteDiretorio()){
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        }else{
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // File.mkdir creates only the last path element and returns false when it already exists;
        // the result is ignored, so the base save directory must already exist.
        File dir = new File(arqPath); 

        if(dir.mkdir()){ } //Cria diretorio de destino do arquivo exportado

        // Both layouts nest the same two names in opposite order, the series name and the chart
        // directory, and the JPEG files are written into this inner directory.
        if (config.isInverteDiretorio()){
            arqPath += File.separator + titulos.getDiretorio(); 
        }else{
            arqPath += File.separator + nomeArquivo; 
        }

        dir = new File(arqPath); 
        if(dir.mkdir()){ } //Cria subdiretorio de destino

        // The period returned here bounds the year loop and the progress bar range.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        Map<Integer, Map<Double, ElementosGeometricos>> mapaPerfil = new HashMap<Integer, Map<Double, ElementosGeometricos>>();
        PerfilTransversalElemGeo pteg = new PerfilTransversalElemGeo();

        // Stations without a profile get no map entry, and later their discharge days are skipped
        // for charting.
        for (SeriesVazoesEntity serie : seriesEntity) {
            PerfilTransversalEntity perfil = new PerfilTransversalDaoImpl().listPTMaiorCotaConsiderada(serie.getEstacaoCodigo());
            if (perfil == null) continue;
            // pteg is replaced for each station with a profile, and the last one created is the
            // one that extrapolates areas for every station below.
            pteg = new PerfilTransversalElemGeo();
            Map<Double, ElementosGeometricos> eleGeo = pteg.calculosElementosGeometricos(perfil.getRegistroID());
            mapaPerfil.put(serie.getEstacaoCodigo(), eleGeo);
            // The X title collects one "[code] Perfil Transversal - date" block per station, so a
            // chart with several stations lists every profile date; it is cleared at the end of
            // the method.
            titulos.setTituloX(titulos.getTituloX() + "[" + serie.getEstacaoCodigo() + "] Perfil Transversal - " + new SimpleDateFormat("dd/MM/yyyy").format(perfil.getData()) + " ");
        }

        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        // The color list is created once outside the year loop, so colors added in one year stay
        // in the list for the charts of later years.
        ArrayList<Color> listCores = new ArrayList(); //Lista de cores das series do grafico
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {                                
                Cores cores = new Cores();
                TimeSeriesCollection dataset = new TimeSeriesCollection();

                //Caminho onde sera salvo o Jpeg                        
                String salve = "";
                salve = arqPath + File.separator + ano + ".jpeg";

                //Caminho onde sera salvo o Jpeg em escala logaritmica                       
                String salveLog = "";
                salveLog = arqPath + File.separator + ano + "_Log.jpeg";

                for (SeriesVazoesEntity s : seriesEntity) {

                    // The series name carries the station code and the year, so each year's chart
                    // has its own legend entries.
                    TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo() + " - " + ano);

                    /**CODIGO PARA TRABALHAR COM VAZAO CONSISTIDO E BRUTO**/
                    List<SeriesCotasEntity> serieCotas = new ArrayList<SeriesCotasEntity>();
                    SeriesCotasEntity serieCota = new SeriesCotasEntity();
                    serieCota.setEstacaoCodigo(s.getEstacaoCodigo());
                    serieCota.setNivelConsistencia(config.getNivelConsistencia());
                    // Record type 1 selects daily means, and the consistency level comes from the
                    // configuration, so stage and discharge are read at the same level.
                    serieCota.setTipoRegistro(1); //MEDIA DIARIA
                    serieCotas.add(serieCota);                            
                    /**-----------------------------------------**/

                    List<VazoesEntity> listaVazoesEntity = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                    List<CotasEntity> listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(serieCota, config, ano + "");
                    // Stages are keyed by Date.getTime, so a discharge day finds its stage only
                    // when both dates carry the identical millisecond value; a duplicate timestamp
                    // keeps the last stage read.
                    Map<Long, Double> mapaCotasDiaria = new HashMap<Long, Double>();
                    for (CotasEntity cota : listaCotasEntity) {
                        mapaCotasDiaria.put(cota.getDt().getTime(), cota.getValorCota());
                    }

                    if (!listaVazoesEntity.isEmpty()) {

                        Map<Double, ElementosGeometricos> eleGeo = mapaPerfil.get(s.getEstacaoCodigo());
                        // This continue also skips addSeries and the measurement series, so a
                        // station with discharge but no profile is missing from that year's chart,
                        // while a station with no discharge at all still adds an empty series.
                        if (eleGeo == null) continue;

                        for (VazoesEntity vazao : listaVazoesEntity) { //Calcula a velocidade diariamente
                            // A day with no stage is added with a null value, which JFreeChart
                            // draws as a gap rather than a zero.
                            Double cota = mapaCotasDiaria.get(vazao.getData().getTime());
                            if (cota == null) seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), null);
                            else {
                                // The lookup key is the stage passed through arredondaDouble with
                                // 0 places, so it must match the form of the profile map's keys;
                                // when nothing matches, the area is extrapolated from the whole
                                // map instead.
                                ElementosGeometricos elementosGeometricos = eleGeo.get(Formatador.arredondaDouble(cota, 0));
                                double area_molhada;
                                if (elementosGeometricos == null) {
                                    area_molhada = pteg.retornaAreaMolhadaExtrapolada(eleGeo, cota);
                                }else {
                                    area_molhada = elementosGeometricos.getS_areamolhada();
                                }
                                try {
                                    // Velocity is discharge over wetted area, rounded with 3
                                    // places; for example 120 m³/s over 60 m² gives 2.0 m/s. Any
                                    // exception here, such as unboxing a null discharge, stores a
                                    // null point instead.
                                    Double valor = Formatador.arredondaDouble(vazao.getVazao() / area_molhada, 3);
                                    seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), valor);
                                } catch (Exception e) {
                                    seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), null);
                                }
                            }
                        }
                    }
                    dataset.addSeries(seriesXY);
                    // Only chart code 480 overlays the field measurements: the mean velocity from
                    // each discharge summary of the year becomes a second series. addOrUpdate
                    // keeps the last measurement when two fall on the same day.
                    if (titulos.getCodGrafico().intValue() == 480) {
                        SimpleDateFormat fDia = new SimpleDateFormat("dd");
                        SimpleDateFormat fMes = new SimpleDateFormat("MM");
                        SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                        //ADD AS MEDICOES NO GRAFICO
                        TimeSeries seriesMedicoes = new TimeSeries("Medições");
                        List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, ano, ano, config);
                        for (ResumoDescargaEntity medicao : medicoes) {
                            seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVelMedia());
                        }

                        dataset.addSeries(seriesMedicoes); //Adiciona a nova serie temporal no dataset

                        // The same color is added twice, one entry for the velocity series and one
                        // for its measurement series, and this happens only on the code 480 path.
                        Color cor = cores.getCor(0);
                        listCores.add(cor);
                        listCores.add(cor);
                    }
                }
                // The linear and log charts share one dataset; the log flag on the shared Titulos
                // is set only for the second export and then cleared.
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);

                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
                titulos.setEscalaLogaritmica(false);
                // The progress bar was configured with the year range, so the year itself serves
                // as the position.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                Logger.getLogger(VelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Clears the accumulated profile dates so the next export starts with an empty X title.
        titulos.setTituloX("");

    }

    /**
     * Writes a single pair of charts over the whole period, with one series per station, plus one
     * CSV per station with date, velocity, stage, discharge and wetted area. Here the log flag and
     * X title are reset in a finally block, so they are restored even when the export fails.
     */
    public void exportarVelocidadesSerieCompleta(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        if (config.isInverteDiretorio()){
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        }else{
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        File dir = new File(arqPath); 

        if(dir.mkdir()){ } //Cria diretorio de destino do arquivo exportado

        if (config.isInverteDiretorio()){
            arqPath += File.separator + titulos.getDiretorio(); 
        }else{
            arqPath += File.separator + nomeArquivo; 
        }

        dir = new File(arqPath); 
        if(dir.mkdir()){ } //Cria diretorio para serie completa

        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        Map<Integer, Map<Double, ElementosGeometricos>> mapaPerfil = new HashMap<Integer, Map<Double, ElementosGeometricos>>();
        PerfilTransversalElemGeo pteg = new PerfilTransversalElemGeo();

        for (SeriesVazoesEntity serie : seriesEntity) {
            PerfilTransversalEntity perfil = new PerfilTransversalDaoImpl().listPTMaiorCotaConsiderada(serie.getEstacaoCodigo());
            if (perfil == null) continue;
            pteg = new PerfilTransversalElemGeo();
            Map<Double, ElementosGeometricos> eleGeo = pteg.calculosElementosGeometricos(perfil.getRegistroID());
            mapaPerfil.put(serie.getEstacaoCodigo(), eleGeo);
            titulos.setTituloX(titulos.getTituloX() + "[" + serie.getEstacaoCodigo() + "] Perfil Transversal - " + new SimpleDateFormat("dd/MM/yyyy").format(perfil.getData()) + " ");
        }

        // Progress here counts stations, from 0 to the number of series.
        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, seriesEntity.size());
        ArrayList<Color> listCores = new ArrayList(); //Lista de cores das series do grafico

        // One dataset and color list collect every station, because all stations go into the same
        // two charts.
        Cores cores = new Cores();
        TimeSeriesCollection dataset = new TimeSeriesCollection();

        // Each station has its own try, so a failure is logged and the remaining stations and
        // both charts are still written.
        try {
            // The chart names are fixed, so a repeat export into the same directory overwrites the
            // earlier files.
            String salve = arqPath + File.separator + "Série Completa.jpeg";

            //Caminho onde sera salvo o Jpeg em escala logaritmica                       
            String salveLog = arqPath + File.separator + "Série Completa_Log.jpeg";

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            for (SeriesVazoesEntity s : seriesEntity) {
                
                try {
                StringBuilder texto = new StringBuilder();
                // Days without a stage get no CSV row at all, and days whose computation throws
                // get a row that holds only the date.
                texto.append("Data;Velocidade Média Diaria (m/s);Cota;Vazão;Área Molhada");
                texto.append("\n");

                TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo());

                /**CODIGO PARA TRABALHAR COM VAZAO CONSISTIDO E BRUTO**/
                List<SeriesCotasEntity> serieCotas = new ArrayList<SeriesCotasEntity>();
                SeriesCotasEntity serieCota = new SeriesCotasEntity();
                serieCota.setEstacaoCodigo(s.getEstacaoCodigo());
                serieCota.setNivelConsistencia(config.getNivelConsistencia());
                serieCota.setTipoRegistro(1); //MEDIA DIARIA
                serieCotas.add(serieCota);                            
                /**-----------------------------------------**/

                List<VazoesEntity> listaVazoesEntity = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                List<CotasEntity> listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(serieCota, config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                Map<Long, Double> mapaCotasDiaria = new HashMap<Long, Double>();
                for (CotasEntity cota : listaCotasEntity) {
                    mapaCotasDiaria.put(cota.getDt().getTime(), cota.getValorCota());
                }

                Map<Double, ElementosGeometricos> eleGeo = mapaPerfil.get(s.getEstacaoCodigo());
                // This continue skips the station entirely: no series, no CSV and no progress
                // increment.
                if (eleGeo == null) continue;

                if (!listaVazoesEntity.isEmpty()) {
                    for (VazoesEntity vazao : listaVazoesEntity) { //Calcula a velocidade diariamente

                        Double cota = mapaCotasDiaria.get(vazao.getData().getTime());
                        if (cota == null) seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), null);
                        else {
                            ElementosGeometricos elementosGeometricos = eleGeo.get(Formatador.arredondaDouble(cota, 0));
                            double area_molhada;
                            if (elementosGeometricos == null) {
                                area_molhada = pteg.retornaAreaMolhadaExtrapolada(eleGeo, cota);
                            }else {
                                area_molhada = elementosGeometricos.getS_areamolhada();
                            }

                            try {
                                Double velocidade = Formatador.arredondaDouble(vazao.getVazao() / area_molhada, 3);
                                seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), velocidade);
                                
                                // Each row is date;velocity;stage;discharge;area with the numbers
                                // formatted by formataSaida, matching the five-column header.
                                texto.append(sdf.format(vazao.getData())).append(";")
                                        .append(Formatador.formataSaida(velocidade)).append(";")
                                        .append(Formatador.formataSaida(cota)).append(";")
                                        .append(Formatador.formataSaida(vazao.getVazao())).append(";")
                                        .append(Formatador.formataSaida(Double.valueOf(area_molhada)));
                                texto.append("\n");
                            } catch (Exception e) {
                                seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), null);
                                
                                texto.append(sdf.format(vazao.getData())).append(";").append("");
                                texto.append("\n");
                            }
                        }
                    }
                }
                dataset.addSeries(seriesXY);
                if (titulos.getCodGrafico().intValue() == 480) {
                    SimpleDateFormat fDia = new SimpleDateFormat("dd");
                    SimpleDateFormat fMes = new SimpleDateFormat("MM");
                    SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                    //ADD AS MEDICOES NO GRAFICO
                    TimeSeries seriesMedicoes = new TimeSeries("Medições");
                    List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, periodo.getAnoInicio(), periodo.getAnoFinal(), config);
                    for (ResumoDescargaEntity medicao : medicoes) {
                        seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVelMedia());
                    }

                    dataset.addSeries(seriesMedicoes); //Adiciona a nova serie temporal no dataset
                    Color cor = cores.getCor(0);
                    listCores.add(cor);
                    listCores.add(cor);
                }
                
                // Each station gets its own CSV named after its code, written as soon as that
                // station finishes so that a later failure does not lose it.
                String salvecsv = arqPath + File.separator + s.getEstacaoCodigo() + "_Série Completa.csv";
                new ExportarTabela().exportarCSV(texto, salvecsv);
                
                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(count);
                } catch (Exception ex) {
                    Logger.getLogger(VelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // The charts are exported only after the station loop, so they include every station
            // that was added even if others failed.
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
            titulos.setEscalaLogaritmica(true);
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
        } catch (Exception ex) {
            Logger.getLogger(VelocidadeController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            titulos.setEscalaLogaritmica(false);
            titulos.setTituloX("");
        }
    }

    /**
     * Keeps the first profile for each distinct date and preserves input order; dates count as
     * equal only when they carry the same millisecond value.
     */
    private List<PerfilTransversalEntity> removeDatasIguais(List<PerfilTransversalEntity> listPerfil) {
        List<PerfilTransversalEntity> lista = new ArrayList<PerfilTransversalEntity>();
        List<Date> listDatas = new ArrayList<Date>();
        for (PerfilTransversalEntity perfil : listPerfil) {
            if (!listDatas.contains(perfil.getData())) {
                listDatas.add(perfil.getData());
                lista.add(perfil);
            }
        }
        return lista;
    }

    /**
     * Expects profiles sorted by ascending date and returns the first one dated on or after the
     * given date. For example, with profiles from 2000 and 2005, a 2003 date gets the 2005
     * profile, a 1990 date gets the 2000 profile, and a 2010 date falls through to the last, 2005.
     * An empty list throws IndexOutOfBoundsException at the final get.
     */
    private PerfilTransversalEntity getPerfilPeriodo(List<PerfilTransversalEntity> listPerfil, Date data) {
        for (int i = 0; i < listPerfil.size(); i++) {
            if (i == 0) {
                if (listPerfil.get(i).getData().getTime() >= data.getTime()) {
                    return listPerfil.get(i);
                }
            } else {
                if ((listPerfil.get(i - 1).getData().getTime() < data.getTime()) && (listPerfil.get(i).getData().getTime() >= data.getTime())) {
                    return listPerfil.get(i);
                }
            }
        }
        return listPerfil.get(listPerfil.size() - 1); //USA SEMPRE O PERFIL MAIS ATUAL
    }

    /**
     * Fits a straight line of wetted area against stage over the highest stages in the map and
     * evaluates it at the requested stage, for stages that have no entry of their own.
     */
    private double getAreaMolhadaExtrapolada(Map<Double, ElementosGeometricos> eleGeo, Double cotaExtra) {

        // Keys are sorted in ascending order so that the loop below can walk down from the highest
        // stage.
        List<Double> listCotas = Arrays.asList(eleGeo.keySet().toArray(new Double[eleGeo.keySet().size()]));
        Collections.sort(listCotas);

        // The loop takes at most the top 100 stages: with 250 keys it uses indices 249 down to
        // 150, and with 40 keys the bound is -60, so all 40 are used.
        int sizeLista = listCotas.size() - 100;
        List<Double> listaX = new ArrayList<Double>();
        List<Double> listaY = new ArrayList<Double>();
        List<Double> listaXY = new ArrayList<Double>();
        List<Double> listaX2 = new ArrayList<Double>();
        for (int i = listCotas.size() - 1; i > sizeLista; i--) {
            Double cota = listCotas.get(i);
            ElementosGeometricos elem = eleGeo.get(listCotas.get(i));
            listaX.add(cota);
            listaY.add(elem.getS_areamolhada());
            listaXY.add(cota * elem.getS_areamolhada());
            listaX2.add(Math.pow(cota, 2));
        }

        int tamListas = listaX.size();
        Estatistica eX = new Estatistica();
        Estatistica eY = new Estatistica();
        Estatistica eXY = new Estatistica();
        Estatistica eX2 = new Estatistica();

        eX.setArray(listaX.toArray(new Double[listaX.size()]));
        eY.setArray(listaY.toArray(new Double[listaY.size()]));
        eXY.setArray(listaXY.toArray(new Double[listaXY.size()]));
        eX2.setArray(listaX2.toArray(new Double[listaX2.size()]));

        // With getSomaDosElementos as the sums, beta is the least-squares slope (nΣxy −
        // ΣxΣy)/(nΣx² − (Σx)²) and alfa the intercept, mean area minus beta times mean stage. Both
        // are rounded with 2 places, and alfa is computed from the already rounded beta.
        Double beta = Formatador.arredondaDouble(((tamListas * eXY.getSomaDosElementos()) - eX.getSomaDosElementos() * eY.getSomaDosElementos()) / (tamListas * eX2.getSomaDosElementos() - Math.pow(eX.getSomaDosElementos(), 2)), 2);
        Double alfa = Formatador.arredondaDouble((eY.getSomaDosElementos() / tamListas) - (eX.getSomaDosElementos() / tamListas) * beta, 2);
        return Formatador.arredondaDouble(alfa + beta * cotaExtra, 2);
    }

}
