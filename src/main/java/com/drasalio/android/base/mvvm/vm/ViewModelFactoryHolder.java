/*
 * Holds the single EmptyViewModel_Factory that EmptyViewModel_Factory.create returns to every
 * caller.
 */
package com.drasalio.android.base.mvvm.vm;

public abstract class ViewModelFactoryHolder {
    /**
     * 给Hilt提供单例获取实例的方式
     */
    public static final EmptyViewModel_Factory factory = new EmptyViewModel_Factory();
}
