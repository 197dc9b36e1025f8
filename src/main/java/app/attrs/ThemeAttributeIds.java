/*
 * Holds a fixed, ordered array of three style attribute resource ids.
 */
package app.attrs;

/** Style attribute resource ids. */
public abstract class ThemeAttributeIds {
    public static final int[] attributeIds =
        new int[]{
            2130968777,
            2130969096,
            2130970351
        };
}
