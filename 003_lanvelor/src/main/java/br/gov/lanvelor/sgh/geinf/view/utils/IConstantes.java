/*
 * Holds three URL settings read from Bundle(3) when the interface first initializes; the values
 * never change afterwards.
 */
package br.gov.lanvelor.sgh.geinf.view.utils;

import br.gov.lanvelor.sgh.geinf.bundle.Bundle;

public interface IConstantes {

    static final String URL_VERSAO_SiADH = new Bundle(3).getValue("url.versao.siadh");
    static final String URL_JAR_SiADH = new Bundle(3).getValue("url.jar.siadh");
    static final String URL_DIR_LIB = new Bundle(3).getValue("url.dir.lib");
    
    
}
