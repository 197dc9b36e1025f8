/*
 * Abstract base for CastContextInterface implementations; its constructor always passes null and 0
 * to y_2.
 */
package cast;

import com.google.android.gms.internal.cast.y_2;

public abstract class SessionManagerStub extends y_2 implements CastContextInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected SessionManagerStub() {
        super(null, 0);
    }
}
