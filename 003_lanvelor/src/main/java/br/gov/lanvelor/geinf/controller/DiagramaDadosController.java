/*
 * Builds tables of data availability per year for flow series (vazões) and level series (cotas),
 * and saves each table as CSV and JPG. Both methods first create a two-level output folder, in an
 * order set by config.isInverteDiretorio(). They then ask the DAOs for the year range and fill a
 * DefaultTableModel whose first row holds the headers and whose first column holds the years. The
 * model is wrapped in a JTable drawn by this class, which is itself the renderer. ExportarTabela
 * writes the CSV before the JPG, and an IOException is logged and rethrown unchecked.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.exception.DAOException;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.DiagramaDadosRenderer;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Classe para exportar o diagrama de dados das vazões e das cotas por ano
 */
public class DiagramaDadosController extends DiagramaDadosRenderer {

    /**
     * Método de exportar o diagrama de vazao
     *
     * @param series lista de SeriesVazoesEntity
     * @param config Configuracao
     * @param titulos Titulos
     * @throws SiadhException ver SiadhException
     */
    public void exportarDiagramaVazoes(List<SeriesVazoesEntity> series,
            Configuracao config, Titulos titulos) throws SiadhException {
        String nomeArquivo = Formatador.nomeSeries(series);

        String arqPath;
        // When inverting, the series-named folder sits directly under the save directory and the
        // titulos folder goes inside it; otherwise the titulos folder comes first and the series
        // folder goes inside it.
        if (config.isInverteDiretorio()) {//Alterar o local de salvar
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {//salvar no diretório padrão
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // mkdir creates one level only and returns false if the folder already exists, so the
        // result is ignored. The second mkdir depends on this one having created the parent.
        if (new File(arqPath).mkdir()) {
        }

        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;
        }
        if (new File(arqPath).mkdir()) {
        }

        // The base path handed to both exporters ends with the series name plus "_V".
        arqPath += File.separator + nomeArquivo + "_V";
        PeriodoEntity periodo = new VazoesDaoImpl().buscarPeriodo(series);
        // There is one column per series plus the year column; two series give three columns. The
        // visible names go into the first data row, while the model's own column identifiers are
        // blank strings.
        String[] nomeColunas = new String[series.size() + 1];
        String[] limparColunas = new String[series.size() + 1];
        nomeColunas[0] = "ANO";
        limparColunas[0] = " ";
        for (int i = 0; i < series.size(); i++) {
            nomeColunas[i + 1] = series.get(i).getEstacaoCodigo().toString();
            limparColunas[i + 1] = " ";
        }

        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, limparColunas);

        model.addRow(nomeColunas);
        // The year range is inclusive, so 2000 to 2002 gives three year rows below the header row.
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            Object linha[] = new Object[series.size() + 1];
            linha[0] = ano;
            Integer coluna = 1;
            for (SeriesVazoesEntity s : series) {
                List<VazoesEntity> listaVazoesEntity = new ArrayList<VazoesEntity>();
                // The DAO is queried once per series per year, so 10 years × 3 series makes 30
                // queries. The cell stores the size of the returned list, and stays null when that
                // list is empty or null.
                listaVazoesEntity = new VazoesDaoImpl().listarVazoesDiariaMensal(s.getEstacaoCodigo(), config, ano + "");
                if (listaVazoesEntity != null) {
                    linha[coluna]
                            = (listaVazoesEntity.size() > 0
                            ? listaVazoesEntity.size() : null);
                } else {
                    linha[coluna] = null;
                }
                coluna++;
            }
            model.addRow(linha);
        }
        
