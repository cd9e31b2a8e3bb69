/*
 * Carries one station record as a mutable set of nullable fields, filled and read through getter
 * and setter pairs that store and return values with no checks or conversion. Identity rests on
 * codigo alone: equals, hashCode, compareTo and toString all read it, so two beans with the same
 * codigo count as the same station whatever their other fields hold. montarClausulaWHERE turns
 * codigo and Nome into a SQL WHERE fragment for filtering queries. EntidadeBean and MunicipioBean
 * objects can be attached beside the numeric code fields, and nothing in the class keeps the
 * objects and the codes in step.
 */
package br.gov.lanvelor.geinf.inventario.bean;

/**
 * The Comparable ordering is ascending by numeric codigo and returns 0 exactly when equals returns
 * true for non-null codes, so sorted and hashed collections agree on which beans are duplicates.
 */
public class EstacaoBean implements Comparable<EstacaoBean> {

    /**
     * RegistroID is a separate integer from codigo; equals, hashCode, compareTo and the WHERE
     * builder all ignore it, so two beans with different RegistroID values but the same codigo
     * still count as equal.
     */
    private Integer RegistroID;
    /**
     * These four Integer markers are only stored and returned by this class; no method here reads
     * or interprets their values.
     */
    private Integer Importado;
    private Integer Temporario;
    private Integer Removido;
    private Integer ImportadoRepetido;
    /**
     * The location codes from BaciaCodigo through MunicipioCodigo are plain Integers that are
     * never looked up or validated here, and MunicipioCodigo is held apart from the Municipio
     * object field below.
     */
    private Integer BaciaCodigo;
    private Integer SubBaciaCodigo;
    private Integer RioCodigo;
    private Integer EstadoCodigo;
    private Integer MunicipioCodigo;
    /**
     * The Responsavel and Operadora groups each keep a code plus unit-level codes as independent
     * Integers; setting one never clears or adjusts the others.
     */
    private Integer ResponsavelCodigo;
    private Integer ResponsavelUnidade;
    private Integer ResponsavelJurisdicao;
    private Integer OperadoraCodigo;
    private Integer OperadoraUnidade;
    private Integer OperadoraSubUnidade;
    private Integer TipoEstacao;
    /**
     * The only field used by equals, hashCode, compareTo and toString, and the first condition
     * written by montarClausulaWHERE; toString and compareTo dereference or unbox it, so it must
     * be non-null before either is called.
     */
    private Integer codigo;
    private String Nome;
    private String CodigoAdicional;
    /**
     * Latitude, Longitude and Altitude are Float, which keeps about seven significant decimal
     * digits, while AreaDrenagem below uses Double.
     */
    private Float Latitude;
    private Float Longitude;
    private Float Altitude;
    private Double AreaDrenagem;
    /**
     * Each TipoEstacao kind here has a matching Periodo Inicio and Fim pair below; the class does
     * not require a period to be set only when its kind is set.
     */
    private Integer TipoEstacaoEscala;
    private Integer TipoEstacaoRegistradorNivel;
    private Integer TipoEstacaoDescLiquida;
    private Integer TipoEstacaoSedimentos;
    private Integer TipoEstacaoQualAgua;
    private Integer TipoEstacaoPluviometro;
    private Integer TipoEstacaoRegistradorChuva;
    private Integer TipoEstacaoTanqueEvapo;
    private Integer TipoEstacaoClimatologica;
    private Integer TipoEstacaoPiezometria;
    private Integer TipoEstacaoTelemetrica;
    /**
     * Period bounds are held as Strings with no parsing, so no date format is enforced and no
     * check keeps an Inicio before its Fim.
     */
    private String PeriodoEscalaInicio;
    private String PeriodoEscalaFim;
    private String PeriodoRegistradorNivelInicio;
    private String PeriodoRegistradorNivelFim;
    private String PeriodoDescLiquidaInicio;
    private String PeriodoDescLiquidaFim;
    private String PeriodoSedimentosInicio;
    private String PeriodoSedimentosFim;
    private String PeriodoQualAguaInicio;
    private String PeriodoQualAguaFim;
    private String PeriodoPluviometroInicio;
    private String PeriodoPluviometroFim;
    private String PeriodoRegistradorChuvaInicio;
    private String PeriodoRegistradorChuvaFim;
    private String PeriodoTanqueEvapoInicio;
    private String PeriodoTanqueEvapoFim;
    private String PeriodoClimatologicaInicio;
    private String PeriodoClimatologicaFim;
    private String PeriodoPiezometriaInicio;
    private String PeriodoPiezometriaFim;
    private String PeriodoTelemetricaInicio;
    private String PeriodoTelemetricaFim;
    /**
     * Network-type indicators, stored and returned as given, with no method of the class reading
     * them.
     */
    private Integer TipoRedeBasica;
    private Integer TipoRedeEnergetica;
    private Integer TipoRedeNavegacao;
    private Integer TipoRedeCursoDagua;
    private Integer TipoRedeEstrategica;
    private Integer TipoRedeCaptacao;
    private Integer TipoRedeSedimentos;
    private Integer TipoRedeQualAgua;
    private Integer TipoRedeClasseVazao;
    /**
     * UltimaAtualizacao, DataIns and DataAlt are also plain Strings; nothing here stamps or
     * updates them when other fields change.
     */
    private String UltimaAtualizacao;
    private Integer Operando;
    private String Descricao;
    private String Historico;
    private Integer NumImagens;
    private String DataIns;
    private String DataAlt;
    private Integer RespAlt;

