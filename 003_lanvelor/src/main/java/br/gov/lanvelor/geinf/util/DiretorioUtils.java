/*
 * Builds the folder path for saving output about a list of series and creates those folders on
 * disk. Under the configured save folder it nests a folder named from the series and the titles'
 * folder, in an order set by the inversion flag. It then adds a subfolder named for the series
 * type unless that type is ANUAL, e.g. with inversion on and a non-ANUAL type: save folder, series
 * name, titles folder, type.
 */
package br.gov.lanvelor.geinf.util;

import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;
import java.util.List;

public class DiretorioUtils {
	public static String montarRepositorio(List<?> seriesEntity, Configuracao config, Titulos titulos) {
		String arqPath = "";
		String nomeArquivo = Formatador.nomeSeries(seriesEntity);

		if (config.isInverteDiretorio()) {
			arqPath = config.getDiretorioSalvar() + File.separator + nomeArquivo;
		} else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}

		if (new File(arqPath).mkdir()) {

		}

		if (config.isInverteDiretorio()) {
			arqPath = arqPath + File.separator + titulos.getDiretorio();
		} else {
			arqPath = arqPath + File.separator + nomeArquivo;
		}

		arqPath = arqPath + (config.getTipoSerie().toString().equals("ANUAL") ? "" : File.separator + config.getTipoSerie());

		// mkdirs also creates any missing parent folders, and the path is returned whether or not
		// anything was newly created.
		if (new File(arqPath).mkdirs()) {

		}

		return arqPath;
	}
}
