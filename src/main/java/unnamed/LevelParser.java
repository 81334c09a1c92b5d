package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class LevelParser {	
	
	private int level, currentLevel;
	private String resourcePath;

	public LevelParser(String path) {
		this.resourcePath = path;
	}
		
	/**
	 * Re-reads the resource from the start on every call. The first attribute of each level tag
	 * must be its number.
	 */
	public final void loadLevel(int levelIndex) throws IOException, XmlPullParserException {
		String name;					
		KXmlParser message= new KXmlParser();		
		message.setInput(new InputStreamReader(getClass().getResourceAsStream(resourcePath)));								
		message.nextTag();
			
		//1: end of document, 2: start tag
		while(message.next() != 1) {
			name= message.getName();										
			if(message.getEventType() == 2) {
				if(name.equals("level")) {
					level = Integer.parseInt(message.getAttributeValue(0));				
					if(level == levelIndex) {
						String[] values= new String[message.getAttributeCount()];
						for(int i= 0; i < values.length; i++)
							values[i]= message.getAttributeValue(i);
					}
					// Set on every level tag, so after a full pass this holds the last level
					// number in the document, not necessarily levelIndex.
					currentLevel = level;
				}				
			}
			
			// Every start tag from the matching level tag onward, including that tag itself, goes
			// to parseElement until another level tag changes the number.
			if(level == levelIndex && message.getEventType() == 2) {
				parseElement(message);															
			}
		}
	}
	
	abstract void parseElement(KXmlParser message);
	
	public final int getCurrentLevel() {
		return currentLevel;
	}
}
