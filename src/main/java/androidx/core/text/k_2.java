/*
 * Four shared presets: no scanner or h.a, each with fallback false or true.
 */
package androidx.core.text;

public abstract class k_2 {
    public static final j_2 a = new j_2(null, false);
    public static final j_2 b = new j_2(null, true);
    public static final j_2 c = new j_2(h.a, false);
    public static final j_2 d = new j_2(h.a, true);
}
