/*
 * Direction scanner used by j_2: looks at the first i characters of a text and answers 0 for
 * right-to-left, 1 for left-to-right or 2 when it found no strong character (h is the one
 * implementation).
 */
package androidx.core.text;

public interface i_2 {
    int a(CharSequence charSequence, int i);
}
