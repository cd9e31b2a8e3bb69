/*
 * Carries analysis data between callers through plain getters and setters: CurvaChaveEntity lists
 * and ResumoCurvaChave values, each grouped by an Integer key, plus one overall ResumoCurvaChave.
 */
package br.gov.lanvelor.geinf.controller;

import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.vo.ResumoCurvaChave;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Detalhe {
    
    /**
     * Starts as an empty map, so the getter returns a usable map until a setter replaces it.
     */
    private Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave = new HashMap<Integer, List<CurvaChaveEntity>>();
    /**
     * Has no initializer, so its getter returns null until setMapaResumoDesvio is called.
     */
    private Map<Integer, ResumoCurvaChave> mapaResumoDesvio;
    private ResumoCurvaChave resumoCurvaChaveGeral;

    public Map<Integer, List<CurvaChaveEntity>> getMapaCurvaChave() {
        return mapaCurvaChave;
    }

    /**
     * Stores the caller's map itself, so later changes made through either reference are seen by
     * both.
     */
    public void setMapaCurvaChave(Map<Integer, List<CurvaChaveEntity>> mapaCurvaChave) {
        this.mapaCurvaChave = mapaCurvaChave;
    }

    public Map<Integer, ResumoCurvaChave> getMapaResumoDesvio() {
        return mapaResumoDesvio;
    }

    public void setMapaResumoDesvio(Map<Integer, ResumoCurvaChave> mapaResumoDesvio) {
        this.mapaResumoDesvio = mapaResumoDesvio;
    }

    public ResumoCurvaChave getResumoCurvaChaveGeral() {
        return resumoCurvaChaveGeral;
    }

    public void setResumoCurvaChaveGeral(ResumoCurvaChave resumoCurvaChaveGeral) {
        this.resumoCurvaChaveGeral = resumoCurvaChaveGeral;
    }
}
