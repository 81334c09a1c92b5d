/*
 * Shows the current score as a label over a background of 0 with a camera at zoom 5; the
 * constructor registers the screen with the given navigator, build() lays out the children, and
 * onTick() rewrites the label from the Score singleton.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LevelCounterScreen extends Screen implements Lifecycle {
	private Navigator owner;
	public LevelCounterScreen(String id, Navigator owner) {
		super(id);								
		this.owner = owner;
		this.owner.register(this);
	}

	public final void build() {
		removeAll();
		setBackgroundColor(0);
		
		Camera camera= new Camera();
		camera.setZoom(5);
		camera.setViewport(0, 0, width, height);
        
		add(camera);
		
		//label
		Label label= new Label("lbl", " ");
		label.setTextAnchor(Graphics.RIGHT);
		label.setSize(width, height);
		label.setText(Integer.toString(Score.getInstance().getScore()));
		label.setAutoSize(true);
		label.setAlignment(1);		
		label.setTextColor(16777215);
		label.setBackgroundColor(-1);
		label.setBorderColor(-1);
		label.setSelectable(false);		
		add(label);
		
	}
	
	/**
	 * Needs build() to have run first, since the label is found by the "lbl" id that build() adds.
	 */
	public final void onTick() {
		((Label) getChild("lbl")).setText(Integer.toString(Score.getInstance().getScore()));
	}
}
