/*
 * Builds a level's scene: a cook-room sprite layer, then a tiled background placed directly under
 * it. Each layer is registered under an id and appended to the scene in that order. The static
 * mapWidth and mapHeight are then set from the combined size. Ids must be unique, so calling
 * loadLevel twice on the same manager throws in addLayer.
 */
package unnamed;

import java.util.Hashtable;

public final class LevelManager {

    private Layer scene;

    private Hashtable layers;

    private int tileWidth;

    private int tileHeight;

    public static int mapWidth;

    public static int mapHeight;

    public LevelManager() {
	this.scene = new Layer();
	this.layers = new Hashtable();
    }

    private void addLayer(String id, BaseLayer layer) {
	if (this.layers.containsKey(id)) {
	    throw new RuntimeException("Another efLayer with the same ID exists. BackGround efLayer id: " + id);
	}
	this.layers.put(id, layer);
    }

    public final BaseLayer getLayer(String id) {
	return (BaseLayer) layers.get(id);
    }

    public final Layer getScene() {
	return scene;
    }

    public final void loadLevel(int level) {

	String path = "/res/game/images/level" + 1;
	AnimatedSprite cookRoom = new AnimatedSprite(path + "/cookroom.png");
	addLayer("cookRoom", cookRoom);
	scene.append(cookRoom);

	tileWidth = 16;
	tileHeight = 16;
	// The column count fills the screen width, for example 240 / 16 = 15 columns.
	int columnCount = Screen.getInstance().getWidth() / tileWidth;
	// The background image must already be in ImageCache, because the row count is read from it.
	int rowCount = ImageCache.getInstance().get(path + "/bg.png").getWidth() / tileWidth;
	int[][] tileData = new int[rowCount][columnCount];
	for (int row = tileData.length - 1; row >= 0; row--) {
	    for (int col = tileData[row].length - 1; col >= 0; col--) {
		// Every cell in row r gets tile r + 1, because TiledLayer numbers tiles from 1 and
		// reserves 0 for empty cells.
		tileData[row][col] = row + 1;
	    }
	}
	TiledLayer background = new TiledLayer(tileData[0].length, tileData.length, path + "/bg.png", tileWidth, tileHeight);
	for (int row = tileData.length - 1; row >= 0; row--) {
	    for (int col = tileData[row].length - 1; col >= 0; col--) {
		background.setCell(col, row, tileData[row][col]);
	    }
	}
	// The background's top edge starts where the cook room's bottom edge ends.
	background.setPosition(cookRoom.getX(), cookRoom.getY() + cookRoom.getHeight());
	mapWidth = tileWidth * tileData[0].length;
	// The map height covers both layers: 10 tile rows give 160 plus the cook room's height.
	mapHeight = (tileHeight * tileData.length) + cookRoom.getHeight();
	addLayer("tlBg", background);
	scene.append(background);
    }

}
