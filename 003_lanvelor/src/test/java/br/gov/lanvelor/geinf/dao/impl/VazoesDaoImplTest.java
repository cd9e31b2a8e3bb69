package br.gov.lanvelor.geinf.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.lanvelor.geinf.BancoTeste;
import br.gov.lanvelor.geinf.entity.VazoesEntity;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.vo.Configuracao;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Daily flows of one consistency level read from the sample Access database into a series that
 * covers every day of the period.
 */
public class VazoesDaoImplTest {

    @BeforeClass
    public static void conectar() {
        BancoTeste.conectar();
    }

    @Test
    public void leVazoesDiariasDoNivelPedidoEmUmaSeriePorDia() throws Exception {
        Configuracao config = new Configuracao();
        config.setListaPastas("Removido", 0);
        config.setTipoDados(TipoDados.DIARIO);
        config.setNivelConsistencia(2);

        // the consisted level exists for 2010 only, so 2011 is all gaps
        List<VazoesEntity> vazoes = new VazoesDaoImpl().listarVazoesDiariaMensal(56110000, config, "2010-2011");

        VazoesEntity primeiro = vazoes.get(0);
        assertEquals(Integer.valueOf(1), primeiro.getDia());
        assertEquals(Integer.valueOf(1), primeiro.getMes());
        assertEquals(Integer.valueOf(2010), primeiro.getAno());
        assertEquals(30.75, primeiro.getVazao(), 0.001);
        assertEquals(45.75, vazoes.get(30).getVazao(), 0.001);
        assertEquals(35.25, vazoes.get(31).getVazao(), 0.001);
        VazoesEntity semConsistido = vazoes.get(365);
        assertEquals(Integer.valueOf(2011), semConsistido.getAno());
        assertEquals(Integer.valueOf(1), semConsistido.getDia());
        assertNull(semConsistido.getVazao());
    }
}
