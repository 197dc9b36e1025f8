/*
 * An options object that carries no values. DEFAULT is a shared instance, hashCode is a constant
 * computed from a fixed array, and equals rejects every other type.
 */
package playservices;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptyApiOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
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
        // The outcome depends only on Objects.equal calls with null on both sides, so
        // it is the same for every pair of instances.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }
}
