/*
 * Builds a level-end screen, and parses a resource of pipe-separated lines into a table from each
 * key to four ints. The three-argument constructor stores its paths and parses at once, so
 * getEntries() is filled on return; the no-argument one leaves every field null and creates no
 * table. Parsing reads the whole UTF-8 text first, then splits it line by line, unescaping keys as
 * it goes.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/** Loads objects from a file. */
public class LevelLoader {
    private String name;
    private String imagePath;    
    
    private String resourcePath;
    private Hashtable entries;
    
    public LevelLoader() {            
    }
        
    public static Screen createLevelEndScreen() {
	Screen levelEndScreen = new Screen("level_end");
	levelEndScreen.setBackgroundColor(0);
	levelEndScreen.setStyle("lao");

	ImageLayer background = new ImageLayer("img", "/res/framework/images/frontpage.png");
	background.setFocusable(false);
	// Centres the image: a 240-wide screen and a 200-wide image give x = 40 >> 1 = 20.
	background.setPosition( (levelEndScreen.getWidth() - background.getWidth()) >>1, (levelEndScreen.getHeight() - background.getHeight()) >>1);
	background.setAlignment(0);
        
	Camera levelEndCamera = new Camera();
	levelEndCamera.setZoom(7);
	// The camera covers the middle third of the image's height; a 300-high image at y 20 gives a
	// viewport starting at y 120 that is 100 high.
	levelEndCamera.setViewport(background.getX(), background.getY() + background.getHeight() / 3,
		background.getWidth(), background.getHeight() / 3);	        
	levelEndScreen.add(levelEndCamera);
	
	//score label
	Label scoreLabel = new Label("score", "score");
	scoreLabel.setText(Strings.get("levelComplete"));
	scoreLabel.setBackgroundColor(-1);
	scoreLabel.setAlignment(0);
	scoreLabel.setPadding(0);
	scoreLabel.setSelectable(false);
	levelEndScreen.add(scoreLabel);
	
	//press any key
	TextBox pressAnyKey = new TextBox("press_any_key");
	pressAnyKey.setText(Strings.get("pressanykey"));
	pressAnyKey.setAlignment(1);
	pressAnyKey.setTextColor(14062878);
	// Sized to exactly fit its text as Layout measures it.
	pressAnyKey.setSize(Layout.getInstance().getTextWidth(pressAnyKey.getText()), Layout.getInstance().getTextHeight(pressAnyKey.getText()));
	pressAnyKey.setSelected(true);
	pressAnyKey.setBackgroundColor(-1);
	pressAnyKey.setBorderColor(-1);
	pressAnyKey.setAction(new ActionHandler());	
	levelEndScreen.add(pressAnyKey);
        
	levelEndScreen.add(background);	
	return levelEndScreen;
    }
    
    public LevelLoader(String name, String imagePath, String resourcePath) {
        this.entries = new Hashtable();
        this.name = name;
        this.imagePath = imagePath;
        this.resourcePath = resourcePath;
        loadEntries();
    }
        
    private void loadEntries() {
        String line;
        String key;
        StringBuffer sb = new StringBuffer();
        // A missing resource or a read error is caught and printed here, and parsing goes on with
        // whatever text was read before it.
        try {
            InputStream is = getClass().getResourceAsStream(resourcePath);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            int chr;
            while ((chr = isr.read()) != -1) {
                sb.append((char) chr);
            }            
            is.close();
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Trimming drops trailing blank lines and the appended newline ends the last line, so the
        // loop takes one line per newline and stops when none is left.
        String fullChars = sb.toString().trim() + "\n";
        while (fullChars.indexOf('\n') != -1) {
            int newlineIndex = fullChars.indexOf('\n');
            line = fullChars.substring(0, newlineIndex);
            fullChars = fullChars.substring(newlineIndex + 1);
            // Every line needs at least five '|' characters, since each field up to ay is cut at
            // the next one; text after the fifth is ignored. Example: "a|1|2|3|4|" gives key "a"
            // and {1, 2, 3, 4}.
            key = line.substring(0, line.indexOf('|'));
            line = line.substring(line.indexOf('|') + 1);
            
			int x = Integer.parseInt(line.substring(0, line.indexOf('|')));
            line = line.substring(line.indexOf('|') + 1);
            
			int y = Integer.parseInt(line.substring(0, line.indexOf('|')));
            line = line.substring(line.indexOf('|') + 1);
            
			int ax = Integer.parseInt(line.substring(0, line.indexOf('|')));
            line = line.substring(line.indexOf('|') + 1);
            
			int ay = Integer.parseInt(line.substring(0, line.indexOf('|')));
            
            // A single character cannot hold an escape, so only longer keys are unescaped.
            if (key.length() > 1) { //unescape
                key = unescape(key);                 
            }           
            // A later line with the same key replaces the earlier entry.
            entries.put(key, new int[] {x, y, ax, ay});
        }
    }
    
    public Hashtable getEntries() {
        return entries;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return 0;
    }
    
    /**
     * Turns a backslash, u and four hex digits into that character, and backslash t, r, n, f into
     * tab, return, newline and form feed; a backslash before any other character keeps just that
     * character. A non-hex digit in a u escape makes the whole result "?". Input must not end
     * inside an escape, since charAt would then read past the end.
     */
    private static String unescape(String s) {
        int len = s.length();
        StringBuffer sb = new StringBuffer( len );
        int i = 0;
        while ( i < len ) {
            char c = s.charAt( i++ );
            if ( c == '\\' ) {
                c = s.charAt( i++ );
                if ( c == 'u' ) {
                    c = 0;
                    for ( int j=0; j<4; j++ ) {
                        char c2 = s.charAt( i++ );
                        switch ( c2 ) {
                        case '0': case '1': case '2': case '3': case '4':
                        case '5': case '6': case '7': case '8': case '9':
                            // Each hex digit shifts the value up four bits: the digits 0, 0, e, 9
                            // give 14 * 16 + 9 = 233.
                            c = (char)( (c<<4) + c2 - '0' );
                            break;
                        case 'a': case 'b': case 'c':
                        case 'd': case 'e': case 'f':
                            c = (char)( (c<<4) + 10 + c2 - 'a' );
                            break;
                        case 'A': case 'B': case 'C':
                        case 'D': case 'E': case 'F':
                            c = (char)( (c<<4) + 10 + c2 - 'A' );
                            break;
                        default:
                            return "?";
                        }
                    }
                } else {
                    if ( c == 't' ) {
                        c = '\t';
                    } else if ( c == 'r' ) {
                        c = '\r';
                    } else if ( c == 'n' ) {
                        c = '\n';
                    } else if ( c == 'f' ) {
                        c = '\f';
                    }
                }
            }
            sb.append( c );
        }
        return sb.toString();
    }    
}
