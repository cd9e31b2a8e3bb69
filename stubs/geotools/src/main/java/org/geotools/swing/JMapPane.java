package org.geotools.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import javax.swing.JPanel;

import com.vividsolutions.jts.geom.Envelope;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.MapContext;
import org.geotools.renderer.lite.RendererUtilities;
import org.geotools.renderer.lite.StreamingRenderer;
import org.geotools.swing.event.MapMouseEvent;
import org.geotools.swing.tool.CursorTool;

/**
 * Stand-in for GeoTools' JMapPane: a panel that draws its map and passes mouse events, as
 * MapMouseEvents, to the cursor tool that is set (none: the events are ignored). Components added
 * to it (a toolbar) sit at its top left, over the map. It repaints when the map's layers or
 * styles change. The first display area is the box around every layer.
 */
public class JMapPane extends JPanel {

    private final MapContext mapContent;
    private CursorTool cursorTool;

    public JMapPane(MapContext mapContent) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.mapContent = mapContent;
        setBackground(Color.WHITE);
        mapContent.addPropertyChangeListener(e -> repaint());
        // The pane forwards its own events; the tool is never an AWT listener itself.
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (cursorTool != null) {
                    cursorTool.onMouseClicked(new MapMouseEvent(JMapPane.this, e));
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                if (cursorTool != null) {
                    cursorTool.onMousePressed(new MapMouseEvent(JMapPane.this, e));
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (cursorTool != null) {
                    cursorTool.onMouseReleased(new MapMouseEvent(JMapPane.this, e));
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (cursorTool != null) {
                    cursorTool.onMouseDragged(new MapMouseEvent(JMapPane.this, e));
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public MapContext getMapContent() {
        return mapContent;
    }

    /** The map area on show; the first time, the box around every layer. */
    public ReferencedEnvelope getDisplayArea() {
        if (mapContent.getViewport().getBounds() == null) {
            reset();
        }
        return new ReferencedEnvelope(mapContent.getViewport().getBounds(),
                mapContent.getCoordinateReferenceSystem());
    }

    public void setDisplayArea(Envelope area) {
        mapContent.getViewport().setBounds(new ReferencedEnvelope(area, mapContent.getCoordinateReferenceSystem()));
        repaint();
    }

    /** Shows every layer, with a 5% margin (one degree around a lone point). */
    public void reset() {
        Envelope caixa = new Envelope(mapContent.getLayerBounds());
        if (!caixa.isNull()) {
            caixa.expandBy(caixa.getWidth() > 0 ? caixa.getWidth() * 0.05 : 1,
                    caixa.getHeight() > 0 ? caixa.getHeight() * 0.05 : 1);
        }
        setDisplayArea(caixa);
    }

    public CursorTool getCursorTool() {
        return cursorTool;
    }

    /** Sets the tool (null: none) and its cursor. */
    public void setCursorTool(CursorTool tool) {
        cursorTool = tool;
        if (tool != null) {
            tool.setMapPane(this);
        }
        setCursor(tool == null ? Cursor.getDefaultCursor() : tool.getCursor());
    }

    public AffineTransform getWorldToScreenTransform() {
        return RendererUtilities.worldToScreenTransform(getDisplayArea(), new Rectangle(getWidth(), getHeight()));
    }

    public AffineTransform getScreenToWorldTransform() {
        try {
            return getWorldToScreenTransform().createInverse();
        } catch (NoninvertibleTransformException e) {
            return new AffineTransform();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Rectangle area = new Rectangle(getWidth(), getHeight());
        mapContent.getViewport().setScreenArea(area);
        StreamingRenderer renderer = new StreamingRenderer();
        renderer.setMapContent(mapContent);
        Graphics2D g2 = (Graphics2D) g.create();
        renderer.paint(g2, area, getDisplayArea());
        g2.dispose();
    }
}
