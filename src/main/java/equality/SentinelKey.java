/*
 * Any two SentinelKey instances compare equal and all share one fixed hash, so equals and hashCode
 * stay consistent in hashed collections.
 */
package equality;

import java.util.Arrays;

public final class SentinelKey {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentinelKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{0, 1, 0, 0, 0, false});
    }
}
