/*
 * Lets the user pick a Vazões or Cotas analysis, choose station series for it and open the
 * resulting charts as windows in a desktop below the settings. The radio buttons fill comboAnalise
 * with Titulos items. Selecionar Série opens the modal selector for the chosen code, and the list
 * it returns becomes serieAtual and the rows of tbSerie. Gerar queues run, which passes the code
 * to gerarGraficosVazoes or gerarGraficosCotas; these re-check serieAtual, build a Configuracao
 * and get a window that abrirJanela opens, or throw SiadhException. The other controls restyle the
 * chart that getJanelaGrafico finds in the selected window, and several of those controls are
 * static fields shared by all instances.
 */
package br.gov.lanvelor.geinf.view;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.controller.VisualizarController;
import br.gov.lanvelor.geinf.entity.CurvaChaveEntity;
import br.gov.lanvelor.geinf.entity.PerfilTransversalEntity;
import br.gov.lanvelor.geinf.entity.SeriesCotasEntity;
import br.gov.lanvelor.geinf.entity.SeriesVazoesEntity;
import br.gov.lanvelor.geinf.exception.SiadhException;
import br.gov.lanvelor.geinf.grafico.ExportarGrafico;
import br.gov.lanvelor.geinf.grafico.VisualizarGrafico;
import br.gov.lanvelor.geinf.mapa.utils.SeletorCores;
import br.gov.lanvelor.geinf.tabela.ExportarTabela;
import br.gov.lanvelor.geinf.tabela.VisualizarTabela;
import br.gov.lanvelor.geinf.util.ConfigurarChooser;
import br.gov.lanvelor.geinf.util.Constantes;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.util.TipoDados;
import br.gov.lanvelor.geinf.util.TipoMedida;
import br.gov.lanvelor.geinf.view.filtro.FrmSelecionarSerieCota;
import br.gov.lanvelor.geinf.view.filtro.FrmSelecionarSerieCurvaChave;
import br.gov.lanvelor.geinf.view.filtro.FrmSelecionarSerieIncremental;
import br.gov.lanvelor.geinf.view.filtro.FrmSelecionarSeriePerfil;
import br.gov.lanvelor.geinf.view.filtro.FrmSelecionarSerieVazao;
import br.gov.lanvelor.geinf.vo.Configuracao;
import br.gov.lanvelor.geinf.vo.Titulos;
import br.gov.lanvelor.geinf.vo.impl.TitulosImpl;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Internal frame with the chart settings and the chosen series above and a desktop of chart
 * windows below. It implements Runnable so that chart generation, started by Gerar, is queued on
 * the event dispatch thread.
 */
public class FrmVisualizarGrafico extends JInternalFrame implements Runnable {
	/**
	 * The series chosen through the selectors, shared by the table fillers, the compatibility
	 * checks, row deletion and chart generation. It is a raw List, and the class of its first
	 * element decides which analyses accept it. The validar methods read element 0, so on an empty
	 * list they throw IndexOutOfBoundsException. The fillers store the very list object they
	 * receive, and the radio handlers clear that object in place.
	 */
	private List serieAtual = new ArrayList();
	/**
	 * Shared incompatibility text. It is shown in lbMensagem after "Atenção: " when a newly chosen
	 * analysis does not fit the held series. It is also the SiadhException message that run shows
	 * under the title "Série inválida".
	 */
	private static final String NAOCOMPATIVEL = "Série não compativel. Selecione uma nova Série";

	/**
	 * initComponents must come first because it creates every widget used below. That includes the
	 * static checkboxes and comboSeries, which each new instance replaces.
	 */
	public FrmVisualizarGrafico() {
		initComponents();

		// The waiting icon appears only while a generation queued by Gerar is pending, and the
		// Salvar button starts hidden as well as disabled.
		lbAguarde.setVisible(false);
		btSalvar.setVisible(false);
		// radioVazoes starts selected in initComponents, so the combo is filled with the Vazões
		// titles to match it. serieAtual is still empty, so the combo events fired while items are
		// added find nothing to re-validate.
		popularComboVazoes();
	}

	/**
	 * Puts a generated window into dkGrafico, makes it closable, iconifiable, resizable and
	 * maximizable, and tries to maximize it to fill the desktop. If maximizing is vetoed, the
	 * PropertyVetoException is logged and the window stays open at its own size.
	 */
	private void abrirJanela(JInternalFrame internalFrame) {
		internalFrame.setIconifiable(true);
		internalFrame.setVisible(true);
		internalFrame.setClosable(true);

		// Selected before it is added: the charts inside FrmCurvaChave/FrmIncremental are
		// activated while it is added, and their settings are read through getJanelaGrafico.
		dkGrafico.setSelectedFrame(internalFrame);
		dkGrafico.add(internalFrame);

		try {
			// Define o conteudo da janela para acompanhar o
			// tamanho do JDesktopPane
			internalFrame.setResizable(true);
			internalFrame.setMaximizable(true);
			// setMaximum can be vetoed by a listener on the frame; the catch keeps a veto from
			// stopping the window from being shown and selected.
			internalFrame.setMaximum(true);
		} catch (PropertyVetoException ex) {
			Logger.getLogger(FrmVisualizarGrafico.class.getName()).log(
					Level.SEVERE, null, ex);
		}

		// Seleciona o frame
		dkGrafico.setSelectedFrame(internalFrame);
		dkGrafico.setRequestFocusEnabled(true);
	}

