/*
 * Abstract base for CastDeviceListener implementations; its constructor always passes null and 0
 * to y_2.
 */
package cast;

import com.google.android.gms.internal.cast.y_2;

public abstract class CastDeviceControllerStub extends y_2 implements CastDeviceListener {
    public static final int DEFAULT_FLAGS = 0;

    protected CastDeviceControllerStub() {
        super(null, 0);
    }
}
