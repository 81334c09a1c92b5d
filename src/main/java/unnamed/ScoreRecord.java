/*
 * Keeps one level's current and best score and its status, stored in the midlet settings under
 * "BestScore" and "LevelStatus" followed by the level key; it also holds the colour blend used by
 * the progress bar and the tweens.
 */
package unnamed;

import com.jarbull.efw.manager.EMidlet;

public class ScoreRecord {
	private int levelStatus;
	private String levelKey;
	private int bestScore, currentScore; 
	private String[] onStartActions, onEndActions;

	private ScoreRecord() {
	}
	
	public ScoreRecord(String key, String[] start, String[] end) {
		this.levelKey = key;
		
		this.onStartActions = start;
		this.onEndActions = end;
		
		levelStatus = 0;
	}
	
	/**
	 * Preloads the start names as images and the end names as sounds; a null list is skipped.
	 */
	public final void playActions() {
		if(onStartActions != null) {
			ImageCache.getInstance().preload(onStartActions);
		}
		
		if(onEndActions != null) {
			SoundManager.getInstance().preload(onEndActions);
		}
	}
	
	public final int loadBestScore() {
		String best = EMidlet.getInstance().getSettings().getValue("BestScore" + levelKey);

		//0 is the default value
		if (best == null) {
			bestScore = 0;
		} else {
			// A stored value that is not a number throws here.
			bestScore = Integer.parseInt(best);
		}
		return bestScore;
	}	
	
	public final void saveScore() {
		// Call loadBestScore first; otherwise bestScore is still 0 and a lower current score
		// overwrites a higher stored best.
		if(currentScore > bestScore) {
			bestScore = currentScore;
		}
		
		SettingEntry score = new SettingEntry("BestScore" + levelKey, String.valueOf(bestScore));
		SettingEntry status = new SettingEntry("LevelStatus" + levelKey, String.valueOf(levelStatus));				
		
		EMidlet.getInstance().getSettings().setValue(score);
		EMidlet.getInstance().getSettings().setValue(status);
	}
	
	public final int getCurrentScore() {
		return currentScore;
	}
	
	public final void resetScore(int resetValue) {
		currentScore = resetValue;
	}
	
	public final void resetLevelStatus(int resetState) {
		levelStatus = resetState;	
	}
	
	final void resetBest(int resetValue) {
		bestScore = resetValue;
	}
	
	/**
	 * alpha is c1's share out of resolution; with c1 0xFF0000, c2 0x0000FF, alpha 1 and resolution
	 * 4, red is 255 / 4 = 63 and blue is 255 * 3 / 4 = 191. The top byte is dropped, and
	 * resolution must be non-zero.
	 */
	public static int blendColor(int c1, int c2, int alpha, int resolution) {
        // Generate the red, green and blue components of the new color.
        int red = (((c1 >> 16) & 0xFF) * alpha + ((c2 >> 16) & 0xFF) * (resolution - alpha)) /
resolution;
        int green = (((c1 >> 8) & 0xFF) * alpha + ((c2 >> 8) & 0xFF) * (resolution - alpha)) /
resolution;
        int blue = ((c1 & 0xFF) * alpha + (c2 & 0xFF) * (resolution - alpha)) / resolution;
        // Build the new color.
        return red << 16 | green << 8 | blue;
    }
}
