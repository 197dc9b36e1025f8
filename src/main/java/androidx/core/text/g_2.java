/*
 * Text direction heuristic as j_2 offers it: answers whether the first i characters of a text read
 * right-to-left.
 */
package androidx.core.text;

public interface g_2 {
    boolean b(CharSequence charSequence, int i);
}
