/*
 * Exports one cross-section chart as a JPEG for a list of stations. For each station it loads
 * profiles through PerfilTransversalDaoImpl and turns each profile into an XYSeries of distance
 * against cota, labelled with the station code and year. All the series go into one collection,
 * which is handed to ExportarGrafico. Errors are logged rather than thrown.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalVertEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class PerfilTransversalController {

    public void exportarGraficoPerfil(List<SeriesCotasEntity> listaSeries, Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(listaSeries);

        String arqPath;

        // The output folder has two levels, and isInverteDiretorio sets their order: series name
        // then chart folder, or chart folder then series name. mkdir creates one level only, so
        // the parent is made before the child.
        if (config.isInverteDiretorio() == true) {
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }

        (new File(arqPath)).mkdir();

        if (config.isInverteDiretorio() == true) {
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        } else {
            arqPath = arqPath + File.separator + nomeArquivo;
        }

        (new File(arqPath)).mkdir();

        String salve = arqPath + File.separator + nomeArquivo + ".jpeg";
        SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");

        try {
            XYSeriesCollection dataset = new XYSeriesCollection();
            XYSeries xySerie;
            for (SeriesCotasEntity serie : listaSeries) {
                List<PerfilTransversalEntity> perfil = null;
                try {
                    // A DAO failure is logged and leaves perfil null, so that station is skipped
                    // while the others still reach the chart.
                    perfil = new PerfilTransversalDaoImpl().listarPorEstacoesTop3(serie.getEstacaoCodigo());
                } catch (DAOException ex) {
                    Logger.getLogger(PerfilTransversalController.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (perfil != null) {
                    for (PerfilTransversalEntity bean : perfil) {
                        xySerie = new XYSeries(bean.getEstacaoCodigo() + " (" + formatoAno.format(bean.getData()) + ")");
                        // A profile without a table still adds an empty series to the collection.
                        if (bean.getTabela() != null) {
                            for (PerfilTransversalVertEntity tp : bean.getTabela()) {
                                xySerie.add(tp.getDistancia(), tp.getCota());
                            }
                        }

                        dataset.addSeries(xySerie);
                    }
                }
            }
            // Writes the chart to the two-level folder as nomeArquivo plus ".jpeg"; any failure
            // here is logged, not thrown.
            new ExportarGrafico().graficoXYSeries(dataset, titulos, salve, null);
        } catch (Exception ex) {
            Logger.getLogger(PerfilTransversalController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