        // Criar tabela
        JTable tabela = new JTable(model);
        // The year column is pinned to 60 pixels, and AUTO_RESIZE_OFF stops the table from
        // stretching it.
        tabela.getColumnModel().getColumn(0).setWidth(60);
        tabela.getColumnModel().getColumn(0).setMaxWidth(60);
        tabela.getColumnModel().getColumn(0).setMinWidth(60);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);//nunca alterar o tamanho da coluna
        //Define o renderizador para a tabela inteira
        tabela.setDefaultRenderer(Object.class, this);
        setTableSize(tabela);
        //Salvar o Diagrama
        try {
            // If the CSV export throws, the JPG is not attempted; the error is logged and
            // passed to the caller.
            new ExportarTabela().exportarCSV(tabela, arqPath);
            new ExportarTabela().exportarJPG(tabela, arqPath);
        } catch (IOException ex) {
            Logger.getLogger(DiagramaDadosController.class.getName()).
                    log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Unlike the flow version, this method builds every year row first and fills each series
     * column afterwards by matching years. It also drives the progress bar of
     * FrmExportacaoAutomatica.
     */
    public void exportarDiagramaCotas(List<SeriesCotasEntity> listaSeries,
            Configuracao config, Titulos titulos)
            throws DAOException {
        String nomeArquivo = Formatador.nomeSeries(listaSeries);
        String arqPath;
        if (config.isInverteDiretorio()) {//Alterar o local de salvar
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        } else {//salvar no diretório padrão
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        if (new File(arqPath).mkdir()) {
        }
        if (config.isInverteDiretorio()) {
            arqPath += File.separator + titulos.getDiretorio();
        } else {
            arqPath += File.separator + nomeArquivo;//nome da série
        }

        if (new File(arqPath).mkdir()) {
        }
        arqPath += File.separator + nomeArquivo + titulos.getTituloGrafico();
        //Intervalo dos anos
        PeriodoEntity periodo = new CotasDaoImpl().buscarPeriodoCota2(listaSeries, config);
        // Cabeçalho de cada série
        listaSeries = new CotasDaoImpl().listarSerieCota(listaSeries, config);
        String[] limparColunas = new String[listaSeries.size() + 1];
        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, limparColunas);
        Object linhas[] = new Object[listaSeries.size() + 1];
        linhas[0] = "ANO";
        model.addRow(linhas);
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal(); ano++) {
            linhas = new Object[listaSeries.size() + 1];
            linhas[0] = ano;
            model.addRow(linhas);
        }
        int count = 0;
        int coluna = 0;
        //configurar tamanho do ProgressBar
        try {
            // Any failure while setting up the progress bar is swallowed. The position update
            // inside the loop is not guarded in the same way.
            FrmExportacaoAutomatica.setConfigurarProgressBar(count,
                    listaSeries.size());
        } catch (Exception e) {
        }
        for (SeriesCotasEntity s : listaSeries) {
            coluna++;

            // Row 0 is the header row, so each series writes its header into its own column there.
            model.setValueAt(Formatador.getCabecalhoTabela(s), 0, coluna);
            //listar as cotas da série para o diagrama
            List<CotasEntity> bean = new CotasDaoImpl().listarCotasDiagrama(s, config);

            // Every row scans the whole list, and a value lands only when dc.getAno() equals the
            // boxed Integer year in column 0. If two entries share a year, the later one
            // overwrites the earlier.
            for (int linha = 1; linha < model.getRowCount(); linha++) {
                for (CotasEntity dc : bean) {
                    if (dc.getAno().equals(model.getValueAt(linha, 0))) {
                        model.setValueAt(dc.getQtde(), linha, coluna);
                    }
                }
            }

            //Atualizar posição ProgressBar
            count++;
            FrmExportacaoAutomatica.setPosicaoProgresBar(count);
        }

        JTable tabela = new JTable(model);
        tabela.getColumnModel().getColumn(0).setWidth(60);
        tabela.getColumnModel().getColumn(0).setMaxWidth(60);
        tabela.getColumnModel().getColumn(0).setMinWidth(60);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);//nunca alterar o tamanho da coluna
        //Define o renderizador para a tabela inteira
        tabela.setDefaultRenderer(Object.class, this);
        setTableSize(tabela);
        // As in the flow export, a CSV failure stops the JPG from being written.
        try {
            new ExportarTabela().exportarCSV(tabela, arqPath);
            new ExportarTabela().exportarJPG(tabela, arqPath);
        } catch (IOException ex) {
            Logger.getLogger(DiagramaDadosController.class.getName()).
                    log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }

    }
}
