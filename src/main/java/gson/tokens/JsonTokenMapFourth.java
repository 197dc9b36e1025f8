/*
 * Sized to the JsonToken constant count, this table gives case numbers 1 to 6 to ordinals 5, 6, 7,
 * 8, 0 and 2 in that order. Any other ordinal reads 0 and matches no case.
 */
package gson.tokens;

import com.google.gson.stream.JsonToken;

// Maps JsonToken ordinals to switch case labels.
public abstract class JsonTokenMapFourth {
    public static final int[] $SwitchMap$com$google$gson$stream$JsonToken;

    static {
        int[] is = new int[JsonToken.values().length];
        // Each store sits in its own try, so a NoSuchFieldError skips just that entry and the
        // others still get filled.
        try {
            is[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$gson$stream$JsonToken = is;
    }
}
