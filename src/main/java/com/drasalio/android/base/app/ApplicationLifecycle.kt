/*
 * Defines the callbacks a module receives from the base application: the usual lifecycle events
 * plus two startup hooks, one run in the background and one returning ordered tasks whose status
 * strings get logged.
 */
package com.drasalio.android.base.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/**
 * Backbone 应用生命周期依赖倒置原则
 * Interface 应用生命周期持有接口
 *
 * 详情：拆分为App生命周期之间事件，解耦app的业务优先级。可控制单独使用此模块的业务逻辑
 */
interface ApplicationLifecycle {

    fun onAttachBaseContext(context: Context)

    fun onCreate(application: Application)

    fun configurationChanged(configuration: Configuration?)

    fun onLowMemory()

    fun onTerminate(application: Application)

    /**
     * 后台加载顺序优先级
     */
    fun initByBackstage()

    /**
     * 强顺序加载业务
     */
    fun initByFrontDesk(): MutableList<() -> String>

}
