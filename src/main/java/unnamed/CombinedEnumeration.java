package unnamed;

import java.util.Enumeration;

/**
 * An enumeration that combines two enumerations into one sequence.
 *
 * <p>The enumeration begins by fetching elements from the first enumeration
 * and proceeds with the second enumeration once the elements from the first are exhausted.</p>
 */
final class CombinedEnumeration implements Enumeration {

    /**
     * The first enumeration in the combination.
     */
    private Enumeration first;

    /**
     * The second enumeration in the combination.
     */
    private Enumeration second;

    /**
     * The owning element list.
     */
    private final ElementList owner;

    /**
     * Constructs a new {@code CombinedEnumeration} for two element lists.
     *
     * @param owner The owner element list containing two categories.
     */
    CombinedEnumeration(ElementList owner) {
	this.owner = owner;
	// Both enumerations are taken once here. Elements added to the lists later may not appear.
	first = ElementList.firstElements(this.owner).elements();
	second = ElementList.secondElements(this.owner).elements();
    }

    /**
     * Checks if there are more elements in either enumeration.
     *
     * @return {@code true} if there is at least one more element; {@code false} otherwise.
     */
    public final boolean hasMoreElements() {
	if (first.hasMoreElements() || second.hasMoreElements()) {
	    return true;
	}
	return false;
    }

    /**
     * Retrieves the next element from the combined enumeration.
     *
     * <p>If the first enumeration has more elements, they are fetched first.
     * Otherwise, the second enumeration is used.</p>
     *
     * @return The next element in the sequence.
     */
    public final Object nextElement() {
	if (first.hasMoreElements()) {
	    return first.nextElement();
        } else {
	    // Once both are exhausted, this call falls through to the second enumeration, which
	    // decides what happens.
	    return second.nextElement();
	}
    }
}
