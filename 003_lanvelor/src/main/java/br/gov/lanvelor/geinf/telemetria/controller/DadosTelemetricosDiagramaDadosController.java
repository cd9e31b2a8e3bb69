/*
 * Builds a table with one row per year and one column per station, in which each cell counts the
 * monthly telemetric records returned for that station and year. The table is drawn with the
 * inherited renderer and written out as CSV and JPG files. The output folder is built in two
 * steps, and its order depends on the configuration. The data period comes from the same data
 * access class that supplies the counts.
 */
package br.gov.lanvelor.geinf.telemetria.controller;

import br.gov.lanvelor.geinf.controller.DiagramaDadosController;
import br.gov.lanvelor.geinf.entity.PeriodoEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.renderer.DiagramaDadosRenderer;
import br.gov.lanvelor.geinf.telemetria.dao.DadosTelemetricosMediaDiariaDaoImpl;
import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DadosTelemetricosDiagramaDadosController extends DiagramaDadosRenderer{
    
    
     @SuppressWarnings("empty-statement")
    public void exportarDiagramaDados(List<SeriesVazoesEntity> series,Configuracao config, Titulos titulos) throws SiadhException {
        
        
        String nomeArquivo = Formatador.nomeSeries(series);
        String arqPath;
        
        // With the inverted layout the path is directory/seriesName/titleDir. Otherwise it is
        // directory+titleDir/seriesName, where the title folder is appended with no separator
        // added.
        if(config.isInverteDiretorio()){
            arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
        }else{
            arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
        }
        // mkdir creates one level only, and its result is ignored. If the folder already exists,
        // the step just moves on.
        if(new File(arqPath).mkdir());
                
        if(config.isInverteDiretorio()){
            arqPath = arqPath + File.separator + titulos.getDiretorio();
        }else{
            arqPath = arqPath+ File.separator +nomeArquivo;
        }
        if(new File(arqPath).mkdir());
        
         // The file base name gets "_C" for level analysis and "_V" for any other type. The
         // exporters receive this base path.
         arqPath = arqPath + File.separator + nomeArquivo+((config.getTipoAnalise()==TipoAnalise.COTAS) ? "_C" : "_V");
        
        PeriodoEntity  periodo =  new DadosTelemetricosMediaDiariaDaoImpl().buscarPeriodoDadosTelemetricos(series, config);
       
        String[] nomeColunas = new String[series.size()+1];
        // The real column headers are blank. The station codes go into the first data row, so they
        // appear in the exported table itself.
        String[] limparColunas = new String[series.size()+1];
        nomeColunas[0] = "ANO";
        limparColunas[0] = " ";
        for (int i = 0; i < series.size(); i++) {
            nomeColunas[i+1] = series.get(i).getEstacaoCodigo().toString();
            limparColunas[i+1] = " ";
        }
        
        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, limparColunas );
        model.addRow(nomeColunas);
        Object[] linha;
        Integer coluna;
        
        
        // Both years are included. If the start year is after the end year, only the code row is
        // produced.
        for (int ano = periodo.getAnoInicio(); ano <= periodo.getAnoFinal() ; ano++) {
           linha = new Object[series.size()+1];
           linha[0] = ano;
           
           coluna =1;
           for (SeriesVazoesEntity serie : series) {
              // A new query runs for every station in every year, so the number of queries is
              // stations × years.
              List<DadoTelemetrico> listaVazoesEntity =  new DadosTelemetricosMediaDiariaDaoImpl().listarDadosTelemetricosMediaMensal(serie.getEstacaoCodigo(), config, ano+"");
              if(listaVazoesEntity != null){
               // The cell holds how many monthly records came back, for example 12 for a complete
               // year. It is left null when the query returns no list.
               linha[coluna] = listaVazoesEntity.size();
             }else{
               linha[coluna] = null;  
             }
              coluna ++;
              
           }
           model.addRow(linha);
        }
        
       
        JTable tabela = new JTable(model);
        
        
        
        tabela.getColumnModel().getColumn(0).setWidth(60);
        tabela.getColumnModel().getColumn(0).setMaxWidth(60);
        tabela.getColumnModel().getColumn(0).setMinWidth(60);
        
        // Turning off auto-resize keeps the fixed widths set below.
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.setDefaultRenderer(Object.class, this);

        setTableSize(tabela); 
        
        // An I/O failure in either export is logged and not passed on. If the CSV export fails,
        // the JPG export is skipped.
        try {
           new ExportarTabela().exportarCSV(tabela, arqPath);
           new ExportarTabela().exportarJPG(tabela, arqPath);
           
        } catch (IOException ex) {
            Logger.getLogger(DiagramaDadosController.class.getName()).log(Level.SEVERE, null, ex);
         }
         
    }
    
}
