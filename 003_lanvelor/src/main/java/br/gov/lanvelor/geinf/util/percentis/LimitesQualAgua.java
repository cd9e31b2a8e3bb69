/*
 * Holds fixed plausibility ranges for water-quality parameters, keyed by the field names that
 * GeraPercentileQualAguaSubBacia uses as column names. Both maps are filled in the constructor
 * with the same keys. The exporter keeps a reading only when it lies within both bounds inclusive,
 * and it does not filter a parameter that is absent from either map. Keys are case-sensitive, so
 * each key must match the entity field name exactly.
 */
package br.gov.lanvelor.geinf.util.percentis;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance builds its own maps. The exporter creates a new instance for every parameter, so
 * changes made to one instance's maps are not seen by the others.
 */
public class LimitesQualAgua {

    /**
     * Initialised at declaration, which runs before the constructor body, so the puts below find
     * the map ready.
     */
    Map<String, Double> mapaLimitesMinimos = new HashMap<String, Double>();
    /**
     * Assigned in the constructor just before its first put, and stays null until then.
     */
    Map<String, Double> mapaLimitesMaximos;

    public LimitesQualAgua() {

        // LIMITES MINIMOS
        mapaLimitesMinimos.put("tempAr", -20d);
        // Only the two temperatures have negative lower bounds. Every other parameter starts at
        // zero, so any negative reading of those parameters is dropped.
        mapaLimitesMinimos.put("tempAmostra", -10d);
        // pH bounds of 0 and 14 cover the full scale, and with the inclusive check both end values
        // are kept.
        mapaLimitesMinimos.put("pH", 0d);
        mapaLimitesMinimos.put("cor", 0d);
        mapaLimitesMinimos.put("turbidez", 0d);
        mapaLimitesMinimos.put("condutividadeEletrica", 0d);
        mapaLimitesMinimos.put("durezaTotal", 0d);
        mapaLimitesMinimos.put("dqo", 0d);
        mapaLimitesMinimos.put("dbo", 0d);
        mapaLimitesMinimos.put("od", 0d);
        mapaLimitesMinimos.put("solTotais", 0d);
        mapaLimitesMinimos.put("SolFixos", 0d);
        mapaLimitesMinimos.put("solVolateis", 0d);
        mapaLimitesMinimos.put("solSuspensaoTotais", 0d);
        mapaLimitesMinimos.put("solSuspensaoFixos", 0d);
        mapaLimitesMinimos.put("solSuspensaoVolateis", 0d);
        mapaLimitesMinimos.put("solDissolvidosTotais", 0d);
        mapaLimitesMinimos.put("solDissolvidosFixos", 0d);
        mapaLimitesMinimos.put("solDissolvidosVolateis", 0d);
        mapaLimitesMinimos.put("solSedimentaveis", 0d);
        mapaLimitesMinimos.put("detergentes", 0d);
        mapaLimitesMinimos.put("alcalinidadeCO3", 0d);
        mapaLimitesMinimos.put("alcalinidadeHCO3", 0d);
        mapaLimitesMinimos.put("cloretos", 0d);
        mapaLimitesMinimos.put("sulfatos", 0d);
        mapaLimitesMinimos.put("sulfetos", 0d);
        mapaLimitesMinimos.put("fluoretos", 0d);
        mapaLimitesMinimos.put("cianetos", 0d);
        mapaLimitesMinimos.put("nitrogenioTotal", 0d);
        mapaLimitesMinimos.put("nitrogenioAmoniacal", 0d);
        mapaLimitesMinimos.put("nitratos", 0d);
        mapaLimitesMinimos.put("nitritos", 0d);
        mapaLimitesMinimos.put("aluminio", 0d);
        mapaLimitesMinimos.put("arsenio", 0d);
        mapaLimitesMinimos.put("cadmio", 0d);
        mapaLimitesMinimos.put("chumbo", 0d);
        mapaLimitesMinimos.put("cobre", 0d);
        mapaLimitesMinimos.put("cromoHexavalente", 0d);
        mapaLimitesMinimos.put("manganes", 0d);
        mapaLimitesMinimos.put("mercurio", 0d);
        mapaLimitesMinimos.put("niquel", 0d);
        mapaLimitesMinimos.put("zinco", 0d);
        mapaLimitesMinimos.put("indiceFenois", 0d);
        mapaLimitesMinimos.put("bario", 0d);
        mapaLimitesMinimos.put("berilio", 0d);
        mapaLimitesMinimos.put("boro", 0d);
        mapaLimitesMinimos.put("cobalto", 0d);
        mapaLimitesMinimos.put("estanho", 0d);
        mapaLimitesMinimos.put("litio", 0d);
        mapaLimitesMinimos.put("prata", 0d);
        mapaLimitesMinimos.put("selenio", 0d);
        mapaLimitesMinimos.put("uranioTotal", 0d);
        mapaLimitesMinimos.put("vanadio", 0d);
        mapaLimitesMinimos.put("oleosGraxas", 0d);
        mapaLimitesMinimos.put("carbonoOrganicoTotal", 0d);
        // Like the other parameters, the lower bound is zero. Together with the maximum of 1.4,
        // readings from 0 to 1.4 pass, so 0.5 is kept.
        mapaLimitesMinimos.put("cromoTotal", 0d);
        mapaLimitesMinimos.put("nitrogenioOrganico", 0d);
        mapaLimitesMinimos.put("sodioTotal", 0d);
        mapaLimitesMinimos.put("magnesioTotal", 0d);
        mapaLimitesMinimos.put("silicaDissolvida", 0d);
        mapaLimitesMinimos.put("potassioTotal", 0d);
        mapaLimitesMinimos.put("calcioTotal", 0d);
        mapaLimitesMinimos.put("ferroTotal", 0d);
        mapaLimitesMinimos.put("fosforoTotal", 0d);
        mapaLimitesMinimos.put("bismutoTotal", 0d);
        mapaLimitesMinimos.put("nitrogenioTotalKJELDAHL", 0d);
        mapaLimitesMinimos.put("iqa", 0d);


        //LIMITES MAXIMOS
        mapaLimitesMaximos = new HashMap<String, Double>();
        // Air temperature is kept from -20 to 50: a reading of 50 passes, and 50.5 is dropped.
        mapaLimitesMaximos.put("tempAr", 50d);
        mapaLimitesMaximos.put("tempAmostra", 100d);
        mapaLimitesMaximos.put("pH", 14d);
        mapaLimitesMaximos.put("cor", 500d);
        mapaLimitesMaximos.put("turbidez", 4000d);
        // Bounds vary widely in scale, from 500000 here down to 0.01 for mercurio. Each bound is
        // compared with the raw parsed value, before Formatador.trataValor is applied.
        mapaLimitesMaximos.put("condutividadeEletrica", 500000d);
        mapaLimitesMaximos.put("durezaTotal", 1000d);
        mapaLimitesMaximos.put("dqo", 100d);
        mapaLimitesMaximos.put("dbo", 100d);
        mapaLimitesMaximos.put("od", 19d);
        mapaLimitesMaximos.put("solTotais", 20000d);
        // This key starts with a capital S, unlike the other solids keys, so filtering applies
        // only if the entity field has this exact spelling.
        mapaLimitesMaximos.put("SolFixos", 20000d);
        mapaLimitesMaximos.put("solVolateis", 20000d);
        mapaLimitesMaximos.put("solSuspensaoTotais", 20000d);
        mapaLimitesMaximos.put("solSuspensaoFixos", 20000d);
        mapaLimitesMaximos.put("solSuspensaoVolateis", 20000d);
        mapaLimitesMaximos.put("solDissolvidosTotais", 20000d);
        mapaLimitesMaximos.put("solDissolvidosFixos", 20000d);
        mapaLimitesMaximos.put("solDissolvidosVolateis", 20000d);
        mapaLimitesMaximos.put("solSedimentaveis", 20000d);
        mapaLimitesMaximos.put("detergentes", 2000d);
        mapaLimitesMaximos.put("alcalinidadeCO3", 800d);
        mapaLimitesMaximos.put("alcalinidadeHCO3", 400d);
        mapaLimitesMaximos.put("cloretos", 1000d);
        mapaLimitesMaximos.put("sulfatos", 4000d);
        mapaLimitesMaximos.put("sulfetos", 20d);
        mapaLimitesMaximos.put("fluoretos", 25d);
        mapaLimitesMaximos.put("cianetos", 100d);
        mapaLimitesMaximos.put("nitrogenioTotal", 200d);
        mapaLimitesMaximos.put("nitrogenioAmoniacal", 1400d);
        mapaLimitesMaximos.put("nitratos", 1400d);
        mapaLimitesMaximos.put("nitritos", 100d);
        mapaLimitesMaximos.put("aluminio", 5d);
        mapaLimitesMaximos.put("arsenio", 1.9d);
        mapaLimitesMaximos.put("cadmio", 1.9d);
        mapaLimitesMaximos.put("chumbo", 0.1d);
        mapaLimitesMaximos.put("cobre", 2d);
        mapaLimitesMaximos.put("cromoHexavalente", 1d);
        mapaLimitesMaximos.put("manganes", 10d);
        // This is the smallest maximum in the table: only mercury readings from 0 to 0.01 reach
        // the percentiles.
        mapaLimitesMaximos.put("mercurio", 0.01d);
        mapaLimitesMaximos.put("niquel", 47d);
        mapaLimitesMaximos.put("zinco", 7d);
        mapaLimitesMaximos.put("indiceFenois", 5d);
        mapaLimitesMaximos.put("bario", 0.37d);
        mapaLimitesMaximos.put("berilio", 1.9d);
        mapaLimitesMaximos.put("boro", 5.1d);
        mapaLimitesMaximos.put("cobalto", 2.34d);
        mapaLimitesMaximos.put("estanho", 0.1d);
        mapaLimitesMaximos.put("litio", 0.5d);
        mapaLimitesMaximos.put("prata", 0.18d);
        mapaLimitesMaximos.put("selenio", 1.41d);
        mapaLimitesMaximos.put("uranioTotal", 0.1d);
        mapaLimitesMaximos.put("vanadio", 4.6d);
        mapaLimitesMaximos.put("oleosGraxas", 150d);
        mapaLimitesMaximos.put("carbonoOrganicoTotal", 120d);
        mapaLimitesMaximos.put("cromoTotal", 1.4d);
        mapaLimitesMaximos.put("nitrogenioOrganico", 100d);
        mapaLimitesMaximos.put("sodioTotal", 15000d);
        mapaLimitesMaximos.put("magnesioTotal", 400d);
        mapaLimitesMaximos.put("silicaDissolvida", 9.4d);
        mapaLimitesMaximos.put("potassioTotal", 14.15d);
        mapaLimitesMaximos.put("calcioTotal", 500d);
        mapaLimitesMaximos.put("ferroTotal", 2000d);
        mapaLimitesMaximos.put("fosforoTotal", 20d);
        mapaLimitesMaximos.put("bismutoTotal", 0.1d);
        mapaLimitesMaximos.put("nitrogenioTotalKJELDAHL", 1500d);
        // iqa readings outside 0 to 100 inclusive are left out of its statistics.
        mapaLimitesMaximos.put("iqa", 100d);
    }

    /**
     * Returns the map itself rather than a copy, so a caller's changes alter this instance's
     * limits.
     */
    public Map<String, Double> getMapaLimitesMinimos() {
        return mapaLimitesMinimos;
    }

    /**
     * The exporter reads this map together with the minimum map and filters a parameter only when
     * both have an entry for it.
     */
    public Map<String, Double> getMapaLimitesMaximos() {
        return mapaLimitesMaximos;
    }
}
