/*
 * An array as long as JsonToken.values() maps ordinals 8, 7, 5 and 6 to case numbers 1, 2, 3 and
 * 4. Unlisted ordinals read 0, so a switch through this table matches none of its cases for them.
 */
package gson.tokens;

import com.google.gson.stream.JsonToken;

// Maps JsonToken ordinals to switch case labels.
public abstract class JsonTokenMapSecond {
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
