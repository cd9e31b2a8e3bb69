package br.gov.lanvelor.geinf.entity;

import br.gov.lanvelor.geinf.util.TipoSerie;

import java.util.Arrays;
import java.util.Date;

/**
 * Armazena os dados referente às estações
 */
public class SeriesVazoesEntity implements SerieEntity, Comparable<SeriesVazoesEntity> {

    /**
     * estacaoCodigo is the only field used by equals and compareTo, so sorting and lookups treat
     * two series of the same station as the same entry.
     */
    private Integer estacaoCodigo;
    private Integer rioCodigo;
    private Integer subBaciaCodigo;
    private Integer nivelConsistencia;
    private String estacaoNome;
    private String periodo;
    private String vazaoMedia;
    private String areaDrenagem;
    private String vazaoEspecifica;
    /**
     * serieLogaritmica is primitive and is false until set.
     */
    private boolean serieLogaritmica;
    private TipoSerie tipoSerie;
    private Date dataInicio;
    private Date dataFim;
    private String[] listaPastas;
    private Integer tipoRegistro;
    
    

    /**
     * Compara se os códigos das estações são iguais.
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // Three cases end in a swallowed exception and return false: an obj of another type, a
        // null obj, or a null estacaoCodigo on this side. A null code on the other side alone
        // returns false without an exception.
        try {
            SeriesVazoesEntity serie = (SeriesVazoesEntity) obj;
            return estacaoCodigo.equals(serie.estacaoCodigo);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Gera o hash a partir do código da estação, coerente com equals.
     *
     * @return
     */
    @Override
    public int hashCode() {
        return estacaoCodigo == null ? 0 : estacaoCodigo.hashCode();
    }

    /**
     * Every field starts null, and serieLogaritmica starts false, until its setter runs.
     */
    public SeriesVazoesEntity() {
    }

    /**
     *
     * @return the codigoRio
     */
    public Integer getRioCodigo() {
        return rioCodigo;
    }

    /**
     *
     * @param rioCodigo the codigoRio to set
     */
    public void setRioCodigo(Integer rioCodigo) {
        this.rioCodigo = rioCodigo;
    }

    /**
     *
     * @return the codigoSubBacia
     */
    public Integer getSubBaciaCodigo() {
        return subBaciaCodigo;
    }

    /**
     *
     * @param subBaciaCodigo the codigoSubBacia to set
     */
    public void setSubBaciaCodigo(Integer subBaciaCodigo) {
        this.subBaciaCodigo = subBaciaCodigo;
    }

    /**
     *
     * @return the dataFim
     */
    public Date getDataFim() {
        return dataFim;
    }

    /**
     *
     * @param dataFim the dataFim to set
     */
    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    /**
     *
     * @return the dataInicio
     */
    public Date getDataInicio() {
        return dataInicio;
    }

    /**
     *
     * @param dataInicio the dataInicio to set
     */
    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    /**
     * @return the listaPastas
     */
    public String[] getListaPastas() {
        return listaPastas;
    }

    /**
     * Recria a lista de pastas com contagem zero e, se valor for diferente
     * de zero, atribui esse valor à pasta informada.
     *
     * @param pastas nome da pasta
     * @param valor quantidade da pasta
     */
    public void setListaPastas(String pastas, int valor) {
        // The array is rebuilt on every call, so only the folder from the latest call keeps a
        // nonzero count. A zero or omitted value leaves all three at "= 0".
        listaPastas = new String[]{"Temporario = 0", "Removido = 0", "Importado = 0"};
        if (valor != 0) {
            // pastas must be exactly Temporario, Removido or Importado. Any other name gives -1,
            // and the next line then throws ArrayIndexOutOfBoundsException.
            int idx = Arrays.asList(listaPastas).indexOf(pastas + " = 0");
            listaPastas[idx] = pastas + " = " + String.valueOf(valor);
        }
    }

    /**
     * @return the areaDrenagem
     */
    public String getAreaDrenagem() {
        return areaDrenagem;
    }

    /**
     * @param areaDrenagem the areaDrenagem to set
     */
    public void setAreaDrenagem(String areaDrenagem) {
        this.areaDrenagem = areaDrenagem;
    }

    /**
     * @return the estacaoCodigo
     */
    @Override
    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    /**
     * @param estacaoCodigo the estacaoCodigo to set
     */
    public void setEstacaoCodigo(Integer estacaoCodigo) {
        this.estacaoCodigo = estacaoCodigo;
    }

    /**
     * @return the estacaoNome
     */
    public String getEstacaoNome() {
        return estacaoNome;
    }

    /**
     * @param estacaoNome the estacaoNome to set
     */
    public void setEstacaoNome(String estacaoNome) {
        this.estacaoNome = estacaoNome;
    }

    /**
     * @return the periodo
     */
    @Override
    public String getPeriodo() {
        return periodo;
    }

    /**
     * @param periodo the periodo to set
     */
    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    /**
     * @return the vazaoEspecifica
     */
    public String getVazaoEspecifica() {
        return vazaoEspecifica;
    }

    /**
     * @param vazaoEspecifica the vazaoEspecifica to set
     */
    public void setVazaoEspecifica(String vazaoEspecifica) {
        this.vazaoEspecifica = vazaoEspecifica;
    }

    /**
     * @return the vazaoMedia
     */
    public String getVazaoMedia() {
        return vazaoMedia;
    }

    /**
     * @param vazaoMedia the vazaoMedia to set
     */
    public void setVazaoMedia(String vazaoMedia) {
        this.vazaoMedia = vazaoMedia;
    }

    /**
     * @return the nivelConsistencia
     */
    @Override
    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    /**
     * @param nivelConsistencia the nivelConsistencia to set
     */
    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    /**
     * @return the serieLogaritmica
     */
    public boolean isSerieLogaritmica() {
        return serieLogaritmica;
    }

    /**
     * @param serieLogaritmica the serieLogaritmica to set
     */
    public void setSerieLogaritmica(boolean serieLogaritmica) {
        this.serieLogaritmica = serieLogaritmica;
    }

    /**
     * @return the tipoSerie
     */
    public TipoSerie getTipoSerie() {
        return tipoSerie;
    }

    /**
     * @param tipoSerie the tipoSerie to set
     */
    public void setTipoSerie(TipoSerie tipoSerie) {
        this.tipoSerie = tipoSerie;
    }

    /**
     * @return the tipoRegistro
     */
    public Integer getTipoRegistro() {
        return tipoRegistro;
    }

    /**
     * @param tipoRegistro the tipoRegistro to set
     */
    public void setTipoRegistro(Integer tipoRegistro) {
        this.tipoRegistro = tipoRegistro;
    }
    
    
    /**
     * Orders by station code ascending and returns 0 exactly when equals would match two non-null
     * codes. Both codes are unboxed, so a null code on either side throws NullPointerException.
     */
    @Override
    public int compareTo(SeriesVazoesEntity o) {

        // Comparing with < and > cannot overflow, whereas returning the difference of two distant
        // codes could wrap around and flip the sign.
        if (getEstacaoCodigo() < o.getEstacaoCodigo()) {

            return -1;
        } else if (getEstacaoCodigo() > o.getEstacaoCodigo()) {

            return 1;
        }

        return 0;
    }
}
