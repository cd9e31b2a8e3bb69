package br.gov.lanvelor.geinf.view.filtro;

import br.gov.lanvelor.geinf.dao.impl.CotasDaoImpl;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Seleção das séries de cotas de FrmVisualizarGrafico. As estações são escolhidas por código ou
 * pela pesquisa de FrmListarPorNome (ver FrmSelecionarSerie), e as séries de cada estação vêm de
 * CotasDaoImpl.listarSerieCota.
 */
public class FrmSelecionarSerieCota extends FrmSelecionarSerie<SeriesCotasEntity> {

    private Integer codGrafico;
    private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Creates new form FrmSelecionarSerieCota
     * @param parent
     * @param modal
     * @param codGrafico código da análise (101 a 112), que fixa o nível de consistência e o tipo
     * de registro das análises 101 a 104
     */
    public FrmSelecionarSerieCota(java.awt.Frame parent, boolean modal, Integer codGrafico) {
        super(parent, modal, true, 560, "Excluir Série",
                "Não existem dados de Cota para as estações selecionadas");
        this.codGrafico = codGrafico;
        setTitle("Selecionar Série de Cotas - " + TitulosImpl.getTitulosCotas(codGrafico, true));
        configurarConsistencia();
        // O diálogo modal bloqueia aqui até o dispose; getSelecionado é lido depois do construtor.
        setVisible(true);
    }

    /**
     * As análises 101 a 104 têm nível e tipo de registro fixos (ver CotasDaoImpl.montarRestricao),
     * então a escolha de consistência fica travada nelas.
     */
    private void configurarConsistencia() {
        switch (codGrafico) {
            case 101:
                radioConsistido.setSelected(true);
                break;
            case 102:
            case 104:
                radioBruto.setSelected(true);
                break;
            case 103:
                grupoConsistencia.clearSelection();
                break;
            default:
                return;
        }
        radioConsistido.setEnabled(false);
        radioBruto.setEnabled(false);
    }

    private String montarFiltro() {

        StringBuilder filtro = new StringBuilder();

        switch (codGrafico) {
            case 101:
                filtro.append(" C.NivelConsistencia = 2 AND C.MediaDiaria = 1");
                break;
            case 102:
                filtro.append(" C.NivelConsistencia = 1 AND C.MediaDiaria = 1");
                break;
            case 103:
                filtro.append(" C.MediaDiaria = 1");
                break;
            case 104:
                filtro.append(" C.NivelConsistencia = 1 AND C.MediaDiaria = 0");
                break;
            default:
                filtro.append(" C.NivelConsistencia = ").append((
                        radioConsistido.isSelected()) ? "2" : "1");
                break;
        }

        return filtro.toString();
    }

    /**
     * Modelo novo e vazio a cada chamada, com as cinco colunas que FrmVisualizarGrafico preenche:
     * código, nome, consistência, período e tipo de registro.
     */
    public static DefaultTableModel getModeloTabela() {

        Object[] nomeColunas = {"Código",
            "Nome Estação",
            "Consistência",
            "Período",
            "Registro"};

        return montarModelo(nomeColunas, new Class[]{String.class, String.class, String.class, String.class, String.class});
    }

    @Override
    protected DefaultTableModel criarModelo() {
        return getModeloTabela();
    }

    @Override
    protected List<SeriesCotasEntity> listar(List<EstacaoBean> estacoes) {
        // As consultas das análises (FrequenciaDaoImpl) leem a lista de pastas da série.
        Configuracao config = new Configuracao();
        config.setListaPastas("Temporario", 0);
        return new CotasDaoImpl().listarSerieCota(estacoes, montarFiltro(), config);
    }

    @Override
    protected Object[] montarLinha(SeriesCotasEntity serie, int colunas) {
        Object[] obj = new Object[colunas];
        obj[0] = serie.getEstacaoCodigo().toString();
        obj[1] = serie.getEstacaoNome();
        obj[2] = (serie.getNivelConsistencia() == Constantes.BRUTO) ? "BRUTO" : "CONSISTIDO";
        obj[3] = df.format(serie.getDtInicio()) + "-" + df.format(serie.getDtFinal());
        obj[4] = (serie.getTipoRegistro() == Constantes.COTAS2LEITURAS) ? "2 Leituras" : "1 Leitura";
        return obj;
    }

    @Override
    protected void ajustarColunas() {
        // Mais espaço para o nome e o período, os textos mais longos da tabela.
        tbSerie.getColumnModel().getColumn(1).setPreferredWidth(150);
        tbSerie.getColumnModel().getColumn(3).setPreferredWidth(150);
    }
}
