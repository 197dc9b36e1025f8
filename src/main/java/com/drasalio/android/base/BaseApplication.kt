/*
 * Runs app startup in three phases and forwards each lifecycle callback to a lazily built
 * LoadModuleProxy. attachBaseContext publishes the static application and context before the proxy
 * sees the context. onCreate first launches background initialisation on a supervisor coroutine
 * scope. It then runs the front-desk tasks in order on the main thread, timing and logging each
 * one. onTerminate cancels that scope after notifying the proxy.
 */
package com.drasalio.android.base

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.drasalio.android.base.app.LoadModuleProxy
import lifecycle.ActivityCallbacks
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 基类
 *
 * 策略顺序：
 *  1、onAttachBaseContext 优先方法，优先配置初始化
 *  2、initByBackstage     后台启动配置
 *  3、initByFrontDesk     前台启动配置，是同步任务
 *
 */
abstract class BaseApplication : MultiDexApplication() {

    /**
     * 全局 Application 与 Context 持有
     */
    companion object {

        lateinit var application: BaseApplication
        lateinit var context: Context

    }

    /**
     * 全局协程作用域
     */
    private val applicationScope by lazy(LazyThreadSafetyMode.NONE) {
        // SupervisorJob keeps one failed child from cancelling the scope or its sibling jobs.
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * 后台初始化使用的调度器
     */
    private val dispatcher by lazy {
        Dispatchers.Default
    }

    /**
     * 基础生命周期业务顺序代理
     */
    val moduleProxy: LoadModuleProxy by lazy(LazyThreadSafetyMode.NONE) {
        LoadModuleProxy()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set before the proxy call so any code reached from it can already read both statics.
        context = base
        application = this
        moduleProxy.onAttachBaseContext(base)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        moduleProxy.configurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityCallbacks())
        moduleProxy.onCreate(application = this)
        // 后台进行初始化
        applicationScope.launch(dispatcher) {
            moduleProxy.initByBackstage()
        }

        // Measures only the front-desk loop; the background job launched above runs alongside it
        // and is not counted.
        val start = System.currentTimeMillis()
        // 前台进行初始化
        moduleProxy.initByFrontDesk().forEach {
            // Shadows the outer start so each task is timed alone, e.g. a task running from 1000
            // to 1012 ms logs 12 ms.
            var start: Long = System.currentTimeMillis()
            val result: String = it.invoke()
            start = System.currentTimeMillis() - start
            Log.d("CCK-BaseApplication", "initDepends: $result : $start ms")
        }
        val cost = System.currentTimeMillis() - start
        Log.d("CCK-BaseApplication", "初始化完成 $cost ms")
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        moduleProxy.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        moduleProxy.onTerminate(application = this)
        applicationScope.cancel()
    }

}
