package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;

/**
 * A screen holds cameras and widgets. Like MIDP's LayerManager, the first widget added is on top.
 */
public class Screen extends Widget {
    private static Screen instance = new Screen();

    private final ElementList children = new ElementList();

    private String style;

    /**
     * The screen that the game's canvas shows; a 0x0 one until the program sets its own.
     */
    public static Screen getInstance() {
	return instance;
    }

    public static void setInstance(Screen screen) {
	instance = screen;
    }

    private Screen() {
	super("screen");
    }

    /**
     * Takes its size from the screen shown now.
     */
    public Screen(String id) {
	super(id);
	this.width = instance.width;
	this.height = instance.height;
    }

    public final void setStyle(String style) {
	this.style = style;
    }

    public final void add(Camera camera) {
	ElementList.firstElements(children).addElement(camera);
    }

    /**
     * Each widget goes in front of the earlier ones, so walking the list paints it under them.
     */
    public final void add(Widget widget) {
	ElementList.secondElements(children).insertElementAt(widget, 0);
    }

    public final void removeAll() {
	ElementList.firstElements(children).removeAllElements();
	ElementList.secondElements(children).removeAllElements();
    }

    public final Widget getChild(String id) {
	Enumeration e = children.elements();
	while (e.hasMoreElements()) {
	    Object child = e.nextElement();
	    if (child instanceof Widget && ((Widget) child).id.equals(id)) {
		return (Widget) child;
	    }
	}
	return null;
    }

    /**
     * Only the shown screen clears the canvas with its background colour; another screen, such as
     * a score counter painted over the game, paints only its widgets.
     */
    public void paint(Graphics g) {
	if (!visible) {
	    return;
	}
	if (instance == this && backgroundColor != -1) {
	    g.setColor(backgroundColor);
	    g.fillRect(x, y, width, height);
	}
	Enumeration e = children.elements();
	while (e.hasMoreElements()) {
	    Object child = e.nextElement();
	    if (child instanceof Widget) {
		((Widget) child).paint(g);
	    }
	}
    }

    /**
     * Any key fires the action of the selected widget.
     */
    public final void keyPressed(int keyCode) {
	Enumeration e = children.elements();
	while (e.hasMoreElements()) {
	    Object child = e.nextElement();
	    if (child instanceof Widget && ((Widget) child).selected && ((Widget) child).action != null) {
		((Widget) child).action.execute();
		return;
	    }
	}
    }
}
