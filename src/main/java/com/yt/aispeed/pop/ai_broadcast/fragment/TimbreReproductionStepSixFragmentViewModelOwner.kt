/*
 * Supplies the given TimbreReproductionStepSixFragment as a zero-argument function typed as Fragment, returning the
 * same instance on every invoke.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class TimbreReproductionStepSixFragmentViewModelOwner(owner: TimbreReproductionStepSixFragment) : Lambda<Fragment>(0),
    kotlin.jvm.functions.Function0<Fragment> {

    private val thisViewModels: Fragment = owner
    override fun invoke(): Fragment = thisViewModels
}
