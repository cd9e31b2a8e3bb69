/*
 * Holds the settings for one run as a mutable bean: TipoAnalise, TipoDados, TipoMedida, TipoSerie
 * and TipoQuery choices, two directory strings, a date range, several boolean flags and the
 * listaPastas array. Every field except listaPastas has a plain getter and setter with no checks,
 * so values are stored exactly as given and object fields stay null until set. setListaPastas is
 * the only method with logic, and it rebuilds the array from scratch on each call.
 */
package br.gov.lanvelor.geinf.vo;

import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.util.TipoQuery;
import br.gov.lanvelor.geinf.util.TipoSerie;

import java.util.Arrays;
import java.util.Date;

public class Configuracao {
    private TipoAnalise tipoAnalise;
    private TipoDados tipoDados;
    private TipoMedida tipoMedida;
    private TipoSerie tipoSerie;
    /**
     * nivelConsistencia, TipoRegistro and defasagem are Integer, so they read as null until set;
     * code that unboxes them into int must set them first.
     */
    private Integer nivelConsistencia;
    private String diretorioSalvar;
    private String diretorioTemp;
    private TipoQuery tipoQuery;
    private boolean escalaLogaritmica;
    private boolean tituloVisivel;
    private boolean inverteDiretorio;
    private Integer TipoRegistro;

    public boolean isLinhasHorizontais() {
        return linhasHorizontais;
    }

    public void setLinhasHorizontais(boolean linhasHorizontais) {
        this.linhasHorizontais = linhasHorizontais;
    }

    public boolean isLinhasVerticais() {
        return linhasVerticais;
    }

    public void setLinhasVerticais(boolean linhasVerticais) {
        this.linhasVerticais = linhasVerticais;
    }

    /**
     * The explicit false matches the language default that the other boolean fields already get.
     */
    private boolean diagrama = false;

    private boolean linhasVerticais;

    private boolean linhasHorizontais;

    private Integer defasagem;

    private boolean cotagrama;

    private Date dataInicial;
    private Date dataFinal;

    /**
     * Null until setListaPastas runs; getListaPastas hands out this same array, so a caller's
     * change to an element also changes the stored entry.
     */
    private String[] listaPastas;

    public boolean isDiagrama() {
        return diagrama;
    }

    public void setDiagrama(boolean diagrama) {
        this.diagrama = diagrama;
    }

    public Integer getTipoRegistro() {
        return TipoRegistro;
    }

    public void setTipoRegistro(Integer TipoRegistro) {
        this.TipoRegistro = TipoRegistro;
    }

    public String getDiretorioSalvar() {
        return diretorioSalvar;
    }

    public void setDiretorioSalvar(String diretorioSalvar) {
        this.diretorioSalvar = diretorioSalvar;
    }

    public String getDiretorioTemp() {
        return diretorioTemp;
    }

    public void setDiretorioTemp(String diretorioTemp) {
        this.diretorioTemp = diretorioTemp;
    }

    public boolean isEscalaLogaritmica() {
        return escalaLogaritmica;
    }

    public void setEscalaLogaritmica(boolean escalaLogaritmica) {
        this.escalaLogaritmica = escalaLogaritmica;
    }

    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    public TipoAnalise getTipoAnalise() {
        return tipoAnalise;
    }

    public void setTipoAnalise(TipoAnalise tipoAnalise) {
        this.tipoAnalise = tipoAnalise;
    }

    public TipoDados getTipoDados() {
        return tipoDados;
    }

    public void setTipoDados(TipoDados tipoDados) {
        this.tipoDados = tipoDados;
    }

    public TipoMedida getTipoMedida() {
        return tipoMedida;
    }

    public void setTipoMedida(TipoMedida tipoMedida) {
        this.tipoMedida = tipoMedida;
    }

    public TipoQuery getTipoQuery() {
        return tipoQuery;
    }

    public void setTipoQuery(TipoQuery tipoQuery) {
        this.tipoQuery = tipoQuery;
    }

    public TipoSerie getTipoSerie() {
        return tipoSerie;
    }

    public void setTipoSerie(TipoSerie tipoSerie) {
        this.tipoSerie = tipoSerie;
    }

    public boolean isTituloVisivel() {
        return tituloVisivel;
    }

    public void setTituloVisivel(boolean tituloVisivel) {
        this.tituloVisivel = tituloVisivel;
    }

    public boolean isInverteDiretorio() {
        return inverteDiretorio;
    }

    public void setInverteDiretorio(boolean inverteDiretorio) {
        this.inverteDiretorio = inverteDiretorio;
    }

    public Integer getDefasagem() {
        return defasagem;
    }

    public void setDefasagem(Integer defasagem) {
        this.defasagem = defasagem;
    }

    public boolean getCotagrama() {
        return cotagrama;
    }

    public void setCotagrama(boolean cotagrama) {
        this.cotagrama = cotagrama;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public String[] getListaPastas() {
         return listaPastas;
    }

    /**
     * Each call resets all three entries to their zero text and then, for a nonzero valor,
     * rewrites only the entry named by pastas, so at most one entry carries a count at a time.
     */
    public void setListaPastas(String pastas, int valor) {
       listaPastas = new String[] { "Temporario = 0", "Removido = 0", "Importado = 0" };
      // With valor 0 the lookup is skipped, so any pastas text, even null, leaves all three
      // entries at zero.
      if (valor != 0) {
            // The lookup matches the whole text pastas + " = 0" against the fresh array, so pastas
            // must be exactly "Temporario", "Removido" or "Importado" with the same case; any
            // other value gives index -1 and the next line throws ArrayIndexOutOfBoundsException.
            int idx = Arrays.asList(listaPastas).indexOf(pastas + " = 0");
            // Example: setListaPastas("Removido", 3) finds index 1 and leaves {"Temporario = 0",
            // "Removido = 3", "Importado = 0"}; a negative valor is written as given, e.g.
            // "Removido = -2".
            listaPastas[idx] = pastas + " = " + String.valueOf(valor);
        }
    }
}
