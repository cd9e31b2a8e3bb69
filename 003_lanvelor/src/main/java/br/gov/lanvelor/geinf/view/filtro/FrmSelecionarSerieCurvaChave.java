package br.gov.lanvelor.geinf.view.filtro;

import br.gov.lanvelor.geinf.dao.impl.CurvaChaveDaoImpl;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Constantes;

import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Seleção das curvas-chave de FrmVisualizarGrafico (análises 450 a 452), sem escolha de
 * consistência. As estações são escolhidas por código ou pela pesquisa de FrmListarPorNome (ver
 * FrmSelecionarSerie), e as curvas de cada estação vêm de
 * CurvaChaveDaoImpl.pesquisarCurvaChavePorEstacoes.
 */
public class FrmSelecionarSerieCurvaChave extends FrmSelecionarSerie<CurvaChaveEntity> {

    /**
     * Creates new form FrmSelecionarSerieCurvaChave
     * @param parent
     * @param modal
     */
    public FrmSelecionarSerieCurvaChave(java.awt.Frame parent, boolean modal) {
        super(parent, modal, false, 640, "Excluir Curva",
                "Não existem Curvas-Chave para as estações selecionadas");
        setTitle("Selecionar Curva-Chave");
        // O diálogo modal bloqueia aqui até o dispose; getSelecionado é lido depois do construtor.
        setVisible(true);
    }

    /**
     * Modelo novo e vazio a cada chamada, com as sete colunas que FrmVisualizarGrafico preenche: a
     * própria curva (mostrada pelo código da estação), a consistência, o número da curva, o início
     * e o fim da validade e as cotas mínima e máxima.
     */
    public static DefaultTableModel getModeloTabela() {

        Object[] nomeColunas = {"Código Estação",
            "Consistência",
            "Curva",
            "Início Validade",
            "Fim Validade",
            "Cota Mínima",
            "Cota Máxima"};

        return montarModelo(nomeColunas, new Class[]{Object.class, String.class, String.class, java.util.Date.class, java.util.Date.class, Double.class, Double.class});
    }

    @Override
    protected DefaultTableModel criarModelo() {
        return getModeloTabela();
    }

    @Override
    protected List<CurvaChaveEntity> listar(List<EstacaoBean> estacoes) {
        return new CurvaChaveDaoImpl().pesquisarCurvaChavePorEstacoes(estacoes);
    }

    @Override
    protected Object[] montarLinha(CurvaChaveEntity curva, int colunas) {
        Object[] obj = new Object[colunas];
        obj[0] = curva;
        obj[1] = (curva.getNivelConsistencia() == Constantes.BRUTO) ? "BRUTO" : "CONSISTIDO";
        obj[2] = curva.getCurva();
        obj[3] = curva.getDtInicio();
        obj[4] = curva.getDtFim();
        obj[5] = curva.getCotaMinima();
        obj[6] = curva.getCotaMaxima();
        return obj;
    }
}
