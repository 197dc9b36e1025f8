/*
 * Holds one int per JsonToken constant, where ordinals 8, 7, 5 and 6 become case numbers 1 through
 * 4. All remaining slots stay at the default 0, which no case label uses.
 */
package gson.tokens;

import com.google.gson.stream.JsonToken;

// Maps JsonToken ordinals to switch case labels.
public abstract class JsonTokenMapThird {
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
