/*
 * Thin facade over Consultas: each method creates a fresh Consultas, runs one query and returns
 * its result, so no state is kept between calls. The reference lists are sorted in place with
 * Collections.sort, which uses the beans' own natural ordering. Stations and rivers are returned
 * unsorted, in whatever order the database produced them.
 */
package br.gov.lanvelor.geinf.inventario.controller;

import br.gov.lanvelor.geinf.inventario.bean.BaciaBean;
import br.gov.lanvelor.geinf.inventario.bean.EntidadeBean;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.inventario.bean.EstadoBean;
import br.gov.lanvelor.geinf.inventario.bean.MunicipioBean;
import br.gov.lanvelor.geinf.inventario.bean.RioBean;
import br.gov.lanvelor.geinf.inventario.bean.SubBaciaBean;
import br.gov.lanvelor.geinf.inventario.dao.Consultas;

import java.util.Collections;
import java.util.List;

public class ControlInventario {

    public List<EstadoBean> listarEstados() {
        List<EstadoBean> estados = new Consultas().pesquisarTodosEstados();
        Collections.sort(estados);
        return estados;
    }

    public List<MunicipioBean> listarMunicipio() {
        List<MunicipioBean> municipios = new Consultas().pesquisarTodosMunicipios();
        Collections.sort(municipios);
        return municipios;
    }

    public List<BaciaBean> listarBaicas() {
        List<BaciaBean> bacias = new Consultas().pesquisarTodasBacias();
        Collections.sort(bacias);
        return bacias;
    }

    public List<SubBaciaBean> listarSubBacias() {
        List<SubBaciaBean> subBacias = new Consultas().pesquisarTodasSubBacias();
        Collections.sort(subBacias);
        return subBacias;
    }

    /**
     * Substring name search, as done in Consultas, then sorted the same way as the full sub-basin
     * list.
     */
    public List<SubBaciaBean> listarSubBacias(String nome) {
        List<SubBaciaBean> subBacias = new Consultas().pesquisarSubBaciaPorNome(nome);
        Collections.sort(subBacias);
        return subBacias;
    }

    public List<EntidadeBean> listarEntidades() {
        List<EntidadeBean> entidades = new Consultas().pesquisarTodasEntidades();
        Collections.sort(entidades);
        return entidades;
    }


    /**
     * Not sorted; filtro is passed through unchanged, and null means no extra condition.
     */
    public List<EstacaoBean> listarEstacao(String filtro) {
        return new Consultas().pesquisarEstacao(filtro);
    }

    public List<RioBean> listarRios(String nomeRio) {
        return new Consultas().pesquisarRioPorNome(nomeRio);
    }
}
