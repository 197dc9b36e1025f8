/*
 * One object plays three roles, chosen by the ContextWrapper it holds: the application's
 * singleton-component supplier, a service component builder, and the splash screen's OAID
 * callback. Each role casts the field to its own type, so an instance may only be used in the role
 * that matches its context. Otherwise the cast throws ClassCastException.
 */
package com.yt.aispeed;

import android.app.Service;
import android.content.ContextWrapper;

import com.elvishew.xlog.XLog;
import com.tencent.mmkv.MMKV;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Objects;

import dagger.internal.Preconditions;
import util.OaidCallback;

public final class ServiceComponentBuilderImpl implements ServiceBuilderEntryPoint, OaidCallback, ComponentSupplier {
    // Holds the application, the service being built or the splash activity, depending on the role in use.
    public ContextWrapper contextWrapper;

    public ServiceComponentBuilderImpl(ContextWrapper contextWrapper) {
        this.contextWrapper = contextWrapper;
    }

    public ServiceComponentBuilderImpl() {
    }

    /**
     * Null is turned into an empty string, so a missing OAID compares equal to an unset stored
     * value. The stored value is rewritten only when it differs: stored "" with new "x" writes,
     * while stored "x" with new "x" only logs. In both cases the device-active report follows.
     */
    public void saveOaid(String oaid) {
        if (oaid == null) {
            oaid = "";
        }
        String oldOaid = MMKV.defaultMMKV().decodeString("sp_key_android_cn_oaid", "");
        if (oldOaid == null) {
            oldOaid = "";
        }
        if (!oaid.equals(oldOaid)) {
            XLog.i("SplashActivity--- OAID 已更新: " + oldOaid + " -> " + oaid);
            MMKV.defaultMMKV().encode("sp_key_android_cn_oaid", oaid);
        } else {
            XLog.i("SplashActivity--- OAID 无变化: " + oaid);
        }
        SplashActivity.reportDeviceActive((SplashActivity) this.contextWrapper);
    }

    /**
     * A failure still triggers the device-active report, so the report runs whether the OAID
     * lookup succeeds or fails.
     */
    public void onOaidFailed(Exception e) {
        XLog.w("SplashActivity--- OAID 获取失败: " + e.getMessage());
        SplashActivity.reportDeviceActive((SplashActivity) this.contextWrapper);
    }

    @Override // dagger.hilt.android.internal.builders.ServiceComponentBuilder
    public ServiceComponentBuilder service(Service service) {
        Objects.requireNonNull(service);
        this.contextWrapper = service;
        return this;
    }

    @Override // dagger.hilt.internal.GeneratedComponentBuilder
    public ServiceComponent build() {
        Preconditions.checkBuilderRequirement((Service) this.contextWrapper, Service.class);
        return new ServiceViewComponentImpl();
    }

    /**
     * Each call returns a new SingletonComponentImpl. The held context must be the application, as
     * it is when AiSpeedBaseApplication creates this supplier.
     */
    @Override
    public Object get() {
        new ApplicationContextModule((AiSpeedBaseApplication) this.contextWrapper);
        return new SingletonComponentImpl();
    }
}
