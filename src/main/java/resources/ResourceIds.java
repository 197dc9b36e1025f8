/*
 * Holds a fixed table of five integer resource ids in one public array.
 */
package resources;

/** Resource ids. */
public abstract class ResourceIds {

    public static final int[] THEME_IDS = new int[] {
            2130968721,
            2130968722,
            2130969173,
            2130969253,
            2130970043,

    };
}
