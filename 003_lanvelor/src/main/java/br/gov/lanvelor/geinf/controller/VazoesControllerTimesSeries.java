/*
 * Builds JFreeChart time-series datasets from DAO lists of flows, stages and discharge
 * measurements, and hands each dataset to ExportarGrafico to write as a chart file. The files go
 * in folders derived from Configuracao and Titulos. exportar is the entry point: annual data
 * yields one chart pair for the whole period, while daily or monthly data yields one chart per
 * year followed by a full-period chart. The static GraficoImpl.areaDrenagem carries the chart
 * subtitle, so it is set before the chart writes and cleared afterwards. Most methods wrap each
 * year, or the whole period, in a try block, so one failure loses only that unit's files and the
 * rest of the export continues.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.factory.DaoFactory;
import br.gov.lanvelor.geinf.dao.iface.IVazoesDao;
import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.ResumoDescargaDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.ResumoDescargaEntity;
import br.gov.lanvelor.geinf.entity.SerieEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.GraficoImpl;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.Cores;
import br.gov.lanvelor.geinf.util.DiretorioUtils;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.Medicao;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.awt.Color;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.Year;

/**
 * Builds JFreeChart time series of flows, stages and discharge measurements for the selected
 * stations and saves them as JPEG files under the output folder. Progress goes to static
 * methods of FrmExportacaoAutomatica, and the shared Titulos object is modified during each
 * export.
 */
public class VazoesControllerTimesSeries {

    /**
     * Puts the subtitle built from all stations into the static GraficoImpl.areaDrenagem so the
     * chart code can read it, then dispatches on the data type. For ANUAL it writes one annual
     * chart pair. For DIARIO and MENSAL it writes the per-year charts first and then the
     * full-period charts. Any other data type writes nothing, but still sets and then clears the
     * subtitle.
     */
    public void exportar(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        switch (config.getTipoDados()) {
            case ANUAL:
                exportarVazoesAnuais(seriesEntity, config, titulos);
                break;
            case DIARIO:
            case MENSAL:
                exportarVazoesDiariasMensais(seriesEntity, config, titulos);
                exportarSerieCompleta(seriesEntity, config, titulos);
                break;
        }
        // The subtitle is cleared only on a normal return. A SiadhException thrown by either
        // export skips this line and leaves the subtitle set for whatever chart is drawn next.
        GraficoImpl.areaDrenagem = null;
    }
    /**
     * Obtained once per controller instance when it is constructed, and shared by every method
     * here. Period lookups in several methods instead create a fresh VazoesDaoImpl or CotasDaoImpl
     * on each call.
     */
    private IVazoesDao daoVazao = DaoFactory.DAOVazoes();

    /**
     * Um ano por arquivo
     *
     * @param seriesEntity Estações Selecionadas
     * @param config A configuração de exportação
     * @throws SiadhException
     */
    public void exportarVazoesDiariasDescargaLiquida(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        
        // The joined station name is used as a folder name, not as the JPEG name. The JPEG files
        // are named by year.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        /*------- Criar Diretório de Trabalho ------- */
        if (config.isInverteDiretorio()){
            // With inverteDiretorio the station-name folder is the outer one and the directory
            // title the inner one; otherwise the order is reversed. In the else branch the
            // directory title is appended without a separator, so it must carry its own leading
            // separator.
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        }else{
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        // File.mkdir creates only the last path element and returns false if the folder exists or
        // its parent is missing. The result is ignored, so a missing folder shows up only later,
        // when a chart cannot be saved.
        File f = new File(arqPath);
        if (f.mkdir()) {
        }
        if (config.isInverteDiretorio()){
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        }else{
            arqPath = arqPath + File.separator + nomeArquivo;
        }

        // Creates the inner folder. It needs the outer folder from the first mkdir, so the two
        // steps must stay in this order.
        f = new File(arqPath);
        if (f.mkdir()) {
        }
        // Uses the single-argument period lookup, which takes no Configuracao.
        // exportarVazoesDiariasMensais passes config instead, so the two methods may cover
        // different year ranges.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity);
        // The progress bar's range is in years, and the position is later set to the current year
        // rather than to a counter.
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        // Both ends are inclusive. A period from 2001 to 2003 writes 2001.jpeg, 2002.jpeg and
        // 2003.jpeg into the inner folder.
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            // Each year has its own try block. An exception is logged, that year's file is not
            // written, its progress update is skipped, and the loop moves on to the next year.
            try {
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                String salve = "";
                salve = arqPath + File.separator + ano + ".jpeg";
                for (SeriesVazoesEntity s : seriesEntity) {
                    // The legend key joins the station code and the year, for example "12345 -
                    // 2001", so every station gets a distinct series key for the same year.
                    TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo() + " - " + ano);
                    List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();
                    // An analysis type other than the two cases leaves the list empty. An empty
                    // flow series is still added for that station.
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            listaVazoesEntity = this.daoVazao.listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;
                        case VAZOES_ESPECIFICAS:
                            listaVazoesEntity = this.daoVazao.listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;
                        
                    }
                    if (!listaVazoesEntity.isEmpty()) {
                        // The pattern "mm" is minute-of-hour. Combined with the Hour of the same
                        // Date, it places each reading on its exact minute. addOrUpdate overwrites
                        // a repeated minute instead of throwing.
                        SimpleDateFormat sdf = new SimpleDateFormat("mm");
                        for (VazoesEntity vazao : listaVazoesEntity) {
                            switch (config.getTipoDados()) {
                                case DIARIO:
                                    seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getData())), new Hour(vazao.getData())), vazao.getVazao());
                                    break;
                                case MENSAL:
                                    // TimeSeries.add throws on a month already in the series. The
                                    // exception is caught by the per-year try, so a repeated month
                                    // drops the whole year's file.
                                    seriesXY.add(new Month(vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                    break;
                            }
                        }
                    }