    /**
     * Attached related objects, stored by reference; setting them leaves the numeric code fields
     * untouched, and a bean built only from codes leaves these null.
     */
    private EntidadeBean Entidade;
    private MunicipioBean Municipio;

    @Override
    public String toString() {
        return codigo.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The cast and the dereference sit inside the try so a non-EstacaoBean argument, a null
        // argument or a null codigo on the argument all end in false instead of an exception; if
        // only this.codigo is null, Integer.equals(null) returns false too.
        try {
            EstacaoBean est = (EstacaoBean) obj;
            // Uses Integer.equals, so the match is by value, not by reference.
            return est.codigo.equals(this.codigo);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hash comes from codigo only, matching equals: codigo 42 gives 19 * 5 + 42 = 137, and a
        // null codigo gives 95.
        int hash = 5;
        hash = 19 * hash + (this.codigo != null ? this.codigo.hashCode() : 0);
        return hash;
    }

    /**
     * Builds a filter from the non-null fields among codigo and Nome, joined with AND; codigo 42
     * with Nome null yields " WHERE Codigo = 42", and both null yields an empty string.
     */
    public String montarClausulaWHERE() {
        StringBuilder where = new StringBuilder();

        // Each condition ends with " AND " so the next one can follow directly; the last trailing
        // separator is cut before returning.
        if (this.codigo != null) {
            where.append("Codigo = ").append(this.codigo).append(" AND ");
        }

        // The Nome text is appended as it stands, with nothing added around it.
        if (this.Nome != null) {
            where.append("Nome = ").append(this.Nome).append(" AND ");
        }

        // With no condition added, the empty string lets a caller append the result to a query
        // unchanged.
        if (where.length() == 0) {
            return "";
        }

        where.setLength(where.length() - " AND ".length());
        // By this point the trailing " AND " (five characters) has been cut, so "Codigo = 7 AND
        // Nome = X AND " became "Codigo = 7 AND Nome = X"; the leading space on " WHERE " lets the
        // result follow a table name directly.
        return " WHERE " + where.toString();
    }

    public Float getAltitude() {
        return Altitude;
    }

    /**
     * Stored as given with no range check; the same holds for every setter in this class.
     */
    public void setAltitude(Float Altitude) {
        this.Altitude = Altitude;
    }

    public Double getAreaDrenagem() {
        return AreaDrenagem;
    }

    public void setAreaDrenagem(Double AreaDrenagem) {
        this.AreaDrenagem = AreaDrenagem;
    }

    public Integer getBaciaCodigo() {
        return BaciaCodigo;
    }

    public void setBaciaCodigo(Integer BaciaCodigo) {
        this.BaciaCodigo = BaciaCodigo;
    }

    /**
     * Read by compareTo, which unboxes the result, so a null here fails there.
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Changing codigo changes equality, hash and sort position, so a bean should not be given a
     * new codigo while it is held in a HashSet, as a HashMap key or in a sorted collection.
     */
    public void setCodigo(Integer Codigo) {
        this.codigo = Codigo;
    }

    public String getCodigoAdicional() {
        return CodigoAdicional;
    }

    public void setCodigoAdicional(String CodigoAdicional) {
        this.CodigoAdicional = CodigoAdicional;
    }

    public String getDataAlt() {
        return DataAlt;
    }

    public void setDataAlt(String DataAlt) {
        this.DataAlt = DataAlt;
    }

    public String getDataIns() {
        return DataIns;
    }

    public void setDataIns(String DataIns) {
        this.DataIns = DataIns;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public Integer getEstadoCodigo() {
        return EstadoCodigo;
    }

    public void setEstadoCodigo(Integer EstadoCodigo) {
        this.EstadoCodigo = EstadoCodigo;
    }

    public String getHistorico() {
        return Historico;
    }

    public void setHistorico(String Historico) {
        this.Historico = Historico;
    }

    public Integer getImportado() {
        return Importado;
    }

    public void setImportado(Integer Importado) {
        this.Importado = Importado;
    }

    public Integer getImportadoRepetido() {
        return ImportadoRepetido;
    }

    public void setImportadoRepetido(Integer ImportadoRepetido) {
        this.ImportadoRepetido = ImportadoRepetido;
    }

    public Float getLatitude() {
        return Latitude;
    }

    /**
     * No check keeps the value within any coordinate range; any Float, including null, is
     * accepted.
     */
    public void setLatitude(Float Latitude) {
        this.Latitude = Latitude;
    }

    public Float getLongitude() {
        return Longitude;
    }

    public void setLongitude(Float Longitude) {
        this.Longitude = Longitude;
    }

    public Integer getMunicipioCodigo() {
        return MunicipioCodigo;
    }

    public void setMunicipioCodigo(Integer MunicipioCodigo) {
        this.MunicipioCodigo = MunicipioCodigo;
    }

    public String getNome() {
        return Nome;
    }

    /**
     * Nome is the second input of montarClausulaWHERE, so setting it adds a Nome condition to the
     * generated filter, and setting it back to null removes it.
     */
    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public Integer getNumImagens() {
        return NumImagens;
    }

    public void setNumImagens(Integer NumImagens) {
        this.NumImagens = NumImagens;
    }

    public Integer getOperadoraCodigo() {
        return OperadoraCodigo;
    }

    public void setOperadoraCodigo(Integer OperadoraCodigo) {
        this.OperadoraCodigo = OperadoraCodigo;
    }

    public Integer getOperadoraSubUnidade() {
        return OperadoraSubUnidade;
    }

    public void setOperadoraSubUnidade(Integer OperadoraSubUnidade) {
        this.OperadoraSubUnidade = OperadoraSubUnidade;
    }

    public Integer getOperadoraUnidade() {
        return OperadoraUnidade;
    }

    public void setOperadoraUnidade(Integer OperadoraUnidade) {
        this.OperadoraUnidade = OperadoraUnidade;
    }

    public Integer getOperando() {
        return Operando;
    }

    public void setOperando(Integer Operando) {
        this.Operando = Operando;
    }

    public String getPeriodoClimatologicaFim() {
        return PeriodoClimatologicaFim;
    }

    public void setPeriodoClimatologicaFim(String PeriodoClimatologicaFim) {
        this.PeriodoClimatologicaFim = PeriodoClimatologicaFim;
    }

    public String getPeriodoClimatologicaInicio() {
        return PeriodoClimatologicaInicio;
    }

    /**
     * Stored exactly as passed; a period start and end are independent setters, so one can be set
     * while the other stays null.
     */
    public void setPeriodoClimatologicaInicio(String PeriodoClimatologicaInicio) {
        this.PeriodoClimatologicaInicio = PeriodoClimatologicaInicio;
    }

    public String getPeriodoDescLiquidaFim() {
        return PeriodoDescLiquidaFim;
    }

    public void setPeriodoDescLiquidaFim(String PeriodoDescLiquidaFim) {
        this.PeriodoDescLiquidaFim = PeriodoDescLiquidaFim;
    }

    public String getPeriodoDescLiquidaInicio() {
        return PeriodoDescLiquidaInicio;
    }

    public void setPeriodoDescLiquidaInicio(String PeriodoDescLiquidaInicio) {
        this.PeriodoDescLiquidaInicio = PeriodoDescLiquidaInicio;
    }

    public String getPeriodoEscalaFim() {
        return PeriodoEscalaFim;
    }

    public void setPeriodoEscalaFim(String PeriodoEscalaFim) {
        this.PeriodoEscalaFim = PeriodoEscalaFim;
    }

    public String getPeriodoEscalaInicio() {
        return PeriodoEscalaInicio;
    }

    public void setPeriodoEscalaInicio(String PeriodoEscalaInicio) {
        this.PeriodoEscalaInicio = PeriodoEscalaInicio;
    }

    public String getPeriodoPiezometriaFim() {
        return PeriodoPiezometriaFim;
    }

    public void setPeriodoPiezometriaFim(String PeriodoPiezometriaFim) {
        this.PeriodoPiezometriaFim = PeriodoPiezometriaFim;
    }

    public String getPeriodoPiezometriaInicio() {
        return PeriodoPiezometriaInicio;
    }

    public void setPeriodoPiezometriaInicio(String PeriodoPiezometriaInicio) {
        this.PeriodoPiezometriaInicio = PeriodoPiezometriaInicio;
    }

    public String getPeriodoPluviometroFim() {
        return PeriodoPluviometroFim;
    }

    public void setPeriodoPluviometroFim(String PeriodoPluviometroFim) {
        this.PeriodoPluviometroFim = PeriodoPluviometroFim;
    }

    public String getPeriodoPluviometroInicio() {
        return PeriodoPluviometroInicio;
    }

    public void setPeriodoPluviometroInicio(String PeriodoPluviometroInicio) {
        this.PeriodoPluviometroInicio = PeriodoPluviometroInicio;
    }

    public String getPeriodoQualAguaFim() {
        return PeriodoQualAguaFim;
    }

    public void setPeriodoQualAguaFim(String PeriodoQualAguaFim) {
        this.PeriodoQualAguaFim = PeriodoQualAguaFim;
    }

    public String getPeriodoQualAguaInicio() {
        return PeriodoQualAguaInicio;
    }

    public void setPeriodoQualAguaInicio(String PeriodoQualAguaInicio) {
        this.PeriodoQualAguaInicio = PeriodoQualAguaInicio;
    }

    public String getPeriodoRegistradorChuvaFim() {
        return PeriodoRegistradorChuvaFim;
    }

    public void setPeriodoRegistradorChuvaFim(String PeriodoRegistradorChuvaFim) {
        this.PeriodoRegistradorChuvaFim = PeriodoRegistradorChuvaFim;
    }

    public String getPeriodoRegistradorChuvaInicio() {
        return PeriodoRegistradorChuvaInicio;
    }

    public void setPeriodoRegistradorChuvaInicio(String PeriodoRegistradorChuvaInicio) {
        this.PeriodoRegistradorChuvaInicio = PeriodoRegistradorChuvaInicio;
    }

    public String getPeriodoRegistradorNivelFim() {
        return PeriodoRegistradorNivelFim;
    }

    public void setPeriodoRegistradorNivelFim(String PeriodoRegistradorNivelFim) {
        this.PeriodoRegistradorNivelFim = PeriodoRegistradorNivelFim;
    }

    public String getPeriodoRegistradorNivelInicio() {
        return PeriodoRegistradorNivelInicio;
    }

    public void setPeriodoRegistradorNivelInicio(String PeriodoRegistradorNivelInicio) {
        this.PeriodoRegistradorNivelInicio = PeriodoRegistradorNivelInicio;
    }

    public String getPeriodoSedimentosFim() {
        return PeriodoSedimentosFim;
    }

    public void setPeriodoSedimentosFim(String PeriodoSedimentosFim) {
        this.PeriodoSedimentosFim = PeriodoSedimentosFim;
    }

    public String getPeriodoSedimentosInicio() {
        return PeriodoSedimentosInicio;
    }

    public void setPeriodoSedimentosInicio(String PeriodoSedimentosInicio) {
        this.PeriodoSedimentosInicio = PeriodoSedimentosInicio;
    }

    public String getPeriodoTanqueEvapoFim() {
        return PeriodoTanqueEvapoFim;
    }

    public void setPeriodoTanqueEvapoFim(String PeriodoTanqueEvapoFim) {
        this.PeriodoTanqueEvapoFim = PeriodoTanqueEvapoFim;
    }

    public String getPeriodoTanqueEvapoInicio() {
        return PeriodoTanqueEvapoInicio;
    }

    public void setPeriodoTanqueEvapoInicio(String PeriodoTanqueEvapoInicio) {
        this.PeriodoTanqueEvapoInicio = PeriodoTanqueEvapoInicio;
    }

    public String getPeriodoTelemetricaFim() {
        return PeriodoTelemetricaFim;
    }

    public void setPeriodoTelemetricaFim(String PeriodoTelemetricaFim) {
        this.PeriodoTelemetricaFim = PeriodoTelemetricaFim;
    }

    public String getPeriodoTelemetricaInicio() {
        return PeriodoTelemetricaInicio;
    }

    public void setPeriodoTelemetricaInicio(String PeriodoTelemetricaInicio) {
        this.PeriodoTelemetricaInicio = PeriodoTelemetricaInicio;
    }

    /**
     * Never consulted by the identity methods, so looking a bean up in a collection by RegistroID
     * needs an explicit search.
     */
    public Integer getRegistroID() {
        return RegistroID;
    }

    public void setRegistroID(Integer RegistroID) {
        this.RegistroID = RegistroID;
    }

    public Integer getRemovido() {
        return Removido;
    }

    public void setRemovido(Integer Removido) {
        this.Removido = Removido;
    }

    public Integer getRespAlt() {
        return RespAlt;
    }

    public void setRespAlt(Integer RespAlt) {
        this.RespAlt = RespAlt;
    }

    public Integer getResponsavelCodigo() {
        return ResponsavelCodigo;
    }

    public void setResponsavelCodigo(Integer ResponsavelCodigo) {
        this.ResponsavelCodigo = ResponsavelCodigo;
    }

    public Integer getResponsavelJurisdicao() {
        return ResponsavelJurisdicao;
    }

    public void setResponsavelJurisdicao(Integer ResponsavelJurisdicao) {
        this.ResponsavelJurisdicao = ResponsavelJurisdicao;
    }

    public Integer getResponsavelUnidade() {
        return ResponsavelUnidade;
    }

    public void setResponsavelUnidade(Integer ResponsavelUnidade) {
        this.ResponsavelUnidade = ResponsavelUnidade;
    }

    public Integer getRioCodigo() {
        return RioCodigo;
    }

    public void setRioCodigo(Integer RioCodigo) {
        this.RioCodigo = RioCodigo;
    }

    public Integer getSubBaciaCodigo() {
        return SubBaciaCodigo;
    }

    public void setSubBaciaCodigo(Integer SubBaciaCodigo) {
        this.SubBaciaCodigo = SubBaciaCodigo;
    }

    /**
     * Returned as stored; null means it was never set.
     */
    public Integer getTemporario() {
        return Temporario;
    }

    public void setTemporario(Integer Temporario) {
        this.Temporario = Temporario;
    }

    /**
     * TipoEstacao is a single Integer separate from the per-kind TipoEstacao fields, and setting
     * one does not touch the others.
     */
    public Integer getTipoEstacao() {
        return TipoEstacao;
    }

    public void setTipoEstacao(Integer TipoEstacao) {
        this.TipoEstacao = TipoEstacao;
    }

    public Integer getTipoEstacaoClimatologica() {
        return TipoEstacaoClimatologica;
    }

    public void setTipoEstacaoClimatologica(Integer TipoEstacaoClimatologica) {
        this.TipoEstacaoClimatologica = TipoEstacaoClimatologica;
    }

    public Integer getTipoEstacaoDescLiquida() {
        return TipoEstacaoDescLiquida;
    }

    public void setTipoEstacaoDescLiquida(Integer TipoEstacaoDescLiquida) {
        this.TipoEstacaoDescLiquida = TipoEstacaoDescLiquida;
    }

    public Integer getTipoEstacaoEscala() {
        return TipoEstacaoEscala;
    }

    public void setTipoEstacaoEscala(Integer TipoEstacaoEscala) {
        this.TipoEstacaoEscala = TipoEstacaoEscala;
    }

    public Integer getTipoEstacaoPiezometria() {
        return TipoEstacaoPiezometria;
    }

    public void setTipoEstacaoPiezometria(Integer TipoEstacaoPiezometria) {
        this.TipoEstacaoPiezometria = TipoEstacaoPiezometria;
    }

    public Integer getTipoEstacaoPluviometro() {
        return TipoEstacaoPluviometro;
    }

    public void setTipoEstacaoPluviometro(Integer TipoEstacaoPluviometro) {
        this.TipoEstacaoPluviometro = TipoEstacaoPluviometro;
    }

    public Integer getTipoEstacaoQualAgua() {
        return TipoEstacaoQualAgua;
    }

    public void setTipoEstacaoQualAgua(Integer TipoEstacaoQualAgua) {
        this.TipoEstacaoQualAgua = TipoEstacaoQualAgua;
    }

    public Integer getTipoEstacaoRegistradorChuva() {
        return TipoEstacaoRegistradorChuva;
    }

    public void setTipoEstacaoRegistradorChuva(Integer TipoEstacaoRegistradorChuva) {
        this.TipoEstacaoRegistradorChuva = TipoEstacaoRegistradorChuva;
    }

    public Integer getTipoEstacaoRegistradorNivel() {
        return TipoEstacaoRegistradorNivel;
    }

    public void setTipoEstacaoRegistradorNivel(Integer TipoEstacaoRegistradorNivel) {
        this.TipoEstacaoRegistradorNivel = TipoEstacaoRegistradorNivel;
    }

    public Integer getTipoEstacaoSedimentos() {
        return TipoEstacaoSedimentos;
    }

    public void setTipoEstacaoSedimentos(Integer TipoEstacaoSedimentos) {
        this.TipoEstacaoSedimentos = TipoEstacaoSedimentos;
    }

    public Integer getTipoEstacaoTanqueEvapo() {
        return TipoEstacaoTanqueEvapo;
    }

    public void setTipoEstacaoTanqueEvapo(Integer TipoEstacaoTanqueEvapo) {
        this.TipoEstacaoTanqueEvapo = TipoEstacaoTanqueEvapo;
    }

    public Integer getTipoEstacaoTelemetrica() {
        return TipoEstacaoTelemetrica;
    }

    public void setTipoEstacaoTelemetrica(Integer TipoEstacaoTelemetrica) {
        this.TipoEstacaoTelemetrica = TipoEstacaoTelemetrica;
    }

    public Integer getTipoRedeBasica() {
        return TipoRedeBasica;
    }

    public void setTipoRedeBasica(Integer TipoRedeBasica) {
        this.TipoRedeBasica = TipoRedeBasica;
    }

    public Integer getTipoRedeCaptacao() {
        return TipoRedeCaptacao;
    }

    public void setTipoRedeCaptacao(Integer TipoRedeCaptacao) {
        this.TipoRedeCaptacao = TipoRedeCaptacao;
    }

    /**
     * The TipoRede fields are read only through these accessors; the class derives nothing from
     * them.
     */
    public Integer getTipoRedeClasseVazao() {
        return TipoRedeClasseVazao;
    }

    public void setTipoRedeClasseVazao(Integer TipoRedeClasseVazao) {
        this.TipoRedeClasseVazao = TipoRedeClasseVazao;
    }

    public Integer getTipoRedeCursoDagua() {
        return TipoRedeCursoDagua;
    }

    public void setTipoRedeCursoDagua(Integer TipoRedeCursoDagua) {
        this.TipoRedeCursoDagua = TipoRedeCursoDagua;
    }

    public Integer getTipoRedeEnergetica() {
        return TipoRedeEnergetica;
    }

    public void setTipoRedeEnergetica(Integer TipoRedeEnergetica) {
        this.TipoRedeEnergetica = TipoRedeEnergetica;
    }

    public Integer getTipoRedeEstrategica() {
        return TipoRedeEstrategica;
    }

    public void setTipoRedeEstrategica(Integer TipoRedeEstrategica) {
        this.TipoRedeEstrategica = TipoRedeEstrategica;
    }

    public Integer getTipoRedeNavegacao() {
        return TipoRedeNavegacao;
    }

    public void setTipoRedeNavegacao(Integer TipoRedeNavegacao) {
        this.TipoRedeNavegacao = TipoRedeNavegacao;
    }

    public Integer getTipoRedeQualAgua() {
        return TipoRedeQualAgua;
    }

    public void setTipoRedeQualAgua(Integer TipoRedeQualAgua) {
        this.TipoRedeQualAgua = TipoRedeQualAgua;
    }

    public Integer getTipoRedeSedimentos() {
        return TipoRedeSedimentos;
    }

    public void setTipoRedeSedimentos(Integer TipoRedeSedimentos) {
        this.TipoRedeSedimentos = TipoRedeSedimentos;
    }

    /**
     * Returned as the raw String that was set; no conversion to a date type happens here.
     */
    public String getUltimaAtualizacao() {
        return UltimaAtualizacao;
    }

    public void setUltimaAtualizacao(String UltimaAtualizacao) {
        this.UltimaAtualizacao = UltimaAtualizacao;
    }

    /**
     * Compares by unboxed numeric codigo: codigo 3 against 10 gives -1, 10 against 3 gives 1,
     * equal codes give 0; a null codigo on either side, or a null argument, throws
     * NullPointerException.
     */
    public int compareTo(EstacaoBean o) {
        if (this.getCodigo() < o.getCodigo()) {
            return -1;
        }

        if (this.getCodigo() > o.getCodigo()) {
            return 1;
        }

        return 0;
    }

    /**
     * Null until setEntidade is called; the class never loads it from any code field.
     */
    public EntidadeBean getEntidade() {
        return Entidade;
    }

    /**
     * Does not change ResponsavelCodigo, OperadoraCodigo or any other code field, so callers that
     * set both must keep them consistent themselves.
     */
    public void setEntidade(EntidadeBean Entidade) {
        this.Entidade = Entidade;
    }

    public MunicipioBean getMunicipio() {
        return Municipio;
    }

    /**
     * Does not update MunicipioCodigo; the object and the code can differ if only one is set.
     */
    public void setMunicipio(MunicipioBean Municipio) {
        this.Municipio = Municipio;
    }
}
