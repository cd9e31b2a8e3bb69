/*
 * Holds the descriptive data of one station's series (code and name, consistency level, start and
 * end dates, record type, chart type, period text and drainage area) as a mutable bean filled
 * through setters. Equality and hashing both depend on the station code alone, so hash-based sets
 * and maps keep one entry per code. It also keeps a three-entry array of folder counts stored as
 * text, which setListaPastas rebuilds from scratch on each call.
 */
package br.gov.lanvelor.geinf.entity;

import br.gov.lanvelor.geinf.util.TipoGraficoCota;

import java.util.Arrays;
import java.util.Date;

public class SeriesCotasEntity implements SerieEntity {

    private Integer estacaoCodigo;
    private String estacaoNome;
    private Integer nivelConsistencia;
    private Date dtInicio;
    private Date dtFinal;
    private Integer tipoRegistro;
    private TipoGraficoCota tipoGraficoCota;
    private String periodo;
    private String areaDrenagem;
    
    public String[] listaPastas;

    @Override
    public boolean equals(Object obj) {
        try {
            // If obj is another type, the cast throws and the catch returns false. If obj is null,
            // the cast succeeds but reading serie.estacaoCodigo throws, which also yields false. A
            // null code on this instance ends the same way.
            SeriesCotasEntity serie = (SeriesCotasEntity) obj;
            return estacaoCodigo.equals(serie.estacaoCodigo);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0. Otherwise the Integer hash is the code's own int value, so
        // instances that equals treats as equal always share a hash.
        return estacaoCodigo == null ? 0 : estacaoCodigo.hashCode();
    }

    @Override
    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public Date getDtFinal() {
        return dtFinal;
    }

    public void setDtFinal(Date dtFinal) {
        this.dtFinal = dtFinal;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public void setDtInicio(Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public String getEstacaoNome() {
        return estacaoNome;
    }

    public void setEstacaoNome(String estacaoNome) {
        this.estacaoNome = estacaoNome;
    }

    @Override
    public Integer getNivelConsistencia() {
        return nivelConsistencia;
    }

    public void setNivelConsistencia(Integer nivelConsistencia) {
        this.nivelConsistencia = nivelConsistencia;
    }

    @Override
    public Integer getEstacaoCodigo() {
        return estacaoCodigo;
    }

    public void setEstacaoCodigo(Integer estacaoCodigo) {
        this.estacaoCodigo = estacaoCodigo;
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
     * @return the tipoGraficoCota
     */
    public TipoGraficoCota getTipoGraficoCota() {
        return tipoGraficoCota;
    }

    /**
     * @param tipoGraficoCota the tipoGraficoCota to set
     */
    public void setTipoGraficoCota(TipoGraficoCota tipoGraficoCota) {
        this.tipoGraficoCota = tipoGraficoCota;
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
        // Each call starts again from three zero entries, so counts from earlier calls are lost
        // and at most one folder ends up non-zero.
        listaPastas = new String[]{"Temporario = 0", "Removido = 0", "Importado = 0"};
        if (valor != 0) {
            // For example, ("Importado", 7) finds "Importado = 0" at index 2 and stores "Importado
            // = 7". The name must match one of the three exactly, including case, or idx is -1 and
            // the write below throws ArrayIndexOutOfBoundsException. When valor is 0, the name is
            // never checked.
            int idx = Arrays.asList(listaPastas).indexOf(pastas+" = 0");
           listaPastas[idx]=pastas+" = " +  String.valueOf(valor);
        }
    }
}
