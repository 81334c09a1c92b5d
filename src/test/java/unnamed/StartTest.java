package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import com.jarbull.gofer.main.GameController;
import com.jarbull.gofer.main.GameMain;

public class StartTest {
    private static MIDletAccess midlet;

    @BeforeClass
    public static void setUp() throws Exception {
        Host.start();
        midlet = MIDletBridge.getMIDletAccess(new GameMain());
    }

    /** A best score saved by one record reads back through another; only a higher score replaces it. */
    @Test
    public void bestScoreOutlastsItsRecord() {
        ScoreRecord first = new ScoreRecord("7", null, null);
        first.resetScore(120);
        first.saveScore();
        ScoreRecord second = new ScoreRecord("7", null, null);
        assertEquals(120, second.loadBestScore());
        second.resetScore(50);
        second.saveScore();
        ScoreRecord third = new ScoreRecord("7", null, null);
        assertEquals(120, third.loadBestScore());
        third.resetScore(200);
        third.saveScore();
        assertEquals(200, new ScoreRecord("7", null, null).loadBestScore());
        assertEquals(0, new ScoreRecord("8", null, null).loadBestScore());
    }

    /**
     * The MIDlet starts level 1, pauses and resumes it; cut to one food, once that is gone the
     * level-end screen shows, and a key starts level 2 on the game screen.
     */
    @Test(timeout = 30000)
    public void finishedLevelShowsLevelEndAndAKeyStartsTheNext() throws Exception {
        GameController.getInstance().setGameOver(false);
        midlet.startApp();
        Screen game = Screen.getInstance();
        while (CustomerManager.getInstance().getCount() == 0) {
            Thread.sleep(10);
        }
        midlet.pauseApp();
        midlet.startApp();
        GameState.getInstance().setProductCount(1);
        while (Screen.getInstance() == game) {
            Thread.sleep(10);
        }
        midlet.getDisplayAccess().keyPressed(-5);
        while (Screen.getInstance() != game) {
            Thread.sleep(10);
        }
        assertFalse(GameScene.getInstance().isLevelOver());
        // Stop the loop: later tests share the game's singletons.
        midlet.pauseApp();
        GameController.getInstance().setGameOver(true);
    }
}
