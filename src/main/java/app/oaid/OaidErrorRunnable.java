/*
 * Captures a getter, an exception and a type code so an error can be handed on later as a
 * Runnable; run hands the exception to the getter's error callback.
 */
package app.oaid;

import com.reyun.plugin.oaid.IGetter;
import com.reyun.plugin.oaid.OAIDException;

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
        // Type 0 (Honor) and every other value (Huawei) report the error the same way.
        switch (type){
            case 0:
                getter.onOAIDGetError(exception);
                break;
            default:
                getter.onOAIDGetError(exception);
                break;
        }
    }
}
