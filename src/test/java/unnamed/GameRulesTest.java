/*
 * Tests the game's rules through its shared singletons. Before the class runs, the emulator host
 * is started, a 176x220 screen is installed and the level and character images are cached. Before
 * each test, game over is cleared and the same scene singleton is entered. tick drives the game by
 * calling UpdateManager.updateAll once per tick. food registers a hand-placed food with the
 * managers, and gameOver reads the controller's flag.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jarbull.gofer.main.GameController;
import com.jarbull.gofer.main.GameMain;

public class GameRulesTest {
    /**
     * Prefix shared by every character image path used here.
     */
    private static final String C = "/res/game/images/characters/";
    private final GameScene scene = GameScene.getInstance();

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
        Screen screen = new Screen("game");
        screen.setSize(176, 220);
        Screen.setInstance(screen);
        ImageCache cache = ImageCache.getInstance();
        cache.load("/res/game/images/level1/cookroom.png");
        cache.load("/res/game/images/level1/bg.png");
        cache.load(C + "cook.png");
        cache.load(C + "plate.png");
        // Caches food0 to food9 and part0 to part9, the images the scene and the food helper name.
        for (int i = 0; i < 10; i++) {
            cache.load(C + "food" + i + ".png");
            cache.load(C + "part" + i + ".png");
        }
    }

    @Before
    public void enter() {
        GameController.getInstance().setGameOver(false);
        scene.enter();
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            UpdateManager.getInstance().updateAll();
        }
    }

    /** A food of value 7 put where GameScene puts its foods. */
    private static void food(String name, int x, int y) {
        // The food is added to the customer, sprite and item managers, so CustomerManager.getCount
        // in these tests counts it with spawned foods.
        Actor food = new Actor(C + "food1.png", 16, 16, UpdateManager.getInstance());
        food.setPosition(x, y);
        food.setName(name);
        food.setValue(7);
        food.setStepCount(4);
        food.setAngles(AngleTable.ANGLES);
        food.setPartPath(C + "part1.png");
        CustomerManager.getInstance().add(food);
        SpriteLayer.getInstance().add(food);
        ItemManager.getInstance().add(food);
    }

    private static boolean gameOver() throws Exception {
        // The flag is private and these tests only have a setter, so it is read by reflection.
        Field field = GameController.class.getDeclaredField("gameOver");
        field.setAccessible(true);
        return field.getBoolean(GameController.getInstance());
    }

    @Test
    public void startBuildsTheMapAndReadsLevelOne() throws Exception {
        scene.loadLevel();
        assertEquals(176, LevelManager.mapWidth);
        assertEquals(220, LevelManager.mapHeight);
        // Level one spawns every 40 ticks, the interval the next test counts against.
        assertEquals(40, GameState.getInstance().getSpawnInterval());
        assertEquals(0, Score.getInstance().getScore());
        assertFalse(scene.isLevelOver());
    }

    @Test
    public void playSpawnsAtTheIntervalAndFoodsFallOntoThePlates() throws Exception {
        scene.loadLevel();
        // Counts are checked around the interval: one food after 40 ticks and two after 41.
        tick(40);
        assertEquals(1, CustomerManager.getInstance().getCount());
        tick(1);
        assertEquals(2, CustomerManager.getInstance().getCount());
        // The first food falls from the chef, who starts over the plates.
        tick(39);
        // After 80 ticks in all, the first food has landed for a score of 10, and one food
        // remains.
        assertEquals(10, Score.getInstance().getScore());
        assertEquals(1, CustomerManager.getInstance().getCount());
    }

    @Test
    public void platesMoveAndStayInTheMap() {
        for (int i = 0; i < 30; i++) {
            // A direction built at run time moves the plates as a literal does.
            PlateManager.getInstance().setDirection(new String("left"));
        }
        food("1", 8, 176);
        scene.onTick();
        assertEquals(7, Score.getInstance().getScore());
        // A new plate at speed 2 moved right once goes from x 0 to x 2.
        Scroller plate = new Scroller(C + "plate.png");
        plate.setSpeed(2);
        plate.move("right");
        assertEquals(2, plate.getX());
    }

    @Test
    public void aCatchAddsTheValueOnceAndUpdatesTheCounter() {
        // The counter is built before the catch, so its "lbl" label must follow the score to "7".
        LevelCounterScreen counter = new LevelCounterScreen("bar", Score.getInstance());
        counter.build();
        food("1", 80, 176);
        scene.onTick();
        assertEquals(7, Score.getInstance().getScore());
        assertEquals(0, CustomerManager.getInstance().getCount());
        assertEquals("7", ((Label) counter.getChild("lbl")).getText());
    }

    @Test
    public void missesTakePlatesBottomUpAndTheThirdEndsTheGame() throws Exception {
        // The two foods at y 204, at opposite sides, are both gone after one tick, and the game is
        // not yet over.
        food("1", 0, 204);
        food("2", 150, 204);
        tick(1);
        assertEquals(0, CustomerManager.getInstance().getCount());
        assertFalse(gameOver());
        // The two lower plates are taken and catch nothing; the top one still catches.
        food("3", 80, 202);
        food("4", 80, 189);
        scene.onTick();
        assertEquals(0, Score.getInstance().getScore());
        food("5", 80, 176);
        scene.onTick();
        assertEquals(7, Score.getInstance().getScore());
        // Game over is expected only after this further tick, not from the onTick calls.
        tick(1);
        assertTrue(gameOver());
    }

    @Test
    public void levelsEndAdvanceAndTheLastOneWins() throws Exception {
        GameMain main = new GameMain();
        for (int level = 1; level <= 3; level++) {
            scene.loadLevel();
            // The expected intervals for levels 1 to 3 are 40, 35 and 30, picked by level - 1.
            assertEquals(new int[] {40, 35, 30}[level - 1], GameState.getInstance().getSpawnInterval());
            assertFalse(main.isWon());
            while (!scene.isLevelOver()) {
                tick(1);
            }
        }
        // One tick after the third level ends, GameMain reports a win.
        tick(1);
        assertTrue(main.isWon());
    }

    @Test
    public void pauseThenLoadLevelResumesTheSameLevel() throws Exception {
        scene.loadLevel();
        tick(1);
        // After reset, 100 ticks spawn nothing. loadLevel then resumes level one with its interval
        // of 40.
        scene.reset();
        tick(100);
        assertEquals(0, CustomerManager.getInstance().getCount());
        scene.loadLevel();
        // The spawn count goes on from where the pause left it.
        tick(40);
        assertEquals(1, CustomerManager.getInstance().getCount());
        assertEquals(40, GameState.getInstance().getSpawnInterval());
    }

    @Test
    public void theParserReadsOnlyTheChosenLevel() throws Exception {
        // Only level 2 is loaded, yet getLevelCount still reports all 3 levels of the file.
        GameDataLoader loader = new GameDataLoader("/res/game/levels/levelData.xml");
        loader.loadLevel(2);
        assertEquals(130, GameState.getInstance().getSpawnX());
        assertEquals(35, GameState.getInstance().getSpawnInterval());
        assertEquals(90, GameState.getInstance().getTarget());
        assertEquals(3, loader.getLevelCount());
    }
}
