/*
 * Shows the scene's layers as a stack of panels that the user can select, minimize and drag to
 * reorder, and renders those layers each frame through OpenGL. The `layers` Vector is the one
 * ordered list: edits change it first, then `redolayers` rebuilds the child components from it,
 * and every reorder or removal started here is sent on to `common_2.myRMI` with the same indices
 * or ID. Mouse listeners share hover, drag and drop-marker fields across events. Selecting a layer
 * swaps its own `gui_timing` into `mainwindow.mytime` and hands it the shared timing settings.
 * `render` draws the control plugin, then each layer, then an optional overlay of per-layer render
 * times.
 */
package gui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

import opengl.common_2;
import opengl.openglfont;

import static org.lwjgl.opengl.GL11.*;

import scene.layer;
import scene.layerIF;
import scene.sceneIF;

public class gui_scene extends JPanel implements sceneIF {
    Vector layers = new Vector();
    /**
     * Only this instance's class simple name is used, in `getLayerAt`, to tell layer panels apart
     * from other components.
     */
    guilayer aguilayer = new guilayer("" + getComponentCount(), "", false);


    /**
     * Layer last under the pointer while no button was held; on release it is taken as the drag
     * source.
     */
    guilayer lastguimouseoverlayer = null;
    /**
     * Layer under the pointer during a drag, taken as the drop target on release; null means no
     * drag reached a layer.
     */
    guilayer lastmousedestinationlayer = null;
    boolean repaintcomponents = false;
    /**
     * Y of the first drag event, or -1 when no drag is under way; the drag direction is judged
     * against it.
     */
    int mousedragy = -1;

    public gui_timing timing = new gui_timing();

    public void setTimingCurrentTime(float f) {
        timing.setCurrentTime(f);
        timing.repaint();
    }

    public void setLength(int len) {
    }

    public void setTimingZoom(float f) {
        timing.settings.zoom = f;
        // The zoom control's position is derived from the zoom value treated as a time, so it
        // moves with `scrolltime` as well as with pixels per second.
        timing.myzoom.posx = timing.getTimeInPixel(f);
        timing.myzoom.repaint();
    }

    public void setTimingScroll(float f) {
        timing.settings.scrolltime = f;
        timing.myscroll.updateScroll();
        timing.myscroll.repaint();

    }

    public Object getTimingSettings() {
        return timing.settings;
    }


    public Vector getLayers() {
        return layers;
    }

    public guilayer getLayerAt(int x, int y) {
        Object component = getComponentAt(x, y);
        if (component == null) return null;
        // A class-name match is needed before the cast; the background or any other component type
        // gives null.
        if (component.getClass().getSimpleName().equals(aguilayer.getClass().getSimpleName())) {
            return (guilayer) component;

        }
        return null;

    }

    /**
     * Y of the drop marker drawn by `paint`; -1 hides it.
     */
    int destinationy = -1;

    /**
     * Layer under the pointer, kept for `moveCursor`; null until the mouse has moved over a layer.
     */
    guilayer currentlayer = null;

    public gui_scene() {
        this.setBackground(guiSettings.layer_background);
        this.addMouseMotionListener(new MouseMotionListener() {
            public void mouseMoved(MouseEvent e) {
                guilayer l = getLayerAt(e.getX(), e.getY());
                currentlayer = l;
                if (l != null) {
                    // The old layer's hover flag is cleared only when the pointer has moved to a
                    // different layer, so one layer at most shows as hovered.
                    if (lastguimouseoverlayer != null && lastguimouseoverlayer != l) {
                        lastguimouseoverlayer.mouseover = false;
                        lastguimouseoverlayer.repaint();
                    }
                    lastguimouseoverlayer = l;
                    l.mouseover = true;
                    l.repaint();
                }
                repaint();
            }

            public void mouseDragged(MouseEvent e) {
                // Only the first event of a drag records its start.
                if (mousedragy == -1) mousedragy = e.getY();
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                guilayer l = getLayerAt(e.getX(), e.getY());
                if (l != null) {
                    // On entering a new target layer, the old one is repainted and the marker
                    // jumps to the new layer's top edge.
                    if (lastmousedestinationlayer != null && lastmousedestinationlayer != l) {
                        lastmousedestinationlayer.repaint();
                        destinationy = l.getBounds().y;
                    }
                    lastmousedestinationlayer = l;

                    // dragging downwards marks the gap below the hovered layer
                    if (e.getY() > mousedragy) {
                        // A layer at y=40 with height 30 gives 75, and `paint` then draws the bar
                        // on rows 71 to 73, just under that layer.
                        destinationy = l.getBounds().height + (int) l.getBounds().getY() + 5;

                    }

                    repaint();
                }
            }
        });

        this.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                guilayer l = getLayerAt(e.getX(), e.getY());
                // A double click toggles the layer's minimized state; a single click makes it the
                // only active layer and shows its timing panel.
                if (e.getClickCount() == 2) {
                    if (l != null) {
                        l.toggleMinimized();
                    }
                } else {
                    if (l != null) {
                        for (int i = 0; i < layers.size(); i++) {
                            guilayer li = (guilayer) layers.get(i);
                            if (li.active) {
                                li.active = false;
                                li.repaint();
                            }
                        }

                        l.active = true;
                        updateTimingGUI(l);
                        l.repaint();
                        mainwindow.toppanel.updateUI();
                        System.out.println("layer clixx0rt!");
                    }

                }
            }

