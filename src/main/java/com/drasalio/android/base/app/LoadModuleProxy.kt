/*
 * Finds every ApplicationLifecycle module listed under META-INF/services and forwards each
 * application callback to all of them in the order they are listed. initByFrontDesk gathers the
 * modules' ordered startup tasks into one list for the application to run.
 */
package com.drasalio.android.base.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.ServiceLoader

class LoadModuleProxy : ApplicationLifecycle {

    private val modules: List<ApplicationLifecycle> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLoader.load(ApplicationLifecycle::class.java, javaClass.classLoader).toList()
    }

    override fun onAttachBaseContext(context: Context) {
        modules.forEach { it.onAttachBaseContext(context) }
    }

    override fun onCreate(application: Application) {
        modules.forEach { it.onCreate(application) }
    }

    override fun configurationChanged(configuration: Configuration?) {
        modules.forEach { it.configurationChanged(configuration) }
    }

    override fun onLowMemory() {
        modules.forEach { it.onLowMemory() }
    }

    override fun onTerminate(application: Application) {
        modules.forEach { it.onTerminate(application) }
    }

    override fun initByBackstage() {
        modules.forEach { it.initByBackstage() }
    }

    override fun initByFrontDesk(): MutableList<() -> String> =
        modules.flatMapTo(mutableListOf()) { it.initByFrontDesk() }
}
