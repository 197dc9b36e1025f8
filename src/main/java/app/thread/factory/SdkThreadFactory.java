/*
 * Hands thread creation to one of several static helpers, chosen once by the kind code given at
 * construction. This lets one ThreadFactory type stand in for each of those helpers wherever an
 * executor needs a factory.
 */
package app.thread.factory;

import com.qmdeve.blurview.BlurNative;
import com.reyun.solar.engine.network.toolbox.Volley;
import com.reyun.solar.engine.remoteconfig.RCGlobal;
import com.reyun.solar.engine.remoteconfig.api.GetRemoteConfigService;
import com.reyun.solar.engine.report.ExecutorManager;

import java.util.concurrent.ThreadFactory;

public final class SdkThreadFactory implements ThreadFactory {
    // Selects which SDK helper creates the thread
    public final int kind;

    /**
     * The kind never changes after construction, so every thread this factory makes comes from the
     * same helper.
     */
    public SdkThreadFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // Codes 0 to 7 map to fixed helpers. Any other value, negatives included, falls through to
        // the default helper.
        switch (this.kind) {
            case 0: 
                return Volley.a(runnable);
            case 1: 
                return RCGlobal.a(runnable);
            case 2: 
                return GetRemoteConfigService.a(runnable);
            case 3: 
                return ExecutorManager.a(runnable);
            case 4: 
                return ExecutorManager.b(runnable);
            case 5: 
                return com.reyun.solar.engine.utils.ExecutorManager.b(runnable);
            case 6: 
                return com.reyun.solar.engine.utils.ExecutorManager.a(runnable);
            case 7: 
                return com.reyun.solar.engine.utils.ExecutorManager.c(runnable);
            default: 
                return BlurNative.newThread(runnable);
        }
    }
}
