/*
 * Pairs an optional direction scanner with a fallback flag and answers whether text is
 * right-to-left, using the flag whenever the scanner is absent or finds no strong character.
 */
package androidx.core.text;

public final class j_2 implements g_2 {
    public final i_2 a;
    public final boolean b;

    public j_2(h algorithm, boolean defaultRtl) {
        this.a = algorithm;
        this.b = defaultRtl;
    }

    public final boolean a() {
        return this.b;
    }

    // Returns true when the text is right-to-left.
    public final boolean b(CharSequence charSequence, int i) {
        // i must lie between 0 and the length; a null sequence or an i past the end throws before
        // any scanning.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        i_2 algorithm = this.a;
        if (algorithm == null) {
            return a();
        }
        int direction = algorithm.a(charSequence, i);
        if (direction == 0) {
            return true;
        }
        // Result 2 means no strong character, so the fallback flag decides.
        return direction != 1 ? a() : false;
    }
}
