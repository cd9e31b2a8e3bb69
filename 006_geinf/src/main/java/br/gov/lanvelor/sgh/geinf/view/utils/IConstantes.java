/*
 * Holds version, jar and library-directory URL settings that are read from a Bundle during
 * interface initialization and shared as constants.
 */
package br.gov.lanvelor.sgh.geinf.view.utils;

import br.gov.lanvelor.sgh.geinf.bundle.Bundle;

public interface IConstantes {
	
	/**
	 * Each field builds its own Bundle(3) and reads one key, so the values stay fixed after
	 * initialization.
	 */
	public static final String URL_VERSAO_SiADH = new Bundle(3).getValue("url.versao.siadh");
	public static final String URL_JAR_SiADH = new Bundle(3).getValue("url.jar.siadh");
	public static final String URL_DIR_LIB = new Bundle(3).getValue("url.dir.lib");
	public static final String URL_DIR_LIB_FILES = new Bundle(3).getValue("url.dir.lib.files");
	
}
