/*
 * Wraps an object so that equality and hashing follow the reference identity of the wrapped value,
 * not its own equals. This lets it serve as a listener map key.
 */
package app.client;

public final class IdentityKey {

    public final Object value;

    public IdentityKey(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Two keys are equal only when they hold the same instance. Two keys that both hold null
        // are also equal.
        return o instanceof IdentityKey && this.value == ((IdentityKey) o).value;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.value) * 31 + 1520230490;
    }
}