            public void mousePressed(MouseEvent e) {

            }

            public void mouseReleased(MouseEvent e) {
                mousedragy = -1;
                // A click with no drag leaves the drop target null, so nothing is reordered.
                if (lastmousedestinationlayer != null) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                    int destinationlayer = -1;
                    int movelayer = -1;
                    // Both indices are found before any change to the Vector.
                    for (int i = 0; i < layers.size(); i++) {
                        guilayer l = (guilayer) layers.get(i);
                        if (l == lastmousedestinationlayer) {
                            destinationlayer = i;
                            System.out.println("dragdestination: " + l.title);
                        }

                        if (l == lastguimouseoverlayer) {
                            movelayer = i;
                            System.out.println("dragsource: " + l.title);
                        }

                    }

                    if ((destinationlayer != -1) && (movelayer != -1) && (movelayer != destinationlayer)) {
                        guilayer mylayer = (guilayer) layers.get(movelayer);
                        // Because the source is removed before it is inserted, moving B (1) onto D
                        // (3) in A,B,C,D,E gives A,C,D,B,E (after the target), while moving D onto
                        // B gives A,D,B,C,E (before it).
                        layers.remove(movelayer);
                        layers.insertElementAt(mylayer, destinationlayer);
                        // The remote side gets the same two indices, keeping its layer order the
                        // same as the local one.
                        common_2.myRMI.moveLayer(movelayer, destinationlayer);
                        redolayers();
                        destinationy = -1;
                        repaint();

                    }
                    lastmousedestinationlayer.repaint();
                    lastmousedestinationlayer = null;
                }
                destinationy = -1;
                repaint();
                updateUI();

            }

            public void mouseEntered(MouseEvent e) {

            }

            public void mouseExited(MouseEvent e) {
            }

        });


    }

    /**
     * The shared settings object carries zoom, scroll and current time across layers:
     * `setSettings` applies the zoom, the next line makes the layer use the same object, and the
     * lines are rebuilt from their keyframes. From then on this scene's `timing` is the layer's
     * panel, so `setTimingZoom` and the other setters act on it.
     */
    public void updateTimingGUI(guilayer l) {
        mainwindow.mytime.removeAll();


        mainwindow.mytime.add(l.timing);


        mainwindow.mytime.updateUI();
        System.out.println("num lines:" + l.timing.lines.size());
        l.timing.setSettings(timing.settings);
        l.timing.settings = timing.settings;
        l.timing.reBuildLines();
        System.out.println("num lines:" + l.timing.lines.size());
        timing = l.timing;
        timing.setPreferredSize(new Dimension(guiSettings.windowWidth, 400));
        timing.repaint();
        timing.updateUI();
    }

    /**
     * Drops every local entry with the matching ID without telling `myRMI`.
     */
    public void removeLayerID(int which) {
        for (int i = 0; i < layers.size(); i++) {
            layer l = (layer) layers.get(i);
            if (l.getID() == which) {
                layers.remove(i);
            }

        }
        redolayers();
    }

    /**
     * Removes only the first active layer and reports its ID to `myRMI`; the panel is rebuilt only
     * when one was found.
     */
    public void removeCurrentLayer() {

        boolean found = false;
        for (int i = 0; i < layers.size(); i++) {

            guilayer l = (guilayer) layers.get(i);
            if (!found) {

                if (l.active) {
                    layers.remove(i);
                    found = true;
                    common_2.myRMI.removeLayerID(l.getID());


                }
            }


        }
        if (found) {
            redolayers();
        }
    }

    /**
     * `found` stops the loop from acting again when it reaches the moved layer at its new index.
     * With three layers and the active one at 0, `dir` -1 targets -1, so nothing moves, but the
     * panel is still rebuilt.
     */
    public void moveCurrentLayer(int dir) {

        boolean found = false;
        for (int i = 0; i < layers.size(); i++) {

            guilayer l = (guilayer) layers.get(i);
            if (!found) {
                if (l.active) {
                    found = true;
                    if (((i + dir) < layers.size()) && ((i + dir) >= 0)) {
                        layers.remove(i);
                        layers.insertElementAt(l, i + dir);
                        common_2.myRMI.moveLayer(i, i + dir);
                    }
                    System.out.println("found");
                }
            }


        }
        redolayers();

    }

    /**
     * Every layer is deactivated, and the layer after the first active one that has a neighbour at
     * `i + dir` becomes current. If none qualifies (an edge, or no active layer), `dir` 1 picks
     * the last layer and any other value the first. With no hovered layer, the first layer is
     * chosen.
     */
    public void moveCursor(int dir) {
        if (layers.size() == 0) return;
        if (currentlayer != null) {

            boolean found = false;
            for (int i = 0; i < layers.size(); i++) {
                guilayer l = (guilayer) layers.get(i);
                if (!found) {
                    if (i + dir >= 0) {
                        if (l.active && layers.size() > (i + dir)) {
                            currentlayer = (guilayer) layers.get(i + dir);
                            System.out.println("kfound!");
                            found = true;
                        }
                    }
                }
                if (l.active) {
                    l.active = false;
                    l.repaint();
                }

            }
            if (!found) {
                if (layers.size() > 0) {
                    if (dir == 1) {
                        currentlayer = (guilayer) layers.get(layers.size() - 1);
                    } else {
                        currentlayer = (guilayer) layers.get(0);
                    }

                }
            }
        } else {
            for (int i = 0; i < layers.size(); i++) {
                ((guilayer) layers.get(i)).active = false;
                ((guilayer) layers.get(i)).repaint();
            }
            currentlayer = (guilayer) layers.get(0);
        }
        currentlayer.active = true;
        currentlayer.repaint();

        updateTimingGUI(currentlayer);


    }

    public void moveLayer(int which, int newpos) {
        System.out.println("movelayer not implemented yet");
        System.exit(1);
    }

    public void addLayer(layerIF l) {
        layers.add(l);
        this.redolayers();
        this.updateUI();
    }

    public void addlayer(String name) {

        guilayer newlayer = new guilayer(name, name, false);

        newlayer.setID(common_2.myRMI.addLayer(name));
        layers.insertElementAt(newlayer, 0);
        updateTimingGUI(newlayer);
        redolayers();

        // The height is a fixed 1000 whatever the number of layers.
        this.setPreferredSize(new Dimension(guiSettings.windowWidth - 30, 1000));
        updateUI();
    }

    /**
     * The children are painted before the marker, so the bar lies on top of the layer panels.
     */
    public void paint(Graphics g) {
        g.setColor(guiSettings.layer_background);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        this.paintComponents(g);

        g.setColor(guiSettings.black);
        if (destinationy != -1) {
            g.setColor(guiSettings.black);
            g.fillRect(0, destinationy - 4, this.getWidth(), 3);
        }


    }

    /**
     * Child components are rebuilt in the Vector's order, so the on-screen order follows every
     * change made to `layers`.
     */
    private void redolayers() {
        removeAll();
        for (int i = 0; i < layers.size(); i++) {

            guilayer l = (guilayer) layers.get(i);
            add(l);
        }
        repaint();

        this.setPreferredSize(new Dimension(guiSettings.windowWidth - 30, 1000));
        updateUI();
    }

    long starttime = 0;

    public void render() {

        if (common_2.controlPlug != null) {
            if (common_2.controlPlug.getPlugin() != null) {
                common_2.controlPlug.getPlugin().render();
            }
        }

        // Layers are drawn from the last index to the first, so layer 0 is drawn last.
        for (int i = layers.size() - 1; i >= 0; i--) {
            guilayer l = (guilayer) layers.get(i);
            starttime = System.currentTimeMillis();
            l.render();
            // Each frame's time is summed here and turned into a per-frame average once a second
            // below.
            l.rendertimes += l.rendertime;


        }
        // The font is made on the first render call and reused after that.
        if (font == null) {
            font = new openglfont();

        }
        // A 70% black quad covering the whole context is drawn in 2D mode with depth, lighting and
        // texturing off and alpha blending on, so the text stays readable over the scene.
        if (mainwindow.drawtiming) {

            common_2.switchTo2dd();
            glLoadIdentity();

            glDisable(GL_CULL_FACE);
            glDisable(GL_LIGHTING);
            glDisable(GL_DEPTH_TEST);

            glDisable(GL_TEXTURE_2D);

            glDisable(GL_COLOR_MATERIAL);


            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            glBegin(GL_QUADS);
            glColor4f(0, 0, 0, (float) .7);

            glVertex2i(0, 0);
            glVertex2i(common_2.currentContextWidth, 0);
            glVertex2i(common_2.currentContextWidth, common_2.currentContextHeight);
            glVertex2i(0, common_2.currentContextHeight);


            glEnd();
            glColor4f(1, 1, 1, 1f);
            // once per second, average the accumulated render times over the frames drawn
            if (secondstart == 0 || (System.currentTimeMillis() - secondstart) >= 1000) {

                for (int i = layers.size() - 1; i >= 0; i--) {
                    guilayer l = (guilayer) layers.get(i);
                    l.rendertimeps = (float) l.rendertimes / (float) Math.max(frames, 1);
                    l.rendertimes = 0;
                }
                secondstart = System.currentTimeMillis();
                frames = 0;

            }

            for (int i = layers.size() - 1; i >= 0; i--) {
                guilayer l = (guilayer) layers.get(i);
                // One row per layer, 20 pixels apart: last frame's time at x=10, the one-second
                // average at x=40, and the title at x=130.
                font.print(10, 20 * i + 20, l.rendertime + "");
                font.print(40, 20 * i + 20, "" + l.rendertimeps);
                font.print(130, 20 * i + 20, "  " + l.getTitle());
            }
            frames++;

        }


    }

    /**
     * Start of the current averaging second; 0 until the overlay is first drawn.
     */
    long secondstart = 0;
    int frames = 0;

    openglfont font = null;

}
