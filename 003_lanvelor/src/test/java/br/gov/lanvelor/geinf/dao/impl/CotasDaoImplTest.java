package br.gov.lanvelor.geinf.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.gov.lanvelor.geinf.BancoTeste;
import br.gov.lanvelor.geinf.entity.CotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Daily cotas read from the sample Access database, one row per month expanded to one value per
 * day.
 */
public class CotasDaoImplTest {

    @BeforeClass
    public static void conectar() {
        BancoTeste.conectar();
    }

    @Test
    public void expandeCadaMesEmUmaCotaPorDiaDoAno() throws Exception {
        List<CotasEntity> cotas = listar("2010");

        assertEquals(365, cotas.size());
        assertEquals(150.5, valor(cotas, "2010/1/1"), 0.001);
        assertEquals(165.5, valor(cotas, "2010/1/31"), 0.001);
        // February has 28 days in 2010: the day after the 28th is March 1st
        assertEquals(186.5, valor(cotas, "2010/2/28"), 0.001);
        assertEquals(189.47, valor(cotas, "2010/3/1"), 0.001);
        // the removed copy of the same months (Removido = 1) stays out
        assertFalse(cotas.stream().anyMatch(c -> c.getValorCota() != null && c.getValorCota() > 500));
    }

    @Test
    public void mesGravadoUmaHoraAntesPorHorarioDeVeraoEntraNoMesSeguinte() throws Exception {
        // November 2011 is stored at 2011-10-31 23:00
        List<CotasEntity> cotas = listar("2011");

        assertEquals(111.53, valor(cotas, "2011/11/1"), 0.001);
        assertEquals(105.5, valor(cotas, "2011/10/1"), 0.001);
        assertEquals(120.5, valor(cotas, "2011/10/31"), 0.001);

        // The variant without Configuracao places that month the same way.
        List<CotasEntity> semConfig = new CotasDaoImpl().listarCotasDiariasMensais(serie(), "2011");
        assertEquals(111.53, valor(semConfig, "2011/11/1"), 0.001);
        assertEquals(105.5, valor(semConfig, "2011/10/1"), 0.001);
    }

    private static List<CotasEntity> listar(String periodo) throws Exception {
        Configuracao config = new Configuracao();
        config.setListaPastas("Removido", 0);
        return new CotasDaoImpl().listarCotasDiariasMensais(serie(), config, periodo);
    }

    private static SeriesCotasEntity serie() {
        SeriesCotasEntity serie = new SeriesCotasEntity();
        serie.setEstacaoCodigo(56110000);
        serie.setNivelConsistencia(1);
        serie.setTipoRegistro(1);
        return serie;
    }

    @SuppressWarnings("deprecation")
    private static Double valor(List<CotasEntity> cotas, String dia) {
        Date data = new Date(dia);
        return cotas.stream().filter(c -> c.getDt().equals(data)).findFirst().get().getValorCota();
    }
}
