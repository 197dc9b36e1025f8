/*
 * Application base that owns the Hilt component manager. It gives the manager a
 * ServiceComponentBuilderImpl wrapping this application, so the supplier's cast to
 * AiSpeedBaseApplication holds. The first onCreate() obtains the generated component before
 * super.onCreate() runs, and the injected flag limits that to once.
 */
package com.yt.aispeed;

import com.drasalio.android.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AiSpeedBaseApplication extends BaseApplication implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ServiceComponentBuilderImpl(this));
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The cast holds because the component is a SingletonComponentImpl, whose base
            // implements AppEntryPoint.
            AppEntryPoint entryPoint = (AppEntryPoint) this.componentManager.generatedComponent();
            // Assigning to AiSpeedApplication requires the runtime object to be one; otherwise a
            // ClassCastException is thrown.
            AiSpeedApplication application = (AiSpeedApplication) UnsafeCasts.unsafeCast(this);
        }
        super.onCreate();
    }
}
