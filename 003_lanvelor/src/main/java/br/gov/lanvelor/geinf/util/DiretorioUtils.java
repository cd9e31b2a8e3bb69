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
			arqPath = config.getDiretorioSalvar() + "\\" + nomeArquivo;
		} else {
			arqPath = config.getDiretorioSalvar() + titulos.getDiretorio();
		}

		if (new File(arqPath).mkdir()) {

		}

		if (config.isInverteDiretorio()) {
			arqPath = arqPath + "\\" + titulos.getDiretorio();
		} else {
			arqPath = arqPath + "\\" + nomeArquivo;
		}

		arqPath = arqPath + (config.getTipoSerie().toString().equals("ANUAL") ? "" : "\\" + config.getTipoSerie());

		if (new File(arqPath).mkdir()) {

		}

		return arqPath;
	}
}
