/*
 * Builds the wetted geometry of a cross-section profile, stage by stage, for one registroID.
 * calculosElementosGeometricos loads the profile through the web service port or the local DAO,
 * depending on FrmExportacaoAutomatica.getBanco(), and appends each vertex to two parallel
 * instance lists. calcElemGeom then sweeps the stages in steps of 1 and sums trapezoids over those
 * lists. The two extrapolation methods fit a least-squares line to the highest stages of such a
 * map and evaluate it at a given cota. The lists are never cleared, so a second call on the same
 * instance appends to the vertices from the first.
 */
package br.gov.lanvelor.geinf.controller.excel;

import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.dao.ws.PerfilTransversalDaoImplWSObjeto;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalVertEntity;
import br.gov.lanvelor.geinf.util.Estatistica;
import br.gov.lanvelor.geinf.util.ExcelUtil;
import br.gov.lanvelor.geinf.util.Formatador;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.view.FrmExportacaoAutomatica;
import br.gov.lanvelor.geinf.view.util.GerarSerieAutomaticaVazao;
import br.gov.lanvelor.geinf.ws.Exception_Exception;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PerfilTransversalElemGeo {

    /**
     * Index i of this list and index i of LISTA_DISTANCIAS_INDEXADA describe the same vertex, in
     * profile order, so both lists must grow together. Cotas are rounded to 0 decimals before they
     * are stored.
     */
    List<Double> LISTA_COTAS_INDEXADA = new ArrayList<Double>();
    List<Double> LISTA_DISTANCIAS_INDEXADA = new ArrayList<Double>();

    public Map<Double, ElementosGeometricos> calculosElementosGeometricos(Double registroID) {

        List<PerfilTransversalEntity> lista = null;
        // On a web service failure the method logs and returns an empty map without reaching
        // calcElemGeom.
        if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
            try {
                lista = new PerfilTransversalDaoImplWSObjeto().tratarPerfilTransversalEntityListWS(GerarSerieAutomaticaVazao.porta.retornarPerfilTransversalPorRegistroIdWS(registroID));
            } catch (Exception_Exception ex) {
                Logger.getLogger(PerfilTransversalElemGeo.class.getName()).log(Level.SEVERE, null, ex);
                return new HashMap<Double, ElementosGeometricos>();
            }
        } else {
            lista = new PerfilTransversalDaoImpl().retornarPerfilTransversalPorRegistroId(registroID);
        }

        try {

            // The vertex fetch inside this loop takes only registroID, so each element of lista
            // repeats the same fetch and appends its vertices again.
            for (PerfilTransversalEntity p : lista) {
                PerfilTransversalEntity tmp = new PerfilTransversalEntity();
                if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                    tmp = new PerfilTransversalDaoImplWSObjeto().tratarPerfilTransversalEntityWS(GerarSerieAutomaticaVazao.porta.retornarPerfilTransversalPorRegistroId2WS(registroID));
                } else {
                    tmp = new PerfilTransversalDaoImpl().retornarPerfilTransversalPorRegistroId2(registroID);
                }

                int indVertis = 1;
                Double cota = null;
                Double distancia = null;

                for (PerfilTransversalVertEntity vert : tmp.getTabela()) {
                    cota = vert.getCota();
                    distancia = vert.getDistancia();
                    p.add(cota, distancia);
                    LISTA_COTAS_INDEXADA.add(Formatador.arredondaDouble(cota,0));
                    LISTA_DISTANCIAS_INDEXADA.add(distancia);
                    indVertis++;
                }
            }

        } catch (Exception ex) {
            // Exceptions are printed and the calculation goes on with whatever vertices were
            // appended before the failure.
            ex.printStackTrace();
        }



        return calcElemGeom(registroID);


    }

    private Map<Double, ElementosGeometricos> calcElemGeom(Double registroID) {

        // Sorts a copy, so the indexed list keeps profile order, which the segment loop depends
        // on.
        List<Double> listaCotas = new ArrayList<Double>();

        for (Double cota : LISTA_COTAS_INDEXADA) {
            listaCotas.add(new Double(cota));
        }
        Collections.sort(listaCotas);
        double cotaMenorObservada;
        try {
            cotaMenorObservada = listaCotas.get(0);
        } catch (Exception ex) {
            // Reached when the list is empty and get(0) throws.
            cotaMenorObservada = 1.0;

        }
        double cotaMenor = Formatador.arredondaDouble(cotaMenorObservada, 0);

        // a menor entre a primeira e a ultima cota do perfil
        double ultimaCota = LISTA_COTAS_INDEXADA.get(0) > LISTA_COTAS_INDEXADA.get(LISTA_COTAS_INDEXADA.size() - 1) ? LISTA_COTAS_INDEXADA.get(LISTA_COTAS_INDEXADA.size() - 1) : LISTA_COTAS_INDEXADA.get(0);


        boolean continuaCalculo = true;
        Map<Double, ElementosGeometricos> mapElemGeo = new HashMap<Double, ElementosGeometricos>();
        // Stages run from the lowest vertex upward in steps of 1. With cotaMenor 95 and ultimaCota
        // 98 the map keys are 95, 96, 97 and 98. When they are equal, one stage is computed.
        double cota = cotaMenor;
        while (continuaCalculo) {

            ElementosGeometricos elemGeo = null;

            // A header object is fetched for each stage, so the sums do not carry from one stage
            // to the next. If the web service call fails, the result is empty, as when the
            // profile itself cannot be read.
            if (FrmExportacaoAutomatica.getBanco() == IConstantesCon.WSHIDROTELEMETRIA) {
                try {
                    elemGeo = new PerfilTransversalDaoImplWSObjeto().tratarElementosGeometricosWS(GerarSerieAutomaticaVazao.porta.retornarCabecalhoElemenGeoWS(registroID));
                } catch (Exception_Exception ex) {
                    Logger.getLogger(PerfilTransversalElemGeo.class.getName()).log(Level.SEVERE, null, ex);
                    return new HashMap<Double, ElementosGeometricos>();
                }
            } else {
                elemGeo = new PerfilTransversalDaoImpl().retornarCabecalhoElemenGeo(registroID);
            }
            

                // Segments are visited from (0,1) up to (size-2, size-1). The segment ending at
                // the last vertex is included.
                for (int i = 1; i < LISTA_COTAS_INDEXADA.size(); i++) {


                    // A segment counts when either of its vertices is at or below the stage.
                    if (cota >= LISTA_COTAS_INDEXADA.get(i) || cota >= LISTA_COTAS_INDEXADA.get(i - 1)) {
                        // H is the horizontal width of the segment. B1 and B2 are the depths of
                        // its two vertices below the stage, scaled down by 100; distances are not
                        // scaled.
                        double H = LISTA_DISTANCIAS_INDEXADA.get(i) - LISTA_DISTANCIAS_INDEXADA.get(i - 1);

                        double B1 = ((cota - LISTA_COTAS_INDEXADA.get(i - 1)) / 100.0);
                        double B2 = ((cota - LISTA_COTAS_INDEXADA.get(i)) / 100.0);


                        // A negative B1 means vertex i-1 is above the water, and by the check
                        // above B2 is then at least 0. H is cut to the wet part by similar
                        // triangles. Example: distances 0 and 10, cotas 110 and 90, stage 100:
                        // B1=-0.1, B2=0.1, BAux=0.2, so H=10*0.1/0.2=5 and B1 becomes 0.
                        if (B1 < 0) {
                            double BAux = Math.abs((LISTA_COTAS_INDEXADA.get(i - 1) - LISTA_COTAS_INDEXADA.get(i)) / 100.0);
                            if (BAux > 0) {
                                H = (H * B2) / BAux;
                            }
                            B1 = 0;
                        }
                        // Mirror case: vertex i is above the water. At most one of the two
                        // branches can change H.
                        if (B2 < 0) {
                            double BAux = Math.abs((LISTA_COTAS_INDEXADA.get(i - 1) - LISTA_COTAS_INDEXADA.get(i)) / 100.0);
                            if (BAux > 0) {
                                H = (H * B1) / BAux;
                            }
                            B2 = 0;
                        }

                        // Trapezoid area (B1+B2)/2*H. In the example above this adds 0.1*5/2=0.25.
                        elemGeo.setS_areamolhada(ExcelUtil.quebraDouble(elemGeo.getS_areamolhada() + (((Math.abs(B2 + B1) * H) / 2.0)),2));

                        double SQR_H = Math.pow(H, 2);
                        double SQR_B1_B2 = Math.pow(B2 - B1, 2);
                        // Length of the wet slope, sqrt((B2-B1)^2+H^2), which is about 5.001 in
                        // the example before rounding.
                        elemGeo.setP_perimetromolhado(ExcelUtil.quebraDouble(elemGeo.getP_perimetromolhado() + Math.sqrt(SQR_B1_B2 + SQR_H),2));
                        elemGeo.setL_largurasuperficial(ExcelUtil.quebraDouble(elemGeo.getL_largurasuperficial() + H,2));



                    }
                }
          
            // At the lowest stage each segment has one vertex at depth 0 and the other above the
            // water, so H becomes 0 and all sums stay 0. These guards then leave R and mean depth
            // at 0.0 instead of dividing by zero.
            if (elemGeo.getP_perimetromolhado() > 0) {
                elemGeo.setR_raiohidraulico(ExcelUtil.quebraDouble(elemGeo.getS_areamolhada() / elemGeo.getP_perimetromolhado(),3));
            }
            if (elemGeo.getL_largurasuperficial() > 0) {
                elemGeo.setH_profundidademedia(ExcelUtil.quebraDouble(elemGeo.getS_areamolhada() / elemGeo.getL_largurasuperficial(),3));
            }
            mapElemGeo.put(cota, elemGeo);

            // The clamp makes the last key equal ultimaCota exactly, even if the step of 1 would
            // pass it.
            if (cota < ultimaCota) {
                cota++;
                if (cota > ultimaCota) {
                    cota = ultimaCota;
                }

            } else {
                continuaCalculo = false;
            }
        }
        return mapElemGeo;
    }

    public double retornaAreaMolhadaExtrapolada(Map<Double, ElementosGeometricos> eleGeo, Double cotaExtra) {
        // Sorting the fixed-size list from Arrays.asList is allowed because it does not change its
        // size.
        List<Double> listCotas = Arrays.asList(eleGeo.keySet().toArray(new Double[eleGeo.keySet().size()]));
        
        Collections.sort(listCotas);
        // The loop runs while i > size-100, so it uses at most 99 of the highest stages. With 150
        // stages, i runs from 149 to 51 (99 stages). With fewer than 100 stages the bound is
        // negative and every stage is used.
        int sizeLista = listCotas.size() -100;

        List<Double> listaX = new ArrayList();
        List<Double> listaY = new ArrayList();
        List<Double> listaXY = new ArrayList();
        List<Double> listaX2 = new ArrayList();

        // usa as cotas mais altas para a regressao linear
        for (int i = listCotas.size()-1; i > sizeLista; i--) {
            Double cota = listCotas.get(i);
            ElementosGeometricos elem = eleGeo.get(listCotas.get(i));

            listaX.add(cota);
            listaY.add(elem.getS_areamolhada());
            listaXY.add(cota * elem.getS_areamolhada());
            listaX2.add(Math.pow(cota, 2));


        }
        int tamListas = listaX.size();


        Estatistica eX = new Estatistica();
        Estatistica eY = new Estatistica();
        Estatistica eXY = new Estatistica();
        Estatistica eX2 = new Estatistica();

        eX.setArray(listaX.toArray(new Double[listaX.size()]));
        eY.setArray(listaY.toArray(new Double[listaY.size()]));
        eXY.setArray(listaXY.toArray(new Double[listaXY.size()]));
        eX2.setArray(listaX2.toArray(new Double[listaX2.size()]));

        //beta
        Double beta = Formatador.arredondaDouble(((tamListas * eXY.getSomaDosElementos() - eX.getSomaDosElementos() * eY.getSomaDosElementos()) / (tamListas * eX2.getSomaDosElementos() - (Math.pow(eX.getSomaDosElementos(), 2)))),2);
        // Intercept is mean y minus beta times mean x. Both coefficients are rounded to 2 places
        // before the prediction, so the result carries that rounding.
        Double alfa = Formatador.arredondaDouble((eY.getSomaDosElementos() / tamListas) - ((eX.getSomaDosElementos() / tamListas) * beta),2);
        return Formatador.arredondaDouble(alfa + beta * cotaExtra,2);





    }

    /**
     * Same fit and same 99-stage window as retornaAreaMolhadaExtrapolada, applied to hydraulic
     * radius. Stages whose perimeter was 0 enter the fit with a radius of 0.0.
     */
    public double retornaRaioHidraulicoExtrapolado(Map<Double, ElementosGeometricos> eleGeo, Double cotaExtra) {
        List<Double> listCotas = Arrays.asList(eleGeo.keySet().toArray(new Double[eleGeo.keySet().size()]));
        Collections.sort(listCotas);
        int sizeLista = listCotas.size() - 100;
        List<Double> listaX = new ArrayList();
        List<Double> listaY = new ArrayList();
        List<Double> listaXY = new ArrayList();
        List<Double> listaX2 = new ArrayList();

        // usa as cotas mais altas para a regressao linear
        for (int i = listCotas.size()-1; i > sizeLista; i--) {
            Double cota = listCotas.get(i);
            ElementosGeometricos elem = eleGeo.get(listCotas.get(i));

            listaX.add(cota);
            listaY.add(elem.getR_raiohidraulico());
            listaXY.add(cota * elem.getR_raiohidraulico());
            listaX2.add(Math.pow(cota, 2));


        }
        int tamListas = listaX.size();

        Estatistica eX = new Estatistica();
        Estatistica eY = new Estatistica();
        Estatistica eXY = new Estatistica();
        Estatistica eX2 = new Estatistica();

        eX.setArray(listaX.toArray(new Double[listaX.size()]));
        eY.setArray(listaY.toArray(new Double[listaY.size()]));
        eXY.setArray(listaXY.toArray(new Double[listaXY.size()]));
        eX2.setArray(listaX2.toArray(new Double[listaX2.size()]));

        //beta
        Double beta = Formatador.arredondaDouble(((tamListas * eXY.getSomaDosElementos() - eX.getSomaDosElementos() * eY.getSomaDosElementos()) / (tamListas * eX2.getSomaDosElementos() - (Math.pow(eX.getSomaDosElementos(), 2)))),2);
        Double alfa = Formatador.arredondaDouble((eY.getSomaDosElementos() / tamListas) - ((eX.getSomaDosElementos() / tamListas) * beta),2);
        return Formatador.arredondaDouble(alfa + beta * cotaExtra,2);



    }
}
