/*
 * String-building shortcut for generated toString methods: appends an int and a closing char to a
 * builder and returns the finished string.
 */
package unnamed;

public final class StringHelper {
    private StringHelper() {
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
