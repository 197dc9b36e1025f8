/*
 * Dispatches incoming transaction codes for an object that must also be a j_2. Code 1 replies with
 * an ObjectWrapper wrapping this object. Codes 2 and 3 log a foreground or background transition,
 * record it in g and notify every i_2 in the set b. Code 4 replies with a fixed integer, and any
 * other code returns false so the call counts as unhandled.
 */
package cast;

import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.cast.i_2;
import com.google.android.gms.internal.cast.j_2;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.y_2;

import java.util.Set;

public abstract class CastContextStub extends y_2 implements AppVisibilityListener {
    public CastContextStub(String str, int i) {
        super(str, i);
    }

    @Override // com.google.android.gms.internal.cast.y_2
    public final boolean B0(int code, Parcel data, Parcel reply) {
        Logger logger;
        if (code == 1) {
            // The cast assumes every concrete subclass is a j_2; otherwise each handled code
            // throws ClassCastException.
            j_2 device = (j_2) this;
            IObjectWrapper wrapper = ObjectWrapper.wrap(device);
            // The no-exception marker must precede the payload because the caller reads it first.
            reply.writeNoException();
            k0_2.d(reply, wrapper);
            return true;
        } else if (code == 2) {
            j_2 device2 = (j_2) this;
            logger = j_2.h;
            Object[] objArr = new Object[0];
            logger.i("onAppEnteredForeground", objArr);
            // Foreground stores 1 and background stores 2, so g always holds the last visibility
            // reported.
            device2.g = 1;
            for (i_2 listener : (Set<i_2>) device2.b) {
                listener.f();
            }
            reply.writeNoException();
            return true;
        } else if (code != 3) {
            if (code != 4) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
        } else {
            j_2 device3 = (j_2) this;
            logger = j_2.h;
            Object[] objArr2 = new Object[0];
            logger.i("onAppEnteredBackground", objArr2);
            device3.g = 2;
            for (i_2 listener2 : (Set<i_2>) device3.b) {
                listener2.a();
            }
            reply.writeNoException();
            return true;
        }
    }
}
