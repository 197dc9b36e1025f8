/*
 * Rebuilds LoginMode.Binding from a parcel holding one BindingType name. A null string or an
 * unknown name throws instead of yielding null.
 */
package com.yt.aispeed.feature.login

import android.os.Parcel
import android.os.Parcelable

/**
 * LoginMode.Binding 的 Parcelable.Creator 实现
 */
class BindingModeCreator : Parcelable.Creator<LoginMode.Binding?> {
    override fun createFromParcel(parcel: Parcel): LoginMode.Binding? {
        return LoginMode.Binding(BindingType.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<LoginMode.Binding?> {
        return arrayOfNulls(size)
    }
}
