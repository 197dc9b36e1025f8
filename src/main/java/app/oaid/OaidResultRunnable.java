/*
 * Captures a getter, a result string and a type code, and on run passes the getter and string to
 * one of two static handlers.
 */
package app.oaid;

import com.reyun.plugin.oaid.IGetter;
import com.reyun.plugin.oaid.impl.HonorImpl;
import com.reyun.plugin.oaid.impl.HuaweiImpl;

public final class OaidResultRunnable implements Runnable{
    public final int type;
    public final IGetter getter;
    public final String string;

    public OaidResultRunnable(IGetter getter, String string, int type) {
        this.type = type;
        this.getter = getter;
        this.string = string;
    }

    @Override
    public final void run() {
        // Type 0 goes to HonorImpl.a and any other value to HuaweiImpl.a, the same choice
        // OaidErrorRunnable makes.
        switch (type){
            case 0:
                HonorImpl.a(getter, string);
                break;
            default:
                HuaweiImpl.a(getter, string);
                break;
        }
    }
}