	/**
	 * Fills comboAnalise with the Cotas titles for codes 101 to 112 in ascending order, each
	 * requested with the flag true. The items are Titulos objects, and the handlers below branch
	 * on getCodGrafico(), not on an item's position.
	 */
	private void popularComboCotas() {
		// For the WSHIDROTELEMETRIA connection no item is added. The combo then stays empty,
		// getSelectedItem returns null and btSelecionarSerieActionPerformed returns at once.
		if(Conexao.getBancoCorrente() != IConstantesCon.WSHIDROTELEMETRIA){
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(101,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(102,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(103,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(104,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(105,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(106,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(107,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(108,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(109,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(110,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(111,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosCotas(112,
					true));
		}
	}

	/**
	 * Fills comboAnalise with the Vazões titles: codes 401 to 424 followed by 450, 451 and 452,
	 * twenty-seven items in all. It uses the same connection test as popularComboCotas.
	 */
	private void popularComboVazoes() {
		if(Conexao.getBancoCorrente() != IConstantesCon.WSHIDROTELEMETRIA){
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(401,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(402,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(403,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(404,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(405,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(406,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(407,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(408,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(409,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(410,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(411,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(412,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(413,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(414,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(415,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(416,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(417,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(418,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(419,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(420,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(421,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(422,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(423,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(424,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(450,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(451,
					true));
			comboAnalise.addItem(TitulosImpl.getTitulosVazoes(452,
					true));
		}
	}

	/**
	 * Accepts the held series when its first element is a CurvaChaveEntity; later elements are not
	 * inspected. Used for codes 450 to 452.
	 */
	private boolean validarSerieCurvaChave() {
		if ((serieAtual.get(0) instanceof CurvaChaveEntity)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts the held series for codes 418 and 419 when its first element is a SeriesVazoesEntity
	 * and it has at least two entries. On success it also reorders serieAtual in place by station
	 * code, highest first. The JUSANTE and MONTANTE rows and montarSerieIncremental depend on that
	 * order.
	 */
	private boolean validarSerieIncremental() {
		if ((serieAtual.get(0) instanceof SeriesVazoesEntity)
				&& (serieAtual.size() > 1)) {
			// Sorted ascending by getEstacaoCodigo and then reversed. Codes 100, 300, 200 become
			// 100, 200, 300 and then 300, 200, 100, so the series with code 300 ends at index 0.
			Collections.sort(serieAtual,
					new Comparator<SeriesVazoesEntity>() {
						public int compare(SeriesVazoesEntity o1,
								SeriesVazoesEntity o2) {
							return o1.getEstacaoCodigo().compareTo(
									o2.getEstacaoCodigo());
						}
					});
			Collections.reverse(serieAtual);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts the held series when its first element is a SeriesVazoesEntity, with no minimum
	 * size, so a single series is enough. It sorts serieAtual in place by station code ascending,
	 * for example 300, 100, 200 into 100, 200, 300. That order carries into the table rows and the
	 * list passed to the controller.
	 */
	private boolean validarSerieVazao() {
		if (serieAtual.get(0) instanceof SeriesVazoesEntity) {
			Collections.sort(serieAtual,
					new Comparator<SeriesVazoesEntity>() {
						public int compare(SeriesVazoesEntity o1,
								SeriesVazoesEntity o2) {
							return o1.getEstacaoCodigo().compareTo(
									o2.getEstacaoCodigo());
						}
					});
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts the held series for the Cotas codes other than 107 when its first element is a
	 * SeriesCotasEntity; the list keeps the order the selector returned.
	 */
	private boolean validarSerieCota() {
		if (serieAtual.get(0) instanceof SeriesCotasEntity) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts the held series for code 107 when its first element is a PerfilTransversalEntity; no
	 * sorting is done.
	 */
	private boolean validarSeriePerfil() {
		if (serieAtual.get(0) instanceof PerfilTransversalEntity) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Appends one row per cota series to the model returned by
	 * FrmSelecionarSerieCota.getModeloTabela(), then installs that model on tbSerie, stores the
	 * list as the held series and clears the warning. An empty list changes nothing, so the
	 * previous table and serieAtual stay as they were.
	 */
	private void preencherTabelaCotas(List<SeriesCotasEntity> serieCotas) {
		if (!(serieCotas.isEmpty())) {
			SimpleDateFormat nf = new SimpleDateFormat("dd/MM/yyyy");
			DefaultTableModel model = FrmSelecionarSerieCota
					.getModeloTabela();

			for (SeriesCotasEntity serie : serieCotas) {
				// The row array is sized from the model's column count and five cells are filled,
				// so the model needs at least five columns.
				Object obj[] = new Object[model.getColumnCount()];
				obj[0] = serie.getEstacaoCodigo().toString();
				obj[1] = serie.getEstacaoNome().toString();
				// Only Constantes.BRUTO is labelled BRUTO; any other level shows as CONSISTIDO.
				obj[2] = (serie.getNivelConsistencia() == Constantes.BRUTO ? "BRUTO"
						: "CONSISTIDO");
				// The period cell joins the start and end dates with a dash, for example
				// 01/01/2000-31/12/2010.
				obj[3] = nf.format(serie.getDtInicio()) + "-"
						+ nf.format(serie.getDtFinal());
				// COTAS2LEITURAS shows as "2 Leituras"; any other register type shows as "1
				// Leitura".
				obj[4] = (serie.getTipoRegistro() == Constantes.COTAS2LEITURAS ? "2 Leituras" : "1 Leitura");
				model.addRow(obj);
			}
			// The list becomes serieAtual only after every row was built, and rows are appended in
			// the list's order.
			serieAtual = serieCotas;
			tbSerie.setModel(model);
			lbMensagem.setText("");
		}
	}

	/**
	 * Appends one row per profile to the model from FrmSelecionarSeriePerfil.getModelo(), holding
	 * the entity, its consistency label and its date. It then installs the model and stores the
	 * list as the held series. An empty list changes nothing.
	 */
	private void preencherTabelaPerfil(List<PerfilTransversalEntity> seriePerfil) {
		if (!(seriePerfil.isEmpty())) {
			DefaultTableModel model = FrmSelecionarSeriePerfil.getModelo();
			SimpleDateFormat nf = new SimpleDateFormat("dd/MM/yyyy");

			for (PerfilTransversalEntity perfil : seriePerfil) {
				Object coluna[] = new Object[model.getColumnCount()];

				// The entity itself is the cell value, so the table shows whatever its toString
				// returns.
				coluna[0] = perfil;
				// Here the test is on Constantes.CONSISTIDO, so any level other than that shows as
				// BRUTO, the reverse of the test used for the cota rows.
				coluna[1] = (perfil.getNivelConsistencia() == Constantes.CONSISTIDO ? "CONSISTIDO"
						: "BRUTO");
				coluna[2] = perfil.getData();

				model.addRow(coluna);
			}
			serieAtual = seriePerfil;
			tbSerie.setModel(model);
			lbMensagem.setText("");
		}
	}

	/**
	 * Appends one row per flow series to the model from FrmSelecionarSerieVazao.getModeloTabela().
	 * It fills seven cells that match the initial tbSerie header: code, name, Vazão Média, Área de
	 * Drenagem, Vazão Especifica, consistency and period.
	 */
	private void preencherTabelaVazoes(List<SeriesVazoesEntity> serieVazoes) {
		if (!(serieVazoes.isEmpty())) {
			DefaultTableModel model = FrmSelecionarSerieVazao.getModeloTabela();
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

			for (SeriesVazoesEntity vazao : serieVazoes) {
				Object coluna[] = new Object[model.getColumnCount()];

				coluna[0] = vazao.getEstacaoCodigo().toString();
				coluna[1] = vazao.getEstacaoNome();
				// The numeric values are stored as returned, unformatted.
				coluna[2] = vazao.getVazaoMedia();
				coluna[3] = vazao.getAreaDrenagem();
				coluna[4] = vazao.getVazaoEspecifica();
				coluna[5] = (vazao.getNivelConsistencia() == Constantes.CONSISTIDO ? "CONSISTIDO"
						: "BRUTO");
				// Same dd/MM/yyyy period format as the cota table, for example
				// 05/03/1990-31/12/2005.
				coluna[6] = df.format(vazao.getDataInicio()) + "-"
						+ df.format(vazao.getDataFim());

				model.addRow(coluna);
			}
			serieAtual = serieVazoes;
			tbSerie.setModel(model);
			lbMensagem.setText("");
		}
	}

	/**
	 * Fills the table for codes 418 and 419. The first element becomes a JUSANTE row and every
	 * later one a MONTANTE row, each with code, name, consistency label and period. It expects the
	 * list already ordered by validarSerieIncremental. A one-element list shows a dialog and
	 * leaves the table, serieAtual and warning unchanged; an empty list does nothing.
	 */
	private void preencherTabelaVazaoIncremental(
			List<SeriesVazoesEntity> serieIncremental) {
		if (!(serieIncremental.isEmpty())) {
			if (serieIncremental.size() > 1) {
				DefaultTableModel model = FrmSelecionarSerieIncremental
						.getModeloTabela();

				// Index 0 is taken as the JUSANTE series. After validarSerieIncremental that is
				// the highest station code, for example 300 out of 300, 200, 100.
				Object coluna[] = new Object[model.getColumnCount()];
				coluna[0] = "JUSANTE";
				coluna[1] = serieIncremental.get(0).getEstacaoCodigo();
				coluna[2] = serieIncremental.get(0).getEstacaoNome();
				coluna[3] = (serieIncremental.get(0).getNivelConsistencia() == Constantes.BRUTO ? "BRUTO"
						: "CONSISTIDO");
				coluna[4] = serieIncremental.get(0).getPeriodo();

				model.addRow(coluna);

				// Starting at 1 skips the JUSANTE series, so with three series the table gets one
				// JUSANTE row and two MONTANTE rows.
				for (int i = 1; i < serieIncremental.size(); i++) {
					Object col[] = new Object[model.getColumnCount()];

					col[0] = "MONTANTE";
					col[1] = serieIncremental.get(i).getEstacaoCodigo();
					col[2] = serieIncremental.get(i).getEstacaoNome();
					col[3] = (serieIncremental.get(i).getNivelConsistencia() == Constantes.BRUTO ? "BRUTO"
							: "CONSISTIDO");
					col[4] = serieIncremental.get(i).getPeriodo();

					model.addRow(col);
				}

				tbSerie.setModel(model);
				serieAtual = serieIncremental;
				lbMensagem.setText("");
			} else {
				// With a null parent the dialog is owned by JOptionPane's default frame rather
				// than by this window.
				JOptionPane
						.showMessageDialog(null,
								"Série não compativel. Selecione uma nova série");
			}
		}
	}

	/**
	 * Appends one row per CurvaChaveEntity holding the entity, its consistency label and the
	 * values of getCurva, getDtInicio, getDtFim, getCotaMinima and getCotaMaxima. It then installs
	 * the model and stores the list as the held series. An empty list changes nothing.
	 */
	private void preencherTabelaCurvaChave(List<CurvaChaveEntity> serieCurvas) {
		if (!(serieCurvas.isEmpty())) {
			DefaultTableModel model = FrmSelecionarSerieCurvaChave
					.getModeloTabela();
			SimpleDateFormat nf = new SimpleDateFormat("dd/MM/yyyy");

			for (CurvaChaveEntity curva : serieCurvas) {
				Object coluna[] = new Object[model.getColumnCount()];

				// The entity itself is the first cell and is displayed through its toString.
				coluna[0] = curva;
				coluna[1] = (curva.getNivelConsistencia() == Constantes.BRUTO ? "BRUTO"
						: "CONSISTIDO");
				coluna[2] = curva.getCurva();
				coluna[3] = curva.getDtInicio();
				coluna[4] = curva.getDtFim();
				coluna[5] = curva.getCotaMinima();
				coluna[6] = curva.getCotaMaxima();

				model.addRow(coluna);
			}
			serieAtual = serieCurvas;
			tbSerie.setModel(model);
			lbMensagem.setText("");
		}
	}

	/**
	 * Builds every widget, wires each listener to its handler method and lays out the frame. The
	 * result is a vertical split with the settings tabs, series table and buttons on top and the
	 * chart desktop below. It also assigns the static checkboxes and comboSeries, so each new
	 * instance replaces the components those fields refer to.
	 */
	private void initComponents() {

		grupoNivelConsistencia = new ButtonGroup();
		grupoAnalise = new ButtonGroup();
		jSplitPane1 = new JSplitPane();
		jPanel1 = new JPanel();
		jPanel7 = new JPanel();
		jTabbedPane1 = new JTabbedPane();
		jPanel6 = new JPanel();
		comboAnalise = new JComboBox();
		radioCotas = new JRadioButton();
		radioVazoes = new JRadioButton();
		jPanel2 = new JPanel();
		boxTitulo = new JCheckBox();
		boxLinhasVerticais = new JCheckBox();
		boxLinhasHoriz = new JCheckBox();
		boxLogY = new JCheckBox();
		boxLogX = new JCheckBox();
		jPanel5 = new JPanel();
		comboSeries = new JComboBox();
		jLabel1 = new JLabel();
		jLabel3 = new JLabel();
		espessura = new JSpinner();
		jLabel4 = new JLabel();
		btCor = new JButton();
		boxPonto = new JCheckBox();
		boxDataMedicao = new JCheckBox();
		jPanel4 = new JPanel();
		jScrollPane1 = new JScrollPane();
		tbSerie = new JTable();
		btSelecionarSerie = new JButton();
		btGerar = new JButton();
		btLimpar = new JButton();
		btSalvar = new JButton();
		lbAguarde = new JLabel();
		lbMensagem = new JLabel();
		jButton1 = new JButton();
		// dkGrafico hosts every chart window opened by abrirJanela. getJanelaGrafico and
		// btSalvarActionPerformed find their target through its selected frame.
		dkGrafico = new javax.swing.JDesktopPane();

		setClosable(true);
		setIconifiable(true);

		// The divider starts 165 pixels from the top, leaving the rest of the height to the chart
		// desktop; the one-touch arrows let the user collapse either side.
		jSplitPane1.setDividerLocation(165);
		jSplitPane1.setDividerSize(8);
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setOneTouchExpandable(true);
		jSplitPane1.setOpaque(false);

		jTabbedPane1.setBorder(BorderFactory
				.createTitledBorder("Configuração do Gráfico"));
		jTabbedPane1.setPreferredSize(new Dimension(473, 0));

		// Registered before the constructor fills the combo. Adding or removing items can change
		// the selection and fire this listener, which returns at once because serieAtual is empty
		// at those moments.
		comboAnalise.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboAnaliseActionPerformed(evt);
			}
		});
		// Both radio buttons share grupoAnalise, so exactly one is selected at a time. run,
		// btSelecionarSerieActionPerformed and comboAnaliseActionPerformed branch on which one it
		// is.
		grupoAnalise.add(radioCotas);
		radioCotas.setText("Cotas");
		radioCotas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				radioCotasActionPerformed(evt);
			}
		});

		grupoAnalise.add(radioVazoes);
		radioVazoes.setSelected(true);
		radioVazoes.setText("Vazões");
		radioVazoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				radioVazoesActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(
				jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout
				.setHorizontalGroup(jPanel6Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel6Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																comboAnalise,
																0, 436,
																Short.MAX_VALUE)
														.addGroup(
																jPanel6Layout
																		.createSequentialGroup()
																		.addComponent(
																				radioVazoes)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				radioCotas)))
										.addContainerGap(20, Short.MAX_VALUE)));
		jPanel6Layout
				.setVerticalGroup(jPanel6Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel6Layout
										.createSequentialGroup()
										.addGroup(
												jPanel6Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																radioVazoes)
														.addComponent(
																radioCotas))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboAnalise,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap(43, Short.MAX_VALUE)));

		jTabbedPane1.addTab("Analise", jPanel6);

		boxTitulo.setText("Titulo");
		boxTitulo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boxTituloActionPerformed(evt);
			}
		});

		// Both gridline boxes start checked. Their handlers act only when clicked, so this initial
		// state is never pushed to a chart.
		boxLinhasVerticais.setSelected(true);
		boxLinhasVerticais.setText("Linhas de Fundo Verticais");
		boxLinhasVerticais.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boxLinhasVerticaisActionPerformed(evt);
			}
		});

		boxLinhasHoriz.setSelected(true);
		boxLinhasHoriz.setText("Linhas de Fundo Horizontais");
		boxLinhasHoriz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boxLinhasHorizActionPerformed(evt);
			}
		});

		boxLogY.setText("Escala Logarítmica (Eixo Y)");
		boxLogY.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boxLogYActionPerformed(evt);
			}
		});

		boxLogX.setText("Escala Logarítmica (Eixo X)");
		boxLogX.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boxLogXActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(
				jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel2Layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addComponent(
																								boxTitulo)
																						.addComponent(
																								boxLogY))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				22,
																				Short.MAX_VALUE)
																		.addGroup(
																				jPanel2Layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addComponent(
																								boxLinhasVerticais)
																						.addComponent(
																								boxLinhasHoriz))
																		.addContainerGap(
																				126,
																				Short.MAX_VALUE))
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addComponent(
																				boxLogX)
																		.addContainerGap(
																				307,
																				Short.MAX_VALUE)))));
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(boxTitulo)
														.addComponent(
																boxLinhasHoriz))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																boxLinhasVerticais)
														.addComponent(
																boxLogY))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED,
												5, Short.MAX_VALUE)
										.addComponent(boxLogX).addContainerGap()));

		jTabbedPane1.addTab("Geral", jPanel2);

		// Selecting a series here loads that series' colour, thickness and point visibility into
		// btCor, espessura and boxPonto.
		comboSeries.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboSeriesActionPerformed(evt);
			}
		});

		jLabel1.setText("Série:");

		jLabel3.setText("Espessura:");

		// Integer model from 0 to 10 in steps of 1, starting at 0. Any value change, including one
		// made by code, fires espessuraStateChanged and rewrites the stroke of the selected
		// series.
		espessura.setModel(new SpinnerNumberModel(0, 0, 10, 1));
		espessura.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				espessuraStateChanged(evt);
			}
		});

		jLabel4.setText("Cor:");

		btCor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btCorActionPerformed(evt);
			}
		});

		boxPonto.setText("Medições");
		boxPonto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boxPontoActionPerformed(evt);
			}
		});

		// Starts checked and disabled. It is public static, so code outside this class can enable
		// it; nothing in this class does.
		boxDataMedicao.setSelected(true);
		boxDataMedicao.setText("Data das Medições");
		boxDataMedicao.setEnabled(false);
		boxDataMedicao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boxDataMedicaoActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(
				jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout
				.setHorizontalGroup(jPanel5Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel5Layout
										.createSequentialGroup()
										.addGap(4, 4, 4)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addGroup(
																jPanel5Layout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel4)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				btCor,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																jPanel5Layout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel1)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				comboSeries,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				185,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel5Layout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel3)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				espessura,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE))
														.addGroup(
																jPanel5Layout
																		.createSequentialGroup()
																		.addComponent(
																				boxPonto)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				boxDataMedicao)))
										.addContainerGap(51, Short.MAX_VALUE)));
		jPanel5Layout
				.setVerticalGroup(jPanel5Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel5Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																comboSeries,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel1)
														.addComponent(jLabel3)
														.addComponent(
																espessura,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGap(18, 18, 18)
										.addGroup(
												jPanel5Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addGroup(
																jPanel5Layout
																		.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.BASELINE)
																		.addComponent(
																				boxPonto,
																				0,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				boxDataMedicao))
														.addComponent(
																jLabel4,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																btCor,
																javax.swing.GroupLayout.Alignment.TRAILING))
										.addContainerGap(16, Short.MAX_VALUE)));

		jTabbedPane1.addTab("Séries", jPanel5);

		jPanel4.setPreferredSize(new Dimension(493, 134));

		// With a row sorter the view order can differ from the model order, which is why
		// btLimparActionPerformed converts view indexes with convertRowIndexToModel.
		tbSerie.setAutoCreateRowSorter(true);
		tbSerie.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		// Placeholder model with the Vazões columns and every cell read-only. Each preencher
		// method replaces it with the model from the matching selector.
		tbSerie.setModel(new DefaultTableModel(new Object[][] {

		}, new String[] { "Código da Estação", "Nome Estação", "Vazão Média",
				"Área de Drenagem", "Vazão Especifica", "Consistência",
				"Período" }) {
			boolean[] canEdit = new boolean[] { false, false, false, false,
					false, false, false };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// Single selection means at most one row is selected, so row deletion handles one row per
		// click.
		tbSerie.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		tbSerie.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(tbSerie);

		btSelecionarSerie.setText("Selecionar Série");
		btSelecionarSerie.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btSelecionarSerieActionPerformed(evt);
			}
		});

		btGerar.setText("Gerar");
		// Gerar stays disabled until a selection leaves rows in tbSerie. It is disabled again when
		// a radio button resets the table or the last row is deleted.
		btGerar.setEnabled(false);
		btGerar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btGerarActionPerformed(evt);
			}
		});

		btLimpar.setFont(new java.awt.Font("Tahoma", 1, 11));
		btLimpar.setForeground(new java.awt.Color(0, 0, 255));
		// The HTML text, blue foreground and removed border and fill make this button look like an
		// underlined link.
		btLimpar.setText("<html><u>Excluir Selecionado</u></html>");
		btLimpar.setBorder(null);
		btLimpar.setBorderPainted(false);
		btLimpar.setContentAreaFilled(false);
		btLimpar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		btLimpar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		btLimpar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btLimparActionPerformed(evt);
			}
		});

		btSalvar.setText("Salvar");
		// Salvar starts disabled, and the constructor also hides it.
		btSalvar.setEnabled(false);
		btSalvar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btSalvarActionPerformed(evt);
			}
		});

		// The animated waiting icon is loaded from the classpath and made visible only around
		// chart generation.
		lbAguarde.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lbAguarde.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/br/gov/lanvelor/geinf/img/Aguarde.gif")));

		// Red text for the compatibility warning set by comboAnaliseActionPerformed and cleared by
		// the table fillers.
		lbMensagem.setForeground(new java.awt.Color(255, 0, 0));

		javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(
				jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout
				.setHorizontalGroup(jPanel4Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel4Layout
										.createSequentialGroup()
										.addGroup(
												jPanel4Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel4Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				btSelecionarSerie)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				btGerar,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				107,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				btSalvar)
																		.addGap(27,
																				27,
																				27)
																		.addComponent(
																				lbAguarde)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				lbMensagem,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				btLimpar,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				129,
																				javax.swing.GroupLayout.PREFERRED_SIZE))
														.addComponent(
																jScrollPane1,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																688,
																Short.MAX_VALUE))
										.addContainerGap()));
		jPanel4Layout
				.setVerticalGroup(jPanel4Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								jPanel4Layout
										.createSequentialGroup()
										.addComponent(jScrollPane1,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												95, Short.MAX_VALUE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel4Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addGroup(
																jPanel4Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel4Layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING,
																								false)
																						.addComponent(
																								btSelecionarSerie,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								btGerar,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								btSalvar,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								lbMensagem,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								btLimpar,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))
																		.addGap(18,
																				18,
																				18))
														.addComponent(
																lbAguarde,
																0,
																0, Short.MAX_VALUE))));

		// Icon-only button that disposes this frame.
		jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/br/gov/lanvelor/geinf/img/fechar.png")));
		jButton1.setAlignmentX(0.2F);
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(
				jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout
				.setHorizontalGroup(jPanel7Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel7Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jTabbedPane1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												483,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jPanel4,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												698, Short.MAX_VALUE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jButton1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												26,
												javax.swing.GroupLayout.PREFERRED_SIZE)));
		jPanel7Layout
				.setVerticalGroup(jPanel7Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel7Layout.createSequentialGroup()
										.addContainerGap(17, Short.MAX_VALUE)
										.addComponent(jPanel4,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												142,
												javax.swing.GroupLayout.PREFERRED_SIZE))
						.addGroup(
								jPanel7Layout
										.createSequentialGroup()
										.addGroup(
												jPanel7Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																jTabbedPane1,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																139,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGroup(
																jPanel7Layout
																		.createSequentialGroup()
																		.addGap(1,
																				1,
																				1)
																		.addComponent(
																				jButton1,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				21,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(
				jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING).addComponent(
						jPanel7, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addComponent(
												jPanel7,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		jSplitPane1.setTopComponent(jPanel1);

		dkGrafico.setBackground(new java.awt.Color(204, 204, 204));
		// In a vertical split the right component is the bottom one, so the chart desktop sits
		// below the settings.
		jSplitPane1.setRightComponent(dkGrafico);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				jSplitPane1, javax.swing.GroupLayout.Alignment.TRAILING));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 694,
				Short.MAX_VALUE));

		// pack sizes this frame from the layouts' preferred sizes; abrirJanela maximizes only the
		// chart windows, not this frame.
		pack();
	}

	/**
	 * Shows the waiting icon, then queues run on the event dispatch thread on each click. Nothing
	 * here stops a second click from queuing another generation.
	 */
	private void btGerarActionPerformed(ActionEvent evt) {
		lbAguarde.setVisible(true);
		
		// The handler returns at once, and run executes later on this same event dispatch thread,
		// so the interface does not respond to input while a chart is being built.
		SwingUtilities.invokeLater(this);
	}

	/**
	 * Shows or hides the title of the chart found by getJanelaGrafico, taking the text from that
	 * window's Titulos. Without a chart it shows a dialog and unchecks the box, so the box does
	 * not claim a title that was never set.
	 */
	private void boxTituloActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			if (boxTitulo.isSelected()) {
				grafico.setTitle(janelaGrafico.getTitulo().getTituloGrafico());
			} else {
				grafico.setTitle("");
			}
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			boxTitulo.setSelected(false);
		}
	}

	/**
	 * Switches to the Cotas analyses: clears the held series and the table rows, disables Gerar
	 * and refills the combo with the Cotas titles.
	 */
	private void radioCotasActionPerformed(ActionEvent evt) {
		// Cleared before the combo is emptied and refilled, because those changes fire
		// comboAnaliseActionPerformed, which skips its work only when serieAtual is empty. clear
		// empties the list object in place, the same object a filler stored.
		serieAtual.clear();
		lbMensagem.setText("");
		
		// setRowCount(0) empties whichever model tbSerie holds at that moment, possibly one
		// returned by a selector's getModeloTabela.
		DefaultTableModel m = (DefaultTableModel) tbSerie.getModel();

		m.setRowCount(0);
		btGerar.setEnabled(false);
		comboAnalise.removeAllItems();
		popularComboCotas();
		comboAnalise.setEnabled(true);
	}

	/**
	 * Switches to the Vazões analyses in the same way as radioCotasActionPerformed, but empties
	 * the combo through its DefaultComboBoxModel before refilling it. lbMensagem is not cleared
	 * here.
	 */
	private void radioVazoesActionPerformed(ActionEvent evt) {
		
		serieAtual.clear();

		DefaultTableModel m = (DefaultTableModel) tbSerie.getModel();

		m.setRowCount(0);
		btGerar.setEnabled(false);

		DefaultComboBoxModel model = (DefaultComboBoxModel) comboAnalise.getModel();
		if (model.getSize() != 0) {
			model.removeAllElements();
		}
		comboAnalise.setModel(model);

		popularComboVazoes();

		comboAnalise.setEnabled(true);
	}

	/**
	 * Opens the modal selector that matches the chosen analysis, fills tbSerie from the returned
	 * list and enables Gerar when the table has rows. Cotas code 107 uses the profile selector and
	 * other Cotas codes the cota selector. Vazões codes 418 and 419 use the incremental selector,
	 * 450 to 452 the CurvaChave selector, and every other code the flow selector, which also
	 * receives the Titulos.
	 */
	private void btSelecionarSerieActionPerformed(ActionEvent evt) {
		DefaultTableModel model = null;
		Titulos titulo = (Titulos) comboAnalise.getSelectedItem();
		// No title is selected when the combo is empty, as under the WSHIDROTELEMETRIA connection,
		// so there is nothing to select a series for.
		if (titulo == null) {
			return;
		}
		List serieAtualTemp = new ArrayList();
		if (radioCotas.isSelected()) {
			switch (titulo.getCodGrafico()) {
			case 107:
				serieAtualTemp = new FrmSelecionarSeriePerfil(FrmMenuPrincipal.getModal(), true, titulo.getCodGrafico())
						.getSelecionado();
				preencherTabelaPerfil(serieAtualTemp);
				break;
			default:
				serieAtualTemp = new FrmSelecionarSerieCota(FrmMenuPrincipal.getModal(), true, titulo.getCodGrafico())
						.getSelecionado();
				preencherTabelaCotas(serieAtualTemp);
				break;
			}
		} else {
			switch (titulo.getCodGrafico()) {
			case 418:
				serieAtualTemp = new FrmSelecionarSerieIncremental(FrmMenuPrincipal.getModal(), true).getSelecionado();
				// serieAtual is set to the selection before validating because
				// validarSerieIncremental sorts serieAtual. Both names then refer to the same
				// list, so the filler below sees the sorted order with the JUSANTE series first. A
				// one-element selection still becomes serieAtual even though the filler rejects
				// it.
				if (!serieAtualTemp.isEmpty()) {
					serieAtual = serieAtualTemp;
					validarSerieIncremental();
				}
				preencherTabelaVazaoIncremental(serieAtualTemp);
				break;
			case 419:
				serieAtualTemp = new FrmSelecionarSerieIncremental(FrmMenuPrincipal.getModal(), true).getSelecionado();
				if (!serieAtualTemp.isEmpty()) {
					serieAtual = serieAtualTemp;
					validarSerieIncremental();
				}
				preencherTabelaVazaoIncremental(serieAtualTemp);
				break;
			case 450:
				serieAtualTemp = new FrmSelecionarSerieCurvaChave(FrmMenuPrincipal.getModal(), true).getSelecionado();
				preencherTabelaCurvaChave(serieAtualTemp);
				break;
			case 451:
				serieAtualTemp = new FrmSelecionarSerieCurvaChave(FrmMenuPrincipal.getModal(), true).getSelecionado();
				preencherTabelaCurvaChave(serieAtualTemp);
				break;
			case 452:
				serieAtualTemp = new FrmSelecionarSerieCurvaChave(FrmMenuPrincipal.getModal(), true).getSelecionado();
				preencherTabelaCurvaChave(serieAtualTemp);
				break;
			// Same pattern for the plain flow analyses: validarSerieVazao sorts the selection by
			// station code before the rows are added.
			default:
				serieAtualTemp = new FrmSelecionarSerieVazao(FrmMenuPrincipal.getModal(), true, titulo).getSelecionado();
				if (!serieAtualTemp.isEmpty()) {
					serieAtual = serieAtualTemp;
					validarSerieVazao();
				}
				preencherTabelaVazoes(serieAtualTemp);
				break;
			}
		}
		// An empty selection leaves the previous rows untouched, so Gerar stays enabled while an
		// earlier series is still listed.
		if (tbSerie.getRowCount() != 0) {
			btGerar.setEnabled(true);
		} else {
			btGerar.setEnabled(false);
		}
	}

	/**
	 * Deletes the selected row from tbSerie and the matching entry from serieAtual, mapping the
	 * view row to its model index because the table can be sorted. Nothing happens when no row is
	 * selected. The model index is used as the list index, so model rows must follow serieAtual's
	 * order, as the fillers append them.
	 */
	private void btLimparActionPerformed(ActionEvent evt) {
		int linhasSelecionadas [] = tbSerie.getSelectedRows();
		
		if(linhasSelecionadas.length > 0){
			for(int i=0 ; i < tbSerie.getRowCount() ; i++){
				if(tbSerie.isRowSelected(i)){
					// For example, view row 0 showing model row 2 removes element 2 of serieAtual.
					serieAtual.remove(tbSerie.convertRowIndexToModel(i));
				}
			}
			
			DefaultTableModel model = (DefaultTableModel) tbSerie.getModel();
			
			model.removeRow(tbSerie.convertRowIndexToModel(tbSerie.getSelectedRow()));
			
			// Once the table is empty Gerar is disabled, since nothing is left to plot.
			if(tbSerie.getRowCount() == 0){
				btGerar.setEnabled(false);
			}
		}
	}

	/**
	 * Opens SeletorCores seeded with btCor's current background, paints the series chosen in
	 * comboSeries with the returned colour and shows that colour on btCor. The plot's renderer is
	 * cast to XYLineAndShapeRenderer, so the chart must use that renderer.
	 */
	private void btCorActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			Color c = new SeletorCores(FrmMenuPrincipal.getModal(), true,
					"Cor da Série", btCor.getBackground()).getCor();
			JFreeChart grafico = janelaGrafico.painel.getChart();

			// comboSeries' index is used directly as the renderer's series index, so the combo
			// entries must follow the dataset's series order.
			int indiceSerie = comboSeries.getSelectedIndex();

			XYLineAndShapeRenderer xyLineRenderer = (XYLineAndShapeRenderer) grafico
					.getXYPlot().getRenderer();

			xyLineRenderer.setSeriesPaint(indiceSerie, c);
			btCor.setBackground(c);
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
		}
	}

	/**
	 * When the user picks another analysis while a series is held, re-checks that series against
	 * the new code and rebuilds the table from it, or sets the warning if it does not fit. Gerar
	 * is not disabled on a mismatch; gerarGraficosVazoes and gerarGraficosCotas run the same
	 * checks again and throw SiadhException.
	 */
	private void comboAnaliseActionPerformed(ActionEvent evt) {
		// An empty serieAtual skips everything; that is the state while the radio handlers and the
		// constructor repopulate the combo.
		if (!(serieAtual.isEmpty())) {
			if (radioVazoes.isSelected()) {
				Titulos opcaoGrafico = (Titulos) comboAnalise.getSelectedItem();

				if (opcaoGrafico.getCodGrafico() == 418
						|| opcaoGrafico.getCodGrafico() == 419) {
					if (validarSerieIncremental()) {
						preencherTabelaVazaoIncremental(serieAtual);
					} else {
						lbMensagem.setText("Atenção: " + NAOCOMPATIVEL);
					}
				} else {
					if (opcaoGrafico.getCodGrafico() == 450
							|| opcaoGrafico.getCodGrafico() == 451
							|| opcaoGrafico.getCodGrafico() == 452) {
						if (validarSerieCurvaChave()) {
							preencherTabelaCurvaChave(serieAtual);
						} else {
							lbMensagem.setText("Atenção: " + NAOCOMPATIVEL);
						}
					} else {
						if (validarSerieVazao()) {
							preencherTabelaVazoes(serieAtual);
						} else {
							lbMensagem.setText("Atenção: " + NAOCOMPATIVEL);
						}
					}
				}
			}
			// A separate if rather than an else; grupoAnalise keeps only one radio selected, so
			// only one branch runs.
			if (radioCotas.isSelected()) {
				Titulos opcaoGrafico = (Titulos) comboAnalise.getSelectedItem();

				if (opcaoGrafico.getCodGrafico() == 107) {
					if (validarSeriePerfil()) {
						preencherTabelaPerfil(serieAtual);
					} else {
						lbMensagem.setText("Atenção: " + NAOCOMPATIVEL);
					}
				} else {
					if (validarSerieCota()) {
						preencherTabelaCotas(serieAtual);
					} else {
						lbMensagem.setText("Atenção: " + NAOCOMPATIVEL);
					}
				}
			}
		}
	}

	/**
	 * Loads the selected series' colour, line width and point visibility from the chart's renderer
	 * into btCor, espessura and boxPonto.
	 */
	private void comboSeriesActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			int indiceSerie = comboSeries.getSelectedIndex();

			XYLineAndShapeRenderer xyLineRenderer = (XYLineAndShapeRenderer) grafico
					.getXYPlot().getRenderer();

			btCor.setBackground((Color) xyLineRenderer
					.getSeriesPaint(indiceSerie));

			// getSeriesStroke returns null when the series has no stroke of its own, and
			// getLineWidth then throws; the catch falls back to 2. Setting the spinner fires
			// espessuraStateChanged, which writes the shown width, for example 2.0, back as that
			// series' stroke.
			try {
				espessura.setValue(((BasicStroke) xyLineRenderer
						.getSeriesStroke(indiceSerie)).getLineWidth());
			} catch (Exception e) {
				System.out.println("Erro espessura");
				espessura.setValue(2);
			}

			// getSeriesShapesVisible returns a Boolean that is null when no per-series flag was
			// set. Unboxing null throws, and the catch shows the box unchecked.
			try {
				boxPonto.setSelected(xyLineRenderer
						.getSeriesShapesVisible(indiceSerie));
			} catch (Exception e) {
				System.out.println("Erro ponto");
				boxPonto.setSelected(false);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
		}
	}

	/**
	 * Finds the chart behind the selected window of dkGrafico by trying casts in turn. First the
	 * window itself as VisualizarGrafico, then an FrmCurvaChave whose selected tab is a
	 * JDesktopPane, then an FrmIncremental whose selected tab is a JDesktopPane, and last an
	 * FrmCurvaChave whose selected tab is a JTabbedPane holding a JDesktopPane. In the desktop
	 * cases the first frame from getAllFrames is taken. Each ClassCastException moves on to the
	 * next try, and after the last one null is returned.
	 */
	private VisualizarGrafico getJanelaGrafico() {
		VisualizarGrafico janelaGrafico = null;
		JDesktopPane desk;
		try {
			// With no selected frame the cast of null succeeds, so null is returned straight away.
			janelaGrafico = (VisualizarGrafico) (dkGrafico.getSelectedFrame());
		} catch (ClassCastException e) {
			try {
				FrmCurvaChave janelaCurvas = (FrmCurvaChave) (dkGrafico.getSelectedFrame());
				int abaSelecionada = janelaCurvas.componentAbas.getSelectedIndex();

				desk = (JDesktopPane) janelaCurvas.componentAbas.getComponentAt(abaSelecionada);

				JInternalFrame janelas[] = desk.getAllFrames();
				janelaGrafico = (VisualizarGrafico) janelas[0];
			} catch (ClassCastException ex) {
				try {
					// Reached both for FrmIncremental windows and after a failed FrmCurvaChave
					// attempt. For an FrmCurvaChave this cast fails too, and control moves on to
					// the nested-tab attempt.
					FrmIncremental janelaIncremental = (FrmIncremental) (dkGrafico.getSelectedFrame());
					int abaSelecionada = janelaIncremental.tbdpnDados
							.getSelectedIndex();

					desk = (JDesktopPane) janelaIncremental.tbdpnDados
							.getComponentAt(abaSelecionada);

					JInternalFrame janelas[] = desk.getAllFrames();
					janelaGrafico = (VisualizarGrafico) janelas[0];
				} catch (ClassCastException f) {
					try {
						// Handles an FrmCurvaChave whose selected tab holds a further JTabbedPane.
						// The inner tab selected there must be a JDesktopPane whose first frame is
						// the chart.
						FrmCurvaChave janelaCurvas = (FrmCurvaChave) (dkGrafico
								.getSelectedFrame());
						int abaSelecionada = janelaCurvas.componentAbas.getSelectedIndex();

						JTabbedPane abaInterna = (JTabbedPane) janelaCurvas.componentAbas
								.getComponentAt(abaSelecionada);

						desk = (JDesktopPane) abaInterna
								.getComponentAt(abaInterna.getSelectedIndex());

						JInternalFrame janelas[] = desk.getAllFrames();

						janelaGrafico = (VisualizarGrafico) janelas[0];
					} catch (ClassCastException g) {
						// nenhum grafico na janela selecionada: retorna null
					}
				}
			}
		}
		return janelaGrafico;
	}

	/**
	 * Applies the spinner's width to the selected series' line and outline strokes. With no chart
	 * it shows a dialog and resets the spinner to 0.
	 */
	private void espessuraStateChanged(ChangeEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			int indiceSerie = comboSeries.getSelectedIndex();
			// Parsing the text form accepts both the spinner's Integer and a Float set by
			// comboSeriesActionPerformed: 3 becomes 3.0 and 1.5 stays 1.5.
			Float esp = Float.parseFloat(espessura.getValue().toString());
			XYItemRenderer renderer = grafico.getXYPlot().getRenderer();

			// The same width is used for the line and the shape outline; a BasicStroke of width 0
			// draws the thinnest line the device can show.
			renderer.setSeriesStroke(indiceSerie, new BasicStroke(esp));
			renderer.setSeriesOutlineStroke(indiceSerie, new BasicStroke(esp));
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			espessura.setValue(0);
		}
	}

	/**
	 * Shows or hides the point shapes of the series selected in comboSeries; with no chart it
	 * unchecks the box after the dialog.
	 */
	private void boxPontoActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			int indiceSerie = comboSeries.getSelectedIndex();

			XYLineAndShapeRenderer xyLineRenderer = (XYLineAndShapeRenderer) grafico
					.getXYPlot().getRenderer();

			xyLineRenderer.setSeriesShapesVisible(indiceSerie,
					boxPonto.isSelected());
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			boxPonto.setSelected(false);
		}
	}

	/**
	 * Swaps the chart's range axis between a LogarithmicAxis and a plain NumberAxis, both labelled
	 * with the window's Y title. A new axis object is created each time, so settings of the
	 * replaced axis are not carried over.
	 */
	private void boxLogYActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			if (boxLogY.isSelected()) {
				LogarithmicAxis rangeAxis = new LogarithmicAxis(janelaGrafico
						.getTitulo().getTituloY());
				// Lets values at or below zero be plotted instead of being rejected by the
				// logarithmic axis.
				rangeAxis.setAllowNegativesFlag(true);
				// Widens the automatic range to whole powers of ten; for example, data from 3 to
				// 450 gets an axis from 1 to 1000.
				rangeAxis.setAutoRangeNextLogFlag(true);
				grafico.getXYPlot().setRangeAxis(rangeAxis);
			} else {
				NumberAxis n = new NumberAxis(janelaGrafico.getTitulo()
						.getTituloY());
				grafico.getXYPlot().setRangeAxis(n);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			boxLogY.setSelected(false);
		}
	}

	/**
	 * Makes the same swap for the domain axis. When the log scale is turned off, a time-series
	 * dataset gets a DateAxis using the Titulos date format and any other dataset a NumberAxis,
	 * both labelled with the X title.
	 */
	private void boxLogXActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			if (boxLogX.isSelected()) {
				LogarithmicAxis domainAxis = new LogarithmicAxis(janelaGrafico
						.getTitulo().getTituloX());
				domainAxis.setAllowNegativesFlag(true);
				domainAxis.setAutoRangeNextLogFlag(true);
				grafico.getXYPlot().setDomainAxis(domainAxis);
			} else {
				// The dataset type decides the axis: a TimeSeriesCollection needs a DateAxis so
				// its millisecond values show as dates.
				if (janelaGrafico.getTipoDataSet() instanceof TimeSeriesCollection) {
					DateAxis n = new DateAxis(janelaGrafico.getTitulo()
							.getTituloX());
					n.setDateFormatOverride(new SimpleDateFormat(janelaGrafico
							.getTitulo().getFormatoData()));
					grafico.getXYPlot().setDomainAxis(n);
				} else {
					NumberAxis n = new NumberAxis(janelaGrafico.getTitulo()
							.getTituloX());
					grafico.getXYPlot().setDomainAxis(n);
				}
			}
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			boxLogX.setSelected(false);
		}
	}

	/**
	 * Horizontal background lines are the plot's range gridlines.
	 */
	private void boxLinhasHorizActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			if (boxLinhasHoriz.isSelected()) {
				grafico.getXYPlot().setRangeGridlinesVisible(true);
			} else {
				grafico.getXYPlot().setRangeGridlinesVisible(false);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			boxLinhasHoriz.setSelected(false);
		}
	}

	/**
	 * Vertical background lines are the plot's domain gridlines.
	 */
	private void boxLinhasVerticaisActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			if (boxLinhasVerticais.isSelected()) {
				grafico.getXYPlot().setDomainGridlinesVisible(true);
			} else {
				grafico.getXYPlot().setDomainGridlinesVisible(false);
			}
		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			boxLinhasVerticais.setSelected(false);
		}
	}

	/**
	 * When checked, adds every annotation kept by the chart window to the plot, each cast to
	 * XYPointerAnnotation. When unchecked, clears all annotations on the plot, not only those.
	 */
	private void boxDataMedicaoActionPerformed(ActionEvent evt) {
		VisualizarGrafico janelaGrafico = getJanelaGrafico();

		if (janelaGrafico != null) {
			JFreeChart grafico = janelaGrafico.painel.getChart();

			if (boxDataMedicao.isSelected()) {
				for (Object annotation : janelaGrafico.getAnnotations()) {
					grafico.getXYPlot().addAnnotation(
							(XYPointerAnnotation) annotation);
				}
			} else {
				grafico.getXYPlot().clearAnnotations();
			}

		} else {
			JOptionPane.showMessageDialog(null, "Selecione um Gráfico");
			boxDataMedicao.setSelected(false);
		}

	}

	/**
	 * Saves the selected window as an image. The target is resolved as in getJanelaGrafico, with
	 * three differences: any exception moves on to the next try, an FrmIncremental counts as a
	 * chart only on tab index 4, and a VisualizarTabela exports its main panel. With no window
	 * selected every variable stays null, so nothing is saved or shown.
	 */
	private void btSalvarActionPerformed(ActionEvent evt) {

		VisualizarGrafico janelaGrafico = null;
		JPanel painelTabela = null;
		JTable tabela = null;
		JDesktopPane desk;

		try {
			janelaGrafico = (VisualizarGrafico) (dkGrafico.getSelectedFrame());
		} catch (Exception e) {
			try {
				FrmCurvaChave janelaCurvas = (FrmCurvaChave) (dkGrafico
						.getSelectedFrame());
				int abaSelecionada = janelaCurvas.componentAbas
						.getSelectedIndex();

				desk = (JDesktopPane) janelaCurvas.componentAbas
						.getComponentAt(abaSelecionada);

				JInternalFrame janelas[] = desk.getAllFrames();
				janelaGrafico = (VisualizarGrafico) janelas[0];
			} catch (Exception ex) {
				try {
					FrmIncremental janelaIncremental = (FrmIncremental) (dkGrafico
							.getSelectedFrame());
					int abaSelecionada = janelaIncremental.tbdpnDados
							.getSelectedIndex();

					// On an FrmIncremental the tab at index 4 holds the chart desktop; every other
					// tab is taken as a table panel and exported as a JPanel.
					if (abaSelecionada == 4) {

						desk = (JDesktopPane) janelaIncremental.tbdpnDados
								.getComponentAt(abaSelecionada);

						JInternalFrame janelas[] = desk.getAllFrames();
						janelaGrafico = (VisualizarGrafico) janelas[0];

					} else {
						painelTabela = (JPanel) janelaIncremental.tbdpnDados
								.getComponentAt(abaSelecionada);
					}

				} catch (Exception f) {
					try {
						VisualizarTabela janelaTabela = (VisualizarTabela) (dkGrafico
								.getSelectedFrame());
						painelTabela = janelaTabela.getPnPrincipal();
					} catch (Exception d) {
						// Reached only when none of the four window types matched.
						JOptionPane.showMessageDialog(null,
								"Selecione um Gráfico");
					}
				}
			}
		}

		// Each branch asks for a path through ConfigurarChooser and does nothing when
		// setSaveArquivo returns false.
		if (janelaGrafico != null) {

			ConfigurarChooser arq = new ConfigurarChooser();

			if (arq.setSaveArquivo()) {
				String path = arq.getAbsolutPathArquivo();

				JFreeChart grafico = janelaGrafico.painel.getChart();
				// Adds .jpeg unless .jpeg or .jpg appears anywhere in the path: "vazao" becomes
				// "vazao.jpeg", while "vazao.jpg" is kept as it is.
				if (!path.contains(".jpeg") && !path.contains(".jpg")) {
					path += ".jpeg";
				}

				try {
					new ExportarGrafico().exportarGraficoJpg(grafico, path);
					JOptionPane.showMessageDialog(null,
							"Arquivo Salvo com sucesso!", "Sucesso",
							JOptionPane.INFORMATION_MESSAGE);
				} catch (FileNotFoundException ex) {
					// FileNotFoundException is reported as access denied; any other failure gets
					// the generic save error.
					JOptionPane
							.showMessageDialog(null,
									"Erro ao Salvar o gráfico (Acesso negado)",
									"Erro", JOptionPane.ERROR_MESSAGE);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null,
							"Erro ao Salvar o gráfico", "Erro",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (painelTabela != null) {

			ConfigurarChooser arq = new ConfigurarChooser();

			if (arq.setSaveArquivo()) {
				String path = arq.getAbsolutPathArquivo();

				try {
					// Table images are written to the chosen path with no extension added here.
					new ExportarTabela().exportarJPG(painelTabela, path);
					JOptionPane.showMessageDialog(null,
							"Arquivo Salvo com sucesso!", "Sucesso",
							JOptionPane.INFORMATION_MESSAGE);
				} catch (FileNotFoundException ex) {
					JOptionPane
							.showMessageDialog(null,
									"Erro ao Salvar a Tabela (Acesso negado)",
									"Erro", JOptionPane.ERROR_MESSAGE);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null,
							"Erro ao Salvar a Tabela", "Erro",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (tabela != null) {
			ConfigurarChooser arq = new ConfigurarChooser();

			if (arq.setSaveArquivo()) {
				String path = arq.getAbsolutPathArquivo();

				try {
					new ExportarTabela().exportarJPG(tabela, path);
					new ExportarTabela().exportarCSV(tabela, path);

					JOptionPane.showMessageDialog(null,
							"Arquivo Salvo com sucesso!", "Sucesso",
							JOptionPane.INFORMATION_MESSAGE);
				} catch (FileNotFoundException e) {
					JOptionPane
							.showMessageDialog(null,
									"Erro ao Salvar a Tabela (Acesso negado)",
									"Erro", JOptionPane.ERROR_MESSAGE);
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null,
							"Erro ao Salvar a Tabela", "Erro",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Disposes this frame together with its chart desktop.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * Splits the held series into the map the incremental window expects. Key 0 holds a
	 * one-element list with element 0, the JUSANTE series, and key 1 holds every later element.
	 * With serieAtual ordered 300, 200, 100 the result is {0: [300], 1: [200, 100]}. Every element
	 * is cast to SeriesVazoesEntity.
	 */
	private Map<Integer, List<SeriesVazoesEntity>> montarSerieIncremental()
			throws Exception {
		Map<Integer, List<SeriesVazoesEntity>> serieIncremental = new HashMap<Integer, List<SeriesVazoesEntity>>();

		List<SeriesVazoesEntity> montantes = new ArrayList<SeriesVazoesEntity>();
		List<SeriesVazoesEntity> jusantes = new ArrayList<SeriesVazoesEntity>();

		jusantes.add((SeriesVazoesEntity) serieAtual.get(0));

		for (int i = 1; i < serieAtual.size(); i++) {
			montantes.add((SeriesVazoesEntity) serieAtual.get(i));
		}

		serieIncremental.put(0, jusantes);
		serieIncremental.put(1, montantes);
		return serieIncremental;
	}

	/**
	 * Builds the chart window for a Vazões code. For each code a fresh Configuracao is filled with
	 * analysis type, measure and period, the held series is checked again for that code, and the
	 * window comes from VisualizarController, FrmIncremental or FrmCurvaChave. A failed check, or
	 * a code with no case, leaves isSerieCompativel false and throws SiadhException.
	 */
	private JInternalFrame gerarGraficosVazoes(Titulos titulos)
			throws Exception {
		JInternalFrame frame = null;
		// A new Configuracao per call keeps settings made for an earlier chart out of this one.
		Configuracao config = new Configuracao();
		config.setListaPastas("Temporario", 0);
		Boolean isSerieCompativel = false;
		switch (titulos.getCodGrafico()) {
		// Codes 401 to 407 share visualizarVazoesTimesSeries and differ only in configuration: 401
		// is MEDIA DIARIO, 402 to 404 are MEDIA, MAXIMA and MINIMA with MENSAL data, and 405 to
		// 407 are the same three measures with ANUAL data.
		case 401:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.DIARIO);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 402:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 403:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MAXIMA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 404:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MINIMA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 405:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.ANUAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 406:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MAXIMA);
			config.setTipoDados(TipoDados.ANUAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 407:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MINIMA);
			config.setTipoDados(TipoDados.ANUAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 408:
			// Codes 408 to 414 repeat the pattern of 401 to 407 with
			// TipoAnalise.VAZOES_ESPECIFICAS.
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.DIARIO);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 409:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 410:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MAXIMA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 411:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MINIMA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 412:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.ANUAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 413:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MAXIMA);
			config.setTipoDados(TipoDados.ANUAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		case 414:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MINIMA);
			config.setTipoDados(TipoDados.ANUAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesTimesSeries(serieAtual, titulos, config);
			}
			break;
		// Same configuration as 412 but a separate controller method, which takes the Configuracao
		// before the Titulos.
		case 415:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.ANUAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizar415(serieAtual, config, titulos);
			}
			break;
		// 416 and 417 use the VAZOES_ESPECIFICAS MEDIA configuration with DIARIO and MENSAL data
		// respectively, each through its own controller method.
		case 416:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.DIARIO);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesPermanenciasVersusAreaDrenagem416( serieAtual, config, titulos);
			}
			break;
		case 417:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarVazoesPermanenciasVersusAreaDrenagem417(serieAtual, config, titulos);
			}
			break;
		// validarSerieIncremental reorders serieAtual first, so key 0 of montarSerieIncremental
		// holds the highest station code. That series' consistency level goes into the
		// Configuracao, and FrmIncremental receives its code plus the list of the other series.
		// 419 repeats these steps.
		case 418:
			if (validarSerieIncremental()) {
				isSerieCompativel = true;
				Map<Integer,List<SeriesVazoesEntity>> serieIncremental = montarSerieIncremental();
				config.setNivelConsistencia(serieIncremental.get(0).get(0).getNivelConsistencia());
				FrmIncremental frm = new FrmIncremental(titulos);
				frm.visualizar(serieIncremental.get(0).get(0).getEstacaoCodigo(), serieIncremental.get(1), config);
				frame = frm;
			}
			break;
		case 419:
			if (validarSerieIncremental()) {
				isSerieCompativel = true;
				Map<Integer,List<SeriesVazoesEntity>> serieIncremental2 = montarSerieIncremental();
				config.setNivelConsistencia(serieIncremental2.get(0).get(0).getNivelConsistencia());
				FrmIncremental frm2 = new FrmIncremental(titulos);
				frm2.visualizar(serieIncremental2.get(0).get(0).getEstacaoCodigo(), serieIncremental2.get(1), config);
				frame = frm2;
			}
			break;
		// 420 and 421 call visualizarCurvaPermanenciaDiaria and visualizarCurvaPermanenciaMensal
		// with VAZOES; 422 and 423 make the same calls with VAZOES_ESPECIFICAS.
		case 420:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.DIARIO);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarCurvaPermanenciaDiaria(serieAtual, config, titulos);
			}
			break;
		case 421:
			config.setTipoAnalise(TipoAnalise.VAZOES);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarCurvaPermanenciaMensal(serieAtual, config, titulos);
			}
			break;
		case 422:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.DIARIO);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarCurvaPermanenciaDiaria(serieAtual, config, titulos);
			}
			break;
		case 423:
			config.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.MENSAL);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = (VisualizarGrafico) VisualizarController.visualizarCurvaPermanenciaMensal(serieAtual, config, titulos);
			}
			break;
		// 424 sets no TipoAnalise, marks the Configuracao as a diagram, and keeps the controller's
		// JInternalFrame without casting it to VisualizarGrafico.
		case 424:
			config.setTipoMedida(TipoMedida.MEDIA);
			config.setTipoDados(TipoDados.MENSAL);
			config.setDiagrama(true);
			if (validarSerieVazao()) {
				isSerieCompativel = true;
				frame = VisualizarController
						.visualizarDiagramaVazoes(serieAtual, config, titulos);
			}
			break;
		// 450, 451 and 452 run the same steps; the Titulos passed to FrmCurvaChave is the only
		// difference, and the Configuracao carries only the folder entry.
		case 450:
			if (validarSerieCurvaChave()) {
				isSerieCompativel = true;
				FrmCurvaChave frmCurva = new FrmCurvaChave(titulos);
				frmCurva.visualizar(serieAtual, config);
				frame = frmCurva;
			}
			break;
		case 451:
			if (validarSerieCurvaChave()) {
				isSerieCompativel = true;
				FrmCurvaChave frmDesvio = new FrmCurvaChave(titulos);
				frmDesvio.visualizar(serieAtual, config);
				frame = frmDesvio;
			}
			break;
		case 452:
			if (validarSerieCurvaChave()) {
				isSerieCompativel = true;
				FrmCurvaChave frmPares = new FrmCurvaChave(titulos);
				frmPares.visualizar(serieAtual, config);
				frame = frmPares;
			}
			break;
		default:
			break;
		}
		// Also reached for a code not listed in the switch, which is reported as an incompatible
		// series.
		if (!isSerieCompativel) {
			throw new SiadhException(NAOCOMPATIVEL);
		}
		return frame;
	}

	/**
	 * Builds the chart window for a Cotas code. Each case checks the held series again, sets only
	 * the configuration fields that code needs and calls a VisualizarController method.
	 * Incompatible or unknown cases throw SiadhException, as in gerarGraficosVazoes.
	 */
	private JInternalFrame gerarGraficosCotas(Titulos titulos)
			throws Exception {
		JInternalFrame frame = null;
		Configuracao config = new Configuracao();
		config.setListaPastas("Temporario", 0);
		Boolean isSerieCompativel = false;
		switch (titulos.getCodGrafico()) {
		// 101 to 105 differ only in the TipoAnalise value, COTAS101 to COTAS105, and all are
		// plotted by visualizarCotasTimesSeries.
		case 101:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoAnalise(TipoAnalise.COTAS101);
				frame = VisualizarController.visualizarCotasTimesSeries(
						serieAtual, config, titulos);
			}
			break;
		case 102:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoAnalise(TipoAnalise.COTAS102);
				frame = VisualizarController.visualizarCotasTimesSeries(
						serieAtual, config, titulos);
			}
			break;
		case 103:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoAnalise(TipoAnalise.COTAS103);
				frame = VisualizarController.visualizarCotasTimesSeries(
						serieAtual, config, titulos);
			}
			break;
		case 104:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoAnalise(TipoAnalise.COTAS104);
				frame = VisualizarController.visualizarCotasTimesSeries(
						serieAtual, config, titulos);
			}
			break;
		case 105:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoAnalise(TipoAnalise.COTAS105);
				frame = VisualizarController.visualizarCotasTimesSeries(
						serieAtual, config, titulos);
			}
			break;
		// 106 uses the plain COTAS analysis and the diagram view.
		case 106:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoAnalise(TipoAnalise.COTAS);
				frame = VisualizarController.visualizarDiagramaCotas(
						serieAtual, config, titulos);
			}
			break;
		case 107:
			if (validarSeriePerfil()) {
				isSerieCompativel = true;
				// setXyLine changes the Titulos object held as the combo's selected item, so the
				// flag stays set on that item for later runs. The Configuracao is not passed to
				// the profile view.
				titulos.setXyLine(true);
				config.setTipoDados(TipoDados.DIARIO);

				frame = VisualizarController.visualizarGraficoPerfil(serieAtual,
						titulos);
			}
			break;
		// 108 and 109 call visualizarFrequenciaPorAno with MINIMA and MAXIMA; 110 and 111 pass the
		// same two measures to visualizarFrequeciaPorCurvaChave.
		case 108:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoMedida(TipoMedida.MINIMA);
				config.setTipoAnalise(TipoAnalise.COTAS);

				frame = VisualizarController.visualizarFrequenciaPorAno(
						serieAtual, config, titulos);
			}
			break;
		case 109:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoMedida(TipoMedida.MAXIMA);
				config.setTipoAnalise(TipoAnalise.COTAS);

				frame = VisualizarController.visualizarFrequenciaPorAno(
						serieAtual, config, titulos);
			}
			break;
		case 110:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoMedida(TipoMedida.MINIMA);
				config.setTipoAnalise(TipoAnalise.COTAS);

				frame = VisualizarController.visualizarFrequeciaPorCurvaChave(
						serieAtual, config, titulos);
			}
			break;
		case 111:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				config.setTipoMedida(TipoMedida.MAXIMA);
				config.setTipoAnalise(TipoAnalise.COTAS);

				frame = VisualizarController.visualizarFrequeciaPorCurvaChave(
						serieAtual, config, titulos);
			}
			break;
		case 112:
			if (validarSerieCota()) {
				isSerieCompativel = true;
				// Option 112 passes a Configuracao with only the folder list set.
				frame = VisualizarController.visualizarTabelaDiferenca(serieAtual,
						config, titulos);
			}
			break;
		default:
			break;
		}
		if (!isSerieCompativel) {
			throw new SiadhException(NAOCOMPATIVEL);
		}
		return frame;
	}

	/**
	 * The static accessors below reach the boxes of the most recently constructed instance, since
	 * each initComponents reassigns the static fields; the fields are null before any instance
	 * exists.
	 */
	public static JCheckBox getBoxLinhasHoriz() {
		return boxLinhasHoriz;
	}

	/**
	 * setSelected changes only the box state and fires no ActionEvent, so the chart is not
	 * restyled until the user clicks the box.
	 */
	public static void setBoxLinhasHoriz(boolean status) {
		FrmVisualizarGrafico.boxLinhasHoriz.setSelected(status);
	}

	public static JCheckBox getBoxLinhasVerticais() {
		return boxLinhasVerticais;
	}

	public static void setBoxLinhasVerticais(boolean status) {
		FrmVisualizarGrafico.boxLinhasVerticais.setSelected(status);
	}

	public static JCheckBox getBoxLogX() {
		return boxLogX;
	}

	public static void setBoxLogX(boolean status) {
		FrmVisualizarGrafico.boxLogX.setSelected(status);
	}

	public static JCheckBox getBoxLogY() {
		return boxLogY;
	}

	public static void setBoxLogY(boolean status) {
		FrmVisualizarGrafico.boxLogY.setSelected(status);
	}

	public static JCheckBox getBoxTitulo() {
		return boxTitulo;
	}

	public static void setBoxTitulo(boolean status) {
		FrmVisualizarGrafico.boxTitulo.setSelected(status);
	}

	public static JComboBox getComboSeries() {
		return comboSeries;
	}

	/**
	 * Installs a new series list and selects index 0. setSelectedIndex goes through
	 * setSelectedItem, which fires the combo's action listener, so the colour, width and point
	 * controls load series 0 from the selected chart. An empty model makes index 0 out of range,
	 * and JComboBox then throws IllegalArgumentException.
	 */
	public static void setComboSeries(DefaultComboBoxModel model) {
		FrmVisualizarGrafico.comboSeries.setModel(model);
		FrmVisualizarGrafico.comboSeries.setSelectedIndex(0);
	}

	/**
	 * Runs on the event dispatch thread, queued by Gerar. The waiting icon is hidden on every path.
	 * SiadhException carries the incompatibility message and gets its own error title; any other
	 * failure shows a generic message. A null frame is not opened.
	 */
	public void run() {

		// The title is read when run executes, so it is the item comboAnalise shows then, not
		// necessarily the one selected when Gerar was clicked.
		Titulos titulos = (Titulos) comboAnalise.getSelectedItem();

		try {
			JInternalFrame frame = null;

			// radioVazoes decides which builder runs; with radioCotas selected the Cotas builder
			// is used.
			if (radioVazoes.isSelected()) {

				frame = gerarGraficosVazoes(titulos);

			} else {

				frame = gerarGraficosCotas(titulos);
			}

			// Only a non-null frame is added to the desktop and maximized.
			if (frame != null) {
				abrirJanela(frame);
			}

			lbAguarde.setVisible(false);

		} catch (SiadhException e) {
			lbAguarde.setVisible(false);
			JOptionPane.showMessageDialog(null, e.getMessage(), "Série inválida", JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			lbAguarde.setVisible(false);
			JOptionPane.showMessageDialog(null, "Erro ao tentar gerar o gráfico");
		}
	}

	private javax.swing.JCheckBox boxPonto;
	private javax.swing.JButton btCor;
	private javax.swing.JButton btGerar;
	private javax.swing.JButton btLimpar;
	private javax.swing.JButton btSalvar;
	private javax.swing.JButton btSelecionarSerie;

	/**
	 * Public and static, so code outside this class can reach it directly; each new instance
	 * replaces the box it points to.
	 */
	public static JCheckBox boxDataMedicao;
	/**
	 * Static widgets: a handler in an older instance reads the state of the newest instance's box,
	 * since all instances share these fields.
	 */
	private static JCheckBox boxLinhasHoriz;
	private static JCheckBox boxLinhasVerticais;
	private static JCheckBox boxLogX;
	private static JCheckBox boxLogY;
	private static JCheckBox boxTitulo;

	private javax.swing.JComboBox comboAnalise;
	/**
	 * Public static series list, filled from outside through setComboSeries. Its index is the
	 * renderer series index used by the colour, width and point handlers.
	 */
	public static JComboBox comboSeries;
	/**
	 * Desktop below the split's divider that holds the chart windows.
	 */
	private javax.swing.JDesktopPane dkGrafico;
	private javax.swing.JSpinner espessura;
	/**
	 * Groups radioCotas and radioVazoes so only one analysis family is active.
	 */
	private javax.swing.ButtonGroup grupoAnalise;
	private javax.swing.ButtonGroup grupoNivelConsistencia;
	private javax.swing.JButton jButton1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JSplitPane jSplitPane1;
	private javax.swing.JTabbedPane jTabbedPane1;
	/**
	 * Waiting icon shown by the Gerar handler.
	 */
	private javax.swing.JLabel lbAguarde;
	private javax.swing.JLabel lbMensagem;
	private javax.swing.JRadioButton radioCotas;
	private javax.swing.JRadioButton radioVazoes;
	/**
	 * Series table. The fillers swap its model for the one from each selector, so its columns
	 * follow the selected analysis.
	 */
	private javax.swing.JTable tbSerie;
}
