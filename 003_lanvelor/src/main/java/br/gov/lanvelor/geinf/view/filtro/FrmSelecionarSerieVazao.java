package br.gov.lanvelor.geinf.view.filtro;

import br.gov.lanvelor.geinf.dao.impl.VazoesDaoImpl;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Seleção das séries de vazões de FrmVisualizarGrafico. As estações são escolhidas por código ou
 * pela pesquisa de FrmListarPorNome (ver FrmSelecionarSerie), e as séries de cada estação vêm de
 * VazoesDaoImpl.listarSerieVazao.
 */
public class FrmSelecionarSerieVazao extends FrmSelecionarSerie<SeriesVazoesEntity> {

    private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Creates new form FrmSelecionarSerieVazao
     * @param parent
     * @param modal
     * @param titulo a análise escolhida, mostrada no título da janela
     */
    public FrmSelecionarSerieVazao(java.awt.Frame parent, boolean modal, Titulos titulo) {
        super(parent, modal, true, 700, "Excluir Série",
                "Não existem dados de Vazão para as estações selecionadas");
        setTitle("Selecionar Série de Vazões - " + titulo);
        // O diálogo modal bloqueia aqui até o dispose; getSelecionado é lido depois do construtor.
        setVisible(true);
    }

    private String montarFiltro() {

        StringBuilder filtro = new StringBuilder();

        // Consistido é o nível 2 e Bruto o nível 1, como nos rótulos da tabela.
        filtro.append(" V.NivelConsistencia = ").append((
                radioConsistido.isSelected()) ? "2" : "1");

        return filtro.toString();
    }

    /**
     * Modelo novo e vazio a cada chamada, com as sete colunas que FrmVisualizarGrafico preenche:
     * código, nome, vazão média, área de drenagem, vazão específica, consistência e período.
     */
    public static DefaultTableModel getModeloTabela() {

        Object[] nomeColunas = {"Código",
            "Nome Estação",
            "Vazão Média (m³/s)",
            "Área Drenagem (km²)",
            "Vazão Específica (l/s/km²)",
            "Consistência",
            "Período"};

        return montarModelo(nomeColunas, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class});
    }

    @Override
    protected DefaultTableModel criarModelo() {
        return getModeloTabela();
    }

    @Override
    protected List<SeriesVazoesEntity> listar(List<EstacaoBean> estacoes) {
        return new VazoesDaoImpl().listarSerieVazao(estacoes, montarFiltro());
    }

    @Override
    protected Object[] montarLinha(SeriesVazoesEntity serie, int colunas) {
        Object[] obj = new Object[colunas];
        obj[0] = serie.getEstacaoCodigo().toString();
        obj[1] = serie.getEstacaoNome();
        obj[2] = serie.getVazaoMedia();
        obj[3] = serie.getAreaDrenagem();
        obj[4] = serie.getVazaoEspecifica();
        obj[5] = (serie.getNivelConsistencia() == Constantes.CONSISTIDO) ? "CONSISTIDO" : "BRUTO";
        obj[6] = df.format(serie.getDataInicio()) + "-" + df.format(serie.getDataFim());
        return obj;
    }

    @Override
    protected void ajustarColunas() {
        // Mais espaço para o nome e o período, os textos mais longos da tabela.
        tbSerie.getColumnModel().getColumn(1).setPreferredWidth(150);
        tbSerie.getColumnModel().getColumn(6).setPreferredWidth(150);
    }
}
