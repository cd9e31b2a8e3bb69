/*
 * Wraps Swing file dialogs for opening a txt file, opening an mdb or accdb database, saving a file
 * and picking a directory. Each dialog starts in a folder read from the Bundle selected by
 * Constantes.NOVOREGISTRO. When the user approves, it writes the chosen path back there and into
 * the path field and returns true, while cancel returns false. The getters read the chooser of the
 * matching dialog, so that dialog must have run first.
 */
package br.gov.lanvelor.geinf.util;

import br.gov.lanvelor.geinf.properties.Bundle;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ConfigurarChooser {

    private JFileChooser chooserArquivo;
    private JFileChooser chooserDiretorio;
    /**
     * Created once and reused by every setSaveArquivo call, so a filter set by setChooserFilter
     * stays between saves; the other two choosers are rebuilt per call and are null until their
     * dialog runs.
     */
    private JFileChooser chooserSave = new JFileChooser();
    /**
     * Last approved path from any of the four dialogs; null until one is approved.
     */
    private String path;

    public boolean setArquivo() {
        chooserArquivo = new JFileChooser();
        new TraduzirTextos();
        // Runs after new TraduzirTextos() so the chooser is rebuilt from the UI defaults as they
        // stand at that point.
        chooserArquivo.updateUI();
        chooserArquivo.setCurrentDirectory(new File(new Bundle(Constantes.NOVOREGISTRO).getValor("prop.arquivo")));
        chooserArquivo.setDialogTitle("Selecionar Arquivo");
        chooserArquivo.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooserArquivo.setApproveButtonText("Abrir");
        chooserArquivo.setMultiSelectionEnabled(false);
        chooserArquivo.setApproveButtonToolTipText("Cancelar");
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Arquivo txt", "txt");
        chooserArquivo.addChoosableFileFilter(filter);
        // With accept-all turned off only .txt files are listed.
        chooserArquivo.setAcceptAllFileFilterUsed(false);
        if (chooserArquivo.showOpenDialog(chooserArquivo) == JFileChooser.APPROVE_OPTION) {
            // Storing the file under prop.arquivo makes the next open dialog of either kind start
            // there, since setCurrentDirectory given a file uses its parent folder.
            new Bundle(Constantes.NOVOREGISTRO).setValor("prop.arquivo", chooserArquivo.getSelectedFile().toString());
            setPath(chooserArquivo.getSelectedFile().toString());
            return true;
        } else {
            return false;
        }
    }

    public boolean setArquivoAccess() {
        chooserArquivo = new JFileChooser();
        new TraduzirTextos();
        chooserArquivo.updateUI();
        chooserArquivo.setCurrentDirectory(new File(new Bundle(Constantes.NOVOREGISTRO).getValor("prop.arquivo")));
        chooserArquivo.setDialogTitle("Selecionar Arquivo");
        chooserArquivo.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooserArquivo.setApproveButtonText("Abrir");
        chooserArquivo.setMultiSelectionEnabled(false);
        chooserArquivo.setApproveButtonToolTipText("Cancelar");
        // Only the filter differs from setArquivo: it lists both .mdb and .accdb files.
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Arquivo mdb", "mdb", "accdb");
        chooserArquivo.addChoosableFileFilter(filter);
        chooserArquivo.setAcceptAllFileFilterUsed(false);
        if (chooserArquivo.showOpenDialog(chooserArquivo) == JFileChooser.APPROVE_OPTION) {
            new Bundle(Constantes.NOVOREGISTRO).setValor("prop.arquivo", chooserArquivo.getSelectedFile().toString());
            setPath(chooserArquivo.getSelectedFile().toString());
            return true;
        } else {
            return false;
        }
    }

    public boolean setSaveArquivo() {
        new TraduzirTextos();
        chooserSave.updateUI();
        // Shares prop.diretorio with setDiretorio, so a saved file and a picked directory each
        // overwrite the other's start folder.
        chooserSave.setCurrentDirectory(new File(new Bundle(Constantes.NOVOREGISTRO).getValor("prop.diretorio")));
        chooserSave.setDialogTitle("Salvar Arquivo");
        chooserSave.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooserSave.setApproveButtonText("Salvar");
        chooserSave.setMultiSelectionEnabled(false);
        chooserSave.setApproveButtonToolTipText("Cancelar");
        // No filter is added here; the one set by setChooserFilter, if any, stays in place.
        chooserSave.setAcceptAllFileFilterUsed(false);
        if (chooserSave.showSaveDialog(chooserSave) == JFileChooser.APPROVE_OPTION) {
            new Bundle(Constantes.NOVOREGISTRO).setValor("prop.diretorio", chooserSave.getSelectedFile().toString());
            setPath(chooserSave.getSelectedFile().toString());
            return true;
        } else {
            return false;
        }
    }

    public boolean setDiretorio() {
        chooserDiretorio = new JFileChooser();
        new TraduzirTextos();
        chooserDiretorio.updateUI();
        chooserDiretorio.setCurrentDirectory(new File(new Bundle(Constantes.NOVOREGISTRO).getValor("prop.diretorio")));
        chooserDiretorio.setDialogTitle("Selecionar Diretório");
        chooserDiretorio.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooserDiretorio.setApproveButtonText("Abrir");
        chooserDiretorio.setMultiSelectionEnabled(false);
        chooserDiretorio.setApproveButtonToolTipText("Cancelar");
        chooserDiretorio.setAcceptAllFileFilterUsed(false);
        if (chooserDiretorio.showOpenDialog(chooserDiretorio) == JFileChooser.APPROVE_OPTION) {
            new Bundle(Constantes.NOVOREGISTRO).setValor("prop.diretorio", chooserDiretorio.getSelectedFile().toString());
            setPath(chooserDiretorio.getSelectedFile().toString());
            return true;
        } else {
            return false;
        }

    }

    public String getPathArquivo() {
        // chooserArquivo is null until setArquivo or setArquivoAccess has run, so calling this
        // first throws NullPointerException.
        return chooserArquivo.getSelectedFile().toString();
    }

    public String getAbsolutPathArquivo() {
        // Reads the selection of the save dialog.
        return chooserSave.getSelectedFile().getPath();
    }

    public File getArquivo() {
        return chooserArquivo.getSelectedFile();
    }

    public String getPathDiretorio() {
        // Needs setDiretorio to have run first, since chooserDiretorio is created there.
        return chooserDiretorio.getSelectedFile().toString();
    }

    public File getDiretorio() {
        return chooserDiretorio.getSelectedFile();
    }

    /**
     * Setar Tipo de arquivo para salvar.
     *
     * @param descricao
     * @param extencao
     */
    public void setChooserFilter(String descricao, String extencao) {
        FileNameExtensionFilter filter = new FileNameExtensionFilter(descricao, extencao);
        // Sets the current filter of the reused save chooser, so it applies to later
        // setSaveArquivo calls.
        chooserSave.setFileFilter(filter);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
