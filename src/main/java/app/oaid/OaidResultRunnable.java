/*
 * Captures a getter, a result string and a type code, and on run passes the getter and string to
 * the getter's completion callback.
 */
package app.oaid;

import com.reyun.plugin.oaid.IGetter;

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
        // Type 0 (Honor) and any other value (Huawei) report the result the same way.
        switch (type){
            case 0:
                getter.onOAIDGetComplete(string);
                break;
            default:
                getter.onOAIDGetComplete(string);
                break;
        }
    }
}
