package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of two categories of elements, walked first category first by CombinedEnumeration.
 */
final class ElementList {

    private final Vector first = new Vector();

    private final Vector second = new Vector();

    static Vector firstElements(ElementList list) {
	return list.first;
    }

    static Vector secondElements(ElementList list) {
	return list.second;
    }

    final Enumeration elements() {
	return new CombinedEnumeration(this);
    }
}
