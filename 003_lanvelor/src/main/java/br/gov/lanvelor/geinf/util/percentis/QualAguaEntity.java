/*
 * Holds a wide, flat record of optional numeric readings as boxed Double fields, each reached only
 * through its own getter and setter, with no constructor logic, validation or cross-field
 * computation. Callers fill an instance through the setters in any order and read it back through
 * the getters. Every field starts null, so null marks a value that was never supplied, as distinct
 * from a real zero. Nothing inside ties one field to another, so totals, partial values and the
 * stored iqa value all stay exactly as the caller last set them.
 */
package br.gov.lanvelor.geinf.util.percentis;

/**
 * Only the implicit public no-argument constructor exists, and equals, hashCode and toString are
 * inherited from Object. Two instances holding identical readings therefore compare unequal, and
 * printing one shows a type name with a hash, not its values.
 */
public class QualAguaEntity {

	/**
	 * tempAr and tempAmostra are independent slots. Nothing compares them or copies one into the
	 * other, so either may be null while the other holds a value.
	 */
	private Double tempAr;
	private Double tempAmostra;
	/**
	 * The field is pH with a lowercase p, and its accessors are getpH and setpH. Standard bean
	 * introspection decapitalizes "pH" to "pH", so the property name matches the field. Renaming
	 * the accessors to getPH would give the property name "PH" instead, which changes the key seen
	 * by anything that binds by property name.
	 */
	private Double pH;
	private Double cor;
	private Double turbidez;
	private Double condutividadeEletrica;
	/**
	 * durezaTotal and dureza have separate accessors and neither is derived from the other. A
	 * caller that sets only one leaves the other null.
	 */
	private Double durezaTotal;
	private Double dureza;
	private Double dqo;
	private Double dbo;
	private Double od;
	/**
	 * solTotais is stored, not summed. After setSolFixos(10.0) and setSolVolateis(5.0),
	 * getSolTotais() still returns null until solTotais is set itself. The same holds for the
	 * suspended and dissolved groups below.
	 */
	private Double solTotais;
	/**
	 * This field starts with a capital S, unlike its neighbours. Bean introspection on
	 * getSolFixos/setSolFixos reports the property "solFixos", while reflection over declared
	 * fields reports "SolFixos". Code that matches by field name and code that matches by property
	 * name therefore see different keys for the same value.
	 */
	private Double SolFixos;
	private Double solVolateis;
	private Double solSuspensaoTotais;
	private Double solSuspensaoFixos;
	private Double solSuspensaoVolateis;
	private Double solDissolvidosTotais;
	private Double solDissolvidosFixos;
	private Double solDissolvidosVolateis;
	private Double solSedimentaveis;
	private Double detergentes;
	/**
	 * The CO3, HCO3 and OH values sit beside alcalinidadeTotal further down. No code here adds
	 * them up or checks them against it.
	 */
	private Double alcalinidadeCO3;
	private Double alcalinidadeHCO3;
	private Double alcalinidadeOH;
	private Double cloretos;
	private Double sulfatos;
	private Double sulfetos;
	private Double fluoretos;
	private Double fosfatoTotal;
	private Double cianetos;
	/**
	 * nitrogenioTotal, nitrogenioTotalKJELDAHL, nitrogenioAmoniacal, nitrogenioOrganico and
	 * nitrogenioAlbuminoide are all independent. Setting one leaves the rest unchanged.
	 */
	private Double nitrogenioTotal;
	private Double amoniaNaoIonizavel;
	private Double nitrogenioAmoniacal;
	private Double nitratos;
	private Double nitritos;
	private Double compostosOrganoclorados;
	private Double compostosOrganofosforados;
	private Double aluminio;
	private Double arsenio;
	private Double cadmio;
	private Double chumbo;
	private Double cobre;
	/**
	 * cromoTrivalente, cromoHexavalente and cromoTotal are kept apart. cromoTotal is never
	 * recomputed from the two parts.
	 */
	private Double cromoTrivalente;
	private Double cromoHexavalente;
	/**
	 * ferroSoluvel and ferroTotal are independent slots. Nothing checks that the soluble value
	 * stays at or below the total.
	 */
	private Double ferroSoluvel;
	private Double manganes;
	private Double mercurio;
	private Double niquel;
	private Double zinco;
	private Double indiceFenois;
	/**
	 * These values are held as Double, so fractional numbers are accepted and stored unrounded.
	 */
	private Double coliformesTotais;
	private Double coliformesFecais;
	private Double cloroResidual;
	private Double bario;
	private Double berilio;
	private Double boro;
	private Double cobalto;
	private Double estanho;
	private Double litio;
	private Double prata;
	private Double selenio;
	private Double uranioTotal;
	private Double vanadio;
	private Double benzeno;
	private Double benzoAPireno;
	/**
	 * Bean introspection turns getN11Dicloroeteno into the property "n11Dicloroeteno", because it
	 * lowers the first letter only when the second character is not uppercase. The property name
	 * therefore matches the field, and the same applies to the other n-prefixed fields.
	 */
	private Double n11Dicloroeteno;
	private Double n12Dicloroetano;
	private Double pentaclorofenol;
	private Double tetracloroeteno;
	private Double tricloroeteno;
	private Double tetracloretoCarbono;
	private Double n246Triclorofenol;
	private Double aldrin;
	private Double clordano;
	private Double ddt;
	private Double dieldrin;
	private Double endrin;
	private Double endossulfan;
	private Double epoxidoHeptacloro;
	private Double heptacloro;
	private Double lindano;
	private Double metoxicloro;
	private Double dodecacloroNonacloro;
	private Double bifenilasPolicloradas;
	private Double toxafeno;
	private Double demeton;
	private Double gution;
	private Double malation;
	private Double paration;
	/**
	 * Like SolFixos, this field begins with a capital letter. Its bean property from getCarbaril
	 * is "carbaril", while the declared field name is "Carbaril".
	 */
	private Double Carbaril;
	private Double acido24Diclorofenoxiacetico;
	/**
	 * n245TP and n245T differ only by the trailing P, and so do their accessors getN245TP and
	 * getN245T. Swapping one call for the other stores a value under the other name and raises no
	 * error.
	 */
	private Double n245TP;
	private Double n245T;
	private Double bhc;
	private Double ethion;
	private Double dySystonDisulfton;
	private Double phosdrin;
	private Double ddepp;
	private Double azinfosEtil;
	private Double diazinon;
	private Double estreptococosFecais;
	private Double pseudomonas;
	private Double salmonelas;
	private Double colifagos;
	private Double bacteriasHeterotroficas;
	private Double protozoarios;
	private Double fungos;
	private Double algas;
	private Double contagemBacteriasPlaca;
	private Double clorofila;
	private Double oleosGraxas;
	private Double alcalinidadeTotal;
	private Double carbonoOrganicoTotal;
	private Double hidrocarbonetos;
	private Double ortofosfatoTotal;
	private Double cromoTotal;
	private Double metilParation;
	private Double nitrogenioOrganico;
	private Double oxigenioMeioAcido;
	private Double sodioTotal;
	private Double magnesioTotal;
	private Double silicaDissolvida;
	private Double potassioTotal;
	private Double calcioTotal;
	private Double ferroTotal;
	private Double descargaLiquida;
	private Double fosforoTotal;
	private Double bismutoTotal;
	private Double acidez;
	private Double fitoplanctonTotal;
	/**
	 * The uppercase suffix is kept as written. Introspection reports the property as
	 * "nitrogenioTotalKJELDAHL", matching the field, because only the first character of the
	 * accessor stem is lowered.
	 */
	private Double nitrogenioTotalKJELDAHL;
	private Double nitrogenioAlbuminoide;
	private Double transparencia;
	private Double enteroBacteriasPatogenicas;
	private Double zooplanctonTotal;
	private Double amoniaco;
	/**
	 * iqa is stored exactly as supplied, and no code here computes it from the other readings.
	 * Changing pH or any other field leaves getIqa() returning the old value.
	 */
	private Double iqa;
	
	
	
		
		
	
	/**
	 * Each getter returns the stored Double reference as is, which is null when the setter was
	 * never called. Unboxing that result, as in double t = e.getTempAr();, throws
	 * NullPointerException when the field is null, so a caller that needs a primitive must test
	 * for null first.
	 */
	public Double getTempAr() {
		return tempAr;
	}
	/**
	 * Each setter overwrites the field with no validation. Null, negative values, NaN and
	 * infinities are all accepted, and a second call simply replaces the first value.
	 */
	public void setTempAr(Double tempAr) {
		this.tempAr = tempAr;
	}
	public Double getTempAmostra() {
		return tempAmostra;
	}
	public void setTempAmostra(Double tempAmostra) {
		this.tempAmostra = tempAmostra;
	}
	public Double getpH() {
		return pH;
	}
	/**
	 * No range is enforced: setpH(15.0) and setpH(-1.0) are stored unchanged. setpH(null) returns
	 * the reading to the not-supplied state.
	 */
	public void setpH(Double pH) {
		this.pH = pH;
	}
	public Double getCor() {
		return cor;
	}
	public void setCor(Double cor) {
		this.cor = cor;
	}
	public Double getTurbidez() {
		return turbidez;
	}
	public void setTurbidez(Double turbidez) {
		this.turbidez = turbidez;
	}
	public Double getCondutividadeEletrica() {
		return condutividadeEletrica;
	}
	public void setCondutividadeEletrica(Double condutividadeEletrica) {
		this.condutividadeEletrica = condutividadeEletrica;
	}
	public Double getDurezaTotal() {
		return durezaTotal;
	}
	public void setDurezaTotal(Double durezaTotal) {
		this.durezaTotal = durezaTotal;
	}
	public Double getDureza() {
		return dureza;
	}
	public void setDureza(Double dureza) {
		this.dureza = dureza;
	}
	public Double getDqo() {
		return dqo;
	}
	public void setDqo(Double dqo) {
		this.dqo = dqo;
	}
	public Double getDbo() {
		return dbo;
	}
	public void setDbo(Double dbo) {
		this.dbo = dbo;
	}
	public Double getOd() {
		return od;
	}
	public void setOd(Double od) {
		this.od = od;
	}
	public Double getSolTotais() {
		return solTotais;
	}
	/**
	 * Setting this field does not touch the fixed or volatile parts, so solTotais may disagree
	 * with them. For example, it may hold 12.0 here against 10.0 plus 5.0 in the parts.
	 */
	public void setSolTotais(Double solTotais) {
		this.solTotais = solTotais;
	}
	public Double getSolFixos() {
		return SolFixos;
	}
	/**
	 * The assignment needs no this. prefix because the parameter solFixos differs in case from the
	 * field SolFixos. A parameter named exactly SolFixos would shadow the field and turn this line
	 * into an assignment of the parameter to itself.
	 */
	public void setSolFixos(Double solFixos) {
		SolFixos = solFixos;
	}
	public Double getSolVolateis() {
		return solVolateis;
	}
	public void setSolVolateis(Double solVolateis) {
		this.solVolateis = solVolateis;
	}
	public Double getSolSuspensaoTotais() {
		return solSuspensaoTotais;
	}
	public void setSolSuspensaoTotais(Double solSuspensaoTotais) {
		this.solSuspensaoTotais = solSuspensaoTotais;
	}
	public Double getSolSuspensaoFixos() {
		return solSuspensaoFixos;
	}
	public void setSolSuspensaoFixos(Double solSuspensaoFixos) {
		this.solSuspensaoFixos = solSuspensaoFixos;
	}
	public Double getSolSuspensaoVolateis() {
		return solSuspensaoVolateis;
	}
	public void setSolSuspensaoVolateis(Double solSuspensaoVolateis) {
		this.solSuspensaoVolateis = solSuspensaoVolateis;
	}
	public Double getSolDissolvidosTotais() {
		return solDissolvidosTotais;
	}
	public void setSolDissolvidosTotais(Double solDissolvidosTotais) {
		this.solDissolvidosTotais = solDissolvidosTotais;
	}
	public Double getSolDissolvidosFixos() {
		return solDissolvidosFixos;
	}
	public void setSolDissolvidosFixos(Double solDissolvidosFixos) {
		this.solDissolvidosFixos = solDissolvidosFixos;
	}
	public Double getSolDissolvidosVolateis() {
		return solDissolvidosVolateis;
	}
	public void setSolDissolvidosVolateis(Double solDissolvidosVolateis) {
		this.solDissolvidosVolateis = solDissolvidosVolateis;
	}
	public Double getSolSedimentaveis() {
		return solSedimentaveis;
	}
	public void setSolSedimentaveis(Double solSedimentaveis) {
		this.solSedimentaveis = solSedimentaveis;
	}
	public Double getDetergentes() {
		return detergentes;
	}
	public void setDetergentes(Double detergentes) {
		this.detergentes = detergentes;
	}
	public Double getAlcalinidadeCO3() {
		return alcalinidadeCO3;
	}
	public void setAlcalinidadeCO3(Double alcalinidadeCO3) {
		this.alcalinidadeCO3 = alcalinidadeCO3;
	}
	public Double getAlcalinidadeHCO3() {
		return alcalinidadeHCO3;
	}
	public void setAlcalinidadeHCO3(Double alcalinidadeHCO3) {
		this.alcalinidadeHCO3 = alcalinidadeHCO3;
	}
	public Double getAlcalinidadeOH() {
		return alcalinidadeOH;
	}
	public void setAlcalinidadeOH(Double alcalinidadeOH) {
		this.alcalinidadeOH = alcalinidadeOH;
	}
	public Double getCloretos() {
		return cloretos;
	}
	public void setCloretos(Double cloretos) {
		this.cloretos = cloretos;
	}
	public Double getSulfatos() {
		return sulfatos;
	}
	public void setSulfatos(Double sulfatos) {
		this.sulfatos = sulfatos;
	}
	public Double getSulfetos() {
		return sulfetos;
	}
	public void setSulfetos(Double sulfetos) {
		this.sulfetos = sulfetos;
	}
	public Double getFluoretos() {
		return fluoretos;
	}
	public void setFluoretos(Double fluoretos) {
		this.fluoretos = fluoretos;
	}
	public Double getFosfatoTotal() {
		return fosfatoTotal;
	}
	public void setFosfatoTotal(Double fosfatoTotal) {
		this.fosfatoTotal = fosfatoTotal;
	}
	public Double getCianetos() {
		return cianetos;
	}
	public void setCianetos(Double cianetos) {
		this.cianetos = cianetos;
	}
	public Double getNitrogenioTotal() {
		return nitrogenioTotal;
	}
	public void setNitrogenioTotal(Double nitrogenioTotal) {
		this.nitrogenioTotal = nitrogenioTotal;
	}
	public Double getAmoniaNaoIonizavel() {
		return amoniaNaoIonizavel;
	}
	public void setAmoniaNaoIonizavel(Double amoniaNaoIonizavel) {
		this.amoniaNaoIonizavel = amoniaNaoIonizavel;
	}
	public Double getNitrogenioAmoniacal() {
		return nitrogenioAmoniacal;
	}
	public void setNitrogenioAmoniacal(Double nitrogenioAmoniacal) {
		this.nitrogenioAmoniacal = nitrogenioAmoniacal;
	}
	public Double getNitratos() {
		return nitratos;
	}
	public void setNitratos(Double nitratos) {
		this.nitratos = nitratos;
	}
	public Double getNitritos() {
		return nitritos;
	}
	public void setNitritos(Double nitritos) {
		this.nitritos = nitritos;
	}
	public Double getCompostosOrganoclorados() {
		return compostosOrganoclorados;
	}
	public void setCompostosOrganoclorados(Double compostosOrganoclorados) {
		this.compostosOrganoclorados = compostosOrganoclorados;
	}
	public Double getCompostosOrganofosforados() {
		return compostosOrganofosforados;
	}
	public void setCompostosOrganofosforados(Double compostosOrganofosforados) {
		this.compostosOrganofosforados = compostosOrganofosforados;
	}
	public Double getAluminio() {
		return aluminio;
	}
	public void setAluminio(Double aluminio) {
		this.aluminio = aluminio;
	}
	public Double getArsenio() {
		return arsenio;
	}
	public void setArsenio(Double arsenio) {
		this.arsenio = arsenio;
	}
	public Double getCadmio() {
		return cadmio;
	}
	public void setCadmio(Double cadmio) {
		this.cadmio = cadmio;
	}
	public Double getChumbo() {
		return chumbo;
	}
	public void setChumbo(Double chumbo) {
		this.chumbo = chumbo;
	}
	public Double getCobre() {
		return cobre;
	}
	public void setCobre(Double cobre) {
		this.cobre = cobre;
	}
	public Double getCromoTrivalente() {
		return cromoTrivalente;
	}
	public void setCromoTrivalente(Double cromoTrivalente) {
		this.cromoTrivalente = cromoTrivalente;
	}
	public Double getCromoHexavalente() {
		return cromoHexavalente;
	}
	public void setCromoHexavalente(Double cromoHexavalente) {
		this.cromoHexavalente = cromoHexavalente;
	}
	public Double getFerroSoluvel() {
		return ferroSoluvel;
	}
	public void setFerroSoluvel(Double ferroSoluvel) {
		this.ferroSoluvel = ferroSoluvel;
	}
	public Double getManganes() {
		return manganes;
	}
	public void setManganes(Double manganes) {
		this.manganes = manganes;
	}
	public Double getMercurio() {
		return mercurio;
	}
	public void setMercurio(Double mercurio) {
		this.mercurio = mercurio;
	}
	public Double getNiquel() {
		return niquel;
	}
	public void setNiquel(Double niquel) {
		this.niquel = niquel;
	}
	public Double getZinco() {
		return zinco;
	}
	public void setZinco(Double zinco) {
		this.zinco = zinco;
	}
	public Double getIndiceFenois() {
		return indiceFenois;
	}
	public void setIndiceFenois(Double indiceFenois) {
		this.indiceFenois = indiceFenois;
	}
	/**
	 * Getter results are Double objects, so comparing two of them with == tests identity rather
	 * than value. equals or Double.compare compares the numbers, and equals treats two NaN values
	 * as equal.
	 */
	public Double getColiformesTotais() {
		return coliformesTotais;
	}
	public void setColiformesTotais(Double coliformesTotais) {
		this.coliformesTotais = coliformesTotais;
	}
	public Double getColiformesFecais() {
		return coliformesFecais;
	}
	public void setColiformesFecais(Double coliformesFecais) {
		this.coliformesFecais = coliformesFecais;
	}
	public Double getCloroResidual() {
		return cloroResidual;
	}
	public void setCloroResidual(Double cloroResidual) {
		this.cloroResidual = cloroResidual;
	}
	public Double getBario() {
		return bario;
	}
	public void setBario(Double bario) {
		this.bario = bario;
	}
	public Double getBerilio() {
		return berilio;
	}
	public void setBerilio(Double berilio) {
		this.berilio = berilio;
	}
	public Double getBoro() {
		return boro;
	}
	public void setBoro(Double boro) {
		this.boro = boro;
	}
	public Double getCobalto() {
		return cobalto;
	}
	public void setCobalto(Double cobalto) {
		this.cobalto = cobalto;
	}
	public Double getEstanho() {
		return estanho;
	}
	public void setEstanho(Double estanho) {
		this.estanho = estanho;
	}
	public Double getLitio() {
		return litio;
	}
	public void setLitio(Double litio) {
		this.litio = litio;
	}
	public Double getPrata() {
		return prata;
	}
	public void setPrata(Double prata) {
		this.prata = prata;
	}
	public Double getSelenio() {
		return selenio;
	}
	public void setSelenio(Double selenio) {
		this.selenio = selenio;
	}
	public Double getUranioTotal() {
		return uranioTotal;
	}
	public void setUranioTotal(Double uranioTotal) {
		this.uranioTotal = uranioTotal;
	}
	public Double getVanadio() {
		return vanadio;
	}
	public void setVanadio(Double vanadio) {
		this.vanadio = vanadio;
	}
	public Double getBenzeno() {
		return benzeno;
	}
	public void setBenzeno(Double benzeno) {
		this.benzeno = benzeno;
	}
	public Double getBenzoAPireno() {
		return benzoAPireno;
	}
	public void setBenzoAPireno(Double benzoAPireno) {
		this.benzoAPireno = benzoAPireno;
	}
	public Double getN11Dicloroeteno() {
		return n11Dicloroeteno;
	}
	public void setN11Dicloroeteno(Double n11Dicloroeteno) {
		this.n11Dicloroeteno = n11Dicloroeteno;
	}
	public Double getN12Dicloroetano() {
		return n12Dicloroetano;
	}
	public void setN12Dicloroetano(Double n12Dicloroetano) {
		this.n12Dicloroetano = n12Dicloroetano;
	}
	public Double getPentaclorofenol() {
		return pentaclorofenol;
	}
	public void setPentaclorofenol(Double pentaclorofenol) {
		this.pentaclorofenol = pentaclorofenol;
	}
	public Double getTetracloroeteno() {
		return tetracloroeteno;
	}
	public void setTetracloroeteno(Double tetracloroeteno) {
		this.tetracloroeteno = tetracloroeteno;
	}
	public Double getTricloroeteno() {
		return tricloroeteno;
	}
	public void setTricloroeteno(Double tricloroeteno) {
		this.tricloroeteno = tricloroeteno;
	}
	public Double getTetracloretoCarbono() {
		return tetracloretoCarbono;
	}
	public void setTetracloretoCarbono(Double tetracloretoCarbono) {
		this.tetracloretoCarbono = tetracloretoCarbono;
	}
	public Double getN246Triclorofenol() {
		return n246Triclorofenol;
	}
	public void setN246Triclorofenol(Double n246Triclorofenol) {
		this.n246Triclorofenol = n246Triclorofenol;
	}
	public Double getAldrin() {
		return aldrin;
	}
	public void setAldrin(Double aldrin) {
		this.aldrin = aldrin;
	}
	public Double getClordano() {
		return clordano;
	}
	public void setClordano(Double clordano) {
		this.clordano = clordano;
	}
	public Double getDdt() {
		return ddt;
	}
	public void setDdt(Double ddt) {
		this.ddt = ddt;
	}
	public Double getDieldrin() {
		return dieldrin;
	}
	public void setDieldrin(Double dieldrin) {
		this.dieldrin = dieldrin;
	}
	public Double getEndrin() {
		return endrin;
	}
	public void setEndrin(Double endrin) {
		this.endrin = endrin;
	}
	public Double getEndossulfan() {
		return endossulfan;
	}
	public void setEndossulfan(Double endossulfan) {
		this.endossulfan = endossulfan;
	}
	public Double getEpoxidoHeptacloro() {
		return epoxidoHeptacloro;
	}
	public void setEpoxidoHeptacloro(Double epoxidoHeptacloro) {
		this.epoxidoHeptacloro = epoxidoHeptacloro;
	}
	public Double getHeptacloro() {
		return heptacloro;
	}
	public void setHeptacloro(Double heptacloro) {
		this.heptacloro = heptacloro;
	}
	public Double getLindano() {
		return lindano;
	}
	public void setLindano(Double lindano) {
		this.lindano = lindano;
	}
	public Double getMetoxicloro() {
		return metoxicloro;
	}
	public void setMetoxicloro(Double metoxicloro) {
		this.metoxicloro = metoxicloro;
	}
	public Double getDodecacloroNonacloro() {
		return dodecacloroNonacloro;
	}
	public void setDodecacloroNonacloro(Double dodecacloroNonacloro) {
		this.dodecacloroNonacloro = dodecacloroNonacloro;
	}
	public Double getBifenilasPolicloradas() {
		return bifenilasPolicloradas;
	}
	public void setBifenilasPolicloradas(Double bifenilasPolicloradas) {
		this.bifenilasPolicloradas = bifenilasPolicloradas;
	}
	public Double getToxafeno() {
		return toxafeno;
	}
	public void setToxafeno(Double toxafeno) {
		this.toxafeno = toxafeno;
	}
	public Double getDemeton() {
		return demeton;
	}
	public void setDemeton(Double demeton) {
		this.demeton = demeton;
	}
	public Double getGution() {
		return gution;
	}
	public void setGution(Double gution) {
		this.gution = gution;
	}
	public Double getMalation() {
		return malation;
	}
	public void setMalation(Double malation) {
		this.malation = malation;
	}
	public Double getParation() {
		return paration;
	}
	public void setParation(Double paration) {
		this.paration = paration;
	}
	public Double getCarbaril() {
		return Carbaril;
	}
	/**
	 * As in setSolFixos, the field is written without this. and relies on the lowercase parameter
	 * name carbaril differing from the field Carbaril.
	 */
	public void setCarbaril(Double carbaril) {
		Carbaril = carbaril;
	}
	public Double getAcido24Diclorofenoxiacetico() {
		return acido24Diclorofenoxiacetico;
	}
	public void setAcido24Diclorofenoxiacetico(Double acido24Diclorofenoxiacetico) {
		this.acido24Diclorofenoxiacetico = acido24Diclorofenoxiacetico;
	}
	/**
	 * Returns the TP slot, not the one read by getN245T just below.
	 */
	public Double getN245TP() {
		return n245TP;
	}
	public void setN245TP(Double n245TP) {
		this.n245TP = n245TP;
	}
	public Double getN245T() {
		return n245T;
	}
	public void setN245T(Double n245T) {
		this.n245T = n245T;
	}
	public Double getBhc() {
		return bhc;
	}
	public void setBhc(Double bhc) {
		this.bhc = bhc;
	}
	public Double getEthion() {
		return ethion;
	}
	public void setEthion(Double ethion) {
		this.ethion = ethion;
	}
	public Double getDySystonDisulfton() {
		return dySystonDisulfton;
	}
	public void setDySystonDisulfton(Double dySystonDisulfton) {
		this.dySystonDisulfton = dySystonDisulfton;
	}
	public Double getPhosdrin() {
		return phosdrin;
	}
	public void setPhosdrin(Double phosdrin) {
		this.phosdrin = phosdrin;
	}
	public Double getDdepp() {
		return ddepp;
	}
	public void setDdepp(Double ddepp) {
		this.ddepp = ddepp;
	}
	public Double getAzinfosEtil() {
		return azinfosEtil;
	}
	public void setAzinfosEtil(Double azinfosEtil) {
		this.azinfosEtil = azinfosEtil;
	}
	public Double getDiazinon() {
		return diazinon;
	}
	public void setDiazinon(Double diazinon) {
		this.diazinon = diazinon;
	}
	public Double getEstreptococosFecais() {
		return estreptococosFecais;
	}
	public void setEstreptococosFecais(Double estreptococosFecais) {
		this.estreptococosFecais = estreptococosFecais;
	}
	public Double getPseudomonas() {
		return pseudomonas;
	}
	public void setPseudomonas(Double pseudomonas) {
		this.pseudomonas = pseudomonas;
	}
	public Double getSalmonelas() {
		return salmonelas;
	}
	public void setSalmonelas(Double salmonelas) {
		this.salmonelas = salmonelas;
	}
	public Double getColifagos() {
		return colifagos;
	}
	public void setColifagos(Double colifagos) {
		this.colifagos = colifagos;
	}
	public Double getBacteriasHeterotroficas() {
		return bacteriasHeterotroficas;
	}
	public void setBacteriasHeterotroficas(Double bacteriasHeterotroficas) {
		this.bacteriasHeterotroficas = bacteriasHeterotroficas;
	}
	public Double getProtozoarios() {
		return protozoarios;
	}
	public void setProtozoarios(Double protozoarios) {
		this.protozoarios = protozoarios;
	}
	public Double getFungos() {
		return fungos;
	}
	public void setFungos(Double fungos) {
		this.fungos = fungos;
	}
	public Double getAlgas() {
		return algas;
	}
	public void setAlgas(Double algas) {
		this.algas = algas;
	}
	public Double getContagemBacteriasPlaca() {
		return contagemBacteriasPlaca;
	}
	public void setContagemBacteriasPlaca(Double contagemBacteriasPlaca) {
		this.contagemBacteriasPlaca = contagemBacteriasPlaca;
	}
	public Double getClorofila() {
		return clorofila;
	}
	public void setClorofila(Double clorofila) {
		this.clorofila = clorofila;
	}
	public Double getOleosGraxas() {
		return oleosGraxas;
	}
	public void setOleosGraxas(Double oleosGraxas) {
		this.oleosGraxas = oleosGraxas;
	}
	/**
	 * alcalinidadeTotal is not kept in step with the CO3, HCO3 and OH parts. After setting those
	 * to 2.0, 30.0 and 0.0, getAlcalinidadeTotal() returns null, or whatever was last set here,
	 * rather than 32.0.
	 */
	public Double getAlcalinidadeTotal() {
		return alcalinidadeTotal;
	}
	public void setAlcalinidadeTotal(Double alcalinidadeTotal) {
		this.alcalinidadeTotal = alcalinidadeTotal;
	}
	public Double getCarbonoOrganicoTotal() {
		return carbonoOrganicoTotal;
	}
	public void setCarbonoOrganicoTotal(Double carbonoOrganicoTotal) {
		this.carbonoOrganicoTotal = carbonoOrganicoTotal;
	}
	public Double getHidrocarbonetos() {
		return hidrocarbonetos;
	}
	public void setHidrocarbonetos(Double hidrocarbonetos) {
		this.hidrocarbonetos = hidrocarbonetos;
	}
	public Double getOrtofosfatoTotal() {
		return ortofosfatoTotal;
	}
	public void setOrtofosfatoTotal(Double ortofosfatoTotal) {
		this.ortofosfatoTotal = ortofosfatoTotal;
	}
	public Double getCromoTotal() {
		return cromoTotal;
	}
	/**
	 * cromoTotal accepts any value, including one smaller than cromoTrivalente plus
	 * cromoHexavalente, because no comparison happens on write.
	 */
	public void setCromoTotal(Double cromoTotal) {
		this.cromoTotal = cromoTotal;
	}
	public Double getMetilParation() {
		return metilParation;
	}
	public void setMetilParation(Double metilParation) {
		this.metilParation = metilParation;
	}
	public Double getNitrogenioOrganico() {
		return nitrogenioOrganico;
	}
	public void setNitrogenioOrganico(Double nitrogenioOrganico) {
		this.nitrogenioOrganico = nitrogenioOrganico;
	}
	public Double getOxigenioMeioAcido() {
		return oxigenioMeioAcido;
	}
	public void setOxigenioMeioAcido(Double oxigenioMeioAcido) {
		this.oxigenioMeioAcido = oxigenioMeioAcido;
	}
	public Double getSodioTotal() {
		return sodioTotal;
	}
	public void setSodioTotal(Double sodioTotal) {
		this.sodioTotal = sodioTotal;
	}
	public Double getMagnesioTotal() {
		return magnesioTotal;
	}
	public void setMagnesioTotal(Double magnesioTotal) {
		this.magnesioTotal = magnesioTotal;
	}
	public Double getSilicaDissolvida() {
		return silicaDissolvida;
	}
	public void setSilicaDissolvida(Double silicaDissolvida) {
		this.silicaDissolvida = silicaDissolvida;
	}
	public Double getPotassioTotal() {
		return potassioTotal;
	}
	public void setPotassioTotal(Double potassioTotal) {
		this.potassioTotal = potassioTotal;
	}
	public Double getCalcioTotal() {
		return calcioTotal;
	}
	public void setCalcioTotal(Double calcioTotal) {
		this.calcioTotal = calcioTotal;
	}
	public Double getFerroTotal() {
		return ferroTotal;
	}
	/**
	 * ferroTotal is written without looking at ferroSoluvel, so the two can be set in either
	 * order.
	 */
	public void setFerroTotal(Double ferroTotal) {
		this.ferroTotal = ferroTotal;
	}
	public Double getDescargaLiquida() {
		return descargaLiquida;
	}
	public void setDescargaLiquida(Double descargaLiquida) {
		this.descargaLiquida = descargaLiquida;
	}
	public Double getFosforoTotal() {
		return fosforoTotal;
	}
	public void setFosforoTotal(Double fosforoTotal) {
		this.fosforoTotal = fosforoTotal;
	}
	public Double getBismutoTotal() {
		return bismutoTotal;
	}
	public void setBismutoTotal(Double bismutoTotal) {
		this.bismutoTotal = bismutoTotal;
	}
	public Double getAcidez() {
		return acidez;
	}
	public void setAcidez(Double acidez) {
		this.acidez = acidez;
	}
	public Double getFitoplanctonTotal() {
		return fitoplanctonTotal;
	}
	public void setFitoplanctonTotal(Double fitoplanctonTotal) {
		this.fitoplanctonTotal = fitoplanctonTotal;
	}
	public Double getNitrogenioTotalKJELDAHL() {
		return nitrogenioTotalKJELDAHL;
	}
	/**
	 * Writes the KJELDAHL slot, which is separate from setNitrogenioTotal. A value written here is
	 * not visible through getNitrogenioTotal.
	 */
	public void setNitrogenioTotalKJELDAHL(Double nitrogenioTotalKJELDAHL) {
		this.nitrogenioTotalKJELDAHL = nitrogenioTotalKJELDAHL;
	}
	public Double getNitrogenioAlbuminoide() {
		return nitrogenioAlbuminoide;
	}
	public void setNitrogenioAlbuminoide(Double nitrogenioAlbuminoide) {
		this.nitrogenioAlbuminoide = nitrogenioAlbuminoide;
	}
	public Double getTransparencia() {
		return transparencia;
	}
	public void setTransparencia(Double transparencia) {
		this.transparencia = transparencia;
	}
	public Double getEnteroBacteriasPatogenicas() {
		return enteroBacteriasPatogenicas;
	}
	public void setEnteroBacteriasPatogenicas(Double enteroBacteriasPatogenicas) {
		this.enteroBacteriasPatogenicas = enteroBacteriasPatogenicas;
	}
	public Double getZooplanctonTotal() {
		return zooplanctonTotal;
	}
	public void setZooplanctonTotal(Double zooplanctonTotal) {
		this.zooplanctonTotal = zooplanctonTotal;
	}
	public Double getAmoniaco() {
		return amoniaco;
	}
	public void setAmoniaco(Double amoniaco) {
		this.amoniaco = amoniaco;
	}
	/**
	 * Returns whatever setIqa last stored, or null if it was never called. It reflects no later
	 * changes to other fields.
	 */
	public Double getIqa() {
		return iqa;
	}
	/**
	 * The value passed is stored unchanged, with no scale or range applied, so any number is kept
	 * as given.
	 */
	public void setIqa(Double iqa) {
		this.iqa = iqa;
	}
  
    	
	
}
