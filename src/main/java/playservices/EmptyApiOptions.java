/*
 * An options object that carries no values. DEFAULT is a shared instance, hashCode is a constant
 * computed from a fixed array, and equals rejects every other type.
 */
package playservices;

import shared.FinishTrimRunnable;

import java.util.Arrays;

public final class EmptyApiOptions implements com.google.android.gms.common.api.b_2.e_2 {
    public static final EmptyApiOptions DEFAULT = new EmptyApiOptions();

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyApiOptions)) {
            return false;
        }
        // The outcome depends only on FinishTrimRunnable.equal calls with null on both sides, so
        // it is the same for every pair of instances.
        return FinishTrimRunnable.equal(null, null) && FinishTrimRunnable.equal(null, null) && FinishTrimRunnable.equal(null, null) && FinishTrimRunnable.equal(null, null) && FinishTrimRunnable.equal(null, null);
    }
}
