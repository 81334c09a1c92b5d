/*
 * Reads an XML resource with kXML and passes every start tag inside the requested level, the level
 * tag itself included, to a subclass's parseElement.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class LevelParser {	
	
	private int level, levelCount;
	private String resourcePath;

	public LevelParser(String path) {
		this.resourcePath = path;
	}
		
	public final void loadLevel(int levelIndex) throws IOException, XmlPullParserException {
		String name;					
		KXmlParser parser= new KXmlParser();		
		parser.setInput(new InputStreamReader(getClass().getResourceAsStream(resourcePath)));								
		// Steps onto the root element, so the root is never passed on.
		parser.nextTag();
			
		while(parser.next() != XmlPullParser.END_DOCUMENT) {
			name= parser.getName();										
			if(parser.getEventType() == XmlPullParser.START_TAG) {
				if(name.equals("level")) {
					// The level number is the tag's first attribute; levelCount keeps the last one
					// read, so getLevelCount means something only after loadLevel. level keeps its
					// value from the previous call until the first level tag is read.
					level = Integer.parseInt(parser.getAttributeValue(0));				
					levelCount = level;
				}				
			}
			
			if(level == levelIndex && parser.getEventType() == XmlPullParser.START_TAG) {
				parseElement(parser);															
			}
		}
	}
	
	abstract void parseElement(KXmlParser parser);
	
	public final int getLevelCount() {
		return levelCount;
	}
}