                    // Each station adds two series in order, its flows and then its measurements.
                    // Any color or renderer indexing in the chart code follows this pairing.
                    dataset.addSeries(seriesXY);

                    SimpleDateFormat fDia = new SimpleDateFormat("dd");
                    SimpleDateFormat fMes = new SimpleDateFormat("MM");
                    SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                    
                    TimeSeries seriesMedicoes = new TimeSeries("Medições");
                    // Only measurements from the current year are requested; the start and end
                    // year are both ano.
                    List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, ano, ano, config);
                    for (ResumoDescargaEntity medicao : medicoes) {
                        // Day is rebuilt from the day, month and year digits formatted out of the
                        // measurement date. With addOrUpdate, two measurements on the same day
                        // keep the later one in list order.
                        seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                    }
                    dataset.addSeries(seriesMedicoes);
                    
                }
                // Colors are passed as null, and only a linear-scale chart is written. This method
                // writes no _Log variant.
                new ExportarGrafico().graficoTimeSeries(dataset, titulos , salve, null);                                
                // The position is the year itself, which matches the year-based range set before
                // the loop.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);                
            } catch (Exception ex) {
                Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, ex);
            }
        }        

    }

    /**
     * Um ano por arquivo
     *
     * @param seriesEntity Estações Selecionadas
     * @param config A configuração de exportação
     * @throws SiadhException
     */
    private void exportarVazoesDiariasMensais(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {

        // Same folder layout and year loop as exportarVazoesDiariasMensais, but each year writes a
        // linear chart and a log chart. Measurement series are added only when the chart code is
        // 400.
        String nomeArquivo = Formatador.nomeSeries(seriesEntity);
        String arqPath;
        /*------- Criar Diretório de Trabalho ------- */
        if (config.isInverteDiretorio()){
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        }else{
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        File f = new File(arqPath);
        if (f.mkdir()) {
        }
        if (config.isInverteDiretorio()){
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        }else{
            arqPath = arqPath + File.separator + nomeArquivo;
        }

        f = new File(arqPath);
        if (f.mkdir()) {
        }
        // The period lookup takes config, so filters held in the configuration can narrow the year
        // range.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity, config);
        FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        // Created once, before the year loop, so colors keep piling up across years. With chart
        // code 400 and two stations, the list holds 4 entries after the first year and 12 after
        // the third. With any other code it stays empty.
        ArrayList<Color> listCores = new ArrayList<Color>();
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                // A new Cores per year. getCor(0) is always called with index 0, so the flow
                // series and measurement series of every station get the same color.
                Cores cores = new Cores();
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                String salve = "";
                salve = arqPath + File.separator + ano + ".jpeg";
                String salveLog = "";
                // The log chart for a year sits beside the linear one, for example 2001.jpeg and
                // 2001_Log.jpeg.
                salveLog = arqPath + File.separator + ano + "_Log.jpeg";
                for (SeriesVazoesEntity s : seriesEntity) {
                    TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo() + " - " + ano);
                    List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            listaVazoesEntity = this.daoVazao.listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;
                        case VAZOES_ESPECIFICAS:
                            listaVazoesEntity = this.daoVazao.listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                            break;
                        
                    }
                    if (!listaVazoesEntity.isEmpty()) {
                        SimpleDateFormat sdf = new SimpleDateFormat("mm");
                        for (VazoesEntity vazao : listaVazoesEntity) {
                            switch (config.getTipoDados()) {
                                case DIARIO:
                                    seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getData())), new Hour(vazao.getData())), vazao.getVazao());
                                    break;
                                case MENSAL:
                                    seriesXY.add(new Month(vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                    break;
                            }
                        }
                    }
                    dataset.addSeries(seriesXY);

                    // Only for chart code 400 are the day's measurements read and appended after
                    // the flow series, each with its color pair. Other codes chart flows alone.
                    if (titulos.getCodGrafico() == 400) {
                        SimpleDateFormat fDia = new SimpleDateFormat("dd");
                        SimpleDateFormat fMes = new SimpleDateFormat("MM");
                        SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                        
                        TimeSeries seriesMedicoes = new TimeSeries("Medições");
                        List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, ano, ano, config);
                        for (ResumoDescargaEntity medicao : medicoes) {
                            seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                        }
                        dataset.addSeries(seriesMedicoes);
                        Color cor = cores.getCor(0);
                        listCores.add(cor);
                        listCores.add(cor);
                    }

                }
                // The linear chart must be written before the log flag is set. After this method
                // returns, titulos still holds log scale set to true.
                titulos.setEscalaLogaritmica(false);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);

                // Runs only if both charts for the year were written. On an exception the bar
                // skips this year.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
                
            } catch (Exception ex) {
                Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Writes, for each year, one chart that combines stages (dataset) and flows (dataset2) with
     * their measurements, and then the full-period version. Every element of listaSeries is cast
     * to both SerieEntity and SeriesVazoesEntity. Any other element type throws ClassCastException
     * before any chart is written.
     */
    public void exportarCotasVazoes400_100(List<?> listaSeries, Configuracao config, Titulos titulos) throws SiadhException {
        String arqPath = DiretorioUtils.montarRepositorio(listaSeries, config, titulos);        
        // Kept in a local because the static subtitle is set inside the year loop, just before
        // each chart, rather than once up front.
        String aDrenagem = Formatador.getSubTitle(listaSeries);
        
        PeriodoEntity periodo = new PeriodoEntity();
        // An explicit date range in config takes priority over the database period, but only when
        // both dates are set. The years are cut out with "yyyy". For example, 15/03/2005 to
        // 20/10/2008 gives years 2005 to 2008 and four yearly files.
        if (config.getDataInicial() != null &&  config.getDataFinal() != null){            
            SimpleDateFormat frtAno = new SimpleDateFormat("yyyy");
            periodo.setDataInicio(config.getDataInicial());
            periodo.setAnoInicio(Integer.valueOf(frtAno.format(config.getDataInicial())));                        
            periodo.setDataFinal(config.getDataFinal());
            periodo.setAnoFinal(Integer.valueOf(frtAno.format(config.getDataFinal())));
        }else{
            periodo = new VazoesDaoImpl().buscarPeriodoVazoesCotas(listaSeries, config);
        }
        
        List<SeriesCotasEntity> serieCotas = new ArrayList<SeriesCotasEntity>();
        for (int i = 0; i < listaSeries.size(); i++) {
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(((SerieEntity) listaSeries.get(i)).getEstacaoCodigo());
            serieCota.setNivelConsistencia(((SerieEntity) listaSeries.get(i)).getNivelConsistencia());
            // Copies the folder list from each input series onto the new stage entry.
            serieCota.listaPastas = ( (SeriesVazoesEntity)listaSeries.get(i) ).getListaPastas();
            serieCotas.add(serieCota);
        }
        // A failure to configure the progress bar is ignored so the export can still run.
        try {
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        } catch (Exception e) {
        }

        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                Cores cores = new Cores();
                ArrayList<Color> listCores = new ArrayList<Color>();
                TimeSeriesCollection dataset = new TimeSeriesCollection();
                TimeSeriesCollection dataset2 = new TimeSeriesCollection();
                String salve = arqPath + File.separator + ano + ".jpeg";

                // Only the first stage entry is given the current year, and it is overwritten on
                // each pass. This runs inside the per-year try, so an empty station list throws
                // here and is logged once for each year.
                serieCotas.get(0).setPeriodo(String.valueOf(ano));
                
                List<SeriesCotasEntity> listacotas = new CotasDaoImpl().listarSerieCota(serieCotas, config); // buscar somente o período anual
                
                // The same minute formatter serves both stage and flow dates. It yields the
                // minute-of-hour, which is paired with Hour from the same Date.
                SimpleDateFormat sdf = new SimpleDateFormat("mm");
                for (SeriesCotasEntity serie : listacotas) {
                    TimeSeries seriesXY = new TimeSeries(Formatador.getLegenda(serie));
                    List<CotasEntity> listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(serie, config, ano + "");
                    // Flows always come from the daily/monthly query. No branch for specific flows
                    // exists here, unlike the flow-only methods.
                    List<VazoesEntity> listaVazoesEntity = this.daoVazao.listarVazoesDiariaMensal(serie.getEstacaoCodigo(), config, ano + "");

                    // When a station has no stage data, twelve null points are added on the first
                    // day of each month, Day(1,1,ano) through Day(1,12,ano). This keeps the axis
                    // spanning the year while nothing is drawn.
                    if (!listaCotasEntity.isEmpty()) {                        
                        for (CotasEntity cota : listaCotasEntity) {                           
                                seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(cota.getDt())), new Hour(cota.getDt())), cota.getValorCota());
                        }
                    } else {
                        for (int i = 1; i <= 12; i++) {
                            seriesXY.add(new Day(1, i, ano), null);
                        }
                    }

                    dataset.addSeries(seriesXY);

                    // VAZÕES                    
                    TimeSeries seriesVazoes = new TimeSeries(serie.getEstacaoCodigo() + "(Vazão, " + ((serie.getNivelConsistencia().equals(Constantes.BRUTO)) ? "B" : "C") + ")");
                    // The flow legend built just above ends in "B" when the consistency level
                    // equals Constantes.BRUTO and in "C" otherwise, for example "12345(Vazão, B)".
                    // A null consistency level throws here and loses the year.
                    if (!listaVazoesEntity.isEmpty()) {
                        for (VazoesEntity vazao : listaVazoesEntity) {
                            switch (config.getTipoDados()) {
                                case DIARIO:
                                    seriesVazoes.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getData())), new Hour(vazao.getData())), vazao.getVazao());
                                    break;
                                case MENSAL:
                                    // Unlike the flow-only methods, monthly points use
                                    // addOrUpdate, so a repeated month replaces the earlier value
                                    // instead of failing the year.
                                    seriesVazoes.addOrUpdate(new Month(vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                    break;
                            }
                        }
                    }

                    // Stages and stage measurements go into dataset, while flows and flow
                    // measurements go into dataset2. grafico399 receives both, in that order.
                    dataset2.addSeries(seriesVazoes);

                    SimpleDateFormat fDia = new SimpleDateFormat("dd");
                    SimpleDateFormat fMes = new SimpleDateFormat("MM");
                    SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                    
                    TimeSeries seriesMedicoesCotas = new TimeSeries("Medições Cotas");
                    // The one measurement list feeds two series: cota into the stage series and
                    // vazao into the flow series, each keyed by the measurement's day.
                    List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, ano, ano, config);
                    for (ResumoDescargaEntity medicao : medicoes) {                        
                        seriesMedicoesCotas.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getCota());
                    }
                    dataset.addSeries(seriesMedicoesCotas);
                    
                    TimeSeries seriesMedicoesVazoes = new TimeSeries("Medições Vazões");
                    for (ResumoDescargaEntity medicao : medicoes) {
                        seriesMedicoesVazoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                    }
                    dataset2.addSeries(seriesMedicoesVazoes);
                    
                    // Two color entries per station, both from index 0 of a Cores created this
                    // year. The list is rebuilt each year, so it never grows beyond two entries
                    // per station.
                    Color cor = cores.getCor(0);                    
                    listCores.add(cor);
                    cor = cores.getCor(0);
                    listCores.add(cor);
                }

                // The X-axis title is set to the year only for this chart and cleared afterwards.
                // If grafico399 throws, the reset is skipped and the year stays in Titulos until
                // another title is set.
                titulos.setTituloX(ano+"");
                GraficoImpl.areaDrenagem = aDrenagem;
                new ExportarGrafico().grafico399(dataset, dataset2, titulos, salve, listCores);
                titulos.setTituloX("");
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception ex) {
                // Failures are logged under the CotasController logger name, not under this class.
                Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The full-period chart runs after the year loop, whatever individual years did. The
        // subtitle is still set at that point and is cleared only after it.
        exportarCotasVazoes400_100_SerieCompleta(listaSeries, config, titulos);
        GraficoImpl.areaDrenagem = null;
    }
    
    /**
     * Repeats the period resolution and the folder lookup of the yearly method, then puts every
     * station's whole range into one stage dataset and one flow dataset. A single try covers
     * everything, so any failure loses both full-period files.
     */
    private void exportarCotasVazoes400_100_SerieCompleta(List<?> listaSeries, Configuracao config, Titulos titulos) throws SiadhException {
        PeriodoEntity periodo = new PeriodoEntity();
        
        if (config.getDataInicial() != null &&  config.getDataFinal() != null){            
            SimpleDateFormat frtAno = new SimpleDateFormat("yyyy");
            periodo.setDataInicio(config.getDataInicial());
            periodo.setAnoInicio(Integer.valueOf(frtAno.format(config.getDataInicial())));                        
            periodo.setDataFinal(config.getDataFinal());
            periodo.setAnoFinal(Integer.valueOf(frtAno.format(config.getDataFinal())));
        }else{
            periodo = new VazoesDaoImpl().buscarPeriodoVazoesCotas(listaSeries, config);
        }
                
        String arqPath = DiretorioUtils.montarRepositorio(listaSeries, config, titulos);        
        List<SeriesCotasEntity> serieCotas = new ArrayList<SeriesCotasEntity>();
        for (int i = 0; i < listaSeries.size(); i++) {
            SeriesCotasEntity serieCota = new SeriesCotasEntity();
            serieCota.setEstacaoCodigo(((SerieEntity) listaSeries.get(i)).getEstacaoCodigo());
            serieCota.setNivelConsistencia(((SerieEntity) listaSeries.get(i)).getNivelConsistencia());
            // Unlike the yearly method, each stage entry gets its own period from the input
            // series, and no folder list is copied.
            serieCota.setPeriodo(((SerieEntity) listaSeries.get(i)).getPeriodo());
            serieCotas.add(serieCota);
        }
        
        try {
            Cores cores = new Cores();
            ArrayList<Color> listCores = new ArrayList<Color>();
            TimeSeriesCollection dataset = new TimeSeriesCollection();
            TimeSeriesCollection dataset2 = new TimeSeriesCollection();                        
                        
            List<SeriesCotasEntity> listacotas = new CotasDaoImpl().listarSerieCota(serieCotas, config);
                        
            SimpleDateFormat sdf = new SimpleDateFormat("mm");
            // The progress bar counts stations here, from 0 to the number of stage series
            // returned, and not years.
            int next = 0;
            FrmExportacaoAutomatica.setConfigurarProgressBar(0, listacotas.size());            
            for (SeriesCotasEntity serie : listacotas) {
                TimeSeries seriesXY = new TimeSeries(Formatador.getLegenda(serie));
                // The period is passed as the string "start-end", for example "2005-2008", to both
                // the stage and the flow query.
                List<CotasEntity> listaCotasEntity = new CotasDaoImpl().listarCotasDiariasMensais(serie, config, periodo.getAnoInicio()+"-"+periodo.getAnoFinal());
                List<VazoesEntity> listaVazoesEntity = this.daoVazao.listarVazoesDiariaMensal(serie.getEstacaoCodigo(), config, periodo.getAnoInicio()+"-"+periodo.getAnoFinal());

                // No placeholder points are added when a station has no stages, unlike the yearly
                // charts. The empty stage series is still added.
                if (!listaCotasEntity.isEmpty()) {
                    for (CotasEntity cota : listaCotasEntity) {
                        seriesXY.addOrUpdate(new Minute(Integer.parseInt(sdf.format(cota.getDt())), new Hour(cota.getDt())), cota.getValorCota());                                
                    }
                }
                
                dataset.addSeries(seriesXY);

                // VAZÕES                    
                TimeSeries seriesVazoes = new TimeSeries(serie.getEstacaoCodigo() + "(Vazão, " + ((serie.getNivelConsistencia().equals(Constantes.BRUTO)) ? "B" : "C") + ")");
                if (!listaVazoesEntity.isEmpty()) {
                    for (VazoesEntity vazao : listaVazoesEntity) {
                        switch (config.getTipoDados()) {
                            case DIARIO:
                                seriesVazoes.addOrUpdate(new Minute(Integer.parseInt(sdf.format(vazao.getData())), new Hour(vazao.getData())), vazao.getVazao());
                                break;
                            case MENSAL:
                                seriesVazoes.addOrUpdate(new Month(vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                break;
                        }
                    }
                }

                dataset2.addSeries(seriesVazoes);

                SimpleDateFormat fDia = new SimpleDateFormat("dd");
                SimpleDateFormat fMes = new SimpleDateFormat("MM");
                SimpleDateFormat fano = new SimpleDateFormat("yyyy");

                TimeSeries seriesMedicoesCotas = new TimeSeries("Medições Cotas");
                // Measurements cover the whole year range, from the start year to the final year.
                List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(serie, periodo.getAnoInicio(), periodo.getAnoFinal(), config);
                for (ResumoDescargaEntity medicao : medicoes) {                        
                    seriesMedicoesCotas.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getCota());
                }
                dataset.addSeries(seriesMedicoesCotas);

                TimeSeries seriesMedicoesVazoes = new TimeSeries("Medições Vazões");
                for (ResumoDescargaEntity medicao : medicoes) {
                    seriesMedicoesVazoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                }
                dataset2.addSeries(seriesMedicoesVazoes);
                                
                // Two color entries per station from one Cores instance, both from index 0. This
                // keeps the list in step with the two series each station adds to each dataset.
                Color cor = cores.getCor(0);                    
                listCores.add(cor);
                cor = cores.getCor(0);
                listCores.add(cor);   
                
                FrmExportacaoAutomatica.setPosicaoProgresBar(++next);
            }

            // The date format set here stays in Titulos after return, so later charts that use the
            // same Titulos inherit it.
            titulos.setFormatoData("YYYY");
            // The first file uses whatever log-scale flag Titulos already holds, because the flag
            // is not set to false before this write.
            new ExportarGrafico().grafico399(dataset, dataset2, titulos, arqPath + File.separator + "Série Completa.jpeg", listCores);                        
            // The log file is named "Série Completa (Log).jpeg", which differs from the "_Log"
            // suffix the flow-only methods use.
            titulos.setEscalaLogaritmica(true);            
            new ExportarGrafico().grafico399(dataset, dataset2, titulos, arqPath + File.separator + "Série Completa (Log).jpeg", listCores);                        
        } catch (Exception ex) {
            Logger.getLogger(CotasController.class.getName()).log(Level.SEVERE, null, ex);
        }       
    }

    /**
     * Writes one linear and one log chart holding one yearly series per station for the whole
     * period. There is no per-year split and no measurement series.
     */
    private void exportarVazoesAnuais(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String arqPath = DiretorioUtils.montarRepositorio(seriesEntity, config, titulos);
        PeriodoEntity periodo = null;
        try {
            // If the period query throws, the method returns and no chart is written. The
            // exception is logged but not rethrown.
            periodo = this.daoVazao.buscarPeriodo(seriesEntity);
        } catch (Exception e) {
            Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, e);
            return;
        }

        // If either end year is null, no chart is written and the progress bar is never set up.
        if (periodo.getAnoInicio() != null && periodo.getAnoFinal() != null) {
            // The list is declared once, so a station whose analysis type matches neither case
            // reuses the previous station's list. The first such station gets an empty list.
            List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();
            int cont = 0;
            try {
                FrmExportacaoAutomatica.setConfigurarProgressBar(0, seriesEntity.size());
            } catch (Exception e) {
            }
            try {

                TimeSeriesCollection dataset = new TimeSeriesCollection();
                String salve = "";
                // The files are named by the period, for example "1990+2010.jpeg" and
                // "1990+2010_Log.jpeg".
                salve = arqPath + File.separator + periodo.getAnoInicio() + "+" + periodo.getAnoFinal() + ".jpeg";
                String salveLog = "";
                salveLog = arqPath + File.separator + periodo.getAnoInicio() + "+" + periodo.getAnoFinal() + "_Log.jpeg";
                for (SeriesVazoesEntity s : seriesEntity) {
                    TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo());
                    switch (config.getTipoAnalise()) {
                        case VAZOES:
                            // Each station is queried with its own stored period, not with the
                            // range from buscarPeriodo. That range only names the files.
                            listaVazoesEntity = this.daoVazao.listarVazoesAnuais(s.getEstacaoCodigo(), config, s.getPeriodo());
                            break;
                        case VAZOES_ESPECIFICAS:
                            listaVazoesEntity = this.daoVazao.listarVazoesEspecificasAnuais(s.getEstacaoCodigo(), config, s.getPeriodo());
                            break;
                    }
                    // A null result from the DAO leaves an empty series for that station, which is
                    // still added to the dataset.
                    if (listaVazoesEntity != null) {
                        for (VazoesEntity vazao : listaVazoesEntity) {
                            // A year with at least 11 months of data keeps its value. With 10 or
                            // fewer months it is added as null, which leaves a gap at that year
                            // instead of a misleading mean.
                            if (vazao.getQtMes() >= 11) {
                                // Year.add throws on a repeated year. One try covers every station
                                // and both files, so a repeated year aborts the whole annual
                                // export.
                                seriesXY.add(new Year(vazao.getAno()), vazao.getVazao());
                            } else {
                                seriesXY.add(new Year(vazao.getAno()), null);
                            }
                        }
                    }
                    dataset.addSeries(seriesXY);
                    cont++;
                    FrmExportacaoAutomatica.setPosicaoProgresBar(cont);
                }
                // Linear first, then log. Titulos is left with log scale set to true.
                titulos.setEscalaLogaritmica(false);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, null);
                titulos.setEscalaLogaritmica(true);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, null);
            } catch (Exception ex) {
                Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return;
    }

    /**
     * Plots every station's flows over the whole period in one dataset, as a linear chart and a
     * log chart. For chart code 400 it adds each station's measurements, and for one directory
     * title it writes the charts to extra locations.
     */
    public void exportarSerieCompleta(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        String arqPath = DiretorioUtils.montarRepositorio(seriesEntity, config, titulos);
        String aDrenagem = Formatador.getSubTitle(seriesEntity);
        // The same period lookup as the yearly method, so the full-period chart covers the same
        // years as the per-year files.
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(seriesEntity, config);
        int count = 0;
        FrmExportacaoAutomatica.setConfigurarProgressBar(count, seriesEntity.size());
        // The color list, Cores and dataset are created once for all stations, since every station
        // ends up in a single chart.
        ArrayList<Color> listCores = new ArrayList<Color>();
        Cores cores = new Cores();
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        try {
            String salve = "";
            String salveLog = "";
            salve = arqPath + File.separator + "Série Completa.jpeg";
            salveLog = arqPath + File.separator + "Série Completa_Log.jpeg";
            
            // With chart code 400 and a directory title equal to the separator followed by
            // "450-Curva-Chave", both files go to the temp directory under "-Hidrograma" names
            // instead of the output folder.
            if (titulos.getCodGrafico() == 400 && (File.separator + "450-Curva-Chave").equals(titulos.getDiretorio())){
                salve = config.getDiretorioTemp() + File.separator + "Série Completa-Hidrograma.jpeg";
                salveLog = config.getDiretorioTemp() + File.separator + "Série Completa-Hidrograma_Log.jpeg";
            }
            
            for (SeriesVazoesEntity s : seriesEntity) {
                TimeSeries seriesXY = new TimeSeries(s.getEstacaoCodigo());
                List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();
                switch (config.getTipoAnalise()) {
                    case VAZOES:
                        // Both queries receive the period as a "start-end" string, for example
                        // "1990-2010".
                        listaVazoesEntity = this.daoVazao.listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                        break;
                    case VAZOES_ESPECIFICAS:
                        listaVazoesEntity = this.daoVazao.listarVazoesEspecificoDiariaMensal(s.getEstacaoCodigo(), config, periodo.getAnoInicio() + "-" + periodo.getAnoFinal());
                        break;
                }
                if (!listaVazoesEntity.isEmpty()) {
                    for (VazoesEntity vazao : listaVazoesEntity) {
                        switch (config.getTipoDados()) {
                            case DIARIO:                                
                                // Daily points use a Day built from the entity's day, month and
                                // year fields, not minute precision as in the yearly charts. A
                                // repeated day throws and aborts the whole full-period export.
                                seriesXY.add(new Day(vazao.getDia(), vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                break;
                            case MENSAL:                                
                                seriesXY.add(new Month(vazao.getMes(), vazao.getAno()), vazao.getVazao());
                                break;                                
                        }
                    }
                }
                dataset.addSeries(seriesXY);
               
                // Only chart code 400 adds a measurement series for each station, covering the
                // whole year range.
                if (titulos.getCodGrafico() == 400) {
                    SimpleDateFormat fDia = new SimpleDateFormat("dd");
                    SimpleDateFormat fMes = new SimpleDateFormat("MM");
                    SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                    
                    TimeSeries seriesMedicoes = new TimeSeries("Medições");
                    List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, periodo.getAnoInicio(),  periodo.getAnoFinal(), config);
                    for (ResumoDescargaEntity medicao : medicoes) {
                        seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                    }
                    dataset.addSeries(seriesMedicoes);
                }                
                // Two color entries are added for every station, whatever the chart code. With a
                // code other than 400, the list holds twice as many entries as the dataset has
                // series.
                Color cor = cores.getCor(0);
                listCores.add(cor);
                listCores.add(cor);
                
                count++;
                FrmExportacaoAutomatica.setPosicaoProgresBar(count);
            }
            // The subtitle is set again here because this method is also public and can be called
            // directly. It is not cleared afterwards.
            GraficoImpl.areaDrenagem = aDrenagem;
            // The linear chart is written before the log one, and the log flag stays true
            // afterwards.
            titulos.setEscalaLogaritmica(false);
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
            titulos.setEscalaLogaritmica(true);            
            new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);   
            if (titulos.getCodGrafico() == 400 && (File.separator + "450-Curva-Chave").equals(titulos.getDiretorio())){
                // When the chart code is 400 and the directory title is "450-Curva-Chave", the
                // same two charts are written a second time one folder up. The segment "1-Por
                // Período de Validade" is cut from the temp directory, so "T/1-Por Período de
                // Validade" yields "T/Série Completa-Hidrograma.jpeg". If the temp path lacks that
                // segment, both writes go to the same files.
                salve = config.getDiretorioTemp().replace(File.separator + "1-Por Período de Validade", "") + File.separator + "Série Completa-Hidrograma.jpeg";
                salveLog = config.getDiretorioTemp().replace(File.separator + "1-Por Período de Validade", "") + File.separator + "Série Completa-Hidrograma_Log.jpeg";
                titulos.setEscalaLogaritmica(false);
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, listCores);
                titulos.setEscalaLogaritmica(true);            
                new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, listCores);
            }   
        } catch (Exception ex) {
            Logger.getLogger(VazoesControllerTimesSeries.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * For each year, splits each station's daily flows into months, quarters or semesters and
     * writes a linear and a log chart for each part. It then writes the full-period charts. The
     * subtitle is set for the whole run and cleared after the full-period export.
     */
    public void exportarVazoesPorTipoSerie(List<SeriesVazoesEntity> seriesEntity, Configuracao config, Titulos titulos) throws SiadhException {
        // Pads the month number in legends to two digits, so 3 becomes "03".
        DecimalFormat df = new DecimalFormat("00");
        String arqPath = DiretorioUtils.montarRepositorio(seriesEntity, config, titulos);
        GraficoImpl.areaDrenagem = Formatador.getSubTitle(seriesEntity);
        // The period lookup runs outside any try, so a failure here propagates and leaves the
        // subtitle set.
        PeriodoEntity periodo = this.daoVazao.buscarPeriodo(seriesEntity);
        try{
            FrmExportacaoAutomatica.setConfigurarProgressBar(periodo.getAnoInicio(), periodo.getAnoFinal());
        }catch(Exception e){
        }        
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            try {
                // Maps each station code to that station's values grouped by part number. Two
                // selected series with the same station code keep only the later query result.
                HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>> listaMapaMes = new HashMap<Integer, HashMap<Integer, ArrayList<VazoesEntity>>>();
                for (SeriesVazoesEntity s : seriesEntity) {
                    listaMapaMes.put(s.getEstacaoCodigo(), this.daoVazao.listarVazaoPorTipoSerie(s.getEstacaoCodigo(), config, ano + ""));
                }
                
                // Tipo de Série do Gráfico
                int tipoSerie = 0;                
                // The part count sets how many charts are written per year: 12 for MENSAL, 4 for
                // TRIMESTRAL and 2 for SEMESTRAL. Any other type leaves the count at 0, so no
                // chart is written for that year, yet progress still advances.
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
                        
                // The parts are numbered from 1. TRIMESTRAL with year 2001 writes
                // 2001-1_Trimestral.jpeg through 2001-4_Trimestral.jpeg, each with a _Log twin.
                // File names are not zero-padded, although monthly legends are.
                for (int ts = 1; ts <= tipoSerie; ts++) {
                    TimeSeriesCollection dataset = new TimeSeriesCollection();
                    String salve = "";
                    String salveLog = "";
                    switch (config.getTipoSerie()) {
                        case MENSAL:
                            salve = arqPath + File.separator + ano + "-" + ts + "_Mensal.jpeg";
                            salveLog = arqPath + File.separator + ano + "-" + ts + "_Mensal_Log.jpeg";        
                            break;
                        case TRIMESTRAL:
                            salve = arqPath + File.separator + ano + "-" + ts + "_Trimestral.jpeg";
                            salveLog = arqPath + File.separator + ano + "-" + ts + "_Trimestral_Log.jpeg";        
                            break;                    
                        case SEMESTRAL:
                            salve = arqPath + File.separator + ano + "-" + ts + "_Semestre.jpeg";
                            salveLog = arqPath + File.separator + ano + "-" + ts + "_Semestre_Log.jpeg";        
                            break;
                    }
                        
                    for (SeriesVazoesEntity s : seriesEntity) {
                        
                        // The map lookup uses the station code. A station missing from the map
                        // yields null, which the inner try below absorbs.
                        HashMap<Integer, ArrayList<VazoesEntity>> mapaPeriodos = listaMapaMes.get(s.getEstacaoCodigo());
                        TimeSeries seriesXY = null;
                        switch (config.getTipoSerie()) {
                            case MENSAL:
                                // For example, "12345 - 03/2001". Quarters and semesters use an
                                // ordinal label instead, such as "12345 - 2º Tri./2001".
                                seriesXY = new TimeSeries(s.getEstacaoCodigo() + " - " + df.format(ts) + "/" + ano);                        
                                break;
                            case TRIMESTRAL:
                                    seriesXY = new TimeSeries(s.getEstacaoCodigo() + " - " + ts + "º Tri./" + ano);             
                                break;                    
                            case SEMESTRAL:
                                        seriesXY = new TimeSeries(s.getEstacaoCodigo() + " - " + ts + "º Sem./" + ano);             
                                break;
                        }

                        // A station or period with no map entry makes mapaPeriodos.get(ts) or the loop
                        // throw. The exception is swallowed and the series is added empty. A
                        // repeated day also throws here and drops the remaining points of that
                        // period.
                        try {
                            for (VazoesEntity v : mapaPeriodos.get(ts)) {
                                if (v.getVazao() == null) {
                                    seriesXY.add(new Day(v.getDia(), v.getMes(), v.getAno()), null);
                                } else {
                                    seriesXY.add(new Day(v.getDia(), v.getMes(), v.getAno()), v.getVazao());
                                }
                            }
                        } catch (Exception e) {
                            //periodo inválido.
                        }

                        dataset.addSeries(seriesXY);
                        
                        if (titulos.getCodGrafico() == 400) {
                            SimpleDateFormat fDia = new SimpleDateFormat("dd");
                            SimpleDateFormat fMes = new SimpleDateFormat("MM");
                            SimpleDateFormat fano = new SimpleDateFormat("yyyy");
                            
                            TimeSeries seriesMedicoes = new TimeSeries("Medições");
                            List<ResumoDescargaEntity> medicoes = new ResumoDescargaDaoImpl().listarResumoDescarga(s, ano, ano, config);
                            for (ResumoDescargaEntity medicao : medicoes) {
                                // A measurement is plotted only when Medicao.verificaMedicao
                                // accepts its month for the current part number and configuration.
                                // Measurements from other parts of the year are left out of this
                                // chart.
                                if (Medicao.verificaMedicao(Integer.parseInt(fMes.format(medicao.getData())), config, ts)) {
                                    seriesMedicoes.addOrUpdate(new Day(Integer.parseInt(fDia.format(medicao.getData())), Integer.parseInt(fMes.format(medicao.getData())), Integer.parseInt(fano.format(medicao.getData()))), medicao.getVazao());
                                }                                
                            }
                            dataset.addSeries(seriesMedicoes);
                        }                        
                    }
                    
                    // The date format and scale are reset before every pair, so each part's linear
                    // chart is drawn linear even though the previous part ended on log.
                    titulos.setFormatoData("dd/MM/yyyy");
                    titulos.setEscalaLogaritmica(false);
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salve, null);
                    titulos.setEscalaLogaritmica(true);                            
                    new ExportarGrafico().graficoTimeSeries(dataset, titulos, salveLog, null);                           
                }
                
                // Progress advances once per year, after all its parts, and is skipped if any part
                // fails.
                FrmExportacaoAutomatica.setPosicaoProgresBar(ano);
            } catch (Exception e) {                
                // Unlike the other methods, failures are reported to the form's history with the
                // exception message rather than logged. Everything after the failing point in that
                // year is lost.
                FrmExportacaoAutomatica.setHistorico(e.getMessage());
            }
        }
        // The full-period charts run after every year. Titulos still carries the "dd/MM/yyyy" date
        // format from the last part, unless no part was charted.
        exportarSerieCompleta(seriesEntity, config, titulos);
        GraficoImpl.areaDrenagem = null;
    }
       
}
