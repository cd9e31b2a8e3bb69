package org.geotools.swing;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;

import com.vividsolutions.jts.geom.Envelope;

import org.geotools.map.MapContext;
import org.geotools.swing.event.MapMouseEvent;
import org.geotools.swing.tool.CursorTool;

/**
 * Stand-in for GeoTools' JMapFrame: a frame holding a JMapPane and, once enableToolBar(true) is
 * called, a toolbar laid out as GeoTools lays it out with every tool: pointer, zoom in, zoom out,
 * separator, pan, separator, info, separator, reset. Zoom halves or doubles the area around the
 * click, pan follows a drag, reset shows every layer, pointer clears the tool. The info button is
 * only a placeholder (the map puts its own info button in the toolbar).
 */
public class JMapFrame extends JFrame {

    public enum Tool {
        POINTER, INFO, PAN, RESET, ZOOM
    }

    private final JMapPane mapPane;
    private final Set<Tool> toolSet = EnumSet.noneOf(Tool.class);
    private JToolBar toolBar;

    public JMapFrame(MapContext mapContent) {
        mapPane = new JMapPane(mapContent);
        getContentPane().add(mapPane, BorderLayout.CENTER);
    }

    public JMapPane getMapPane() {
        return mapPane;
    }

    public void enableTool(Tool... tools) {
        toolSet.clear();
        toolSet.addAll(Arrays.asList(tools));
    }

    /** As in GeoTools, turning the toolbar on turns every tool on. */
    public void enableToolBar(boolean enabled) {
        if (enabled) {
            toolSet.addAll(EnumSet.allOf(Tool.class));
            toolBar = barra();
            getContentPane().add(toolBar, BorderLayout.NORTH);
        } else if (toolBar != null) {
            getContentPane().remove(toolBar);
            toolBar = null;
        }
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    private JToolBar barra() {
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        if (toolSet.contains(Tool.POINTER)) {
            barra.add(botao("Seta", "Nenhuma ferramenta", null));
        }
        if (toolSet.contains(Tool.ZOOM)) {
            barra.add(botao("+", "Aproximar (clique)", zoom(0.5)));
            barra.add(botao("-", "Afastar (clique)", zoom(2.0)));
            barra.addSeparator();
        }
        if (toolSet.contains(Tool.PAN)) {
            barra.add(botao("Mover", "Mover o mapa (arrastar)", mover()));
            barra.addSeparator();
        }
        if (toolSet.contains(Tool.INFO)) {
            barra.add(botao("Info", "Informação", null));
            barra.addSeparator();
        }
        if (toolSet.contains(Tool.RESET)) {
            JButton inicial = new JButton("Inicial");
            inicial.setToolTipText("Mostrar todo o mapa");
            inicial.addActionListener(e -> mapPane.reset());
            barra.add(inicial);
        }
        return barra;
    }

    private JButton botao(String texto, String dica, final CursorTool ferramenta) {
        JButton botao = new JButton(texto);
        botao.setToolTipText(dica);
        botao.addActionListener(e -> mapPane.setCursorTool(ferramenta));
        return botao;
    }

    /** Click: the display area scaled by the factor, centred on the clicked point. */
    private CursorTool zoom(final double fator) {
        return new CursorTool() {
            @Override
            public void onMouseClicked(MapMouseEvent ev) {
                Envelope area = getMapPane().getDisplayArea();
                double meiaLargura = area.getWidth() * fator / 2, meiaAltura = area.getHeight() * fator / 2;
                getMapPane().setDisplayArea(new Envelope(ev.getMapPosition().x - meiaLargura,
                        ev.getMapPosition().x + meiaLargura, ev.getMapPosition().y - meiaAltura,
                        ev.getMapPosition().y + meiaAltura));
            }

            @Override
            public Cursor getCursor() {
                return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
            }

            @Override
            public boolean drawDragBox() {
                return false;
            }
        };
    }

    /** Drag: the map follows the mouse. */
    private CursorTool mover() {
        return new CursorTool() {
            private Point2D anterior;

            @Override
            public void onMousePressed(MapMouseEvent ev) {
                anterior = ev.getMapPosition();
            }

            @Override
            public void onMouseDragged(MapMouseEvent ev) {
                if (anterior == null) {
                    return;
                }
                Point2D atual = ev.getMapPosition();
                Envelope area = new Envelope(getMapPane().getDisplayArea());
                area.translate(anterior.getX() - atual.getX(), anterior.getY() - atual.getY());
                // After the move the grabbed point is under the mouse again, so anterior stays.
                getMapPane().setDisplayArea(area);
            }

            @Override
            public void onMouseReleased(MapMouseEvent ev) {
                anterior = null;
            }

            @Override
            public Cursor getCursor() {
                return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
            }

            @Override
            public boolean drawDragBox() {
                return false;
            }
        };
    }
}
