/*
 * Wraps the SoundTypeSelectFragment supplier and casts its result to ViewModelStoreOwner on each
 * invoke, which holds because a Fragment is one.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class TimbreReproductionFragmentViewModelStoreOwner(
    private val ownerProducer: TimbreReproductionFragmentViewModelOwner
) : Lambda<Any>(0),
    Function0<Any> {

    override fun invoke(): Any = ownerProducer.invoke() as ViewModelStoreOwner
}
