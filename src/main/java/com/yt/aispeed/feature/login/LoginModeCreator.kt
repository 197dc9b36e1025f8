/*
 * Rebuilds LoginMode.Login from a parcel holding one LoginType name. A null string or an unknown
 * name throws instead of yielding null.
 */
package com.yt.aispeed.feature.login

import android.os.Parcel
import android.os.Parcelable

/**
 * LoginMode.Login 的 Parcelable.Creator 实现
 */
class LoginModeCreator : Parcelable.Creator<LoginMode.Login?> {
    override fun createFromParcel(parcel: Parcel): LoginMode.Login? {
        return LoginMode.Login(LoginType.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<LoginMode.Login?> {
        return arrayOfNulls(size)
    }
}
