/*
 * Holds an item's label, which getKey returns and PlateManager uses as its table key, along with a
 * step, a step count and two flags; collision follows the inherited availability.
 */
package unnamed;

public final class MenuItem extends Scroller implements Collidable, Animated {

	private String label;
	private int step, stepCount;	
	/**
	 * Nothing here changes either flag after this, so isActive and isVisible always return true.
	 */
	private boolean enabled= true, visible= true;
	
	public MenuItem(String path) {
		super(path);
	}
	
	public final String getKey() {
		return this.label;
	}
	
	public final void setLabel(String label) {
		this.label= label;
	}	
	
	public final int getStep() {
		return this.step;
	}
	
	public final void setStep(int step) {		
		this.step= step;
	}	
	
	public final int getStepCount() {
		return this.stepCount;
	}
	
	public final void setStepCount(int stepCount) {
		this.stepCount= stepCount;
	}
	
	/**
	 * Sets stepCount to 1 whatever the position; getStepCount returns it.
	 */
	public final void select(int selectedPos) {
		this.stepCount= 1;
	}

	public final boolean isActive() {
		return enabled;
	}
	
	/**
	 * A taken plate catches nothing.
	 */
	public final boolean isCollidable() {
		return isAvailable();
	}
	
	public final boolean isVisible() {
		return visible;
	}
}
