package br.gov.lanvelor.geinf.mapa.view;

import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

import org.geotools.map.MapContext;
import org.geotools.map.MapLayer;
import org.geotools.swing.JMapFrame;

/**
 * An internal frame that holds one map view with its GeoTools frame, context, layers, stations and
 * display flags. The fields are set only through the setters, never by the constructor.
 */
public class VisualizaMapa extends JInternalFrame {

    private String nome;
    private JMapFrame jMapFrame;
    private MapContext mapContext;
    private Map<Integer, MapLayer> mapLayer;
    private String titulo_abrev;
    private boolean brasil;
    private boolean rios;
    private boolean hidrologia;
    /**
     * These three flags are Boolean objects and start out null, while isSemLabel, isLabelCodigo
     * and isLabelNome return a primitive boolean; each getter reads null as false.
     */
    private Boolean labelCodigo;
    private Boolean labelNome;
    private Boolean semLabel;
    private DefaultListModel shapesExternos;
    private List<EstacaoBean> estacoes;
    private Color corPontos;

    /**
     * @return the corPontos
     */
    public Color getCorPontos() {
        return corPontos;
    }

    /**
     * @param corPontos the corPontos to set
     */
    public void setCorPontos(Color corPontos) {
        this.corPontos = corPontos;
    }

    public VisualizaMapa() {

        // The leading slash resolves the path from the classpath root, not from this class's
        // package. If the image is not on the classpath, getResource returns null and the
        // constructor fails.
        this.setFrameIcon(new ImageIcon(getClass().getResource("/br/gov/lanvelor/geinf/mapa/image/iconeSiadh.jpg")));

    }

    /**
     * @return the estacoes
     */
    public List<EstacaoBean> getEstacoes() {
        // This returns the stored list itself, so callers share it with this frame.
        return estacoes;
    }

    /**
     * @param estacoes the estacoes to set
     */
    public void setEstacoes(List<EstacaoBean> estacoes) {
        this.estacoes = estacoes;
    }

    /**
     * retornar o objeto boolean para saber se n√£o tem label
     *
     * @return
     */
    public boolean isSemLabel() {
        return Boolean.TRUE.equals(this.semLabel);
    }

    /**
     * setar o objeto boolean para saber se n√£o tem label
     *
     * @param semLabel
     */
    public void setSemLabel(boolean semLabel) {
        this.semLabel = semLabel;
    }

    /**
     * pegar a label do codigo da estacao
     *
     * @return
     */
    public boolean isLabelCodigo() {
        return Boolean.TRUE.equals(this.labelCodigo);
    }

    /**
     * setar a label do codigo da estacao
     *
     * @param labelCodigo
     */
    public void setLabelCodigo(boolean labelCodigo) {
        this.labelCodigo = labelCodigo;
    }

    /**
     * pegar a label do nome da estacao
     *
     * @return
     */
    public boolean isLabelNome() {
        return Boolean.TRUE.equals(this.labelNome);
    }

    /**
     * setar a label do nome da estacao
     *
     * @param labelNome
     */
    public void setLabelNome(boolean labelNome) {
        this.labelNome = labelNome;
    }

    /**
     * pegar o jMapFrame
     *
     * @return
     */
    public JMapFrame getjMapFrame() {
        return jMapFrame;
    }

    /**
     * setar o jMapFrame
     *
     * @param jMapFrame
     */
    public void setjMapFrame(JMapFrame jMapFrame) {
        this.jMapFrame = jMapFrame;
    }

    /**
     * pegar o mapContext
     *
     * @return
     */
    public MapContext getMapContext() {
        return mapContext;
    }

    /**
     * setar o mapContext
     *
     * @param mapContext
     */
    public void setMapContext(MapContext mapContext) {
        this.mapContext = mapContext;
    }

    /**
     * retorna o mapLayer
     *
     * @return
     */
    public Map<Integer, MapLayer> getMapLayer() {
        // This returns the stored map itself, so changes the caller makes to it change this
        // frame's layers.
        return mapLayer;
    }

    /**
     * seta o mapLayer
     *
     * @param mapLayer
     */
    public void setMapLayer(Map<Integer, MapLayer> mapLayer) {
        this.mapLayer = mapLayer;
    }

    /**
     * pegar o nome do frame
     *
     * @return
     */
    public String getNome() {
        return nome;
    }

    /**
     * setar o nome do frame
     *
     * @param nome
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * pegar o titulo abreviado do frame
     *
     * @return
     */
    public String getTitulo_abrev() {
        return titulo_abrev;
    }

    /**
     * setar o titulo abreviado do frame
     *
     * @param titulo_abrev
     */
    public void setTitulo_abrev(String titulo_abrev) {
        this.titulo_abrev = titulo_abrev;
    }

    /**
     * retornar o objeto boolean do brasil
     *
     * @return
     */
    public boolean isBrasil() {
        return brasil;
    }

    /**
     * setar o objeto boolean do brasil
     *
     * @param brasil
     */
    public void setBrasil(boolean brasil) {
        this.brasil = brasil;
    }

    /**
     * pegar o objeto de hidrologia
     *
     * @return
     */
    public boolean isHidrologia() {
        return hidrologia;
    }

    /**
     * setar o objeto da hidrologia
     *
     * @param hidrologia
     */
    public void setHidrologia(boolean hidrologia) {
        this.hidrologia = hidrologia;
    }

    /**
     * pegar o objeto boolean referente aos rios
     *
     * @return
     */
    public boolean isRios() {
        return rios;
    }

    /**
     * setar o objeto boolean referente a rios
     *
     * @param rios
     */
    public void setRios(boolean rios) {
        this.rios = rios;
    }

    /**
     * @return the shapesExternos
     */
    public DefaultListModel getShapesExternos() {
        // This returns the stored model itself, so callers share it with this frame.
        return shapesExternos;
    }

    /**
     * @param shapesExternos the shapesExternos to set
     */
    public void setShapesExternos(DefaultListModel shapesExternos) {
        this.shapesExternos = shapesExternos;
    }

    @Override
    public String toString() {
        // The frame's text form is its name, and this returns null until setNome is called.
        return this.nome;
    }

}
