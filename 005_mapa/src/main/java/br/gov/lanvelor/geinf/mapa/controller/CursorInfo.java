/*
 * Identifies the features under a map click. For each layer in the pane's map context, it builds a
 * small square search box around the clicked point, reprojects the box into the layer's CRS, and
 * queries the layer with a bounding-box filter. It appends each matching feature's property names
 * and values to one shared text, which then replaces any open InfoStations window. The search box
 * size follows the current display area, so it stays a fixed fraction of the view.
 * createSearchEnv, identificarCoordenada and onMouseClicked all cast the pane's content to
 * MapContext.
 */
package br.gov.lanvelor.geinf.mapa.controller;

import br.gov.lanvelor.geinf.mapa.view.FrmPrincipal;
import br.gov.lanvelor.geinf.mapa.view.InfoStations;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import org.geotools.data.DefaultQuery;
import org.geotools.factory.CommonFactoryFinder;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.geotools.geometry.DirectPosition2D;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.MapContext;
import org.geotools.map.MapLayer;
import org.geotools.swing.event.MapMouseEvent;
import org.geotools.swing.tool.CursorTool;
import org.geotools.swing.tool.InfoToolHelper;
import org.opengis.feature.Feature;
import org.opengis.feature.Property;
import org.opengis.filter.Filter;
import org.opengis.filter.FilterFactory2;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class CursorInfo extends CursorTool implements MouseListener {

    private Cursor cursor;
    private WeakHashMap<MapLayer, InfoToolHelper> helperTable;
    /**
     * Fraction of the mean of the display width and height that becomes the half-size of the
     * search box.
     */
    private double DEFAULT_DISTANCE_FRACTION = 0.010;

    public CursorInfo() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        ImageIcon cursorIcon = new ImageIcon(
                getClass().getResource(
                "/org/geotools/swing/icons/mActionIdentify.png"));

        // The hot spot (0,0) makes the icon's top-left corner the clicked position.
        cursor = tk.createCustomCursor(
                cursorIcon.getImage(),
                new Point(0, 0),
                "tool_tip_info");

        helperTable = new WeakHashMap<MapLayer, InfoToolHelper>();
    }

    public Cursor getCursor() {
        return cursor;
    }

    public boolean drawDragBox() {
        return false;
    }

    /**
     * Builds a square of side 2*radius centred on pos in the map context CRS, then converts it to
     * the CRS of the referenced layer's schema.
     */
    private ReferencedEnvelope createSearchEnv(
            DirectPosition2D pos,
            double radius,
            WeakReference<MapLayer> layerRef) throws Exception {

        CoordinateReferenceSystem contextCRS = ((MapContext) getMapPane().getMapContent()).getCoordinateReferenceSystem();
        
        ReferencedEnvelope env = new ReferencedEnvelope(
                pos.x - radius,
                pos.x + radius,
                pos.y - radius,
                pos.y + radius,
                contextCRS);

        // The layer is still reachable here because identificarCoordenada holds a strong reference
        // to it for the whole call.
        CoordinateReferenceSystem layerCRS = layerRef.get().getFeatureSource().getSchema().getCoordinateReferenceSystem();

        try {
            // The second argument is GeoTools' lenient flag for the envelope transformation.
            env = env.transform(layerCRS, true);

        } catch (Exception ex) {
            // Any transform failure is rethrown as ClassCastException, so onMouseClicked skips
            // that layer silently instead of logging it.
            throw new ClassCastException(ex.getMessage());
        }

        return env;
    }

    private DefaultQuery identificarCoordenada(
            DirectPosition2D pos,
            MapLayer layer) throws Exception {

        FilterFactory2 filterFactory = CommonFactoryFinder.getFilterFactory2(null);

        ReferencedEnvelope mapEnv = getMapPane().getDisplayArea();
        
        // Example: a display area 1000 wide and 600 high gives 0.010 * 1600 / 2 = 8, so the box
        // spans 16 units around the click.
        double searchWidth = DEFAULT_DISTANCE_FRACTION
                * (mapEnv.getWidth() + mapEnv.getHeight())
                / 2.0;
        
        ReferencedEnvelope createSearchEnv = createSearchEnv(pos, searchWidth, new WeakReference<MapLayer>(layer));

        // Filters on the layer's default geometry attribute, found by name from its schema.
        Filter filter = filterFactory.bbox(
                filterFactory.property(
                layer.getFeatureSource().getSchema().getGeometryDescriptor().getLocalName()),
                createSearchEnv);

        // The type name is left null; the query only goes to the layer's own feature source.
        DefaultQuery query = new DefaultQuery(null, filter);
        // Matching features come back in the map context CRS, the same one the click position is
        // expressed in.
        query.setCoordinateSystemReproject(((MapContext) getMapPane().getMapContent()).getCoordinateReferenceSystem());

        return query;
    }

    @Override
    public void onMouseClicked(MapMouseEvent ev) {
        DirectPosition2D pos = ev.getMapPosition();
        MapContext map = (MapContext) getMapPane().getMapContent();

        // One builder collects results across all layers: each property sits on its own line, as
        // in "Nome: value \n", with a blank line between features.
        StringBuilder texto = new StringBuilder();
        for (MapLayer mapL : map.getLayers()) {
            try {
                FeatureCollection collection = mapL.getFeatureSource().getFeatures(identificarCoordenada(pos, mapL));
                FeatureIterator features = collection.features();

                try {
                while (features.hasNext()) {
                    Feature feature = features.next();
                    Collection<Property> props = feature.getProperties();

                    // reportar informações do ponto selecionado.
                    for (Property prop : props) {
                        texto.append(prop.getName() + ": " + prop.getValue()).append(" \n");
                    }

                    texto.append(" \n");
                }
                } finally {
                    // Closing in finally releases the feature reader even when reading a feature
                    // throws.
                    features.close();
                }

            } catch (ClassCastException e) {
                // layer cannot be reprojected to the search area; skip it
            } catch (NullPointerException n) {
                // The exception is logged and the loop goes on to the next layer; the same applies
                // to other exceptions below.
                Logger.getLogger(CursorInfo.class.getName()).log(Level.SEVERE, null, n);
            } catch (Exception e) {
                Logger.getLogger(CursorInfo.class.getName()).log(Level.SEVERE, null, e);
            }
        }
        // The report is shown even when nothing matched, in which case the window gets an empty
        // text.
        report(texto.toString());
    }

    private void report(String texto) {

        // Only one info window is kept: any existing instance is disposed before a new one is
        // created with the main frame as owner.
        if (InfoStations.getInstance() != null) {
            InfoStations.getInstance().dispose();
        }
        
        new InfoStations(FrmPrincipal.getInstance(), false).show(texto.toString());

    }

    /**
     * Clicks arrive through CursorTool's onMouseClicked; the raw press and release callbacks do
     * nothing.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mouseExited(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
