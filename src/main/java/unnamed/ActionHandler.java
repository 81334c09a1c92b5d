package unnamed;

import java.io.IOException;

/**
 * Runs when its widget is selected and a key reaches the shown screen: starts the next level.
 */
public final class ActionHandler {

    public final void execute() {
	try {
	    GameScene.getInstance().loadLevel();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }
}
