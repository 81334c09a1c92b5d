/*
 * Holds ANGLES, a public static table of eight rows with two ints each, shared by every caller.
 * Being final fixes only the reference, so any code can still change the values inside the rows.
 */
package unnamed;

public final class AngleTable {

    public static final int[][] ANGLES = new int[][] {
        { 10, -75 },
        { 7, -10 },
        { 3, 75 },
        { 9, -135 },
        { 3, 45 },
        { 3, 135 },
        { 4, -165 },
        { 3, -45 }
    };

    static {
        int[][] farUpAngleTable = {
            { 7, -85 },
            { 5, -80 },
            { 8, -83 },
            { 4, -70 },
            { 3, -50 },
            { 3, -40 }
        };
        int[][] angleTable = {
            { 3, -85 },
            { 2, -80 },
            { 3, -83 },
            { 3, -70 },
            { 3, -50 },
            { 2, -40 }
        };
    }
}
