/*
 * Picks a text direction from the first strong character among the first i characters, scanning
 * left to right and stopping as soon as one is found.
 */
package androidx.core.text;

public final class h implements i_2 {
    public static final h a = new h();

    // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character was found.
    @Override
    public final int a(CharSequence charSequence, int i) {
        int i2 = 0;
        int i3 = 2;
        // The loop stops once i3 leaves 2; for "12ab" with i = 4 the digits leave it at 2 and 'a'
        // sets it to 1.
        while (i2 < i && i3 == 2) {
            int directionality = Character.getDirectionality(charSequence.charAt(i2));
            j_2 defaultLtr = k_2.a;
            if (directionality == 0) {
                i3 = 1;
            } else if (directionality == 1 || directionality == 2) {
                i3 = 0;
            } else {
                // 14 and 15 are left-to-right embedding and override, 16 and 17 the right-to-left
                // ones; other classes leave i3 unchanged.
                switch (directionality) {
                    case 14:
                    case 15:
                        i3 = 1;
                        break;
                    case 16:
                    case 17:
                        i3 = 0;
                        break;
                }
            }
            i2++;
        }
        return i3;
    }
}
