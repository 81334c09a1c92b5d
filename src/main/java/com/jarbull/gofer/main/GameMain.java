package com.jarbull.gofer.main;

import javax.microedition.lcdui.Display;

import com.jarbull.efw.manager.EMidlet;

/**
 * The game's MIDlet: it shows the GameController canvas and pauses and resumes its level.
 */
public final class GameMain extends EMidlet {
    private boolean won;

    public static GameMain getInstance() {
        return (GameMain) EMidlet.getInstance();
    }

    /**
     * The first start loads the game; a start after pauseApp resumes the paused level.
     */
    protected void startApp() {
        GameController.getInstance().start();
        Display.getDisplay(this).setCurrent(GameController.getInstance());
    }

    protected void pauseApp() {
        GameController.getInstance().pause();
    }

    protected void destroyApp(boolean unconditional) {
    }

    public final boolean isWon() {
        return this.won;
    }

    public final void setWon(boolean won) {
        this.won = won;
    }
}
