/*
 * Runs the play screen as a singleton. enter resets every shared manager and builds the map, the
 * cook and three plates; loadLevel starts or resumes a level's spawning; onTick advances the game;
 * and render draws it. The cook emits a food every spawnInterval ticks until the level's food
 * count is reached, and the game is flagged as won once the last level has no foods left.
 * loadLevel must run before onTick finds spawning on, because spawnInterval is 0 until then and
 * the tick counter is taken modulo it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import org.xmlpull.v1.XmlPullParserException;

public final class GameScene implements Lifecycle {
    private static final GameScene instance = new GameScene();
    private Chef chef;
    private LevelManager map;
    private LevelCounterScreen scoreCounter;
    private int spawnInterval;
    private boolean spawning;
    private boolean running;
    private int spawnTick;
    private int foodSpawned;
    private int currentLevel;
    private int levelCount;

    public static GameScene getInstance() {
        return instance;
    }

    public final void enter() {
        ParticleEmitter.getInstance().clear();
        SpriteLayer.getInstance().clear();
        ItemManager.getInstance().clear();
        CustomerManager.getInstance().clear();
        PlateManager.getInstance().clear();
        UpdateManager.getInstance().clear();
        Score.getInstance().reset();
        // Clears level state so a re-entered scene starts again at level 1 with spawning off.
        running = false;
        spawning = false;
        foodSpawned = 0;
        spawnTick = 0;
        currentLevel = 0;
        spawnInterval = 0;
        map = new LevelManager();
        map.loadLevel(1);
        Score.getInstance().start();
        scoreCounter = new LevelCounterScreen("bar", Score.getInstance());
        scoreCounter.build();
        CustomerManager.getInstance().init();
        PlateManager.getInstance().init();
        int mapWidth = LevelManager.mapWidth;
        int floorY = this.map.getLayer("cookRoom").getHeight();
        // The cook image holds 3 frames side by side, so the frame width is a third of the image
        // width.
        Chef cook;
        (cook = new Chef("/res/game/images/characters/cook.png", ImageCache.getInstance().get("/res/game/images/characters/cook.png").getWidth() / 3, ImageCache.getInstance().get("/res/game/images/characters/cook.png").getHeight())).setUpdateManager(UpdateManager.getInstance());
        cook.setName("cook");
        // Subtraction binds tighter than >>, so x is (mapWidth - width) / 2; a 240-wide map and a
        // 40-wide cook give x = 100. The cook's feet rest on the bottom edge of the cookRoom
        // layer.
        cook.setPosition(mapWidth - cook.getWidth() >> 1, floorY - cook.getHeight());
        cook.setActive(false);
        SpriteLayer.getInstance().add(cook);
        this.chef = cook;

        for(int index = 0; index < 3; ++index) {
            int centerX = LevelManager.mapWidth >> 1;
            int bottom = LevelManager.mapHeight;
            int number = index + 1;
            MenuItem plate = new MenuItem("/res/game/images/characters/plate.png");
            // Plates stack upward from the map bottom with 5 pixels between them; with 20-pixel
            // plates, plate1 sits at bottom-25, plate2 at bottom-50 and plate3 at bottom-75.
            plate.setPosition(centerX - (plate.getWidth() >> 1), bottom - number * (plate.getHeight() + 5));
            plate.setLabel(new StringBuffer().append("plate").append(Integer.toString(number)).toString());
            plate.select(1);
            plate.setStepCount(4);
            plate.setSpeed(4);
            PlateManager.getInstance().add(plate);
            SpriteLayer.getInstance().add(plate);
            ItemManager.getInstance().add(plate);
        }

        UpdateManager.getInstance().register(this);
    }

    public final void loadLevel() throws IOException {
        // A level still in progress, paused by reset, only resumes spawning here. currentLevel
        // advances only after the previous level has finished spawning.
        if(this.running) {
            this.spawning = true;
        } else {
            ++this.currentLevel;

            try {
                // A malformed level file is printed and skipped, and the level still starts with
                // the values GameState holds at that point. An IOException passes to the caller.
                GameDataLoader loader;
                (loader = new GameDataLoader("/res/game/levels/levelData.xml")).loadLevel(this.currentLevel);
                this.levelCount = loader.getLevelCount();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            Score.getInstance().setTarget(GameState.getInstance().getTarget());
            this.chef.setTargetX(GameState.getInstance().getSpawnX());
            this.chef.setTargetY(GameState.getInstance().getSpawnY());
            this.chef.setSpeed(GameState.getInstance().getSpeed());
            this.chef.setDelay(GameState.getInstance().getDelay());
            this.chef.setActive(true);
            this.spawnInterval = GameState.getInstance().getSpawnInterval();
            this.running = true;
            this.spawning = true;
        }
    }

    public final void onTick() {
        if(this.spawning) {
            // A food appears on each tick where the counter is 0; with spawnInterval 30 that is
            // ticks 0, 30, 60 and so on.
            if(this.spawnTick == 0) {
                ++this.foodSpawned;
                String label = Integer.toString(this.foodSpawned);
                int centerX = this.chef.getX() + (this.chef.getWidth() >> 1);
                int bottom = this.chef.getY() + this.chef.getHeight();
                String kind = Integer.toString(RandomUtil.getInstance().nextInt(0, 9));
                String path = new StringBuffer().append("/res/game/images/characters/food").append(kind).append(".png").toString();
                // Food images hold 4 frames across. Each food is centred on the cook's horizontal
                // middle, with its own middle on the cook's bottom edge.
                Actor food;
                (food = new Actor(path, ImageCache.getInstance().get(path).getWidth() >> 2, ImageCache.getInstance().get(path).getHeight(), UpdateManager.getInstance())).setPosition(centerX - (food.getWidth() >> 1), bottom - (food.getHeight() >> 1));
                // The running count gives each food of a level a distinct name.
                food.setName(label);
                food.setValue(GameState.getInstance().getFoodValue());
                food.setStep(0);
                food.setStepCount(GameState.getInstance().getFoodStep());
                food.setAngles(AngleTable.ANGLES);
                food.setPartPath(new StringBuffer().append("/res/game/images/characters/part").append(kind).append(".png").toString());
                CustomerManager.getInstance().add(food);
                SpriteLayer.getInstance().add(food);
                ItemManager.getInstance().add(food);
            }

            ++this.spawnTick;
            this.spawnTick %= this.spawnInterval;
            // Spawning ends on the tick of the last food. foodSpawned goes back to 0, which the
            // win check below reads as no foods left to spawn.
            if(this.foodSpawned == GameState.getInstance().getFoodCount()) {
                this.spawning = false;
                this.running = false;
                this.chef.setActive(false);
                this.foodSpawned = 0;
                this.spawnTick = 0;
            }

            this.chef.update();
        }

        ParticleEmitter.getInstance().updateParticles();
        SpriteLayer.getInstance().update();
        ItemManager.getInstance().checkCollisions();
        // The win is set only after the last level has spawned all its foods and CustomerManager
        // is empty; the isWon check makes it fire once.
        if(this.levelCount != 0 && this.currentLevel == this.levelCount && this.foodSpawned == 0 && CustomerManager.getInstance().getCount() == 0 && !com.jarbull.gofer.main.GameMain.getInstance().isWon()) {
            System.out.println("youwin");
            com.jarbull.gofer.main.GameMain.getInstance().setWon(true);
        }

    }

    public final void render(Graphics g) {
        // Drawn back to front: map, cook, CustomerManager, PlateManager, score bar, then particles
        // on top.
        this.map.getScene().paint(g, 0, 0);
        this.chef.paint(g);
        CustomerManager.getInstance().paint(g);
        PlateManager.getInstance().paint(g);
        this.scoreCounter.paint(g);
        ParticleEmitter.getInstance().getLayer().paint(g, 0, 0);
    }

    /**
     * The level's foods are all spawned and none is left.
     */
    public final boolean isLevelOver() {
        return !this.running && CustomerManager.getInstance().getCount() == 0;
    }

    public final void reset() {
        // running stays true, so the next loadLevel resumes this level instead of moving to the
        // next one.
        this.spawning = false;
        this.chef.setActive(false);
    }
}
