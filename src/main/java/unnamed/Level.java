/*
 * Level data given as a name and a two-dimensional int grid.
 */
package unnamed;

public interface Level {
    String getName();

    int[][] getGrid();
}
