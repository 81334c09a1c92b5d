package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Layers in order, like MIDP's LayerManager: index 0 is on top, so it is painted last.
 */
public final class Layer {
    private Vector layers;

    public Layer() {
        this.layers = new Vector();
    }

    public final void append(BaseLayer layer) {
        layers.addElement(layer);
    }

    public final void remove(BaseLayer layer) {
        layers.removeElement(layer);
    }

    /**
     * Paints every layer shifted by x, y.
     */
    public final void paint(Graphics g, int x, int y) {
        g.translate(x, y);
        for (int i = layers.size() - 1; i >= 0; i--) {
            ((BaseLayer) layers.elementAt(i)).paint(g);
        }
        g.translate(-x, -y);
    }
}
