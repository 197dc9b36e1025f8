/*
 * Wraps the TimbreReproductionStepOneFragment supplier and casts whatever it returns to
 * ViewModelStoreOwner, which holds because every Fragment is a ViewModelStoreOwner.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class TimbreReproductionStepOneFragmentViewModelStoreOwner(
    private val ownerProducer: TimbreReproductionStepOneFragmentViewModelOwner
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = ownerProducer.invoke() as ViewModelStoreOwner
}
