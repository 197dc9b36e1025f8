/*
 * Supplies the given TimbreReproductionFragment as a zero-argument function, returning that same
 * fragment instance on every invoke.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class TimbreReproductionFragmentViewModelOwner(
    owner: TimbreReproductionFragment
) : Lambda<Any>(0),
    Function0<Any> {

    private val thisViewModels: Fragment = owner

    override fun invoke(): Any = thisViewModels
}
