/*
 * Runs the game canvas as one shared instance. The first start() sizes and shows an empty game
 * screen and preloads the images; when preloading finishes, onLoadComplete enters the scene, loads
 * the level and starts a thread on run(), which ticks, repaints and sleeps until the game is over
 * or won. Key events write direction and tick() reads it, while pause() and start() flip paused.
 * These methods are synchronized on the canvas, so a frame's update, its paint and key handling
 * never interleave.
 */
package com.jarbull.gofer.main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.GameScene;
import unnamed.ImageCache;
import unnamed.ImageCacheListener;
import unnamed.LevelLoader;
import unnamed.PlateManager;
import unnamed.Screen;
import unnamed.UpdateManager;

/**
 * The game canvas and its loop: a frame every 50 ms until the game is over or won.
 */
public final class GameController extends Canvas implements Runnable, ImageCacheListener {
    /**
     * Preloaded by the first start(); ImageCache calls onLoadComplete once it has tried every
     * path, so the level is never loaded before its images are asked for.
     */
    private static final String[] IMAGES = {
        "/res/game/images/level1/cookroom.png", "/res/game/images/level1/bg.png",
        "/res/game/images/characters/cook.png", "/res/game/images/characters/plate.png",
        "/res/game/images/characters/food0.png", "/res/game/images/characters/food1.png",
        "/res/game/images/characters/food2.png", "/res/game/images/characters/food3.png",
        "/res/game/images/characters/food4.png", "/res/game/images/characters/food5.png",
        "/res/game/images/characters/food6.png", "/res/game/images/characters/food7.png",
        "/res/game/images/characters/food8.png", "/res/game/images/characters/food9.png",
        "/res/game/images/characters/part0.png", "/res/game/images/characters/part1.png",
        "/res/game/images/characters/part2.png", "/res/game/images/characters/part3.png",
        "/res/game/images/characters/part4.png", "/res/game/images/characters/part5.png",
        "/res/game/images/characters/part6.png", "/res/game/images/characters/part7.png",
        "/res/game/images/characters/part8.png", "/res/game/images/characters/part9.png",
        "/res/framework/images/frontpage.png"
    };
    /**
     * Made on the first getInstance call and kept for the program's life.
     */
    private static GameController instance;
    private Screen gameScreen;
    /**
     * Stays false until the first level has loaded, so paint and keyPressed leave the scene alone
     * before then.
     */
    private boolean loaded;
    private boolean paused;
    private boolean gameOver;
    /**
     * Holds "left" or "right" while an arrow key is down and null otherwise; tick passes it to the
     * plates on every frame.
     */
    private String direction;

    public static GameController getInstance() {
        if (instance == null) {
            instance = new GameController();
        }
        return instance;
    }

    private GameController() {
        // Full-screen mode makes getWidth and getHeight cover the whole display, and start uses
        // them to size the game screen.
        setFullScreenMode(true);
    }

    /**
     * The first call shows an empty game screen of the canvas's size and preloads the images;
     * the game begins in onLoadComplete. A call after pause resumes the paused level.
     */
    final synchronized void start() {
        if (this.gameScreen == null) {
            this.gameScreen = new Screen("game");
            // The Screen(String) constructor copies the size of the screen shown now, which starts
            // at 0x0, so the size must be set here.
            this.gameScreen.setSize(getWidth(), getHeight());
            Screen.setInstance(this.gameScreen);
            ImageCache.getInstance().setListener(this);
            ImageCache.getInstance().preload(IMAGES);
        } else {
            loadLevel();
            this.paused = false;
        }
    }

    final synchronized void pause() {
        this.paused = true;
        // Resetting the scene here is why a later start reloads the level instead of just clearing
        // the flag.
        GameScene.getInstance().reset();
    }

    public final void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    public final void onLoadComplete() {
        GameScene.getInstance().enter();
        loadLevel();
        // Set after loadLevel so paint never renders a level that is still loading; the loop
        // thread starts last.
        this.loaded = true;
        new Thread(this).start();
    }

    public final void run() {
        while (!this.gameOver && !GameMain.getInstance().isWon()) {
            tick();
            repaint();
            // serviceRepaints waits until the paint has run, so each frame is drawn before the
            // next tick.
            serviceRepaints();
            try {
                // A 50 ms sleep plus each frame's own work gives at most about 20 frames a second.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // This last repaint draws the GAME OVER or YOU WIN text once the loop has stopped.
        repaint();
    }

    /**
     * One frame unless paused: held plates move, everything updates, and a level finished without
     * ending the game shows the level-end screen.
     */
    private synchronized void tick() {
        if (this.paused) {
            return;
        }
        if (this.direction != null) {
            PlateManager.getInstance().setDirection(this.direction);
        }
        UpdateManager.getInstance().updateAll();
        // Checking for the game screen switches screens once per finished level; otherwise a new
        // level-end screen would be built on every frame.
        if (Screen.getInstance() == this.gameScreen && GameScene.getInstance().isLevelOver() && !this.gameOver && !GameMain.getInstance().isWon()) {
            Screen.setInstance(LevelLoader.createLevelEndScreen());
        }
    }

    private void loadLevel() {
        try {
            GameScene.getInstance().loadLevel();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected final synchronized void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Any other screen, such as the level-end screen, is painted in place of the game.
        if (Screen.getInstance() != this.gameScreen) {
            Screen.getInstance().paint(g);
        } else if (this.loaded) {
            GameScene.getInstance().render(g);
        }
        if (this.gameOver || GameMain.getInstance().isWon()) {
            g.setColor(0xFFFFFF);
            // Centred by halving the size, e.g. a 240x320 canvas puts the text's baseline centre
            // at 120, 160.
            g.drawString(this.gameOver ? "GAME OVER" : "YOU WIN", getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    /**
     * The level-end screen takes any key and goes back to the game once the next level runs;
     * on the game LEFT and RIGHT move the plates at once and on every frame while held.
     */
    protected final synchronized void keyPressed(int keyCode) {
        if (Screen.getInstance() != this.gameScreen) {
            Screen.getInstance().keyPressed(keyCode);
            // A key on this screen can run ActionHandler, which loads the next level; once the
            // level is no longer over, control returns to the game.
            if (!GameScene.getInstance().isLevelOver()) {
                Screen.setInstance(this.gameScreen);
            }
        } else if (getGameAction(keyCode) == LEFT) {
            this.direction = "left";
        } else if (getGameAction(keyCode) == RIGHT) {
            this.direction = "right";
        }
        // Moving the plates before the first level has loaded is skipped, though direction stays
        // set for tick.
        if (this.direction != null && this.loaded) {
            PlateManager.getInstance().setDirection(this.direction);
        }
    }

    protected final synchronized void keyReleased(int keyCode) {
        // Releasing any key stops the movement, even a key that did not start it.
        this.direction = null;
    }
}
