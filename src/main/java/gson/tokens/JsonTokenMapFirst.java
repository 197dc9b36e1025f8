/*
 * Sized to the number of JsonToken constants, this table gives case numbers 1 to 4 to ordinals 8,
 * 7, 5 and 6 in that order. Every other ordinal keeps 0, which matches no case label.
 */
package gson.tokens;

import com.google.gson.stream.JsonToken;

// Maps JsonToken ordinals to switch case labels.
public abstract class JsonTokenMapFirst {
    public static final int[] $SwitchMap$com$google$gson$stream$JsonToken;

    static {
        int[] is = new int[JsonToken.values().length];
        try {
            is[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$gson$stream$JsonToken = is;
    }
}
