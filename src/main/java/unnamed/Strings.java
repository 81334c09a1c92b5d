/*
 * Reads a UTF-8 resource of key=value lines once, when the class is first used, into a static
 * table that get only looks up. If reading fails, the error is printed and the table holds the
 * pairs from whatever text was read before the failure.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Translated texts, read once from a UTF-8 resource of key=value lines.
 */
public final class Strings {
    private static final Hashtable texts = load("/res/framework/strings.txt");

    private Strings() {
    }

    /**
     * Returns null for a key the resource does not have.
     */
    public static String get(String key) {
	return (String) texts.get(key);
    }

    private static Hashtable load(String path) {
	Hashtable table = new Hashtable();
	StringBuffer sb = new StringBuffer();
	try {
	    InputStream is = Strings.class.getResourceAsStream(path);
	    InputStreamReader isr = new InputStreamReader(is, "UTF-8");
	    int chr;
	    while ((chr = isr.read()) != -1) {
		sb.append((char) chr);
	    }
	    isr.close();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	// The added newline gives the last line an ending like the others, so the loop also takes that
	// line.
	String rest = sb.toString() + "\n";
	while (rest.indexOf('\n') != -1) {
	    String line = rest.substring(0, rest.indexOf('\n')).trim();
	    rest = rest.substring(rest.indexOf('\n') + 1);
	    if (line.indexOf('=') != -1) {
		// The line is split at its first '=', so a value may contain more '=' signs. A later
		// duplicate key replaces the earlier one, and lines without '=' are skipped.
		table.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
	    }
	}
	return table;
    }
}
