/*
 * Singleton that keeps items by key, moves and paints them, and on each event marks the first free
 * plate taken, flagging game over once none is free. init must run before any other call, since it
 * creates the table and registers for updates.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

import com.jarbull.gofer.main.GameController;

public final class PlateManager implements Lifecycle {
	
	private static final PlateManager instance = new PlateManager();	
	
	private Hashtable items;	
	
	public static PlateManager getInstance() {
		return instance;
	}
	
	public final void init() {
		this.items = new Hashtable();
		UpdateManager.getInstance().register(this);
	}
	
	public final void add(MenuItem item) {
		items.put(item.getKey(), item);
	}
	
	public final void clear() {
		if(items == null)
			return;
		items.clear();
	}
	
	private boolean isFull() {
		Plate plate;	
		// Plates are looked up as "plate1" to "plateN", N being the item count, so every item must
		// be a Plate under such a key. An empty table counts as full.
		for (int i = 1; i <= items.size(); i++) {
			plate = (Plate) items.get("plate" + Integer.toString(i));
			if(plate.isAvailable())
				return false;
		}
		return true;
	}
	
	public final void setDirection(String direction) {
		// Any direction other than left or right is ignored.
		if(!items.isEmpty() && ("left".equals(direction) || "right".equals(direction))) {
			Enumeration e = items.elements();
			MenuItem menuItem;
			while (e.hasMoreElements()) {
				menuItem = (MenuItem) e.nextElement();					
				menuItem.move(direction);
			}	
		}
	}
	
	public final void paint(Graphics g) {
		Enumeration e = items.elements();			
		
		MenuItem menuItem;			
		while (e.hasMoreElements()) {			
			menuItem = (MenuItem) e.nextElement();			
			menuItem.paint(g);
		}
	}


	public final void onTick() {
	}

	public final void onEvent() {
		Plate plate;
		
		// Example: with plate1 taken and plate2 free, plate2 is taken; if it was the last free
		// one, isFull then returns true.
		for (int i = 1; i <= items.size(); i++) {
			plate = (Plate) items.get("plate" + Integer.toString(i));
			if(plate.isAvailable()) {
				plate.setAvailable(false);
				break;
			}
		}
		
		if(isFull()) {		
			System.out.println("game over");
			GameController.getInstance().setGameOver(true);
		}
		
	}

}
