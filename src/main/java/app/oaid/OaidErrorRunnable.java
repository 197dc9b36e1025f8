/*
 * Captures a getter, an exception and a type code so an error can be handed on later as a
 * Runnable; run passes the getter and exception to one of two static handlers.
 */
package app.oaid;

import com.reyun.plugin.oaid.IGetter;
import com.reyun.plugin.oaid.OAIDException;
import com.reyun.plugin.oaid.impl.HonorImpl;
import com.reyun.plugin.oaid.impl.HuaweiImpl;

public final class OaidErrorRunnable implements Runnable {
    public final int type;
    public final IGetter getter;
    public final OAIDException exception;

    public OaidErrorRunnable(IGetter getter, OAIDException exception, int type) {
        this.type = type;
        this.getter = getter;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Only type 0 selects HonorImpl.a; every other value, negatives included, goes to
        // HuaweiImpl.a.
        switch (type){
            case 0:
                HonorImpl.a(getter, exception);
                break;
            default:
                HuaweiImpl.a(getter, exception);
                break;
        }
    }
}
