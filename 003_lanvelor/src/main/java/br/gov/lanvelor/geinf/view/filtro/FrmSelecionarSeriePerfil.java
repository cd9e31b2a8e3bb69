package br.gov.lanvelor.geinf.view.filtro;

import br.gov.lanvelor.geinf.dao.impl.PerfilTransversalDaoImpl;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Seleção dos perfis transversais de FrmVisualizarGrafico (análise 107). As estações são
 * escolhidas por código ou pela pesquisa de FrmListarPorNome (ver FrmSelecionarSerie), e os
 * perfis de cada estação vêm de PerfilTransversalDaoImpl.listarPorEstacao.
 */
public class FrmSelecionarSeriePerfil extends FrmSelecionarSerie<PerfilTransversalEntity> {

    /**
     * Creates new form FrmSelecionarSeriePerfil
     * @param parent
     * @param modal
     * @param codGrafico código da análise, mostrado no título da janela
     */
    public FrmSelecionarSeriePerfil(java.awt.Frame parent, boolean modal, Integer codGrafico) {
        super(parent, modal, true, 560, "Excluir Perfil",
                "Não existem Perfis Transversais para as estações selecionadas");
        setTitle("Selecionar Perfil Transversal - " + TitulosImpl.getTitulosCotas(codGrafico, true));
        // O diálogo modal bloqueia aqui até o dispose; getSelecionado é lido depois do construtor.
        setVisible(true);
    }

    private String montarFiltro() {

        StringBuilder filtro = new StringBuilder();

        // Consistido é o nível 2 e Bruto o nível 1, como nos rótulos da tabela.
        filtro.append(" p.NivelConsistencia = ").append((
                radioConsistido.isSelected()) ? "2" : "1");

        return filtro.toString();
    }

    /**
     * Modelo novo e vazio a cada chamada, com as três colunas que FrmVisualizarGrafico preenche: o
     * próprio perfil (mostrado pelo código da estação), a consistência e a data.
     */
    public static DefaultTableModel getModelo() {

        Object[] nomeColunas = {"Código Estação",
            "Consistência",
            "Data"};

        return montarModelo(nomeColunas, new Class[]{Object.class, String.class, java.util.Date.class});
    }

    @Override
    protected DefaultTableModel criarModelo() {
        return getModelo();
    }

    @Override
    protected List<PerfilTransversalEntity> listar(List<EstacaoBean> estacoes) {
        return new PerfilTransversalDaoImpl().listarPorEstacao(estacoes, montarFiltro());
    }

    @Override
    protected Object[] montarLinha(PerfilTransversalEntity perfil, int colunas) {
        Object[] obj = new Object[colunas];
        obj[0] = perfil;
        obj[1] = (perfil.getNivelConsistencia() == Constantes.CONSISTIDO) ? "CONSISTIDO" : "BRUTO";
        obj[2] = perfil.getData();
        return obj;
    }
}
