/*
 * Handles each XML element that the LevelParser base reads from the given path and copies its
 * numbers into the GameState singleton. Attributes are read by position, not by name, so their
 * order in the file matters: for "cook" and "products", positions 0 to 3 are count, speed, time
 * and delay. A "score" element sets the target score, and other element names are ignored.
 */
package unnamed;

import org.kxml2.io.KXmlParser;

public final class GameDataLoader extends LevelParser {

    public GameDataLoader(String path) {
        super(path);
    }

    /**
     * A non-numeric attribute makes parseInt throw NumberFormatException, which leaves this
     * method.
     */
    final void parseElement(KXmlParser element) {
        if (element.getName().equals("cook")) {
            GameState.getInstance().setCookCount(Integer.parseInt(element.getAttributeValue(0)));
            GameState.getInstance().setCookSpeed(Integer.parseInt(element.getAttributeValue(1)));
            GameState.getInstance().setCookTime(Integer.parseInt(element.getAttributeValue(2)));
            GameState.getInstance().setCookDelay(Integer.parseInt(element.getAttributeValue(3)));
        } else if (element.getName().equals("products")) {
            GameState.getInstance().setProductCount(Integer.parseInt(element.getAttributeValue(0)));
            GameState.getInstance().setProductSpeed(Integer.parseInt(element.getAttributeValue(1)));
            GameState.getInstance().setProductTime(Integer.parseInt(element.getAttributeValue(2)));
            GameState.getInstance().setProductDelay(Integer.parseInt(element.getAttributeValue(3)));
        } else if (element.getName().equals("plates")) {
            int plateCount = Integer.parseInt(element.getAttributeValue(0));
        } else if (element.getName().equals("score")) {
            GameState.getInstance().setTargetScore(Integer.parseInt(element.getAttributeValue(0)));
        }
    }
}
